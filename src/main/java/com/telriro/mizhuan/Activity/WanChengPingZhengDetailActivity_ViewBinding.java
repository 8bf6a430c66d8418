/*
 * Binds the detail screen's views by resource id into the activity's fields and later clears them.
 * One constructor looks the views up under the window's decor view, and the other looks under any
 * root it is given. Both fill every field before the activity uses them. unbind releases the
 * references once and refuses a second call, so construction must come before unbind, and unbind
 * runs at most once.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class WanChengPingZhengDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private WanChengPingZhengDetailActivity target;

  /**
   * Uses the whole window as the search root, so the layout must already be set with
   * setContentView before this runs.
   */
  public WanChengPingZhengDetailActivity_ViewBinding(WanChengPingZhengDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the id to exist under source and the view to be of the stated class; the
   * quoted field name only labels the failure report. Lookups run in field order, so the first
   * failing one throws and leaves the later fields unset.
   */
  public WanChengPingZhengDetailActivity_ViewBinding(WanChengPingZhengDetailActivity target,
      View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMsgListList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvMsgListList'", RecyclerView.class);
    target.LLEmpty = Utils.findRequiredViewAsType(source, R.id.LL_empty, "field 'LLEmpty'", RelativeLayout.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", LinearLayout.class);
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etContentSh = Utils.findRequiredViewAsType(source, R.id.et_content_sh, "field 'etContentSh'", EditText.class);
    target.cancelSh = Utils.findRequiredViewAsType(source, R.id.cancel_sh, "field 'cancelSh'", TextView.class);
    target.submitSh = Utils.findRequiredViewAsType(source, R.id.submit_sh, "field 'submitSh'", TextView.class);
    target.flSh = Utils.findRequiredViewAsType(source, R.id.fl_sh, "field 'flSh'", FrameLayout.class);
    target.llOperationLayer = Utils.findRequiredViewAsType(source, R.id.ll_operation_layer, "field 'llOperationLayer'", LinearLayout.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.sdvUserImage = Utils.findRequiredViewAsType(source, R.id.sdv_user_image, "field 'sdvUserImage'", SimpleDraweeView.class);
    target.tvUserCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_user_create_date, "field 'tvUserCreateDate'", TextView.class);
    target.tvUserSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_user_submit_date, "field 'tvUserSubmitDate'", TextView.class);
    target.tvTaskFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_num, "field 'tvTaskFinishNum'", TextView.class);
    target.tvTaskAuditNum = Utils.findRequiredViewAsType(source, R.id.tv_task_audit_num, "field 'tvTaskAuditNum'", TextView.class);
    target.llTaskProcessDesc = Utils.findRequiredViewAsType(source, R.id.ll_task_process_desc, "field 'llTaskProcessDesc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields are still nulled through
    // the old reference.
    WanChengPingZhengDetailActivity target = this.target;
    // Any call after the first finds target already null and throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity object from holding its view tree after
    // unbinding.
    target.rlBack = null;
    target.tvTitle = null;
    target.rvMsgListList = null;
    target.LLEmpty = null;
    target.tvEmptyMessage = null;
    target.tvCancle = null;
    target.tvSubmit = null;
    target.tvNext = null;
    target.tvPrevious = null;
    target.title = null;
    target.etContentSh = null;
    target.cancelSh = null;
    target.submitSh = null;
    target.flSh = null;
    target.llOperationLayer = null;
    target.tvUserNickName = null;
    target.sdvUserImage = null;
    target.tvUserCreateDate = null;
    target.tvUserSubmitDate = null;
    target.tvTaskFinishNum = null;
    target.tvTaskAuditNum = null;
    target.llTaskProcessDesc = null;
  }
}
