/*
 * Binds the views of RenWuYuLanActivity for ButterKnife. The constructor looks up each bound view
 * by id in a source view, the window's decor view by default, and writes it straight into the
 * activity's package-visible fields. unbind then nulls those same fields and clears the stored
 * target, so a second call throws.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class RenWuYuLanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound, and set to null by unbind to mark the bindings as cleared.
     */
    private RenWuYuLanActivity target;

    public RenWuYuLanActivity_ViewBinding(RenWuYuLanActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public RenWuYuLanActivity_ViewBinding(RenWuYuLanActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // layout or the view is not of the expected class. A layout change that drops one of these
        // ids therefore breaks binding at startup.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", FrameLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvShebei = Utils.findRequiredViewAsType(source, R.id.tv_shebei, "field 'tvShebei'", TextView.class);
        target.tvSysl = Utils.findRequiredViewAsType(source, R.id.tv_sysl, "field 'tvSysl'", TextView.class);
        target.tvWcsl = Utils.findRequiredViewAsType(source, R.id.tv_wcsl, "field 'tvWcsl'", TextView.class);
        target.tvZdsj = Utils.findRequiredViewAsType(source, R.id.tv_zdsj, "field 'tvZdsj'", TextView.class);
        target.tvShsj = Utils.findRequiredViewAsType(source, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
        target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
        target.rvRenwu = Utils.findRequiredViewAsType(source, R.id.rv_renwu, "field 'rvRenwu'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        RenWuYuLanActivity target = this.target;
        // Unbinding twice is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are, so even a partly finished unbind counts as
        // done.
        this.target = null;

        // Dropping the view references lets the views be collected once the activity goes away.
        target.rlBack = null;
        target.rlMore = null;
        target.rlTitle = null;
        target.rlHead = null;
        target.SimpleDraweeView = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvType = null;
        target.tvShebei = null;
        target.tvSysl = null;
        target.tvWcsl = null;
        target.tvZdsj = null;
        target.tvShsj = null;
        target.tvMiaoshu = null;
        target.rvRenwu = null;
        target.tvSubmit = null;
    }
}
