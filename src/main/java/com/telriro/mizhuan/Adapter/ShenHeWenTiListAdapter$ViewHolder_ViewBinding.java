/*
 * Connects the five views of a question row to the ShenHeWenTiListAdapter.ViewHolder fields and
 * clears them again. The constructor is reached through ButterKnife.bind; it finds each view by id
 * and casts it. unbind may run once and throws on any further call.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class ShenHeWenTiListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShenHeWenTiListAdapter.ViewHolder target;

    public ShenHeWenTiListAdapter$ViewHolder_ViewBinding(ShenHeWenTiListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The fl_item view is cast to LinearLayout to match the holder field; a layout where it
        // has another type fails at this lookup.
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is nulled first so a repeated unbind fails with IllegalStateException rather
        // than clearing again.
        ShenHeWenTiListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgDetail = null;
        target.tvContent = null;
        target.flItem = null;
        target.tvQuestionNum = null;
    }
}
