/*
 * Looks up each view of a task-step preview row by its id and stores it in a
 * RenWuYuLanListAdapter.ViewHolder. unbind nulls those fields again, and only once.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class RenWuYuLanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenWuYuLanListAdapter.ViewHolder target;

  @UiThread
  public RenWuYuLanListAdapter$ViewHolder_ViewBinding(RenWuYuLanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw an
    // IllegalStateException naming the quoted field.
    target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_Cartnum, "field 'tvCartnum'", TextView.class);
    target.tvRenwuType = Utils.findRequiredViewAsType(source, R.id.tv_renwu_type, "field 'tvRenwuType'", TextView.class);
    target.tvRenwuContent = Utils.findRequiredViewAsType(source, R.id.tv_renwu_content, "field 'tvRenwuContent'", TextView.class);
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.addSim = Utils.findRequiredViewAsType(source, R.id.add_sim, "field 'addSim'", SimpleDraweeView.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // fl_item must be a LinearLayout in this row layout, unlike the FrameLayout expected in the
    // task list row.
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenWuYuLanListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields below, so a second call finds it null and throws
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same eight fields the constructor set; both lists must stay in step when a view
    // is added.
    target.tvCartnum = null;
    target.tvRenwuType = null;
    target.tvRenwuContent = null;
    target.SimpleDraweeView = null;
    target.addSim = null;
    target.etEdit = null;
    target.tvEdit = null;
    target.flItem = null;
  }
}
