/*
 * Binds the account screen's eight view fields to views found by id under a root view. Each one is
 * cast to its declared type with ButterKnife's required-view helper, so a missing or wrongly typed
 * view fails at bind time instead of later. unbind releases the activity and nulls those same
 * fields, and throws IllegalStateException if it is called twice.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class ShouKuanZhangHuActivity_ViewBinding implements Unbinder {
  private ShouKuanZhangHuActivity target;

  public ShouKuanZhangHuActivity_ViewBinding(ShouKuanZhangHuActivity target) {
    // Falls back to the window's decor view as the search root, which needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public ShouKuanZhangHuActivity_ViewBinding(ShouKuanZhangHuActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The view behind tv_wx_img must be a SimpleDraweeView, because the activity loads the WeChat
    // head image into it with setImageURI.
    target.tvWxImg = Utils.findRequiredViewAsType(source, R.id.tv_wx_img, "field 'tvWxImg'", SimpleDraweeView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.tvBangding = Utils.findRequiredViewAsType(source, R.id.tv_bangding, "field 'tvBangding'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading then clearing the member makes unbind one-shot, so a repeat call finds null and
    // throws.
    ShouKuanZhangHuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etZfb = null;
    target.btnSubmit = null;
    target.tvWxImg = null;
    target.tvWxName = null;
    target.tvBangding = null;
  }
}
