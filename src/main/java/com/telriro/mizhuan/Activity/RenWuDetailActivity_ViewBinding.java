/*
 * Connects seventeen RenWuDetailActivity fields to views in its layout and clears them again in
 * unbind. The constructors look up each id under a root view, cast it to the field's type and
 * assign it straight to the target's field. unbind must be called at most once; after it, every
 * bound field is null and the binding keeps no reference to the activity.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class RenWuDetailActivity_ViewBinding implements Unbinder {
  private RenWuDetailActivity target;

  public RenWuDetailActivity_ViewBinding(RenWuDetailActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RenWuDetailActivity_ViewBinding(RenWuDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has a different type, with the quoted
    // field name in the message. The whole binding fails on the first such view.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", FrameLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The field named SimpleDraweeView is assigned the view with id SimpleDraweeView, cast to the
    // Fresco SimpleDraweeView class.
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvShebei = Utils.findRequiredViewAsType(source, R.id.tv_shebei, "field 'tvShebei'", TextView.class);
    target.tvSysl = Utils.findRequiredViewAsType(source, R.id.tv_sysl, "field 'tvSysl'", TextView.class);
    target.tvWcsl = Utils.findRequiredViewAsType(source, R.id.tv_wcsl, "field 'tvWcsl'", TextView.class);
    target.tvZdsj = Utils.findRequiredViewAsType(source, R.id.tv_zdsj, "field 'tvZdsj'", TextView.class);
    target.tvRepeatNum = Utils.findRequiredViewAsType(source, R.id.tv_repeatnum, "field 'tvRepeatNum'", TextView.class);
    target.tvShsj = Utils.findRequiredViewAsType(source, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    target.rvRenwu = Utils.findRequiredViewAsType(source, R.id.rv_renwu, "field 'rvRenwu'", RecyclerView.class);
    // tvSubmit is typed as a Button, so the tv_submit view in the layout must be a Button or a
    // subclass of it.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    // This lookup uses the lowercase id tv_title, so the layout must declare that exact id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSuperMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_member_icon, "field 'ivSuperMemberIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RenWuDetailActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlMore = null;
    target.rlHead = null;
    target.SimpleDraweeView = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvShebei = null;
    target.tvSysl = null;
    target.tvWcsl = null;
    target.tvZdsj = null;
    target.tvRepeatNum = null;
    target.tvShsj = null;
    target.tvMiaoshu = null;
    target.rvRenwu = null;
    target.tvSubmit = null;
    target.tvTitle = null;
    target.ivSuperMemberIcon = null;
  }
}
