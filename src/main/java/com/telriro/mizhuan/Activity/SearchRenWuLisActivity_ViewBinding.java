/*
 * Wires the search activity's view fields to the views in its layout, and clears them again later.
 * Each field is found by resource id under a root view and cast to its declared type through
 * ButterKnife's required-view helper, which fails when the view is absent. unbind drops the
 * activity reference and nulls the same six fields, and a second call throws.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.telriro.mizhuan.Component.ClearEditText;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.SakuraRecycleView;

public class SearchRenWuLisActivity_ViewBinding implements Unbinder {
  private SearchRenWuLisActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  public SearchRenWuLisActivity_ViewBinding(SearchRenWuLisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchRenWuLisActivity_ViewBinding(SearchRenWuLisActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The field rvRenwu maps to the id rv_msg_list_list, so renaming either side must keep this
    // pairing.
    target.rvRenwu = Utils.findRequiredViewAsType(source, R.id.rv_msg_list_list, "field 'rvRenwu'", SakuraRecycleView.class);
    target.lvKeywordData = Utils.findRequiredViewAsType(source, R.id.lv_keyword_data, "field 'lvKeywordData'", FlowLayout.class);
    target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the member first makes unbind one-shot, because a repeat
    // call sees null and throws.
    SearchRenWuLisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.etSearch = null;
    target.rvRenwu = null;
    target.lvKeywordData = null;
    target.ivDeleteHistory = null;
    target.llSearchHistory = null;
  }
}
