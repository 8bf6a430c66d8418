/*
 * Binds the back button and the web view of ZhuCeXieYiDetailsActivity from its layout, and clears
 * both on unbind.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;
import com.tencent.smtt.sdk.WebView;

public class ZhuCeXieYiDetailsActivity_ViewBinding implements Unbinder {
  private ZhuCeXieYiDetailsActivity target;

  public ZhuCeXieYiDetailsActivity_ViewBinding(ZhuCeXieYiDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuCeXieYiDetailsActivity_ViewBinding(ZhuCeXieYiDetailsActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    // The field takes the smtt SDK WebView class, so the layout must hold that class under
    // forum_context.
    target.forumContext = Utils.findRequiredViewAsType(source, R.id.forum_context, "field 'forumContext'", WebView.class);
  }

  @Override
  public void unbind() {
    ZhuCeXieYiDetailsActivity target = this.target;
    // Guards against a second unbind, which throws once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.forumContext = null;
  }
}
