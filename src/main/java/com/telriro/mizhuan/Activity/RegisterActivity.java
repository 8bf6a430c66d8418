/*
 * Registers a new account by phone number. The user must match a locally drawn image code before
 * an SMS code is requested. The same image-code check runs again on submit, together with the SMS
 * code, password, repeated password and agreement box. getcaptcha starts a one-second countdown on
 * the SMS button while getSms asks the server to text a code. getRegister posts the form and, on
 * code "0", returns the new account's details as the activity result. The shared time field is
 * both the countdown value and the lock that blocks a second SMS request while one is counting.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.CodeBean;
import com.telriro.mizhuan.Bean.LoginBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.CodeUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.et_phonecode)
    EditText etPhonecode;
    @BindView(R.id.btn_getSMScode)
    TextView btnGetSMScode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_passwordagain)
    EditText etPasswordagain;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.btn_register)
    Button btnRegister;

    private Dialog dialog;
    private CodeUtils codeUtils;
    /**
     * Text of the image currently shown. It is replaced whenever a new bitmap is drawn, so the two
     * stay in step.
     */
    private String code;
    private Timer timer;
    private TimerTask task;
    // Countdown seconds; 100 means no countdown is running
    private int time = 100;

    @Override
    protected int setthislayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initview() {
        codeUtils = CodeUtils.getInstance();
        image.setImageBitmap(codeUtils.createBitmap());
        code = codeUtils.getCode();
    }

    @Override
    protected void initListener() {
        // The loading dialog is made here, before any listener is set, so getRegister always has
        // one to show.
        dialog = Utils.showLoadingDialog(context);
        rlBack.setOnClickListener(this);
        image.setOnClickListener(this);
        btnGetSMScode.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            onBackPressed();
        } else if (id == R.id.image) {
            // Tapping the image draws a new one and replaces code, so an entry typed for the old
            // image now fails.
            image.setImageBitmap(codeUtils.createBitmap());
            code = codeUtils.getCode();
        } else if (id == R.id.tv_xieyi) {
            startActivity(new Intent(context, ZhuCeXieYiDetailsActivity.class));
        } else if (id == R.id.btn_getSMScode) {
            String phone = etAccount.getText().toString().trim();
            // time == 100 blocks a new request while a countdown is running; for example, at 57
            // the click is ignored with no message.
            if (checkPhone(phone) && checkCode() && time == 100) {
                getcaptcha(phone);
            }
        } else if (id == R.id.btn_register) {
            submit();
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Utils.isCellphone(phone)) {
            Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        String input = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(context, "请输入图形验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Exact, case-sensitive comparison with the current image's text.
        if (!input.equals(code)) {
            Toast.makeText(context, "请输入正确图形验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submit() {
        String phone = etAccount.getText().toString().trim();
        String phonecode = etPhonecode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordagain = etPasswordagain.getText().toString().trim();
        // Phone and image code are checked first. The remaining checks below stop at the first
        // failure, each with its own toast.
        if (!checkPhone(phone) || !checkCode()) {
            return;
        }
        if (TextUtils.isEmpty(phonecode)) {
            Toast.makeText(context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(context, "密码小于六位", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(passwordagain)) {
            Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!cbCheck.isChecked()) {
            EasyToast.showShort(context, "请先勾选同意用户注册协议");
        } else {
            getRegister(phone, phonecode, password);
        }
    }

    private void getcaptcha(String phone) {
        // A fresh Timer per request; the time == 100 guard in onClick keeps a second one from
        // starting while this one runs.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the timer's thread, so time and the button text are changed on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting from 100, the button shows 99, 98 and so on down to 0 and then
                        // -1. At -1 the timer stops, the label returns and time resets to 100,
                        // unlocking the button about 101 seconds after the click.
                        time--;
                        btnGetSMScode.setText("" + time);
                        if (time < 0) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            btnGetSMScode.setText("获取验证码");
                            time = 100;
                        }
                    }
                });
            }
        };
        // The countdown starts before the network check, so it also runs when offline; setting
        // time to 0 there ends it at the next tick.
        timer.schedule(task, 1000, 1000);
        if (Utils.isConnected(context)) {
            getSms(phone);
        } else {
            Toast.makeText(context, getString(R.string.Networkexception), Toast.LENGTH_SHORT).show();
            time = 0;
        }
    }

    private void getSms(String phone) {
        HashMap<String, String> param = new HashMap<>(2);
        param.put("phone", phone);
        param.put("type", "1");
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/duanxin", "duanxin", param, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("RegisterActivity", result);
                try {
                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                    Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    // A code other than "0" sets time to 0, so the next tick ends the countdown
                    // and the user can ask again; a "0" reply leaves it running.
                    if (!"0".equals(String.valueOf(codeBean.getCode())))
                        time = 0;
                } catch (Exception e) {
                    Toast.makeText(context, "发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    time = 0;
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(context, "发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                // Network errors end the countdown the same way.
                time = 0;
            }
        });
    }

    private void getRegister(final String phone, String phonecode, final String password) {
        dialog.show();
        HashMap<String, String> param = new HashMap<>(4);
        param.put("telphone", phone);
        param.put("code", phonecode);
        param.put("password", password);
        param.put("event", "register");
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/register", "register", param, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                dialog.dismiss();
                try {
                    LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                    // On success, the new uid, phone, password, username, head picture and an
                    // empty unionid go back to the caller as a RESULT_OK result, and this screen
                    // closes.
                    if ("0".equals(loginBean.getCode())) {
                        Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("uid", loginBean.getData().getId());
                        intent.putExtra("tel", phone);
                        intent.putExtra("password", password);
                        intent.putExtra("username", loginBean.getData().getUsername());
                        intent.putExtra("userimage", loginBean.getData().getHeadpic());
                        intent.putExtra("unionid", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Any other code shows the server's msg and keeps the form filled.
                        Toast.makeText(context, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.internal_error), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(context, getString(R.string.internal_error), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so no tick posts to the destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
