/*
 * Binds the Fresco SimpleDraweeView and the name TextView of a DiscoverListAdapter.ViewHolder to
 * views found by id under the item view, and releases both on unbind. A missing or mistyped view
 * makes the constructor throw with the field name. unbind clears the target first, so calling it
 * twice throws IllegalStateException.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class DiscoverListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiscoverListAdapter.ViewHolder target;

    public DiscoverListAdapter$ViewHolder_ViewBinding(DiscoverListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.sdvDiscoverImage = Utils.findRequiredViewAsType(source, R.id.sdv_discover_image, "field 'sdvDiscoverImage'", SimpleDraweeView.class);
        target.tvDiscoverName = Utils.findRequiredViewAsType(source, R.id.tv_discover_name, "field 'tvDiscoverName'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscoverListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvDiscoverImage = null;
        target.tvDiscoverName = null;
    }
}
