/*
 * Screen that shows a web page in its WebView, then posts the current user's uid to a server
 * endpoint and fills three labels and a copy-to-clipboard action from the JSON reply. The
 * overridden hooks split the setup: setthislayout gives the layout, initview configures and loads
 * the WebView, initListener wires the clicks, and initData shows a loading dialog and starts the
 * request only when a connection exists. The reply is parsed with Gson into TuiGuangBean, and only
 * a code of "0" writes the amount, the count, the link and the plain-text explanation. Five
 * different views open the same share sheet, whose link carries the user's uid.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.TuiGuangBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TuiGuangActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_qqkj)
    LinearLayout llQqkj;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_wxpyq)
    LinearLayout llWxpyq;
    @BindView(R.id.tv_lianjie)
    TextView tvLianjie;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.img_tgph)
    ImageView imgTgph;

    @Override
    protected int setthislayout() {
        return R.layout.activity_tuiguang_layout;
    }

    @BindView(R.id.tv_bytc)
    TextView tvBytc;
    @BindView(R.id.tv_ljhy)
    TextView tvLjhy;
    @BindView(R.id.tv_yaoqingshuoming)
    TextView tvYaoqingshuoming;
    @BindView(R.id.ll_bytc)
    LinearLayout llBytc;
    @BindView(R.id.ll_wdxj)
    LinearLayout llWdxj;
    /**
     * Loading dialog created in initData; both request callbacks dismiss it, so it must exist
     * before tuiGuang runs.
     */
    private Dialog dialog;
    @BindView(R.id.iv_share_button)
    ImageView ivShareButton;
    @BindView(R.id.web_zhuyishixiang)
    WebView forumContext;

    /**
     * DOM storage and JavaScript are switched on before loadUrl so the page's scripts can run from
     * its first load; the address passes through App.rewrite before it is loaded.
     */
    @Override
    protected void initview() {
        forumContext.getSettings().setDomStorageEnabled(true);
        forumContext.getSettings().setJavaScriptEnabled(true);
        forumContext.loadUrl(App.rewrite("https://api.taskapp.example//index.php/index/index/yaoqing"));


    }

    /**
     * Back finishes the activity; imgTgph, llBytc and llWdxj each open their own list screen,
     * while llQq, llQqkj, llWx, llWxpyq and ivShareButton all call showShare, so the share sheet
     * is the same whichever of them was tapped.
     */
    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*
         * 推广排行
         * */
        imgTgph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TuiGuangPaiHangActivity.class));
            }
        });
        /*
         * 本月提成
         * */
        llBytc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BenYueTiChengListActivity.class));
            }
        });
        llWdxj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LeiJiFriendListActivity.class));
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        ivShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        llQqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        llWxpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });

    }

    /**
     * The dialog is created even when offline, so the field is never null; it is shown and the
     * request sent only when Utils.isConnected is true, otherwise a network-error toast appears
     * and the labels keep their layout values.
     */
    @Override
    protected void initData() {
        dialog = Utils.showLoadingDialog(context);
        if (Utils.isConnected(context)) {
            dialog.show();
            tuiGuang();

        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Sends a single uid parameter (the map is sized for one entry) under the request tag
     * "tuiguang"; the reply arrives in onMySuccess or onMyError, and both of them dismiss the
     * loading dialog.
     */
    private void tuiGuang() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        Log.e("userinfo", params.toString());
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/tuiguang", "tuiguang", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("findInfo", result);
                try {
                    // Dismissed before parsing so the dialog closes even when the code below
                    // throws and ends in the catch.
                    dialog.dismiss();

                    Gson gson = new Gson();
                    final TuiGuangBean tuiGuangBean = gson.fromJson(result, TuiGuangBean.class);
                    // Any code other than "0" leaves the views untouched and shows no message; a
                    // null code throws NullPointerException, which the catch below absorbs.
                    if (tuiGuangBean.getCode().equals("0")) {

                        // Units are appended as text, e.g. a money value of 1.5 is shown as "1.5元"
                        // and a sonnum of 3 as "3人".
                        tvBytc.setText(tuiGuangBean.getData().getMoney() + "元");
                        tvLjhy.setText(tuiGuangBean.getData().getSonnum() + "人");
                        tvLianjie.setText(tuiGuangBean.getData().getHref());
                        // The copy listener is attached only after a successful reply, so tapping
                        // tvCopy earlier does nothing; it captures the final bean and copies the
                        // same href that tvLianjie shows.
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Label", tuiGuangBean.getData().getHref());
                                clipboardManager.setPrimaryClip(clipData);
                                EasyToast.showShort(context, "已复制数据到粘贴板");

                            }
                        });
                        // Html.fromHtml parses the explanation's markup and toString keeps only
                        // its text, so links and styling do not reach tvYaoqingshuoming.
                        CharSequence charSequence = Html.fromHtml(tuiGuangBean.getData().getShuoming());
                        Html.fromHtml(tuiGuangBean.getData().getZhuyi());
                        tvYaoqingshuoming.setText(charSequence.toString());
                    }


                } catch (Exception e) {
                    // Parse and null errors are only printed; the dialog has already been closed
                    // above.
                    e.printStackTrace();
                }
            }

            // A network or server failure closes the dialog and shows the generic internal-error
            // toast; no retry is made.
            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }


    /**
     * 分享
     */
    private void showShare() {
        // The title is built from the app name, and both the title link and the link point to the
        // register page with the current uid appended as a query value, so every share carries the
        // sharer's uid; the image is the bitmap of the miduo_logo mipmap.
        OnekeyShare onekeyShare = new OnekeyShare();

        onekeyShare.setTitle(getResources().getString(R.string.app_name) + "，一款帮你赚钱的神奇APP，一元提现秒到账！");
        onekeyShare.setTitleUrl("https://api.taskapp.example/index.php/index/index/register?uid=" + App.context.getUid());
        onekeyShare.setText("每天一分钟，赚钱好轻松");
        BitmapDrawable logo = (BitmapDrawable) getResources().getDrawable(R.mipmap.miduo_logo);
        Bitmap bitmap = logo.getBitmap();
        onekeyShare.setImageData(bitmap);
        onekeyShare.setUrl("https://api.taskapp.example/index.php/index/index/register?uid=" + App.context.getUid());
        onekeyShare.show(TuiGuangActivity.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics session for this screen opens
        // and closes with the activity's visibility.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
