/*
 * Binds the four views of a commission row to TiChengListAdapter.ViewHolder and releases them. The
 * constructor fills each field from a required lookup by id, which throws if the view is missing
 * or has another type. unbind clears the fields and throws if called a second time.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class TiChengListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TiChengListAdapter.ViewHolder target;

    public TiChengListAdapter$ViewHolder_ViewBinding(TiChengListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taking the holder into a local and nulling the field marks the binder as spent before
        // the fields are cleared.
        TiChengListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.flItem = null;
    }
}
