/*
 * Binds the CheckBox and FrameLayout fields of a CheckClassIdListAdapter.ViewHolder by id under
 * the item view, and clears both on unbind. A missing or wrongly typed view makes the constructor
 * throw. unbind clears the target reference first, so a second call throws.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class CheckClassIdListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CheckClassIdListAdapter.ViewHolder target;

    public CheckClassIdListAdapter$ViewHolder_ViewBinding(CheckClassIdListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvClassid = Utils.findRequiredViewAsType(source, R.id.tv_classid, "field 'tvClassid'", CheckBox.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CheckClassIdListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassid = null;
        target.flItem = null;
    }
}
