/*
 * Binds the six views of the report screen: back control, title, description, picture, state and
 * result. Each is looked up by id with its expected type and assigned into the activity. unbind
 * sets all six fields to null and drops the target, so the binding keeps no reference to the
 * activity.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class ChuLiYiJianActivity_ViewBinding implements Unbinder {
  private ChuLiYiJianActivity target;

  public ChuLiYiJianActivity_ViewBinding(ChuLiYiJianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChuLiYiJianActivity_ViewBinding(ChuLiYiJianActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    // The picture is looked up as a Fresco SimpleDraweeView, so the layout must use that class for
    // the typed lookup to pass.
    target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdvPic'", SimpleDraweeView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvChuli = Utils.findRequiredViewAsType(source, R.id.tv_chuli, "field 'tvChuli'", TextView.class);
  }

  @Override
  public void unbind() {
    ChuLiYiJianActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTaskTitle = null;
    target.tvMiaoshu = null;
    target.sdvPic = null;
    target.tvState = null;
    target.tvChuli = null;
  }
}
