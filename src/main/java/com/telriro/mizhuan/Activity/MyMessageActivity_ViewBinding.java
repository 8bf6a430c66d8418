/*
 * Connects MyMessageActivity's views for head image, name, mobile, Alipay account and name, WeChat
 * image and name, and the change, submit and bind controls to the activity's fields, then clears
 * them again. Each field is found by id under a root view, which defaults to the window's decor
 * view. unbind nulls every field it set along with the stored target.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws IllegalStateException.
   */
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    // Looked up by the id named SimpleDraweeView and cast to the Fresco view class. A missing view
    // or a different type throws IllegalStateException naming sdwUserHeadImage.
    target.sdwUserHeadImage = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'sdwUserHeadImage'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rChangeName, rlChangeTouxiang and llWexinInfo must be LinearLayout or a subclass in the
    // layout, or the type check throws.
    target.rChangeName = Utils.findRequiredViewAsType(source, R.id.r_change_name, "field 'rChangeName'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    target.tvAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tvAlipayName'", TextView.class);
    target.rlChangeTouxiang = Utils.findRequiredViewAsType(source, R.id.rl_change_touxiang, "field 'rlChangeTouxiang'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvChangeHead = Utils.findRequiredViewAsType(source, R.id.tv_change_head, "field 'tvChangeHead'", TextView.class);
    target.sdwWxImg = Utils.findRequiredViewAsType(source, R.id.sdw_wx_img, "field 'sdwWxImg'", SimpleDraweeView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.tvBangding = Utils.findRequiredViewAsType(source, R.id.tv_bangding, "field 'tvBangding'", TextView.class);
    target.llWexinInfo = Utils.findRequiredViewAsType(source, R.id.ll_weixin_info, "field 'llWexinInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.sdwUserHeadImage = null;
    target.tvName = null;
    target.rChangeName = null;
    target.tvMobile = null;
    target.tvAlipayAccount = null;
    target.tvAlipayName = null;
    target.rlChangeTouxiang = null;
    target.tvSubmit = null;
    target.tvChangeHead = null;
    target.sdwWxImg = null;
    target.tvWxName = null;
    target.tvBangding = null;
    target.llWexinInfo = null;
  }
}
