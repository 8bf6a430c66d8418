/*
 * Connects a MeFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the given source view and stores it,
 * already typed, into the matching fragment field. unbind then clears the fragment reference and
 * sets every one of those fields back to null. The constructor must run after the layout exists.
 * unbind may be called only once per instance, because a second call finds the target already
 * cleared and throws.
 */
package com.telriro.mizhuan.Fragment;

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

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is non-null from construction until unbind, which
   * sets it to null to mark the bindings as released.
   */
  private MeFragment target;

  /**
   * Every lookup here is required. Butter Knife's findRequiredViewAsType throws
   * IllegalStateException when the id is absent from source or the view is not of the requested
   * class, and the message names the field. So a layout change that drops or retypes any of these
   * ids fails here at bind time, not later as a null field.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    // The field is named SimpleDraweeView, the same as its Fresco view type. The assignment
    // targets the MeFragment field, not the class.
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivHeadMore = Utils.findRequiredViewAsType(source, R.id.iv_head_more, "field 'ivHeadMore'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.Isbao = Utils.findRequiredViewAsType(source, R.id.tv_isbao, "field 'Isbao'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llUid = Utils.findRequiredViewAsType(source, R.id.ll_uid, "field 'llUid'", LinearLayout.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.tvBzjCz = Utils.findRequiredViewAsType(source, R.id.tv_bzj_cz, "field 'tvBzjCz'", TextView.class);
    target.tvBzjTk = Utils.findRequiredViewAsType(source, R.id.tv_bzj_tk, "field 'tvBzjTk'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvYueMx = Utils.findRequiredViewAsType(source, R.id.tv_yue_mx, "field 'tvYueMx'", TextView.class);
    target.tvYueTx = Utils.findRequiredViewAsType(source, R.id.tv_yue_tx, "field 'tvYueTx'", TextView.class);
    target.tvTxe = Utils.findRequiredViewAsType(source, R.id.tv_txe, "field 'tvTxe'", TextView.class);
    target.tvTxMx = Utils.findRequiredViewAsType(source, R.id.tv_tx_mx, "field 'tvTxMx'", TextView.class);
    target.tvTxGz = Utils.findRequiredViewAsType(source, R.id.tv_tx_gz, "field 'tvTxGz'", TextView.class);
    target.llKTHY = Utils.findRequiredViewAsType(source, R.id.ll_KTHY, "field 'llKTHY'", LinearLayout.class);
    target.llWDHY = Utils.findRequiredViewAsType(source, R.id.ll_WDHY, "field 'llWDHY'", LinearLayout.class);
    target.llTG = Utils.findRequiredViewAsType(source, R.id.ll_TG, "field 'llTG'", LinearLayout.class);
    target.llXSGL = Utils.findRequiredViewAsType(source, R.id.ll_XSGL, "field 'llXSGL'", LinearLayout.class);
    target.llWDJD = Utils.findRequiredViewAsType(source, R.id.ll_WDJD, "field 'llWDJD'", LinearLayout.class);
    target.llJBWQ = Utils.findRequiredViewAsType(source, R.id.ll_JBWQ, "field 'llJBWQ'", LinearLayout.class);
    target.llYJFK = Utils.findRequiredViewAsType(source, R.id.ll_YJFK, "field 'llYJFK'", LinearLayout.class);
    target.llCJWT = Utils.findRequiredViewAsType(source, R.id.ll_CJWT, "field 'llCJWT'", LinearLayout.class);
    target.llGYWM = Utils.findRequiredViewAsType(source, R.id.ll_GYWM, "field 'llGYWM'", LinearLayout.class);
    target.tvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvKf'", TextView.class);
    target.tvGzsj = Utils.findRequiredViewAsType(source, R.id.tv_gzsj, "field 'tvGzsj'", TextView.class);
    target.tvKfcontent = Utils.findRequiredViewAsType(source, R.id.tv_kfcontent, "field 'tvKfcontent'", TextView.class);
    target.tvKfdh = Utils.findRequiredViewAsType(source, R.id.tv_kfdh, "field 'tvKfdh'", TextView.class);
    target.tvBanquan = Utils.findRequiredViewAsType(source, R.id.tv_banquan, "field 'tvBanquan'", TextView.class);
    // The last lookups follow the same rule. Every field bound here must be accessible from this
    // package, since this class assigns them directly.
    target.ivSuperMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_member_icon, "field 'ivSuperMemberIcon'", ImageView.class);
    target.tvUserDeclare = Utils.findRequiredViewAsType(source, R.id.tv_user_declare, "field 'tvUserDeclare'", TextView.class);
    target.tvUserPrivate = Utils.findRequiredViewAsType(source, R.id.tv_user_private, "field 'tvUserPrivate'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so that this.target can be cleared before the fields
    // are nulled. Any later unbind call then sees null and throws instead of acting twice.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy. After
    // this the fields must not be used until a new binding is made for a fresh view.
    target.tvTitle = null;
    target.SimpleDraweeView = null;
    target.flHead = null;
    target.ivHeadMore = null;
    target.tvUsername = null;
    target.Isbao = null;
    target.llUser = null;
    target.tvUserId = null;
    target.llUid = null;
    target.tvUserVip = null;
    target.rlHead = null;
    target.tvBzj = null;
    target.tvBzjCz = null;
    target.tvBzjTk = null;
    target.tvYue = null;
    target.tvYueMx = null;
    target.tvYueTx = null;
    target.tvTxe = null;
    target.tvTxMx = null;
    target.tvTxGz = null;
    target.llKTHY = null;
    target.llWDHY = null;
    target.llTG = null;
    target.llXSGL = null;
    target.llWDJD = null;
    target.llJBWQ = null;
    target.llYJFK = null;
    target.llCJWT = null;
    target.llGYWM = null;
    target.tvKf = null;
    target.tvGzsj = null;
    target.tvKfcontent = null;
    target.tvKfdh = null;
    target.tvBanquan = null;
    target.ivSuperMemberIcon = null;
    target.tvUserDeclare = null;
    target.tvUserPrivate = null;
  }
}
