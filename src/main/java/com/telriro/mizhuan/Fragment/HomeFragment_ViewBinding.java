/*
 * Connects each annotated HomeFragment field to its view: the constructor finds each id under
 * source and casts the view to the field's type, and unbind clears every field.
 * findRequiredViewAsType fails with the given field description if a view is missing or has the
 * wrong type, so the layout must contain all nine ids.
 */
package com.telriro.mizhuan.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.View.VerticalTextview;

import gorden.refresh.JRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Not null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.RollPagerView = Utils.findRequiredViewAsType(source, R.id.RollPagerView, "field 'RollPagerView'", RollPagerView.class);
    target.rvHomelist = Utils.findRequiredViewAsType(source, R.id.rv_homelist, "field 'rvHomelist'", SakuraRecycleView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", VerticalTextview.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected after the fragment's view is destroyed.
    target.RollPagerView = null;
    target.rvHomelist = null;
    target.llSearch = null;
    target.SimpleDraweeView = null;
    target.tvGonggao = null;
    target.tvMore = null;
    target.etSearch = null;
    target.imgEdit = null;
    target.refreshLayout = null;
  }
}
