/*
 * Connects each view field of the ranking-row holder to its view inside the inflated row, and
 * later releases those links. The constructor looks up every id under the source view and writes
 * the typed view into the holder. unbind first drops its own holder reference and then nulls the
 * same fields, so each instance is constructed once and unbound at most once.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class TuiGuangPaiHangListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TuiGuangPaiHangListAdapter.ViewHolder target;

    /**
     * Every lookup throws if the id is missing under source or the view found is not of the
     * requested class, and the quoted field name appears in that error message.
     */
    public TuiGuangPaiHangListAdapter$ViewHolder_ViewBinding(TuiGuangPaiHangListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_Cartnum, "field 'tvCartnum'", TextView.class);
        target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvJiangli = Utils.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tvJiangli'", TextView.class);
        target.tvDs = Utils.findRequiredViewAsType(source, R.id.tv_ds, "field 'tvDs'", TextView.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TuiGuangPaiHangListAdapter.ViewHolder target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails here instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCartnum = null;
        target.SimpleDraweeView = null;
        target.tvUser = null;
        target.tvUserId = null;
        target.tvJiangli = null;
        target.tvDs = null;
        target.flItem = null;
    }
}
