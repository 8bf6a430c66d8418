/*
 * Binds UserPrivacyDialog's four annotated view fields to views found by id under a root view, and
 * clears them again on unbind. ButterKnife.bind(dialog) passes the dialog's window decor view as
 * that root, so the dialog's content must already be in place when binding runs.
 */
package com.telriro.mizhuan.View;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class UserPrivacyDialog_ViewBinding implements Unbinder {
    private UserPrivacyDialog target;

    public UserPrivacyDialog_ViewBinding(UserPrivacyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserPrivacyDialog_ViewBinding(UserPrivacyDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has another type. Binding therefore fails at once rather than leaving a null field.
        target.tvUserPrivacyStatement = Utils.findRequiredViewAsType(source, R.id.tv_user_privacy_statement, "field 'tvUserPrivacyStatement'", TextView.class);
        target.tvUserServiceStatement = Utils.findRequiredViewAsType(source, R.id.tv_user_service_statement, "field 'tvUserServiceStatement'", TextView.class);
        target.btnAgreePrivacy = Utils.findRequiredViewAsType(source, R.id.btn_agree_privacy, "field 'btnAgreePrivacy'", Button.class);
        target.btnDisagreePrivacy = Utils.findRequiredViewAsType(source, R.id.btn_disagree_privacy, "field 'btnDisagreePrivacy'", Button.class);
    }

    @Override
    public void unbind() {
        // Reading and then clearing target first makes a second unbind throw instead of silently
        // nulling the fields again.
        UserPrivacyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserPrivacyStatement = null;
        target.tvUserServiceStatement = null;
        target.btnAgreePrivacy = null;
        target.btnDisagreePrivacy = null;
    }
}
