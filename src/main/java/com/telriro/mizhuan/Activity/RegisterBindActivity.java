/*
 * Screen that finishes a registration by linking a phone number to the account details passed in
 * the starting Intent under open_id, union_id, user_image and user_name. initview stores those
 * extras, and both network requests later send them. Requesting a code starts a once-per-second
 * countdown on the code button while posting the SMS request. The fields time, timer and task are
 * shared by the click handlers, the timer ticks and the response callbacks; any failure sets time
 * to 0 so the next tick ends the countdown. Submitting validates the input, posts the register
 * request and, on success, hands the new user's id, name, image and unionid back to the caller
 * through setResult.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.CodeBean;
import com.telriro.mizhuan.Bean.LoginBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterBindActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.sdv_user_image)
    SimpleDraweeView sdvUserImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_phonecode)
    EditText etPhoneCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_getSMScode)
    TextView btnGetSMSCode;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;

    private Dialog dialog;
    private String openid, unionid, userImage, userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the activity's window; before this call those fields
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task and timer stops pending ticks from updating views after the activity
        // is gone. Nulling them lets the tick's own null check skip the cancel.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        System.gc();
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initview() {
        // A missing extra comes back as null and is sent as-is in the SMS and register parameters.
        openid = getIntent().getStringExtra("open_id");
        unionid = getIntent().getStringExtra("union_id");
        userImage = getIntent().getStringExtra("user_image");
        userName = getIntent().getStringExtra("user_name");
        sdvUserImage.setImageURI(userImage);
        tvUserName.setText(userName);

        tvXieyi.setOnClickListener(this);
        tvYszc.setOnClickListener(this);
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_register_bind;
    }

    @Override
    public void onClick(View view) {
        // Both links open DanYeDetailsActivity with a url and a title extra. Clicks from any other
        // view id do nothing here.
        switch (view.getId()){
            case R.id.tv_xieyi:
                startActivity(new Intent(context, DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.appserver.example/index.php/index/index/getart?type=10")
                        .putExtra("title","用户注册协议"));
                break;
            case R.id.tv_yszc:
                startActivity(new Intent(context, DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.appserver.example/index.php/index/index/getart?type=3")
                        .putExtra("title","隐私政策"));
                break;
        }
    }

    @Override
    protected void initListener() {
        // The dialog is created once here and reused by getRegister, which shows it and dismisses
        // it in both callbacks. This means initListener must run before the first submit.
        dialog = Utils.showLoadingDialog(context);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnGetSMSCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etMobileNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isCellphone(phone)) {
                    Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // time is 100 only while no countdown runs, so taps during a countdown send no
                // second SMS request.
                if (time == 100)
                    getcaptcha(phone);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etMobileNumber.getText().toString().trim();
                String phonecode = etPhoneCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isCellphone(phone)) {
                    Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phonecode)) {
                    Toast.makeText(context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The agreement checkbox is checked last, so its toast appears only once the phone
                // number and code are valid.
                if (!cbCheck.isChecked()){
                    EasyToast.showShort(context,"请先勾选同意注册协议和隐私政策");
                }else {
                    getRegister(phone, userName, userImage, openid, unionid, phonecode);
                }
            }
        });
    }

    private Timer timer;
    private TimerTask task;
    // Countdown seconds; 100 means no countdown is running
    private int time = 100;

    /**
     * Timer runs its task on a background thread, so each tick hops to the UI thread to touch the
     * button. Starting from 100, ticks one to one hundred show 99 down to 0. Tick 101 makes time
     * -1, which restores the label and resets time to 100, roughly 101 seconds after the tap.
     */
    private void getcaptcha(String phone) {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time--;
                        btnGetSMSCode.setText("" + time);
                        if (time < 0) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            btnGetSMSCode.setText("获取验证码");
                            btnGetSMSCode.setEnabled(true);
                            time = 100;
                        }
                    }
                });
            }
        };
        // The first tick fires after 1000 ms, then every 1000 ms.
        timer.schedule(task, 1000, 1000);
        if (Utils.isConnected(context)) {
            getSms(phone);
        } else {
            Toast.makeText(context, getString(R.string.Networkexception), Toast.LENGTH_SHORT).show();
            // The countdown is already scheduled, so setting 0 here makes the next tick, one
            // second later, drop to -1 and restore the button.
            time = 0;
        }
    }

    private void getSms(String phone) {
        // Sends phone, unionid and type "1". A non-"0" code or an unparsable body cuts the
        // countdown short so the user can ask again. The server's msg is toasted even on success.
        HashMap<String, String> param = new HashMap<>(2);
        param.put("phone", phone);
        param.put("unionid", unionid);
        param.put("type", "1");
        VolleyRequest.RequestPost(context, "https://api.appserver.example/index.php/index/app/duanxin", "duanxin", param, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("RegisterActivity", result);
                try {
                    CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                    Toast.makeText(context, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    // String.valueOf makes the comparison work whatever type getCode returns,
                    // including null, which becomes "null" and counts as failure.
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
                time = 0;
            }
        });
    }

    private void getRegister(String phone, String wxname, String wxheadimg, String openid, String unionid, String code) {
        dialog.show();
        HashMap<String, String> param = new HashMap<>(1);
        param.put("telphone", phone);
        param.put("code", code);
        param.put("openid", openid);
        param.put("unionid", unionid);
        param.put("wxname", wxname);
        param.put("wxheadimg", wxheadimg);
        param.put("event", "register");
        VolleyRequest.RequestPost(context, "https://api.appserver.example/index.php/index/app/register", "register", param, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                dialog.dismiss();
                // Any success response ends the countdown at the next tick, even when the server
                // rejects the code, so a new code can be requested.
                time = 0;
                try {
                    LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                    // A null code or data object throws here and lands in the catch, which toasts
                    // the exception message.
                    if (loginBean.getCode().equals("0")){
                        Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("uid",loginBean.getData().getId());
                        intent.putExtra("username",loginBean.getData().getUsername());
                        intent.putExtra("userimage",loginBean.getData().getHeadpic());
                        intent.putExtra("unionid", unionid);
                        setResult(RESULT_OK, intent);
                        // setResult comes before finish so the caller receives RESULT_OK with
                        // these extras.
                        finish();
                    } else {
                        Toast.makeText(context, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(context, getResources().getString(R.string.internal_error), Toast.LENGTH_SHORT).show();
                time = 0;
                error.printStackTrace();
            }
        });
    }
}
