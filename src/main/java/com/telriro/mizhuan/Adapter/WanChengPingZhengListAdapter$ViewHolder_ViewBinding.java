/*
 * Connects each field of a task-list row holder to the view with the matching id in the row
 * layout, and clears them again on unbind. The holder triggers this once, from its constructor
 * through ButterKnife.bind.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class WanChengPingZhengListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WanChengPingZhengListAdapter.ViewHolder target;

  public WanChengPingZhengListAdapter$ViewHolder_ViewBinding(
      WanChengPingZhengListAdapter.ViewHolder target, View source) {
    // Held so unbind can reach the holder; set to null when the bindings are cleared.
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails the bind, naming the
    // field.
    target.tvTaskUserImage = Utils.findRequiredViewAsType(source, R.id.tv_task_user_image, "field 'tvTaskUserImage'", SimpleDraweeView.class);
    target.tvTaskUser = Utils.findRequiredViewAsType(source, R.id.tv_task_user, "field 'tvTaskUser'", TextView.class);
    target.tvTaskCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_create_time, "field 'tvTaskCreateTime'", TextView.class);
    target.tvTaskOtherTime = Utils.findRequiredViewAsType(source, R.id.tv_task_other_time, "field 'tvTaskOtherTime'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvTaskJubao = Utils.findRequiredViewAsType(source, R.id.tv_task_jubao, "field 'tvTaskJubao'", TextView.class);
  }

  @Override
  public void unbind() {
    WanChengPingZhengListAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskUserImage = null;
    target.tvTaskUser = null;
    target.tvTaskCreateTime = null;
    target.tvTaskOtherTime = null;
    target.tvTaskStatus = null;
    target.tvTaskJubao = null;
  }
}
