/*
 * Binds nineteen views into ForgetActivity by id: account, code, password, repeat-password and
 * phone-code inputs, plus buttons, icons, divider lines and the title bar. Every lookup is
 * required, so construction fails with a message naming the field if the layout lacks one of these
 * ids or gives it a different widget type. unbind nulls all nineteen fields and the target.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    target.btnForGet = Utils.findRequiredViewAsType(source, R.id.btn_ForGet, "field 'btnForGet'", Button.class);
    // The SMS-code control is bound as a TextView, not a Button, so the layout may use any
    // TextView subclass for it.
    target.btnGetSMScode = Utils.findRequiredViewAsType(source, R.id.btn_getSMScode, "field 'btnGetSMScode'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordagain = Utils.findRequiredViewAsType(source, R.id.et_passwordagain, "field 'etPasswordagain'", EditText.class);
    target.etPhonecode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'etPhonecode'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.imgLock2 = Utils.findRequiredViewAsType(source, R.id.img_lock2, "field 'imgLock2'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    // line, line2, line3 and view use the untyped lookup and are stored as plain View, so any
    // widget type passes for these ids.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.llCheckPhone = Utils.findRequiredViewAsType(source, R.id.ll_check_phone, "field 'llCheckPhone'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The field tvTitle maps to id tv_Title with a capital T, unlike the lowercase ids used
    // elsewhere.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, because target becomes null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnForGet = null;
    target.btnGetSMScode = null;
    target.etAccount = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordagain = null;
    target.etPhonecode = null;
    target.image = null;
    target.imgLock = null;
    target.imgLock2 = null;
    target.imgUser = null;
    target.line = null;
    target.line2 = null;
    target.line3 = null;
    target.llCheckPhone = null;
    target.rlBack = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.view = null;
  }
}
