/*
 * Binds the five view fields of a ChangJianWenTiListAdapter.ViewHolder to views found by id under
 * a source view, and clears them again on unbind. The constructor does every lookup at once; after
 * unbind, all five holder fields are null.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class ChangJianWenTiListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChangJianWenTiListAdapter.ViewHolder target;

    /**
     * Each lookup is required: if the id is missing or the view has another type, Utils throws
     * with the quoted field name in its message.
     */
    public ChangJianWenTiListAdapter$ViewHolder_ViewBinding(ChangJianWenTiListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangJianWenTiListAdapter.ViewHolder target = this.target;
        // Because target is cleared just below, a second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgDetail = null;
        target.tvContent = null;
        target.flItem = null;
        target.tvQuestionNum = null;
    }
}
