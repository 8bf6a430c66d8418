/*
 * Wires the eight views of one task-step row into FaBuRenWuListAdapter.ViewHolder by resource id,
 * and clears them again on unbind. The constructor fills the holder's fields from the inflated
 * row. unbind nulls those fields, so the holder's view fields must not be used after unbinding.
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

public class FaBuRenWuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private FaBuRenWuListAdapter.ViewHolder target;

  public FaBuRenWuListAdapter$ViewHolder_ViewBinding(FaBuRenWuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type and fails with the quoted field
    // name otherwise, so a layout missing any of these ids fails at bind time rather than at first
    // use.
    target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_Cartnum, "field 'tvCartnum'", TextView.class);
    target.tvRenwuType = Utils.findRequiredViewAsType(source, R.id.tv_renwu_type, "field 'tvRenwuType'", TextView.class);
    target.tvRenwuContent = Utils.findRequiredViewAsType(source, R.id.tv_renwu_content, "field 'tvRenwuContent'", TextView.class);
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
    target.tvStepEdit = Utils.findRequiredViewAsType(source, R.id.tv_step_edit, "field 'tvStepEdit'", TextView.class);
    target.tvStepDelete = Utils.findRequiredViewAsType(source, R.id.tv_step_delete, "field 'tvStepDelete'", TextView.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaBuRenWuListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCartnum = null;
    target.tvRenwuType = null;
    target.tvRenwuContent = null;
    target.SimpleDraweeView = null;
    target.etEdit = null;
    target.tvStepEdit = null;
    target.tvStepDelete = null;
    target.flItem = null;
  }
}
