/*
 * Binds the single back control by id into the activity and clears it on unbind. The one-argument
 * constructor searches from the window's decor view.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class DaTingAcitivty_ViewBinding implements Unbinder {
  private DaTingAcitivty target;

  public DaTingAcitivty_ViewBinding(DaTingAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaTingAcitivty_ViewBinding(DaTingAcitivty target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DaTingAcitivty target = this.target;
    // Target is nulled here, before the field, so any later call hits the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
  }
}
