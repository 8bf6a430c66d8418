/*
 * Takes one payment through Billing and then reports it to the server. initview turns the type
 * extra into a subject and either shows the fixed money extra or lets the user type an amount. The
 * pay button validates the amount and hands subject and amount to Billing.pay. Only when its
 * callback reports paid does zhiFu run; it posts uid, timestamp, sign, type and amount, and closes
 * the screen when the server answers code "0".
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import billing.Billing;
import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.CodeBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;

public class PayActivity extends BaseActivity {//支付

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private Dialog dialog;
    //"2" 保证金, "3" 月卡, "4" 年卡, "5" 悬赏余额
    private String type;
    //为空时由用户输入
    private String money;
    private String subject;

    @Override
    protected int setthislayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initview() {
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        // Any type other than "2", "3" or "4", null included, falls back to the balance top-up
        // subject.
        if ("2".equals(type)) subject = "缴纳保证金";
        else if ("3".equals(type)) subject = "开通月卡";
        else if ("4".equals(type)) subject = "开通年卡";
        else subject = "悬赏余额充值";
        tvSubject.setText(subject);
        // With no money extra, the fixed price view is hidden and the input field shown, so the
        // pay click reads the amount from etMoney.
        if (TextUtils.isEmpty(money)) {
            tvMoney.setVisibility(View.GONE);
            etMoney.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setText("￥" + money);
        }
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
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final for the callback, so the amount reported to the server is the
                // one passed to Billing even if the field changes meanwhile.
                final String m = TextUtils.isEmpty(money) ? etMoney.getText().toString().trim() : money;
                // Checked before Billing is called; an invalid or empty amount stops here with a
                // toast.
                if (!Utils.isMoney(m)) {
                    EasyToast.showShort(context, "请输入正确的金额");
                    return;
                }
                Billing.pay(PayActivity.this, subject, m, new Billing.Callback() {
                    @Override
                    public void onResult(boolean paid) {
                        // An unpaid result only shows a toast. The server is not told and the
                        // screen stays open.
                        if (paid) {
                            zhiFu(m);
                        } else {
                            EasyToast.showShort(context, "支付未完成");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
    }

    //支付成功后通知服务器
    private void zhiFu(String m) {
        // Milliseconds divided by 100, which counts tenths of a second: 123456789 ms gives
        // "1234567".
        String timestamp = String.valueOf(System.currentTimeMillis() / 100);
        String uid = App.context.getUid();
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", uid);
        params.put("timestamp", timestamp);
        // MD5 of uid, timestamp and a fixed suffix, concatenated in that order. The same timestamp
        // string is sent alongside it, so the two match.
        params.put("sign", Utils.md5(uid + timestamp + "SIGN_SALT_PLACEHOLDER"));
        params.put("type", type);
        params.put("money", m);
        Log.e("zhifu", "params:" + params);
        dialog.show();
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/zhifu", "zhifu", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("zhifu", result);
                try {
                    dialog.dismiss();
                    CodeBean bean = new Gson().fromJson(result, CodeBean.class);
                    EasyToast.showShort(context, bean.getMsg());
                    // Only code "0" closes the screen; any other reply leaves it open with the
                    // server's message shown.
                    if ("0".equals(bean.getCode())) {
                        finish();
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
