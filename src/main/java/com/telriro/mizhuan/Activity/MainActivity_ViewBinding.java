/*
 * Binds the four bottom tab labels of MainActivity's layout to its fields by id, failing with
 * IllegalStateException if any is missing or is not a TextView. unbind nulls those fields again,
 * and a second unbind throws because the first one clears the target reference.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvPaihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tvPaihang'", TextView.class);
    target.tvXiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi, "field 'tvXiaoxi'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
    target.tvPaihang = null;
    target.tvXiaoxi = null;
    target.tvMe = null;
  }
}
