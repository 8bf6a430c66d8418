/*
 * Connects each view field of WoDeFaBuListAdapter.ViewHolder to its view in an inflated list item,
 * and later releases those references. The constructor looks up every view by id inside source and
 * assigns it to target; unbind clears the same fields and may run only once per binding.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class WoDeFaBuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private WoDeFaBuListAdapter.ViewHolder target;

  /**
   * Called from ButterKnife.bind in the ViewHolder constructor. Each lookup raises an exception
   * naming the field if the item layout lacks the id or the view has another type, so the layout
   * must contain all twenty views.
   */
  public WoDeFaBuListAdapter$ViewHolder_ViewBinding(WoDeFaBuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRenwuName = Utils.findRequiredViewAsType(source, R.id.tv_renwu_name, "field 'tvRenwuName'", TextView.class);
    target.tvFabuTime = Utils.findRequiredViewAsType(source, R.id.tv_fabu_time, "field 'tvFabuTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWanchengshu = Utils.findRequiredViewAsType(source, R.id.tv_wanchengshu, "field 'tvWanchengshu'", TextView.class);
    target.tvJiedanInfo = Utils.findRequiredViewAsType(source, R.id.tv_jiedan_info, "field 'tvJiedanInfo'", TextView.class);
    target.tvSH = Utils.findRequiredViewAsType(source, R.id.tv_SH, "field 'tvSH'", TextView.class);
    target.tvZD = Utils.findRequiredViewAsType(source, R.id.tv_ZD, "field 'tvZD'", TextView.class);
    target.tvTJ = Utils.findRequiredViewAsType(source, R.id.tv_TJ, "field 'tvTJ'", TextView.class);
    target.tvSX = Utils.findRequiredViewAsType(source, R.id.tv_SX, "field 'tvSX'", TextView.class);
    target.tvGL = Utils.findRequiredViewAsType(source, R.id.tv_GL, "field 'tvGL'", TextView.class);
    target.ivBaoFlag = Utils.findRequiredViewAsType(source, R.id.img_bao, "field 'ivBaoFlag'", ImageView.class);
    target.ivDingFlag = Utils.findRequiredViewAsType(source, R.id.img_ding, "field 'ivDingFlag'", ImageView.class);
    target.ivTuiFlag = Utils.findRequiredViewAsType(source, R.id.img_tui, "field 'ivTuiFlag'", ImageView.class);
    target.tvCXTJ = Utils.findRequiredViewAsType(source, R.id.tv_CXTJ, "field 'tvCXTJ'", TextView.class);
    target.llCaozuo = Utils.findRequiredViewAsType(source, R.id.ll_caozuo, "field 'llCaozuo'", LinearLayout.class);
    target.tvYijianContent = Utils.findRequiredViewAsType(source, R.id.tv_yijian_content, "field 'tvYijianContent'", TextView.class);
    // flItem is bound as a LinearLayout although its id starts with fl_, so the view in the layout
    // must be a LinearLayout or the type check fails.
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
    // SimpleDraweeView is the Fresco image view; onBindViewHolder loads it from a URL.
    target.sdvTaskIcon = Utils.findRequiredViewAsType(source, R.id.sdv_task_icon, "field 'sdvTaskIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    WoDeFaBuListAdapter.ViewHolder target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the holder is dropped before its fields are cleared.
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them after unbinding.
    target.tvTitle = null;
    target.tvType = null;
    target.tvRenwuName = null;
    target.tvFabuTime = null;
    target.tvMoney = null;
    target.tvWanchengshu = null;
    target.tvJiedanInfo = null;
    target.tvSH = null;
    target.tvZD = null;
    target.tvTJ = null;
    target.tvSX = null;
    target.tvGL = null;
    target.ivBaoFlag = null;
    target.ivDingFlag = null;
    target.ivTuiFlag = null;
    target.tvCXTJ = null;
    target.llCaozuo = null;
    target.tvYijianContent = null;
    target.flItem = null;
    target.sdvTaskIcon = null;
  }
}
