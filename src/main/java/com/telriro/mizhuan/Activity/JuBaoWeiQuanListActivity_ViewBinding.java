package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

import gorden.refresh.JRefreshLayout;

/**
 * Assigns the six annotated view fields of JuBaoWeiQuanListActivity, including the custom list and
 * refresh layout, by looking up each id in a source view, by default the window's decor view, and
 * casting it to the field's type. findRequiredViewAsType fails at once when an id is missing or
 * the view has another type. unbind nulls the same fields and detaches the target, so later code
 * in the activity must not touch these views after unbinding.
 */
public class JuBaoWeiQuanListActivity_ViewBinding implements Unbinder {
  private JuBaoWeiQuanListActivity target;

  public JuBaoWeiQuanListActivity_ViewBinding(JuBaoWeiQuanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JuBaoWeiQuanListActivity_ViewBinding(JuBaoWeiQuanListActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWdjb = Utils.findRequiredViewAsType(source, R.id.tv_wdjb, "field 'tvWdjb'", TextView.class);
    target.tvWbjb = Utils.findRequiredViewAsType(source, R.id.tv_wbjb, "field 'tvWbjb'", TextView.class);
    target.refreshLayoutWork = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayoutWork'", JRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JuBaoWeiQuanListActivity target = this.target;
    // Guards against a second unbind, which finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvMsgListList = null;
    target.tvTitle = null;
    target.tvWdjb = null;
    target.tvWbjb = null;
    target.refreshLayoutWork = null;
  }
}
