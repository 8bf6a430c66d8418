/*
 * Looks up the back control, the deposit label and the refund button by id and assigns them into
 * the activity's fields. unbind nulls them again.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class BZJTuiKuanActivity_ViewBinding implements Unbinder {
  private BZJTuiKuanActivity target;

  public BZJTuiKuanActivity_ViewBinding(BZJTuiKuanActivity target) {
    // Searches from the window's decor view, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BZJTuiKuanActivity_ViewBinding(BZJTuiKuanActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.btnTuikuan = Utils.findRequiredViewAsType(source, R.id.btn_tuikuan, "field 'btnTuikuan'", Button.class);
  }

  @Override
  public void unbind() {
    BZJTuiKuanActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvBzj = null;
    target.btnTuikuan = null;
  }
}
