/*
 * Lets the user keep a payout account made of a real name, an Alipay account and a linked WeChat
 * identity. When online, initData wires the click handlers, shows a loading dialog and fetches the
 * saved record, which fills the inputs and the WeChat fields openid, unionid, wxname and
 * wxheadimg. Those four fields are shared state: either the server response or a fresh WeChat
 * authorization through ShareSDK overwrites them. The submit handler requires openid before
 * saveAccountInfo posts all of them with a signed timestamp.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.AliPayBean;
import com.telriro.mizhuan.Bean.UserInfoBean;
import com.telriro.mizhuan.Bean.WXBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShouKuanZhangHuActivity extends BaseActivity{//收款账户

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_zfb)
    EditText etZfb;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_wx_img)
    SimpleDraweeView tvWxImg;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_bangding)
    TextView tvBangding;

    /**
     * Assigned in initData before any request or authorization can start; the request and
     * authorization callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * An empty value means no WeChat account is linked, and submit refuses to save in that case.
     */
    private String openid = "";//第三方用户唯一标示 ,openId
    private String mesg;
    private String unionid = "";
    /**
     * wxname and wxheadimg can become null from the server response, so saveAccountInfo sends
     * empty strings in their place.
     */
    private String wxname = "";
    private String wxheadimg = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng can track this screen's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed inputs are checked in the order name, Alipay, WeChat link, and the
                // first empty one shows its toast and stops. For example, a blank name is reported
                // even when the Alipay field is also blank.
                String names = etName.getText().toString().trim();
                String zfbs = etZfb.getText().toString().trim();
                if (TextUtils.isEmpty(names)){
                    EasyToast.showShort(context,"请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(zfbs)){
                    EasyToast.showShort(context,"请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(openid)){
                    EasyToast.showShort(context,"请绑定微信账户");
                    return;
                }

                saveAccountInfo();
             }
         });

        //微信授权绑定
        tvBangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Clears any stored WeChat authorization first, so showUser goes through
                // authorization again instead of reusing a cached account.
                wechat.removeAccount(true);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The platform's stored user data is exported as a JSON string and parsed
                        // into WXBean. Field and view updates are posted with runOnUiThread
                        // because this callback may arrive off the main thread.
                        mesg = platform.getDb().exportData();//获取用户信息
                        Gson gson = new Gson();
                        WXBean wxBean = gson.fromJson(mesg, WXBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openid = wxBean.getOpenid();
                                unionid = wxBean.getUnionid();
                                wxname = wxBean.getNickname();
                                wxheadimg = wxBean.getIcon();

                                // Keeps the openid in shared preferences under "wxopenid" as well
                                // as in the field.
                                SpUtil.putAndApply(context,"wxopenid",openid);
                                tvWxName.setVisibility(View.VISIBLE);
                                tvWxName.setText(wxBean.getNickname());
                                tvWxImg.setVisibility(View.VISIBLE);
                                tvWxImg.setImageURI(wxBean.getIcon());
                                // Once linked, the bind button is hidden and the nickname and head
                                // image take its place.
                                tvBangding.setVisibility(View.GONE);
                            }
                        });
                    }
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                EasyToast.showShort(context,"授权取消");
                            }
                        });
                    }
                });
                // Passing null asks for the authorized user's own profile, which arrives through
                // the listener set above.
                wechat.showUser(null);
            }
        });


        // The dialog is created even when offline, but it is shown and the fetch started only when
        // a connection exists.
        dialog= Utils.showLoadingDialog(context);
        if (!Utils.isConnected(context)) {
            EasyToast.showShort(context, R.string.Networkexception);
        } else {
            dialog.show();
            getUserInfo();
        }
    }

    @Override
    protected void initview() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_skzh_layout;
    }

    //获取用户信息
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>(1);
        // The uid held by App.context selects whose record the server returns.
        params.put("uid", App.context.getUid());
        Log.e("userinfo", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.payout.example/index.php/index/app/userinfo", "userinfo", params, new VolleyInterface(
                context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);

                try {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    UserInfoBean my = gson.fromJson(result, UserInfoBean.class);
                    // Only code "0" fills the form; any other code leaves the inputs untouched and
                    // shows no message. A parse failure or a null in the data/user chain lands in
                    // the catch and shows the failure toast.
                    if (my.getCode().equals("0")) {
                        etName.setText(my.getData().getUser().getTruename());
                        etZfb.setText(my.getData().getUser().getAlipay());

                        openid = my.getData().getUser().getOpenid();
                        unionid = my.getData().getUser().getUnionid();
                        wxname = my.getData().getUser().getWxname();
                        wxheadimg = my.getData().getUser().getWxheadimg();

                        // The WeChat block is shown only when both openid and wxname are present.
                        // An openid without wxname shows the bind button, and an empty openid
                        // changes no visibility, so the layout defaults stay.
                        if (!TextUtils.isEmpty(openid)){
                            if (!TextUtils.isEmpty(wxname)){
                                tvWxImg.setImageURI(wxheadimg);
                                tvWxName.setText(wxname);
                                tvWxName.setVisibility(View.VISIBLE);
                                tvWxImg.setVisibility(View.VISIBLE);
                                tvBangding.setVisibility(View.GONE);
                            }else {
                                tvBangding.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (Exception e) {
                    EasyToast.showShort(context,"获取信息失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network failure the dialog is dismissed and a generic error shown; the form
                // stays as laid out.
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    //保存信息
    private void saveAccountInfo() {
        //获取当前的时间戳
        long timestamp = System.currentTimeMillis() / 100;
        // The sign input is the uid, the timestamp and a fixed suffix joined with no separators,
        // so uid "7" and timestamp 123 give "7123" followed by the suffix. Its md5 is sent as sign
        // next to the same timestamp, so the server can rebuild it.
        String st = App.context.getUid() + timestamp + "SIGN_SALT_PLACEHOLDER";
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        params.put("truename", etName.getText().toString().trim());
        params.put("alipay", etZfb.getText().toString().trim());
        params.put("sign", Utils.md5(st));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("unionid", unionid);
        params.put("openid", openid);
        // A null wxname or wxheadimg is replaced by an empty string before sending.
        params.put("wxname", wxname == null ? "" : wxname);
        params.put("wxheadimg", wxheadimg == null ? "" : wxheadimg);

        Log.e("userinfo", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.payout.example/index.php/index/app/alipay", "alipay", params, new VolleyInterface(
                context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);

                try {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    AliPayBean my = gson.fromJson(result, AliPayBean.class);
                    // The server's msg is toasted whatever the code; code "0" adds a second
                    // success toast.
                    EasyToast.showShort(context,my.getMsg());
                    if (my.getCode().equals("0")) {
                        EasyToast.showShort(context,"保存成功");
                    }
                } catch (Exception e) {
                    EasyToast.showShort(context,"保存失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Only a toast is shown here, and the entered values stay in the form so the user
                // can submit again.
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }



}
