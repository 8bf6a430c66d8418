/*
 * Looks up the back control and the two question lists by id into the activity's fields. unbind
 * nulls all three and drops the target, so the binding keeps no reference to the activity.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class ChangJianWTListActivity_ViewBinding implements Unbinder {
  private ChangJianWTListActivity target;

  public ChangJianWTListActivity_ViewBinding(ChangJianWTListActivity target) {
    // Searches from the decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangJianWTListActivity_ViewBinding(ChangJianWTListActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rvChangjian = Utils.findRequiredViewAsType(source, R.id.rv_changjian, "field 'rvChangjian'", RecyclerView.class);
    target.rvShenhe = Utils.findRequiredViewAsType(source, R.id.rv_shenhe, "field 'rvShenhe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangJianWTListActivity target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvChangjian = null;
    target.rvShenhe = null;
  }
}
