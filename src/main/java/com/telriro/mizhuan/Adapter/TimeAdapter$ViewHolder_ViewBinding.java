/*
 * Binds the item_text and item_value TextViews of one row to TimeAdapter.ViewHolder and clears
 * them in unbind. Both lookups are required and throw if a view is missing. A second unbind throws
 * IllegalStateException.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class TimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TimeAdapter.ViewHolder target;

    public TimeAdapter$ViewHolder_ViewBinding(TimeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
        target.itemValue = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'itemValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemText = null;
        target.itemValue = null;
    }
}
