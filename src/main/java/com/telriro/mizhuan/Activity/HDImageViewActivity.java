/*
 * Shows one image full screen, loaded by URL, in a zoomable, rotatable PhotoView. initview
 * downloads the "url" intent extra with a Volley ImageRequest when the device is connected. The
 * PhotoViewAttacher is created only once the bitmap arrives, which is why onDestroy checks it for
 * null before cleanup. A load error shows a toast and closes the screen.
 */
package com.telriro.mizhuan.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class HDImageViewActivity extends BaseActivity {


    @BindView(R.id.photoview)
    PhotoView image;
    @BindView(R.id.img_back)
    ImageView imgBack;

    private PhotoViewAttacher attacher;

    @Override
    protected int setthislayout() {
        return R.layout.activity_hdimage_layout;
    }

    @Override
    protected void ready() {
        super.ready();
        // Android requires window features to be requested before content is set, so this hook
        // must run ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initview() {

        String url;
        // With no connection, the screen stays open and empty after the toast. No request is
        // queued.
        if(Utils.isConnected(context)){
            url = getIntent().getStringExtra("url");
            Log.e("HDImageViewActivity", url);
            // A max width and height of 0 tell Volley to decode at full size. RGB_565 uses 2 bytes
            // per pixel instead of the 4 of ARGB_8888.
            ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    image.setImageBitmap(response);
                    // The attacher wraps the view only after the bitmap is set, so zoom and
                    // rotation start on the loaded image.
                    attacher = new PhotoViewAttacher(image);
                    attacher.setRotatable(true);
                    attacher.setToRightAngle(true);
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EasyToast.showShort(context,"图片加载失败");
                    // Any load failure closes the activity right after the toast.
                    finish();
                }
            });
            App.getQueues().add(request);
        }else{
            EasyToast.showShort(context,"网络未连接");
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back uses the normal back handling rather than calling finish directly.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // attacher stays null if the image never loaded, hence the guard.
        if(attacher!=null)
            attacher.cleanup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
