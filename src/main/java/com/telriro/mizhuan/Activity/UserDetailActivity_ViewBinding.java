/*
 * Binds the fields of a UserDetailActivity to views in its layout and later clears them, in the
 * Butter Knife binding style. A constructor looks up each view by resource id under a source view
 * and assigns it to the matching activity field. unbind then nulls all those fields. The binding
 * holds the activity only between construction and unbind, and unbind can succeed once.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

import gorden.refresh.JRefreshLayout;

/**
 * Implements Unbinder so the owner can release its view references with a single unbind call when
 * the views go away.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which marks the binding as
   * cleared and lets a second unbind be detected.
   */
  private UserDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class, and the quoted field name appears in that error. A failure part-way leaves the fields
   * assigned before it set.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvIsbao = Utils.findRequiredViewAsType(source, R.id.tv_isbao, "field 'tvIsbao'", ImageView.class);
    target.ivSuperMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_member_icon, "field 'ivSuperMemberIcon'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llUid = Utils.findRequiredViewAsType(source, R.id.ll_uid, "field 'llUid'", LinearLayout.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    target.tvFrw = Utils.findRequiredViewAsType(source, R.id.tv_frw, "field 'tvFrw'", TextView.class);
    target.tvCjs = Utils.findRequiredViewAsType(source, R.id.tv_cjs, "field 'tvCjs'", TextView.class);
    target.tvJdrw = Utils.findRequiredViewAsType(source, R.id.tv_jdrw, "field 'tvJdrw'", TextView.class);
    target.tvBts = Utils.findRequiredViewAsType(source, R.id.tv_bts, "field 'tvBts'", TextView.class);
    target.tvSs = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSs'", TextView.class);
    target.tvRenwu = Utils.findRequiredViewAsType(source, R.id.tv_renwu, "field 'tvRenwu'", TextView.class);
    // vRenwu, vFensi and vGuanzhu are bound as plain View, so no type check is made for them.
    target.vRenwu = Utils.findRequiredView(source, R.id.v_renwu, "field 'vRenwu'");
    target.llRenwu = Utils.findRequiredViewAsType(source, R.id.ll_renwu, "field 'llRenwu'", LinearLayout.class);
    target.tvFensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    target.vFensi = Utils.findRequiredView(source, R.id.v_fensi, "field 'vFensi'");
    target.llFensi = Utils.findRequiredViewAsType(source, R.id.ll_fensi, "field 'llFensi'", LinearLayout.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.vGuanzhu = Utils.findRequiredView(source, R.id.v_guanzhu, "field 'vGuanzhu'");
    target.llGuanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    target.rvRenwu = Utils.findRequiredViewAsType(source, R.id.rv_renwu, "field 'rvRenwu'", RecyclerView.class);
    target.tvGaunzhuMe = Utils.findRequiredViewAsType(source, R.id.tv_gaunzhu_me, "field 'tvGaunzhuMe'", TextView.class);
    // The field name differs from its id: refreshLayoutWork is bound to R.id.refreshLayout, so
    // renaming either side must keep this pairing.
    target.refreshLayoutWork = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayoutWork'", JRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    UserDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor assigned, so the activity stops holding views.
    // Any field added to the constructor needs a matching line here.
    target.rlBack = null;
    target.rlMore = null;
    target.rlTitle = null;
    target.SimpleDraweeView = null;
    target.flHead = null;
    target.tvUsername = null;
    target.tvIsbao = null;
    target.ivSuperMemberIcon = null;
    target.llUser = null;
    target.tvUserId = null;
    target.llUid = null;
    target.tvUserVip = null;
    target.rlHead = null;
    target.tvBzj = null;
    target.tvFrw = null;
    target.tvCjs = null;
    target.tvJdrw = null;
    target.tvBts = null;
    target.tvSs = null;
    target.tvRenwu = null;
    target.vRenwu = null;
    target.llRenwu = null;
    target.tvFensi = null;
    target.vFensi = null;
    target.llFensi = null;
    target.tvGuanzhu = null;
    target.vGuanzhu = null;
    target.llGuanzhu = null;
    target.rvRenwu = null;
    target.tvGaunzhuMe = null;
    target.refreshLayoutWork = null;
  }
}
