/*
 * Shows a popup with a content text and an optional title that is closed by tapping the ll_tanchu
 * container, and touching outside it does not close it. Content comes from the three-argument
 * constructor and the title from setTitle. Both are copied into the views only once, in initView
 * during onCreate, so they must be set before the dialog is first shown.
 */
package com.telriro.mizhuan.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telriro.mizhuan.R;

public class TanChuDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView contentTxt;
    private String content;
    private String title;
    private TextView titleTxt;
    private LinearLayout ll_tanchu;


    public TanChuDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The theme goes straight to Dialog. With the one-argument constructor content stays null, so
     * the content view then shows empty text.
     */
    public TanChuDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }

    /**
     * A String argument selects this overload over Dialog's CharSequence one. It only stores the
     * text for initView and returns this for chaining, so calling it after creation does not
     * change the view.
     */
    public TanChuDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定布局
        this.setContentView(R.layout.dialog_tanchu);
        setCanceledOnTouchOutside(false);

        initView();
    }


    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        ll_tanchu = findViewById(R.id.ll_tanchu);

        ll_tanchu.setOnClickListener(this);

        contentTxt.setText(content);
        // A null or empty title leaves whatever title text the layout itself defines.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_tanchu:
             dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
