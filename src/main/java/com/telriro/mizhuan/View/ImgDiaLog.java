/*
 * Full-screen image preview. onCreate stretches the window, makes a tap on the frame dismiss the
 * dialog, and fetches the URL through the app's shared Volley queue. The status text stays until
 * the bitmap arrives and is then hidden. On an empty URL or a request error it shows the failure
 * text instead. No layout is set here, so the views looked up in onCreate must come from content
 * the caller set before show().
 */
package com.telriro.mizhuan.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.R;

//大图预览；调用方先 setContentView(R.layout.dialog_img_view) 再 show()，点击关闭
public class ImgDiaLog extends Dialog {
    private String url;

    public ImgDiaLog(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ImageView image = findViewById(R.id.iv_img_dialog);
        final TextView status = findViewById(R.id.tv_img_dialog_status);
        findViewById(R.id.fl_img_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty URL never reaches the queue, and the failure text shows at once.
        if (TextUtils.isEmpty(url)) {
            status.setText("加载失败");
            return;
        }
        // Screen width is the maximum decode width and 0 leaves height unbounded, so large images
        // are scaled down to fit the width with their aspect kept. RGB_565 uses two bytes per
        // pixel and drops transparency.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        App.getQueues().add(new ImageRequest(url, bitmap -> {
            status.setVisibility(View.GONE);
            image.setImageBitmap(bitmap);
        }, width, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, error -> status.setText("加载失败")));
    }
}
