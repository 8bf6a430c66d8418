/*
 * Dialog with a single text field plus submit and cancel buttons. The hint and listener come in
 * through the constructor, and the title through setTitle. onCreate builds the views and applies
 * the hint and any non-empty title. Clicks go to the listener with a flag telling whether submit
 * was pressed.
 */
package com.telriro.mizhuan.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telriro.mizhuan.R;

//单行输入对话框，输入框 id 为 content，提示文字为 hint
public class ChangeNameDialog extends Dialog implements View.OnClickListener {
    private String hint;
    private OnCloseListener listener;
    private String title;

    public ChangeNameDialog(Context context, int themeResId, String hint, OnCloseListener listener) {
        super(context, themeResId);
        this.hint = hint;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained. It must be called before the dialog is first shown,
     * because the title is read only in onCreate.
     */
    public ChangeNameDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_name);
        // Outside taps do not close the dialog; only the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        EditText content = findViewById(R.id.content);
        content.setHint(hint);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, either button just closes the dialog.
        if (listener == null) {
            dismiss();
        } else {
            // With a listener, the dialog stays open after a click. The listener must call
            // dismiss, which lets it keep the dialog open when the input is rejected. confirm is
            // true only for submit.
            listener.onClick(this, v.getId() == R.id.submit);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
