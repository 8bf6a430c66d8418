/*
 * Confirm/cancel dialog whose body text is parsed as HTML. The setters only store values in
 * fields, and onCreate reads them once when the dialog is first shown, so they must be called
 * before show() to take effect. Both buttons go to onClick, which passes the dialog and a confirm
 * flag to the listener, or just dismisses when there is no listener.
 */
package com.telriro.mizhuan.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telriro.mizhuan.R;

//确认/取消对话框，content 可含 HTML
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;
    /**
     * Zero is the field default and keeps the layout's size. Only positive values are applied, in
     * the scaled-pixel unit of TextView.setTextSize(float).
     */
    private int contentTextSize;
    /**
     * Takes View.TEXT_ALIGNMENT_* values. Zero is skipped and keeps the layout's alignment, so
     * TEXT_ALIGNMENT_INHERIT, which is itself 0, cannot be set this way.
     */
    private int contentTextAlign;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setPositiveButton(String name) {
        positiveName = name;
    }

    public void setNegativeButton(String name) {
        negativeName = name;
    }

    public void setContentTextSize(int size) {
        contentTextSize = size;
    }

    public void setContentTextAlign(int align) {
        contentTextAlign = align;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        TextView contentTxt = findViewById(R.id.content);
        TextView titleTxt = findViewById(R.id.title);
        TextView submitTxt = findViewById(R.id.submit);
        TextView cancelTxt = findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // A null content gives an empty body instead of reaching the HTML parser.
        contentTxt.setText(content == null ? "" : Html.fromHtml(content));
        if (contentTextSize > 0) {
            contentTxt.setTextSize(contentTextSize);
        }
        if (contentTextAlign > 0) {
            contentTxt.setTextAlignment(contentTextAlign);
        }
        // Null or empty strings keep the text from the layout, both here and for the two buttons
        // below.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else {
            // The dialog stays open here, so the listener decides whether to dismiss it. Any
            // clicked view other than the submit button reports confirm as false.
            listener.onClick(this, v.getId() == R.id.submit);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
