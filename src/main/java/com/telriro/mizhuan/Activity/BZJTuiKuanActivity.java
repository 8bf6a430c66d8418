/*
 * Shows the user's deposit and lets them ask for it back. Loading fetches the user record from the
 * userinfo endpoint and caches the deposit string in baozheng. The refund button checks that
 * value, asks for confirmation in a CommomDialog, then posts a signed request to bzjtuikuan. When
 * the server answers code "0", the user record is fetched again so the shown amount updates. One
 * loading dialog, built in initview, is shown before each request and dismissed in every callback.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.CodeBean;
import com.telriro.mizhuan.Bean.UserInfoBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;

public class BZJTuiKuanActivity extends BaseActivity {//保证金退还

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_bzj)
    TextView tvBzj;
    @BindView(R.id.btn_tuikuan)
    Button btnTuikuan;

    private Dialog dialog;
    /**
     * Holds the deposit as the server's string. It stays "0.00" until a successful userinfo reply,
     * and an empty reply value maps back to "0.00".
     */
    private String baozheng = "0.00";

    @Override
    protected int setthislayout() {
        return R.layout.activity_bzj_tuikuan;
    }

    @Override
    protected void initview() {
        // Created here because initData and both request methods call show and dismiss on it, so
        // it must exist before they run.
        dialog = Utils.showLoadingDialog(context);
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless Utils.isMoney accepts the cached amount, the button only shows a toast. A
                // press before the first reply checks the "0.00" default.
                if (!Utils.isMoney(baozheng)) {
                    EasyToast.showShort(context, "暂无可退保证金");
                    return;
                }
                new CommomDialog(context, R.style.dialog, "确定退还保证金吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog d, boolean confirm) {
                        // The dialog is closed on both answers; only a confirm starts the refund.
                        d.dismiss();
                        if (confirm) {
                            tuiKuan();
                        }
                    }
                }).setTitle("提示").show();
            }
        });
    }

    @Override
    protected void initData() {
        if (Utils.isConnected(context)) {
            dialog.show();
            getUserInfo();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/userinfo", "userinfo", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);
                try {
                    dialog.dismiss();
                    UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                    if ("0".equals(bean.getCode())) {
                        String b = bean.getData().getUser().getBaozheng();
                        // A missing or empty deposit field shows as ￥0.00 rather than an empty
                        // amount. A reply code other than "0" leaves both the text and baozheng
                        // unchanged.
                        baozheng = TextUtils.isEmpty(b) ? "0.00" : b;
                        tvBzj.setText("￥" + baozheng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    private void tuiKuan() {
        // The timestamp is the current time in units of 100 ms, so 12345 ms gives "123". The sign
        // sent with it is the MD5 of uid, this timestamp and a fixed suffix, joined in that order.
        String timestamp = String.valueOf(System.currentTimeMillis() / 100);
        String uid = App.context.getUid();
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", uid);
        params.put("timestamp", timestamp);
        params.put("sign", Utils.md5(uid + timestamp + "SIGN_SALT_PLACEHOLDER"));
        dialog.show();
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/bzjtuikuan", "bzjtuikuan", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("bzjtuikuan", result);
                try {
                    dialog.dismiss();
                    CodeBean bean = new Gson().fromJson(result, CodeBean.class);
                    // The server's message is toasted whatever the code; only code "0" triggers
                    // the refresh that redraws the amount.
                    EasyToast.showShort(context, bean.getMsg());
                    if ("0".equals(bean.getCode())) {
                        getUserInfo();
                    }
                } catch (Exception e) {
                    EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }
}
