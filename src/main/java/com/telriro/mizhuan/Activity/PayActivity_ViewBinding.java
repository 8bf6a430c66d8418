/*
 * Assigns PayActivity's back button, subject and price labels, amount field and pay button from
 * its layout by id, throwing IllegalStateException if any is missing or of another type. unbind
 * clears them, and a second unbind also throws because the first one drops the target.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvSubject = null;
    target.tvMoney = null;
    target.etMoney = null;
    target.btnPay = null;
  }
}
