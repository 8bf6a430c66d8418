/*
 * Lets the user withdraw from one of two balances, chosen by the "txtype" intent extra. Each time
 * the screen resumes it fetches the user's info to refresh the withdrawable amount and the shown
 * payout account, so an account set in the account screen appears on return. Submitting checks the
 * entered amount locally against the last fetched amount, then posts a signed withdrawal request
 * and, on success, clears the input and fetches the info again. One loading dialog is shown before
 * each request and dismissed in each callback.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.math.BigDecimal;
import java.util.HashMap;

public class TiXianActivity extends BaseActivity {//提现

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ketixian)
    TextView tvKetixian;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initview and shown in onResume, getUserInfo and tiXian, so initview has to have
     * run before the first resume, or show() is called on null.
     */
    private Dialog dialog;
    //"1" 余额, "2" 悬赏余额
    private String txtype = "1";
    //可提现金额
    private String ketixian = "0.00";

    @Override
    protected int setthislayout() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initview() {
        // Only the exact string "2" switches the type; a missing extra or any other value keeps
        // "1".
        if ("2".equals(getIntent().getStringExtra("txtype"))) {
            txtype = "2";
        }
        tvTitle.setText("2".equals(txtype) ? "悬赏余额提现" : "余额提现");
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
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the whole withdrawable amount and puts the cursor after it, e.g.
                // "128.50" leaves the cursor at index 6.
                etMoney.setText(ketixian);
                etMoney.setSelection(etMoney.getText().length());
            }
        });
        llAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShouKuanZhangHuActivity.class));
            }
        });
        tvGuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=8")
                        .putExtra("title", "提现规则"));
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty input shows the field's
                // hint, a value rejected by Utils.isMoney shows a format message, and only then is
                // the amount compared with ketixian.
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    EasyToast.showShort(context, etMoney.getHint());
                    return;
                }
                if (!Utils.isMoney(money)) {
                    EasyToast.showShort(context, "请输入正确的金额");
                    return;
                }
                // BigDecimal compares by value and ignores scale, so with ketixian "50.00" an
                // input of "50" or "50.0" gives 0 and passes, while "50.01" gives 1 and is
                // rejected.
                if (new BigDecimal(money).compareTo(new BigDecimal(ketixian)) > 0) {
                    EasyToast.showShort(context, "超出可提现金额");
                    return;
                }
                tiXian(money);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //回来时重新加载，显示新设置的收款账户
        if (Utils.isConnected(context)) {
            dialog.show();
            getUserInfo();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    //获取可提现金额和收款账户
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/userinfo", "userinfo", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);
                try {
                    // The dialog is dismissed before parsing, so it closes even when the JSON
                    // cannot be read; a non-"0" code leaves the old amount and account on screen
                    // with no message.
                    dialog.dismiss();
                    UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                    if ("0".equals(bean.getCode())) {
                        UserInfoBean.DataBean.UserBean user = bean.getData().getUser();
                        // Reads xsmoney for type "2" and txmoney otherwise; an empty or null value
                        // becomes "0.00", so the submit check parses "0.00" rather than an empty
                        // string.
                        String money = "2".equals(txtype) ? user.getXsmoney() : user.getTxmoney();
                        ketixian = TextUtils.isEmpty(money) ? "0.00" : money;
                        tvKetixian.setText("￥" + ketixian);
                        if (TextUtils.isEmpty(user.getAlipay())) {
                            tvAccount.setText("未设置");
                        } else {
                            // The account line is the true name, a space and the alipay value when
                            // a name exists, or the alipay value alone; with no alipay value the
                            // not-set text is shown whatever the name.
                            String name = TextUtils.isEmpty(user.getTruename()) ? "" : user.getTruename() + " ";
                            tvAccount.setText(name + user.getAlipay());
                        }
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

    //提交提现
    private void tiXian(String money) {
        // The timestamp is the current time in tenths of a second, and the sign is Utils.md5 over
        // uid, timestamp and a fixed suffix joined in that order, so changing any part or the
        // order changes the sign.
        String timestamp = String.valueOf(System.currentTimeMillis() / 100);
        String uid = App.context.getUid();
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", uid);
        params.put("timestamp", timestamp);
        params.put("sign", Utils.md5(uid + timestamp + "SIGN_SALT_PLACEHOLDER"));
        params.put("type", txtype);
        params.put("money", money);
        Log.e("tixian", "params:" + params);
        // The dialog is shown here rather than in the click handler, so it appears only after
        // every local check has passed.
        dialog.show();
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/tixian", "tixian", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("tixian", result);
                try {
                    dialog.dismiss();
                    CodeBean bean = new Gson().fromJson(result, CodeBean.class);
                    EasyToast.showShort(context, bean.getMsg());
                    // The server's message is shown whatever the code; only code "0" clears the
                    // input and fetches the info again so the updated amount is displayed.
                    if ("0".equals(bean.getCode())) {
                        etMoney.setText("");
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
