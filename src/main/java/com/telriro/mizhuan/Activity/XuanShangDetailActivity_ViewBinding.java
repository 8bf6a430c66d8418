/*
 * Looks up thirty-one views of XuanShangDetailActivity's layout by id, stores each in the matching
 * field of the activity, and sets all of them back to null in unbind. Binding and unbinding work
 * as a pair. The binding holds the activity in target until unbind runs, and unbind refuses to run
 * a second time. Each lookup checks both that the id exists under the given root and that the view
 * has the stated class. This means the layout must declare every view listed here, with exactly
 * that class.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

import gorden.refresh.JRefreshLayout;

public class XuanShangDetailActivity_ViewBinding implements Unbinder {
  private XuanShangDetailActivity target;

  /**
   * Uses the decor view of the activity's window as the root, so every id below must be somewhere
   * in the window once the content view is set.
   */
  public XuanShangDetailActivity_ViewBinding(XuanShangDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text names the field in the error message when a lookup fails. Keep it in step with
   * the field if the field is renamed.
   */
  public XuanShangDetailActivity_ViewBinding(XuanShangDetailActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    // This view and the nine btn_task_ views below are bound as LinearLayout. Changing any of them
    // to another view class in the layout would make its lookup throw.
    target.llFabuItem = Utils.findRequiredViewAsType(source, R.id.ll_fabu_item, "field 'llFabuItem'", LinearLayout.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    // The layout must declare this id as Fresco's SimpleDraweeView for the type check to pass.
    target.sdvTaskImage = Utils.findRequiredViewAsType(source, R.id.sdv_task_image, "field 'sdvTaskImage'", SimpleDraweeView.class);
    target.tvTaskMoney = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'tvTaskMoney'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    // Ids and field names are linked only through these calls, not by spelling: this field is
    // tvTaskXiangMu and its id is tv_task_xiangmu.
    target.tvTaskXiangMu = Utils.findRequiredViewAsType(source, R.id.tv_task_xiangmu, "field 'tvTaskXiangMu'", TextView.class);
    // These three ImageViews come from the ids img_bao, img_ding and img_tui, which do not match
    // their field names.
    target.ivBaoFlag = Utils.findRequiredViewAsType(source, R.id.img_bao, "field 'ivBaoFlag'", ImageView.class);
    target.ivDingFlag = Utils.findRequiredViewAsType(source, R.id.img_ding, "field 'ivDingFlag'", ImageView.class);
    target.ivTuiFlag = Utils.findRequiredViewAsType(source, R.id.img_tui, "field 'ivTuiFlag'", ImageView.class);
    target.tvTaskZdTime = Utils.findRequiredViewAsType(source, R.id.tv_task_zd_time, "field 'tvTaskZdTime'", TextView.class);
    // The field tvTaskTjTime is bound to the id tv_task_tuijian_time.
    target.tvTaskTjTime = Utils.findRequiredViewAsType(source, R.id.tv_task_tuijian_time, "field 'tvTaskTjTime'", TextView.class);
    target.tvTaskPrice = Utils.findRequiredViewAsType(source, R.id.tv_task_price, "field 'tvTaskPrice'", TextView.class);
    target.tvTaskProcessDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_process_desc, "field 'tvTaskProcessDesc'", TextView.class);
    target.tvTaskLastNum = Utils.findRequiredViewAsType(source, R.id.tv_task_lastnum, "field 'tvTaskLastNum'", TextView.class);
    target.tvTaskGetNum = Utils.findRequiredViewAsType(source, R.id.tv_task_getnum, "field 'tvTaskGetNum'", TextView.class);
    target.tvTaskUncommitNum = Utils.findRequiredViewAsType(source, R.id.tv_task_uncommit_num, "field 'tvTaskUncommitNum'", TextView.class);
    target.tvTaskShenheNum = Utils.findRequiredViewAsType(source, R.id.tv_task_shenhe_num, "field 'tvTaskShenheNum'", TextView.class);
    target.tvTaskFailedNum = Utils.findRequiredViewAsType(source, R.id.tv_task_failed_num, "field 'tvTaskFailedNum'", TextView.class);
    // Uses the same id and class, refreshLayout_work as JRefreshLayout, as the list screen's
    // binding.
    target.refreshLayoutWork = Utils.findRequiredViewAsType(source, R.id.refreshLayout_work, "field 'refreshLayoutWork'", JRefreshLayout.class);
    target.tvAddPrice = Utils.findRequiredViewAsType(source, R.id.tv_add_price, "field 'tvAddPrice'", TextView.class);
    target.tvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
    target.btnTaskPause = Utils.findRequiredViewAsType(source, R.id.btn_task_pause, "field 'btnTaskPause'", LinearLayout.class);
    target.btnTaskModify = Utils.findRequiredViewAsType(source, R.id.btn_task_modify, "field 'btnTaskModify'", LinearLayout.class);
    target.btnTaskXiajia = Utils.findRequiredViewAsType(source, R.id.btn_task_xiajia, "field 'btnTaskXiajia'", LinearLayout.class);
    target.btnTaskShare = Utils.findRequiredViewAsType(source, R.id.btn_task_share, "field 'btnTaskShare'", LinearLayout.class);
    target.btnTaskShangjia = Utils.findRequiredViewAsType(source, R.id.btn_task_shangjia, "field 'btnTaskShangjia'", LinearLayout.class);
    target.btnTaskFinish = Utils.findRequiredViewAsType(source, R.id.btn_task_finish, "field 'btnTaskFinish'", LinearLayout.class);
    target.btnTaskUncommit = Utils.findRequiredViewAsType(source, R.id.btn_task_uncommit, "field 'btnTaskUncommit'", LinearLayout.class);
    target.btnTaskShenhen = Utils.findRequiredViewAsType(source, R.id.btn_task_shenhen, "field 'btnTaskShenhen'", LinearLayout.class);
    target.btnTaskFailed = Utils.findRequiredViewAsType(source, R.id.btn_task_failed, "field 'btnTaskFailed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XuanShangDetailActivity target = this.target;
    // Throws on a repeated unbind, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirty-one fields set in the constructor is cleared here, so the activity no
    // longer holds its views.
    target.rlBack = null;
    target.llFabuItem = null;
    target.tvTaskTitle = null;
    target.sdvTaskImage = null;
    target.tvTaskMoney = null;
    target.tvTaskType = null;
    target.tvTaskXiangMu = null;
    target.ivBaoFlag = null;
    target.ivDingFlag = null;
    target.ivTuiFlag = null;
    target.tvTaskZdTime = null;
    target.tvTaskTjTime = null;
    target.tvTaskPrice = null;
    target.tvTaskProcessDesc = null;
    target.tvTaskLastNum = null;
    target.tvTaskGetNum = null;
    target.tvTaskUncommitNum = null;
    target.tvTaskShenheNum = null;
    target.tvTaskFailedNum = null;
    target.refreshLayoutWork = null;
    target.tvAddPrice = null;
    target.tvAddNum = null;
    target.btnTaskPause = null;
    target.btnTaskModify = null;
    target.btnTaskXiajia = null;
    target.btnTaskShare = null;
    target.btnTaskShangjia = null;
    target.btnTaskFinish = null;
    target.btnTaskUncommit = null;
    target.btnTaskShenhen = null;
    target.btnTaskFailed = null;
  }
}
