/*
 * Wires the views of LoginActivity's layout into that activity's fields and later releases them.
 * The constructor looks up each view by its resource id under a root view and stores it in the
 * matching field of the target. unbind sets the same fields back to null and drops the target, so
 * the activity holds no view references afterwards. unbind may run only once after construction; a
 * second call throws.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it is null once unbind has run, and that is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content when this runs, that is, after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view is not of the given class. A renamed or retyped view in the layout therefore
    // fails here rather than later with a NullPointerException.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // line, view and line1 are stored as plain View, so a view of any type with these ids is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imgYonghu = Utils.findRequiredViewAsType(source, R.id.img_yonghu, "field 'imgYonghu'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgMima = Utils.findRequiredViewAsType(source, R.id.img_mima, "field 'imgMima'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetpassworld = Utils.findRequiredViewAsType(source, R.id.tv_forgetpassworld, "field 'tvForgetpassworld'", TextView.class);
    target.imgWeixin = Utils.findRequiredViewAsType(source, R.id.img_weixin, "field 'imgWeixin'", ImageButton.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the fields, so the next call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.line = null;
    target.imgYonghu = null;
    target.etAccount = null;
    target.rl = null;
    target.view = null;
    target.imgMima = null;
    target.etPassword = null;
    target.rl2 = null;
    target.line1 = null;
    target.etCode = null;
    target.rl4 = null;
    target.btnLogin = null;
    target.tvForgetpassworld = null;
    target.imgWeixin = null;
    target.tvRegister = null;
  }
}
