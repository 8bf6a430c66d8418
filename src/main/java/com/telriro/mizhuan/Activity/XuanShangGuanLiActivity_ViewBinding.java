/*
 * Looks up each view that XuanShangGuanLiActivity uses in its layout and stores it in the
 * activity's fields, then clears those fields again on unbind. A binding is built from the
 * activity, or from an activity plus a root view, and writes all 26 fields in its constructor.
 * Calling unbind() releases them and permits only one call. A missing id or a view of the wrong
 * class fails at once through ButterKnife, so the layout and the field types must change together.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

import gorden.refresh.JRefreshLayout;

public class XuanShangGuanLiActivity_ViewBinding implements Unbinder {
  /**
   * Points to the bound activity until unbind() runs; null afterwards, which is how a second
   * unbind is detected.
   */
  private XuanShangGuanLiActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the whole activity layout can be
   * found.
   */
  public XuanShangGuanLiActivity_ViewBinding(XuanShangGuanLiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find its id under source with the given class, or ButterKnife throws an error
   * naming the quoted field, so no field is left null after construction.
   */
  public XuanShangGuanLiActivity_ViewBinding(XuanShangGuanLiActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    // The field sdvUserImage is found under the id SimpleDraweeView, not an id named after the
    // field.
    target.sdvUserImage = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'sdvUserImage'", SimpleDraweeView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvIsbao = Utils.findRequiredViewAsType(source, R.id.tv_isbao, "field 'tvIsbao'", ImageView.class);
    target.ivSuperMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_member_icon, "field 'ivSuperMemberIcon'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llUid = Utils.findRequiredViewAsType(source, R.id.ll_uid, "field 'llUid'", LinearLayout.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.llFabu = Utils.findRequiredViewAsType(source, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.tvBzjCz = Utils.findRequiredViewAsType(source, R.id.tv_bzj_cz, "field 'tvBzjCz'", TextView.class);
    target.tvBzjTk = Utils.findRequiredViewAsType(source, R.id.tv_bzj_tk, "field 'tvBzjTk'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    // The field tvYueCz is bound to the id tv_yue_mx rather than an id ending in cz, so a layout
    // edit must keep that id.
    target.tvYueCz = Utils.findRequiredViewAsType(source, R.id.tv_yue_mx, "field 'tvYueCz'", TextView.class);
    target.tvYueTx = Utils.findRequiredViewAsType(source, R.id.tv_yue_tx, "field 'tvYueTx'", TextView.class);
    target.tvDSH = Utils.findRequiredViewAsType(source, R.id.tv_DSH, "field 'tvDSH'", TextView.class);
    target.tvJXZ = Utils.findRequiredViewAsType(source, R.id.tv_JXZ, "field 'tvJXZ'", TextView.class);
    target.tvJZT = Utils.findRequiredViewAsType(source, R.id.tv_JZT, "field 'tvJZT'", TextView.class);
    target.tvWTG = Utils.findRequiredViewAsType(source, R.id.tv_WTG, "field 'tvWTG'", TextView.class);
    target.tvYGC = Utils.findRequiredViewAsType(source, R.id.tv_YGC, "field 'tvYGC'", TextView.class);
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", SakuraRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JRefreshLayout.class);
  }

  /**
   * Clears every view field so the activity no longer holds views after teardown; a second call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Reads the target into a local before nulling this.target, so the fields can still be cleared
    // through it.
    XuanShangGuanLiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.sdvUserImage = null;
    target.flHead = null;
    target.tvUsername = null;
    target.tvIsbao = null;
    target.ivSuperMemberIcon = null;
    target.llUser = null;
    target.tvUserId = null;
    target.llUid = null;
    target.tvUserVip = null;
    target.llFabu = null;
    target.rlHead = null;
    target.tvBzj = null;
    target.tvBzjCz = null;
    target.tvBzjTk = null;
    target.tvYue = null;
    target.tvYueCz = null;
    target.tvYueTx = null;
    target.tvDSH = null;
    target.tvJXZ = null;
    target.tvJZT = null;
    target.tvWTG = null;
    target.tvYGC = null;
    target.rvMsgListList = null;
    target.refreshLayout = null;
  }
}
