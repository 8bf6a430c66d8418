/*
 * Finds each of the twelve annotated view fields of RenWuDetailListAdapter.ViewHolder in the
 * inflated row by resource ID, checks its type, and stores it on the holder. It later clears them
 * again through unbind. The constructor does all the lookups at once. Unbind may run only once per
 * binding object, because target is set to null on the first call. The four step-control fields of
 * ViewHolder are not set here; the ViewHolder constructor looks those up itself.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class RenWuDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Set to null by unbind, which is how a second unbind call is detected.
   */
  private RenWuDetailListAdapter.ViewHolder target;

  public RenWuDetailListAdapter$ViewHolder_ViewBinding(RenWuDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the row or the view has another
    // type. The quoted field name only feeds that error message, so both row layouts must contain
    // every ID used here.
    target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_Cartnum, "field 'tvCartnum'", TextView.class);
    target.tvRenwuContent = Utils.findRequiredViewAsType(source, R.id.tv_renwu_content, "field 'tvRenwuContent'", TextView.class);
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.rlTaskStepImage = Utils.findRequiredViewAsType(source, R.id.rl_task_step_image, "field 'rlTaskStepImage'", RelativeLayout.class);
    target.tvTaskStepImageTips = Utils.findRequiredViewAsType(source, R.id.tv_task_step_image_tips, "field 'tvTaskStepImageTips'", TextView.class);
    target.addSim = Utils.findRequiredViewAsType(source, R.id.add_sim, "field 'addSim'", SimpleDraweeView.class);
    target.btnAddScreenShot = Utils.findRequiredViewAsType(source, R.id.btn_add_screenshot, "field 'btnAddScreenShot'", LinearLayout.class);
    target.imgCloseCewm = Utils.findRequiredViewAsType(source, R.id.img_close_cewm, "field 'imgCloseCewm'", ImageView.class);
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
    target.tvOpenLink = Utils.findRequiredViewAsType(source, R.id.tv_open_link, "field 'tvOpenLink'", TextView.class);
  }

  @Override
  public void unbind() {
    RenWuDetailListAdapter.ViewHolder target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCartnum = null;
    target.tvRenwuContent = null;
    target.SimpleDraweeView = null;
    target.rlTaskStepImage = null;
    target.tvTaskStepImageTips = null;
    target.addSim = null;
    target.btnAddScreenShot = null;
    target.imgCloseCewm = null;
    target.etEdit = null;
    target.tvEdit = null;
    target.flItem = null;
    target.tvOpenLink = null;
  }
}
