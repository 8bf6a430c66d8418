/*
 * Binds the four views of TuiGuangPaiHangActivity by id (the back frame, the title bar, the
 * PagerSlidingTabStrip tabs and the ViewPager) and nulls them on unbind. Lookups start from the
 * activity's decor view unless another root view is passed, and each lookup throws if the id is
 * absent or the view has another type. A second unbind throws IllegalStateException because the
 * first one clears the target reference.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.PagerSlidingTabStrip;

public class TuiGuangPaiHangActivity_ViewBinding implements Unbinder {
  private TuiGuangPaiHangActivity target;

  public TuiGuangPaiHangActivity_ViewBinding(TuiGuangPaiHangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuiGuangPaiHangActivity_ViewBinding(TuiGuangPaiHangActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    // The field VpNewsContext maps to the id VpNews_context; the quoted name only labels the
    // exception raised if that view is missing.
    target.VpNewsContext = Utils.findRequiredViewAsType(source, R.id.VpNews_context, "field 'VpNewsContext'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TuiGuangPaiHangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlTitle = null;
    target.tabs = null;
    target.VpNewsContext = null;
  }
}
