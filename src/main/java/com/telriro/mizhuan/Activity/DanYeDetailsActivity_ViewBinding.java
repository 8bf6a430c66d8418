/*
 * Looks up the back control, the title label and the WebView by id into the activity's fields, and
 * clears them on unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after the content view is set.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class DanYeDetailsActivity_ViewBinding implements Unbinder {
  private DanYeDetailsActivity target;

  public DanYeDetailsActivity_ViewBinding(DanYeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DanYeDetailsActivity_ViewBinding(DanYeDetailsActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.forumContext = Utils.findRequiredViewAsType(source, R.id.forum_context, "field 'forumContext'", WebView.class);
  }

  @Override
  public void unbind() {
    DanYeDetailsActivity target = this.target;
    // A repeated unbind throws, because target is cleared first, before the three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.forumContext = null;
  }
}
