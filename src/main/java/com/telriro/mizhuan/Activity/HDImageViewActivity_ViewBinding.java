/*
 * Binds the PhotoView and the back ImageView of HDImageViewActivity and clears them on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

import uk.co.senab.photoview.PhotoView;

public class HDImageViewActivity_ViewBinding implements Unbinder {
  private HDImageViewActivity target;

  public HDImageViewActivity_ViewBinding(HDImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HDImageViewActivity_ViewBinding(HDImageViewActivity target, View source) {
    this.target = target;

    // Both views are required, and the photoview id must resolve to a PhotoView, or this lookup
    // throws.
    target.image = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'image'", PhotoView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    HDImageViewActivity target = this.target;
    // Clearing is allowed once, and target is nulled before the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imgBack = null;
  }
}
