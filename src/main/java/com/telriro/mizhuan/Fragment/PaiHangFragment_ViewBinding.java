/*
 * Binds PaiHangFragment's tab strip and view pager from its layout by id, failing with
 * IllegalStateException if either is missing or of another type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.telriro.mizhuan.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.PagerSlidingTabStrip;

public class PaiHangFragment_ViewBinding implements Unbinder {
  private PaiHangFragment target;

  public PaiHangFragment_ViewBinding(PaiHangFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.VpNewsContext = Utils.findRequiredViewAsType(source, R.id.VpNews_context, "field 'VpNewsContext'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaiHangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released.
    this.target = null;

    target.tabs = null;
    target.VpNewsContext = null;
  }
}
