/*
 * Binds each view field of TuiGuangActivity to its view by id, and clears those fields again on
 * unbind. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set when it runs. Each lookup is required and typed: a missing id or a view
 * of another class throws instead of leaving a null field. unbind clears its target reference
 * before the fields, so calling it a second time throws IllegalStateException.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class TuiGuangActivity_ViewBinding implements Unbinder {
  private TuiGuangActivity target;

  public TuiGuangActivity_ViewBinding(TuiGuangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TuiGuangActivity_ViewBinding(TuiGuangActivity target, View source) {
    this.target = target;

    // The quoted field name only goes into the exception message raised when rl_back is absent or
    // not a FrameLayout.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llQqkj = Utils.findRequiredViewAsType(source, R.id.ll_qqkj, "field 'llQqkj'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llWxpyq = Utils.findRequiredViewAsType(source, R.id.ll_wxpyq, "field 'llWxpyq'", LinearLayout.class);
    target.tvLianjie = Utils.findRequiredViewAsType(source, R.id.tv_lianjie, "field 'tvLianjie'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.imgTgph = Utils.findRequiredViewAsType(source, R.id.img_tgph, "field 'imgTgph'", ImageView.class);
    target.tvBytc = Utils.findRequiredViewAsType(source, R.id.tv_bytc, "field 'tvBytc'", TextView.class);
    target.tvLjhy = Utils.findRequiredViewAsType(source, R.id.tv_ljhy, "field 'tvLjhy'", TextView.class);
    target.tvYaoqingshuoming = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingshuoming, "field 'tvYaoqingshuoming'", TextView.class);
    target.llBytc = Utils.findRequiredViewAsType(source, R.id.ll_bytc, "field 'llBytc'", LinearLayout.class);
    target.llWdxj = Utils.findRequiredViewAsType(source, R.id.ll_wdxj, "field 'llWdxj'", LinearLayout.class);
    target.ivShareButton = Utils.findRequiredViewAsType(source, R.id.iv_share_button, "field 'ivShareButton'", ImageView.class);
    // forumContext is bound to the web_zhuyishixiang id, whose name differs from the field's, so a
    // rename on either side must keep this pair in step.
    target.forumContext = Utils.findRequiredViewAsType(source, R.id.web_zhuyishixiang, "field 'forumContext'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a repeated call finds null
    // and throws before touching any view field.
    TuiGuangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.llQq = null;
    target.llQqkj = null;
    target.llWx = null;
    target.llWxpyq = null;
    target.tvLianjie = null;
    target.tvCopy = null;
    target.imgTgph = null;
    target.tvBytc = null;
    target.tvLjhy = null;
    target.tvYaoqingshuoming = null;
    target.llBytc = null;
    target.llWdxj = null;
    target.ivShareButton = null;
    target.forumContext = null;
  }
}
