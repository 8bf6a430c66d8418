/*
 * Binds the list screen's back button, title, list and refresh layout by resource id into the
 * activity's fields, then nulls them again in unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. A second unbind call throws.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

import gorden.refresh.JRefreshLayout;

public class WanChengPingZhengListActivity_ViewBinding implements Unbinder {
  private WanChengPingZhengListActivity target;

  public WanChengPingZhengListActivity_ViewBinding(WanChengPingZhengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WanChengPingZhengListActivity_ViewBinding(WanChengPingZhengListActivity target,
      View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list must be a SakuraRecycleView, because the activity calls that class's paging and
    // footer methods.
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
    target.refreshLayoutWork = Utils.findRequiredViewAsType(source, R.id.refreshLayout_work, "field 'refreshLayoutWork'", JRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WanChengPingZhengListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so a later unbind throws.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rvMsgListList = null;
    target.refreshLayoutWork = null;
  }
}
