/*
 * Password-reset screen: the user types a phone number, a locally drawn picture code, an SMS code
 * and a new password twice. The picture code from CodeUtils must match before an SMS is requested
 * from the duanxin endpoint. A shared time counter drives a countdown on the SMS button and blocks
 * repeat requests while it runs. Submitting checks the fields in a fixed order and posts them to
 * lostpwd, closing the screen when the reply code is "0". onStop cancels the countdown and
 * onRestart resets it.
 */
package com.telriro.mizhuan.Activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.CodeBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.CodeUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Phone number as trimmed in submit and sent as telphone.
     */
    private String account;
    private Bitmap bitmap;
    @BindView(R.id.btn_ForGet)
    Button btnForGet;
    @BindView(R.id.btn_getSMScode)
    TextView btnGetSMScode;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_passwordagain)
    EditText etPasswordagain;
    @BindView(R.id.et_phonecode)
    EditText etPhonecode;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.img_lock2)
    ImageView imgLock2;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_check_phone)
    LinearLayout llCheckPhone;
    private String password;

    private String passwordagain;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Countdown timer and its task, created anew for each SMS request and stopped by the tick that
     * takes time below zero, or by onStop.
     */
    private Timer timer;
    private TimerTask task;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.view)
    View view;
    /**
     * Text of the picture code currently shown. The typed code must equal it exactly, letter case
     * included.
     */
    private String code;
    /**
     * Countdown state: 100 means idle and ready to request a code. Any lower value means a
     * countdown is running, and setting it to 0 ends the countdown on the next tick.
     */
    private int time = 100;

    private CodeUtils codeUtils;

    /**
     * Stops the countdown while the screen is hidden. time keeps its value until onRestart resets
     * it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled the countdown, which never ticks again: end it so a new code can be requested.
        time = 100;
        btnGetSMScode.setText("获取验证码");
    }

    /**
     * Drops the task, timer and typed-password references. The timer was cancelled in onStop,
     * which normally precedes destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.task = null;
        if (this.timer != null) {
            this.timer = null;
        }
        this.password = null;
        this.passwordagain = null;
        System.gc();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initview() {
    }

    /**
     * Removes the title bar and makes the window fullscreen.
     */
    @Override
    protected void ready() {
        super.ready();
        // requestWindowFeature throws if called after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_forget;
    }

    /**
     * Draws the first picture code and remembers its text. The image, the SMS button and the
     * submit button all route to onClick, and the back area acts as the back key.
     */
    @Override
    protected void initListener() {
        codeUtils = CodeUtils.getInstance();
        bitmap = codeUtils.createBitmap();
        code = codeUtils.getCode();
        this.image.setImageBitmap(bitmap);
        this.btnGetSMScode.setOnClickListener(this);
        this.btnForGet.setOnClickListener(this);
        this.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetActivity.this.onBackPressed();
            }
        });
        // Tapping the picture draws a new code, which replaces the expected text in code.
        image.setOnClickListener(ForgetActivity.this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on id: submit button, then picture refresh, and otherwise the SMS button,
        // which is the only other view given this listener.
        int id = view.getId();
        if (id == R.id.btn_ForGet) {
            submit();
        } else if (id != R.id.btn_getSMScode) {
            if (id == R.id.image) {
                bitmap = codeUtils.createBitmap();
                code = codeUtils.getCode();
                image.setImageBitmap(bitmap);
            }
        } else {
            // SMS request checks: the phone must be present and valid, then the picture code must
            // be non-empty and match. Only then, and only when time is 100, is a request sent.
            String phone = etAccount.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                if (!Utils.isCellphone(phone)) {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String imageCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(imageCode)) {
                    Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!imageCode.equals(code)) {
                    Toast.makeText(this, "请输入正确图形验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // While a countdown is running, further presses are ignored without any
                    // message.
                    if (time == 100) {
                        getcaptcha(phone);
                        return;
                    }
                    return;
                }
            }
            // Reached only when the phone field is empty after trimming.
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a countdown that ticks once a second after a one-second delay, then sends the SMS
     * request if the device is online.
     */
    private void getcaptcha(String phone) {
        this.timer = new Timer();
        this.task = new TimerTask() {
            @Override
            public void run() {
                ForgetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, because it touches time and the button. Starting
                        // from 100, the first tick shows 99, so the count runs from 99 down to 0.
                        ForgetActivity.this.time--;
                        ForgetActivity.this.btnGetSMScode.setText("" + ForgetActivity.this.time);
                        // After the tick that shows 0, the next tick makes time -1. That tick
                        // cancels the timer, restores the label and sets time back to 100, which
                        // re-enables requests.
                        if (ForgetActivity.this.time < 0) {
                            ForgetActivity.this.timer.cancel();
                            ForgetActivity.this.btnGetSMScode.setText("获取验证码");
                            ForgetActivity.this.btnGetSMScode.setEnabled(true);
                            ForgetActivity.this.time = 100;
                        }
                    }
                });
            }
        };
        // The countdown starts before the connectivity check; when no request is sent it ends on
        // the first tick.
        this.timer.schedule(this.task, 1000L, 1000L);
        if (Utils.isConnected(this.context)) {
            getSms(phone);
        } else {
            Toast.makeText(this.context, getString(R.string.Networkexception), Toast.LENGTH_SHORT).show();
            // With time at 0, the next tick drops it to -1 and ends the countdown at once.
            this.time = 0;
        }
    }

    /**
     * Posts the phone with type "2" to request the SMS code, and shows the server's message
     * whatever the outcome.
     */
    private void getSms(String phone) {
        Map<String, String> params = new HashMap<>(2);
        params.put("phone", phone);
        params.put("type", "2");
        VolleyRequest.RequestPost(this.context, "https://api.taskapp.example/index.php/index/app/duanxin", "duanxin", params, new VolleyInterface(this.context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("RegisterActivity", result);
                try {
                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                    Toast.makeText(ForgetActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    // Any reply code other than "0" ends the countdown early, so the user can ask
                    // again. The same happens on a parse failure or a network error below.
                    if (!"0".equals(String.valueOf(codeBean.getCode()))) {
                        ForgetActivity.this.time = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ForgetActivity.this.time = 0;
                }
            }

            @Override
            public void onMyError(VolleyError volleyError) {
                EasyToast.showShort(ForgetActivity.this.context, ForgetActivity.this.getResources().getString(R.string.internal_error));
                volleyError.printStackTrace();
                ForgetActivity.this.time = 0;
            }
        });
    }

    /**
     * Checks run in this order: account, password, repeated password, SMS code, match and length.
     * Only the first failure is reported. For example, "abc" typed twice passes the match check
     * and then fails the length check, which needs at least 6 characters.
     */
    private void submit() {
        this.account = this.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(this.account)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        this.password = this.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(this.password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        this.passwordagain = this.etPasswordagain.getText().toString().trim();
        if (TextUtils.isEmpty(this.passwordagain)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPhonecode.getText().toString().trim())) {
            Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
        } else if (!this.password.equals(this.passwordagain)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else if (this.password.length() < 6) {
            Toast.makeText(this, "密码小于六位", Toast.LENGTH_SHORT).show();
        } else {
            getFindPWD(this.account, this.password);
        }
    }

    /**
     * The password goes out as both password and confirmpassword, because submit has already
     * checked that the two entries are equal.
     */
    private void getFindPWD(String phone, String password) {
        Map<String, String> params = new HashMap<>(5);
        params.put("telphone", phone);
        params.put("code", etPhonecode.getText().toString().trim());
        params.put("password", password);
        params.put("confirmpassword", password);
        VolleyRequest.RequestPost(this.context, "https://api.taskapp.example/index.php/index/app/lostpwd", "lostpwd", params, new VolleyInterface(this.context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("ForgetActivity", result);
                try {
                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                    // Code "0" means success, and the screen closes. Any other code only shows the
                    // server's message, and the form is kept.
                    if (codeBean.getCode().equals("0")) {
                        Toast.makeText(ForgetActivity.this.context, "找回成功", Toast.LENGTH_SHORT).show();
                        ForgetActivity.this.finish();
                    } else {
                        Toast.makeText(ForgetActivity.this.context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that cannot be read is reported as a server error, and the screen
                    // stays open.
                    e.printStackTrace();
                    Toast.makeText(ForgetActivity.this.context, ForgetActivity.this.getString(R.string.Abnormalserver), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError volleyError) {
                volleyError.printStackTrace();
                Toast.makeText(ForgetActivity.this.context, ForgetActivity.this.getString(R.string.Abnormalserver), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * Paired with onResume so that the Umeng analytics agent records the time this screen is in
     * the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
