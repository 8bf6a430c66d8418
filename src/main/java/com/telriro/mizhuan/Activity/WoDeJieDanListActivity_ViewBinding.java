/*
 * Looks up the views of WoDeJieDanListActivity by id, stores them in its nine @BindView fields,
 * and clears those fields again in unbind. The one-argument constructor searches the whole window,
 * so the layout must be set first. If an id is missing, or its view has another class,
 * findRequiredViewAsType throws.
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

public class WoDeJieDanListActivity_ViewBinding implements Unbinder {
  private WoDeJieDanListActivity target;

  public WoDeJieDanListActivity_ViewBinding(WoDeJieDanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WoDeJieDanListActivity_ViewBinding(WoDeJieDanListActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    // rv_msg_list_list must be declared as a SakuraRecycleView in the layout, or the type check
    // fails.
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
    target.refreshLayoutWork = Utils.findRequiredViewAsType(source, R.id.refreshLayout_work, "field 'refreshLayoutWork'", JRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_ALL, "field 'tvAll'", TextView.class);
    target.tvWTJ = Utils.findRequiredViewAsType(source, R.id.tv_WTJ, "field 'tvWTJ'", TextView.class);
    target.tvSHZ = Utils.findRequiredViewAsType(source, R.id.tv_SHZ, "field 'tvSHZ'", TextView.class);
    target.tvYGT = Utils.findRequiredViewAsType(source, R.id.tv_YGT, "field 'tvYGT'", TextView.class);
    target.tvWTG = Utils.findRequiredViewAsType(source, R.id.tv_WTG, "field 'tvWTG'", TextView.class);
  }

  @Override
  public void unbind() {
    WoDeJieDanListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbind.
    target.rlBack = null;
    target.rvMsgListList = null;
    target.refreshLayoutWork = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.tvWTJ = null;
    target.tvSHZ = null;
    target.tvYGT = null;
    target.tvWTG = null;
  }
}
