/*
 * Connects the view fields of the adapter's row holder to the views of one inflated row, and later
 * releases them. The constructor looks up fourteen views by resource id and writes each into the
 * matching holder field. unbind clears those same fields and the stored holder, and may run only
 * once per binding.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class WoDeJieDanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private WoDeJieDanListAdapter.ViewHolder target;

  public WoDeJieDanListAdapter$ViewHolder_ViewBinding(WoDeJieDanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error, so every id here must exist in the row
    // layout.
    target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvTijiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_tijiao_time, "field 'tvTijiaoTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJiezhiTime = Utils.findRequiredViewAsType(source, R.id.tv_jiezhi_time, "field 'tvJiezhiTime'", TextView.class);
    target.tvShenheTime = Utils.findRequiredViewAsType(source, R.id.tv_shenhe_time, "field 'tvShenheTime'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvJubao = Utils.findRequiredViewAsType(source, R.id.tv_jubao, "field 'tvJubao'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvShibaiContent = Utils.findRequiredViewAsType(source, R.id.tv_shibai_content, "field 'tvShibaiContent'", TextView.class);
    target.tvBsolete = Utils.findRequiredViewAsType(source, R.id.tv_bsolete, "field 'tvBsolete'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WoDeJieDanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding single use: a second call reaches the
    // check above and throws.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the binding is
    // released.
    target.SimpleDraweeView = null;
    target.tvTitle = null;
    target.tvUserId = null;
    target.tvTijiaoTime = null;
    target.tvMoney = null;
    target.tvJiezhiTime = null;
    target.tvShenheTime = null;
    target.tvCancle = null;
    target.tvJubao = null;
    target.tvSubmit = null;
    target.tvShibaiContent = null;
    target.tvBsolete = null;
    target.tvGive = null;
    target.flItem = null;
  }
}
