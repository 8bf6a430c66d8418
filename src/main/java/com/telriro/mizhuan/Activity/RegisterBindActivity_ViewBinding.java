/*
 * Connects the eleven @BindView fields of RegisterBindActivity to views in its layout, and later
 * clears them. Each lookup casts the found view to its field's type. unbind nulls every field and
 * drops the target reference, so the binding can be cleared only once.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class RegisterBindActivity_ViewBinding implements Unbinder {
  private RegisterBindActivity target;

  public RegisterBindActivity_ViewBinding(RegisterBindActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterBindActivity_ViewBinding(RegisterBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.sdvUserImage = Utils.findRequiredViewAsType(source, R.id.sdv_user_image, "field 'sdvUserImage'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'etPhoneCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnGetSMSCode = Utils.findRequiredViewAsType(source, R.id.btn_getSMScode, "field 'btnGetSMSCode'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterBindActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlBack = null;
    target.sdvUserImage = null;
    target.tvUserName = null;
    target.etMobileNumber = null;
    target.etPhoneCode = null;
    target.btnSubmit = null;
    target.btnGetSMSCode = null;
    target.cbCheck = null;
    target.tvXieyi = null;
    target.tvYszc = null;
  }
}
