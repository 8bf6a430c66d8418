/*
 * Binds the eight views of one EditRenWuDetailListAdapter row to its ViewHolder fields and clears
 * them again. The constructor fills the fields from the row's view, and unbind nulls them; unbind
 * may run only once per binding.
 */
package com.telriro.mizhuan.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.R;

public class EditRenWuDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as already cleared.
     */
    private EditRenWuDetailListAdapter.ViewHolder target;

    public EditRenWuDetailListAdapter$ViewHolder_ViewBinding(EditRenWuDetailListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id and checks its type, failing with the quoted field name
        // if the view is missing or of another class.
        target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_Cartnum, "field 'tvCartnum'", TextView.class);
        target.tvRenwuType = Utils.findRequiredViewAsType(source, R.id.tv_renwu_type, "field 'tvRenwuType'", TextView.class);
        target.tvRenwuContent = Utils.findRequiredViewAsType(source, R.id.tv_renwu_content, "field 'tvRenwuContent'", TextView.class);
        target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.SimpleDraweeView, "field 'SimpleDraweeView'", SimpleDraweeView.class);
        target.addSim = Utils.findRequiredViewAsType(source, R.id.add_sim, "field 'addSim'", SimpleDraweeView.class);
        target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.flItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'flItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditRenWuDetailListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind call hits the exception above
        // instead of clearing twice.
        this.target = null;

        target.tvCartnum = null;
        target.tvRenwuType = null;
        target.tvRenwuContent = null;
        target.SimpleDraweeView = null;
        target.addSim = null;
        target.etEdit = null;
        target.tvEdit = null;
        target.flItem = null;
    }
}
