/*
 * Connects the friend-row holder's avatar, name, time, follow button and container fields to views
 * inside the row, and releases them in unbind. Construct once and unbind at most once: unbind
 * clears its holder reference before it nulls the fields.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class UserFriendSListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UserFriendSListAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is absent under source or the view has a different class. Here
     * fl_item is looked up as a LinearLayout.
     */
    public UserFriendSListAdapter$ViewHolder_ViewBinding(UserFriendSListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.btnGuanzhu = Utils.findRequiredViewAsType(source, R.id.btn_guanzhu, "field 'btnGuanzhu'", Button.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserFriendSListAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SimpleDraweeView = null;
        target.tvName = null;
        target.tvTime = null;
        target.btnGuanzhu = null;
        target.flItem = null;
    }
}
