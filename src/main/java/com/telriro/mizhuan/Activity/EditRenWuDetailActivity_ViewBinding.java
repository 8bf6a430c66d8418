/*
 * Binds the task-detail screen's views into fields of an EditRenWuDetailActivity and clears them
 * again. The constructor looks up each view by resource id under a root view, casts it and stores
 * it on the activity. unbind nulls those same fields and the stored target, after which a second
 * unbind throws. Binding must therefore happen after the layout is in place, and unbinding once
 * the views are no longer used.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class EditRenWuDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private EditRenWuDetailActivity target;

    /**
     * Searches from the window's decor view, so every id below must be in the activity's content.
     * Call this only after the content view is set, or the required lookups fail.
     */
    public EditRenWuDetailActivity_ViewBinding(EditRenWuDetailActivity editRenWuDetailActivity) {
        this(editRenWuDetailActivity, editRenWuDetailActivity.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, if
     * the id is absent or the view is not of the given class. A layout change that drops or
     * retypes one of these views therefore fails here, not later as a null field. Fields are
     * assigned in order, so a failure leaves the earlier ones set.
     */
    public EditRenWuDetailActivity_ViewBinding(EditRenWuDetailActivity editRenWuDetailActivity, View view) {
        this.target = editRenWuDetailActivity;
        editRenWuDetailActivity.rlBack = Utils.findRequiredViewAsType(view, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
        editRenWuDetailActivity.rlMore = Utils.findRequiredViewAsType(view, R.id.rl_more, "field 'rlMore'", FrameLayout.class);
        // Plain lookup with no cast, so a widget of any type with this id is accepted.
        editRenWuDetailActivity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        editRenWuDetailActivity.rlHead = Utils.findRequiredViewAsType(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        editRenWuDetailActivity.SimpleDraweeView = Utils.findRequiredViewAsType(view, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
        editRenWuDetailActivity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        editRenWuDetailActivity.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        editRenWuDetailActivity.tvShebei = Utils.findRequiredViewAsType(view, R.id.tv_shebei, "field 'tvShebei'", TextView.class);
        editRenWuDetailActivity.tvSysl = Utils.findRequiredViewAsType(view, R.id.tv_sysl, "field 'tvSysl'", TextView.class);
        editRenWuDetailActivity.tvWcsl = Utils.findRequiredViewAsType(view, R.id.tv_wcsl, "field 'tvWcsl'", TextView.class);
        editRenWuDetailActivity.tvZdsj = Utils.findRequiredViewAsType(view, R.id.tv_zdsj, "field 'tvZdsj'", TextView.class);
        editRenWuDetailActivity.tvShsj = Utils.findRequiredViewAsType(view, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
        editRenWuDetailActivity.tvMiaoshu = Utils.findRequiredViewAsType(view, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
        editRenWuDetailActivity.rvRenwu = Utils.findRequiredViewAsType(view, R.id.rv_renwu, "field 'rvRenwu'", RecyclerView.class);
        // Cast to Button, so the view with this id must be a Button or one of its subclasses.
        editRenWuDetailActivity.tvSubmit = Utils.findRequiredViewAsType(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
        editRenWuDetailActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        editRenWuDetailActivity.forumContext = Utils.findRequiredViewAsType(view, R.id.forum_context, "field 'forumContext'", WebView.class);
        editRenWuDetailActivity.cbBztx = Utils.findRequiredViewAsType(view, R.id.cb_bztx, "field 'cbBztx'", CheckBox.class);
        editRenWuDetailActivity.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        editRenWuDetailActivity.flBuzhou = Utils.findRequiredViewAsType(view, R.id.fl_buzhou, "field 'flBuzhou'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read once so that the null check and the clearing act on the same
        // reference.
        EditRenWuDetailActivity editRenWuDetailActivity = this.target;
        if (editRenWuDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the fields makes any later unbind hit the exception above. The
        // list below must match the constructor's, or a view stays referenced from the activity.
        this.target = null;
        editRenWuDetailActivity.rlBack = null;
        editRenWuDetailActivity.rlMore = null;
        editRenWuDetailActivity.view = null;
        editRenWuDetailActivity.rlHead = null;
        editRenWuDetailActivity.SimpleDraweeView = null;
        editRenWuDetailActivity.tvPrice = null;
        editRenWuDetailActivity.tvType = null;
        editRenWuDetailActivity.tvShebei = null;
        editRenWuDetailActivity.tvSysl = null;
        editRenWuDetailActivity.tvWcsl = null;
        editRenWuDetailActivity.tvZdsj = null;
        editRenWuDetailActivity.tvShsj = null;
        editRenWuDetailActivity.tvMiaoshu = null;
        editRenWuDetailActivity.rvRenwu = null;
        editRenWuDetailActivity.tvSubmit = null;
        editRenWuDetailActivity.tvTitle = null;
        editRenWuDetailActivity.forumContext = null;
        editRenWuDetailActivity.cbBztx = null;
        editRenWuDetailActivity.btnSubmit = null;
        editRenWuDetailActivity.flBuzhou = null;
    }
}
