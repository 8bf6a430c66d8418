/*
 * Connects each field of a step-row holder to the view with the matching id in the row layout, and
 * clears those fields again on unbind. The holder triggers this once, from its constructor through
 * ButterKnife.bind, so every field is set before the adapter binds data.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class WanChengPingZhengDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WanChengPingZhengDetailAdapter.ViewHolder target;

  public WanChengPingZhengDetailAdapter$ViewHolder_ViewBinding(
      WanChengPingZhengDetailAdapter.ViewHolder target, View source) {
    // Kept so unbind can reach the holder; null afterwards marks the bindings as cleared.
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails the bind, naming the
    // field in the message.
    target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_Cartnum, "field 'tvCartnum'", TextView.class);
    target.tvRenwuType = Utils.findRequiredViewAsType(source, R.id.tv_renwu_type, "field 'tvRenwuType'", TextView.class);
    target.tvRenwuContent = Utils.findRequiredViewAsType(source, R.id.tv_renwu_content, "field 'tvRenwuContent'", TextView.class);
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    WanChengPingZhengDetailAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCartnum = null;
    target.tvRenwuType = null;
    target.tvRenwuContent = null;
    target.SimpleDraweeView = null;
    target.flItem = null;
    target.etEdit = null;
  }
}
