/*
 * Signs a user in with a phone number, a password and a locally drawn picture captcha, or through
 * WeChat authorization via ShareSDK followed by the server's wxlogin call. Both routes end the
 * same way. The returned id, name and avatar go into App.context, the login details used are
 * written to shared preferences, and gotoMain brings MainActivity forward and closes this screen.
 * The captcha text in code is redrawn whenever the image is tapped and is checked only on the
 * device, before any request is sent. The registration and WeChat binding screens share one
 * request code, and onActivityResult handles their results much like a direct login.
 */
package com.telriro.mizhuan.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.LoginBean;
import com.telriro.mizhuan.Bean.WXBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.CodeUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_yonghu)
    ImageView imgYonghu;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_mima)
    ImageView imgMima;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl4)
    RelativeLayout rl4;

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgetpassworld)
    TextView tvForgetpassworld;
    @BindView(R.id.img_weixin)
    ImageButton imgWeixin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Minimum password length, checked in submit after trimming.
     */
    private int pswminlen = 6;
    private String account;
    private String password;
    private CodeUtils codeUtils;
    private Bitmap bitmap;
    /**
     * Text of the captcha currently shown. It must be updated together with bitmap so that the
     * check in submit matches the image.
     */
    private String code;
    /**
     * Shared by RegisterActivity and RegisterBindActivity, so onActivityResult tells their results
     * apart only by whether a unionid came back.
     */
    private static final int USER_REGISTER_REQUEST = 1099;
    private Dialog dialog;
    /**
     * Raw JSON exported from the WeChat platform record, parsed into WXBean in onComplete.
     */
    private String mesg;

    @Override
    protected void ready() {
        super.ready();
        // requestWindowFeature only takes effect before the content view is set, so this must run
        // ahead of layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initview() {
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Draws the first captcha. getCode is read right after createBitmap so that the stored
        // text pairs with the image just drawn.
        codeUtils = CodeUtils.getInstance();
        bitmap = codeUtils.createBitmap();
        code = codeUtils.getCode();
        image.setImageBitmap(bitmap);

        // All five views route through onClick below, which dispatches on the view id.
        btnLogin.setOnClickListener(this);
        tvForgetpassworld.setOnClickListener(this);
        imgWeixin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        image.setOnClickListener(this);

        // One dialog is shared by the phone and WeChat paths. Each path shows it before its
        // request and dismisses it in its result callbacks.
        dialog = Utils.showLoadingDialog(context);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes to the main screen without signing in.
                gotoMain();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // On each start, sends a broadcast with action LoginActivityIsStart.
        Intent i = new Intent();
        i.setAction("LoginActivityIsStart");
        sendBroadcast(i);
    }

    private void gotoMain() {
        Intent i = new Intent(context, MainActivity.class);
        // REORDER_TO_FRONT moves an existing MainActivity in the task to the top instead of
        // stacking a new one; finish then removes this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
        finish();
    }

    @Override
    protected int setthislayout() {
        return R.layout.activcity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // Tapping the image draws a new captcha, so any code already typed no longer
                // matches.
                bitmap = codeUtils.createBitmap();
                code = codeUtils.getCode();
                image.setImageBitmap(bitmap);
                break;

            case R.id.img_weixin:
                loginByWeChat();
                break;
            case R.id.btn_login:
                submit();
                break;
            case R.id.tv_forgetpassworld:
                startActivity(new Intent(context, ForgetActivity.class));
                break;
            case R.id.tv_register:
                // Started for a result so that a completed registration can sign the user in
                // straight away through onActivityResult.
                startActivityForResult(new Intent(context, RegisterActivity.class), USER_REGISTER_REQUEST);
                break;
        }
    }

    private void loginByWeChat() {
        dialog.show();
        final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any stored WeChat authorization, so each tap asks WeChat again instead of reusing
        // the earlier one.
        plat.removeAccount(true);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // This callback may arrive off the main thread. The JSON is parsed here, and the
                // field reads and network call are posted to the main thread below.
                mesg = platform.getDb().exportData();
                final WXBean wxBean = new Gson().fromJson(mesg, WXBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String openid = wxBean.getOpenid();
                        final String wxname = wxBean.getNickname();
                        final String wxheadimg = wxBean.getIcon();
                        final String unionid = wxBean.getUnionid();

                        // The dialog stays up here; wxLogin dismisses it once the server answers.
                        wxLogin(openid, unionid, wxname, wxheadimg);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Any platform error closes the dialog and shows this same toast.
                        EasyToast.showShort(context, "微信版本过低或未安装微信");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        EasyToast.showShort(context, "授权取消");
                    }
                });
            }
        });
        // Starts authorization and the user-info fetch; the listener above receives the outcome.
        plat.showUser(null);
    }

    private void submit() {
        // The checks run in order, and the first failure shows its toast and returns, so no
        // request is sent until every field passes. For example, an empty account stops at the
        // first check before the password is even read.
        account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isCellphone(account)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is measured after trim, so "abc12 " counts as 5 characters and is rejected.
        if (password.length() < pswminlen) {
            Toast.makeText(this, "密码长度最小六位", Toast.LENGTH_SHORT).show();
            return;
        }
        String code_input = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code_input)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed text must match the captcha currently shown exactly, including letter case.
        if (!code_input.equals(code)) {
            Toast.makeText(this, "请输入正确图形验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        getLogin(account, password);
    }

    private void getLogin(String tel, String password) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("phone", tel);
        params.put("password", password);
        String url = "https://api.app-backend.example/index.php/index/app/login";
        VolleyRequest.RequestPost(context, url, "login", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String response) {
                dialog.dismiss();
                Log.e("LoginActivity", response);
                try {
                    LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                    // Code "0" means success; any other code shows the server's message.
                    if ("0".equals(loginBean.getCode())) {
                        App.context.setUserInfo(loginBean.getData().getId(), loginBean.getData().getUsername(), loginBean.getData().getHeadpic());
                        // unionid is reset to an empty string, as onActivityResult also does for
                        // phone registrations, so preferences hold only the phone details.
                        SpUtil.putAndApply(context, "tel", tel);
                        SpUtil.putAndApply(context, "password", password);
                        SpUtil.putAndApply(context, "unionid", "");
                        gotoMain();
                    } else
                        EasyToast.showShort(context, loginBean.getMsg().toString());

                } catch (Exception e) {
                    // Parse failures fall back to the generic error toast, including a missing
                    // data object that throws on getId.
                    EasyToast.showShort(context, context.getString(R.string.internal_error));
                    e.printStackTrace();
                }
            }


            @Override
            public void onMyError(VolleyError error) {
                EasyToast.showShort(context, context.getString(R.string.internal_error));
                error.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initView() {

    }

    private void wxLogin(String openid, String unionid, final String wxname, final String wxheadimg) {
        // Only openid and unionid are sent to the server. The name and avatar are kept for the
        // binding screen in case the account is new.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("openid", openid);
        params.put("unionid", unionid);
        String url = "https://api.app-backend.example/index.php/index/app/wxlogin";
        VolleyRequest.RequestPost(context, url, "wxlogin", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String response) {
                dialog.dismiss();

                try {
                    LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                    // code "1": WeChat account not yet bound, go to binding/registration
                    if ("1".equals(loginBean.getCode())) {
                        Intent i = new Intent(context, RegisterBindActivity.class);
                        i.putExtra("open_id", openid);
                        i.putExtra("union_id", unionid);
                        i.putExtra("user_name", wxname);
                        i.putExtra("user_image", wxheadimg);
                        // Uses the registration request code, so a successful bind is finished in
                        // onActivityResult.
                        startActivityForResult(i, USER_REGISTER_REQUEST);
                    } else if ("0".equals(loginBean.getCode())) {
                        App.context.setUserInfo(loginBean.getData().getId(), loginBean.getData().getUsername(), loginBean.getData().getHeadpic());
                        // Only unionid is stored for WeChat logins; tel and password keep whatever
                        // values they already had.
                        SpUtil.putAndApply(context, "unionid", unionid);
                        gotoMain();
                    } else
                        EasyToast.showShort(context, loginBean.getMsg());

                } catch (Exception e) {
                    EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                    e.printStackTrace();
                }


            }

            @Override
            public void onMyError(VolleyError error) {
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, are ignored and the login
        // screen stays.
        if (requestCode == USER_REGISTER_REQUEST && resultCode == Activity.RESULT_OK) {
            String uid = data.getStringExtra("uid");
            String tel = data.getStringExtra("tel");
            String password = data.getStringExtra("password");
            String userName = data.getStringExtra("username");
            String userImage = data.getStringExtra("userimage");
            String unionid = data.getStringExtra("unionid");

            App.context.setUserInfo(uid, userName, userImage);
            // A non-empty unionid marks a WeChat binding, and only it is stored. Otherwise the
            // phone details are saved and unionid is blanked, matching getLogin.
            if (!TextUtils.isEmpty(unionid)) {
                SpUtil.putAndApply(context, "unionid", unionid);
            } else {
                SpUtil.putAndApply(context, "tel", tel);
                SpUtil.putAndApply(context, "password", password);
                SpUtil.putAndApply(context, "unionid", "");
            }

            gotoMain();
        }
    }
}
