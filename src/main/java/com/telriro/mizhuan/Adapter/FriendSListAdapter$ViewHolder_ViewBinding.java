/*
 * Wires the four views of one row into FriendSListAdapter.ViewHolder by resource id, and unbind
 * nulls them again so the holder's view fields must not be used afterwards.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class FriendSListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendSListAdapter.ViewHolder target;

  public FriendSListAdapter$ViewHolder_ViewBinding(FriendSListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist in the row with the given type, or the lookup fails and names the
    // field.
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendSListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SimpleDraweeView = null;
    target.tvName = null;
    target.tvTime = null;
    target.flItem = null;
  }
}
