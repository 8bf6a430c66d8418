/*
 * Finds the back control, the paged list and the empty-state layout by id, stores them into the
 * activity's fields, and clears them on unbind. The list is bound with the SakuraRecycleView type,
 * so the layout must declare that class for the typed lookup to succeed.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

public class BenYueTiChengListActivity_ViewBinding implements Unbinder {
  private BenYueTiChengListActivity target;

  public BenYueTiChengListActivity_ViewBinding(BenYueTiChengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BenYueTiChengListActivity_ViewBinding(BenYueTiChengListActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
    target.LLEmpty = Utils.findRequiredViewAsType(source, R.id.LL_empty, "field 'LLEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BenYueTiChengListActivity target = this.target;
    // Throws on a repeated unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvMsgListList = null;
    target.LLEmpty = null;
  }
}
