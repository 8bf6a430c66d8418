/*
 * Binds six views of an account log row to TiXianListAdapter.ViewHolder and clears them.
 * ButterKnife.bind in the holder constructor creates this binder. Each field is filled from a
 * required lookup by id, which throws on a missing view or wrong type. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class TiXianListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TiXianListAdapter.ViewHolder target;

    public TiXianListAdapter$ViewHolder_ViewBinding(TiXianListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first lets the check above catch a repeated unbind.
        TiXianListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBank = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvMsg = null;
        target.flItem = null;
        target.tvYue = null;
    }
}
