/*
 * Binds the views of one search task row to the fields of SearchRenWuListAdapter.ViewHolder and
 * later releases them. ButterKnife.bind in the holder's constructor creates this binder. Its
 * constructor looks up each view by id inside the inflated row and casts it to the field's type.
 * unbind may run only once after construction, because it clears the saved holder reference along
 * with every bound field.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class SearchRenWuListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and unbind nulls it, which is how a second
     * unbind is detected.
     */
    private SearchRenWuListAdapter.ViewHolder target;

    public SearchRenWuListAdapter$ViewHolder_ViewBinding(SearchRenWuListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the row layout lacks the id, or the view has another type,
        // ButterKnife throws. The layout and these twelve fields must therefore change together.
        target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgBao = Utils.findRequiredViewAsType(source, R.id.img_bao, "field 'imgBao'", ImageView.class);
        target.ivSuperMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_member_icon, "field 'ivSuperMemberIcon'", ImageView.class);
        target.imgDing = Utils.findRequiredViewAsType(source, R.id.img_ding, "field 'imgDing'", ImageView.class);
        target.imgTui = Utils.findRequiredViewAsType(source, R.id.img_tui, "field 'imgTui'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvRenwuName = Utils.findRequiredViewAsType(source, R.id.tv_renwu_name, "field 'tvRenwuName'", TextView.class);
        target.tvRenwuYwc = Utils.findRequiredViewAsType(source, R.id.tv_renwu_ywc, "field 'tvRenwuYwc'", TextView.class);
        target.tvRenwuSy = Utils.findRequiredViewAsType(source, R.id.tv_renwu_sy, "field 'tvRenwuSy'", TextView.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local before the field is nulled, so the clearing below still
        // has it. Once the field is null, any later call throws instead of clearing twice.
        SearchRenWuListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SimpleDraweeView = null;
        target.tvTitle = null;
        target.imgBao = null;
        target.ivSuperMemberIcon = null;
        target.imgDing = null;
        target.imgTui = null;
        target.tvMoney = null;
        target.tvType = null;
        target.tvRenwuName = null;
        target.tvRenwuYwc = null;
        target.tvRenwuSy = null;
        target.flItem = null;
    }
}
