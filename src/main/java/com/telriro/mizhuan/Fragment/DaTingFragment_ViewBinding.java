/*
 * Fills DaTingFragment's tab strip and pager fields by finding views by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.telriro.mizhuan.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.PagerSlidingTabStrip;

public class DaTingFragment_ViewBinding implements Unbinder {
  private DaTingFragment target;

  public DaTingFragment_ViewBinding(DaTingFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.VpNewsContext = Utils.findRequiredViewAsType(source, R.id.VpNews_context, "field 'VpNewsContext'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DaTingFragment target = this.target;
    // Setting target to null here makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.VpNewsContext = null;
  }
}
