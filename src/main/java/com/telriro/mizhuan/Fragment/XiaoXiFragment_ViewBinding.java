/*
 * Binds and releases the view fields of XiaoXiFragment. The constructor looks up each annotated
 * view in the source view by id and type and assigns it to the fragment, and unbind nulls the same
 * fields. ButterKnife.bind in the fragment's onCreateView creates one instance per view, and
 * onDestroyView calls unbind once.
 */
package com.telriro.mizhuan.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

public class XiaoXiFragment_ViewBinding implements Unbinder {
  private XiaoXiFragment target;

  public XiaoXiFragment_ViewBinding(XiaoXiFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // identifies the field in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llMsgCenter = Utils.findRequiredViewAsType(source, R.id.LL_MSG_CENTER, "field 'llMsgCenter'", LinearLayout.class);
    target.llSystemBoard = Utils.findRequiredViewAsType(source, R.id.LL_SYSTEM_BOARD, "field 'llSystemBoard'", LinearLayout.class);
    target.llInviteShare = Utils.findRequiredViewAsType(source, R.id.LL_INVITE_SHARE, "field 'llInviteShare'", LinearLayout.class);
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
  }

  @Override
  public void unbind() {
    XiaoXiFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlTitle = null;
    target.llMsgCenter = null;
    target.llSystemBoard = null;
    target.llInviteShare = null;
    target.rvMsgListList = null;
  }
}
