/*
 * Binds TiXianJiLuListActivity's four view fields, including the SakuraRecycleView list and the
 * empty-state layout, by required lookups under a root view that defaults to the window's decor
 * view; a missing id or wrong type throws during construction. unbind nulls the four fields and
 * throws if called a second time, since the target reference is cleared before the fields.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

public class TiXianJiLuListActivity_ViewBinding implements Unbinder {
  private TiXianJiLuListActivity target;

  public TiXianJiLuListActivity_ViewBinding(TiXianJiLuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianJiLuListActivity_ViewBinding(TiXianJiLuListActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list must be a SakuraRecycleView, since the activity calls its load-more methods on this
    // field.
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
    target.LLEmpty = Utils.findRequiredViewAsType(source, R.id.LL_empty, "field 'LLEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TiXianJiLuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rvMsgListList = null;
    target.LLEmpty = null;
  }
}
