/*
 * Shows the membership purchase screen: it fetches the plan from the server, fills a two-column
 * comparison of pt and vip limits, and launches PayActivity for a monthly or yearly card. initData
 * calls getHyTaoCan, which posts the user's uid and parses the JSON reply with Gson into the
 * hyTaoCan field. That field is the only state shared with the two buy buttons. Until a reply with
 * data has been parsed, a button only shows a failure toast and does not open payment.
 */
package com.telriro.mizhuan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.HyTaoCan;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GouMaiHYActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    FrameLayout rlBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_yueka)
    TextView tvYueka;

    @BindView(R.id.tv_kt_yueka)
    TextView tvKtYueka;


    @BindView(R.id.tv_nianka)
    TextView tvNianka;

    @BindView(R.id.tv_kt_nianka)
    TextView tvKtNianka;

    @BindView(R.id.tv_pt_fbs)
    TextView tvPtFbs;

    @BindView(R.id.tv_hy_fbs)
    TextView tvHyFbs;

    @BindView(R.id.tv_pt_fwf)
    TextView tvPtFwf;

    @BindView(R.id.tv_hy_fwf)
    TextView tvHyFwf;

    @BindView(R.id.tv_pt_zdfwf)
    TextView tvPtZdfwf;

    @BindView(R.id.tv_hy_zdfwf)
    TextView tvHyZdfwf;

    @BindView(R.id.tv_pt_sx)
    TextView tvPtSx;

    @BindView(R.id.tv_hy_sx)
    TextView tvHySx;

    @BindView(R.id.tv_pt_tx)
    TextView tvPtTx;

    @BindView(R.id.tv_hy_tx)
    TextView tvHyTx;

    @BindView(R.id.tv_pt_sxf)
    TextView tvPtSxf;

    @BindView(R.id.tv_hy_sxf)
    TextView tvHySxf;

    @BindView(R.id.tv_pt_zd)
    TextView tvPtZd;

    @BindView(R.id.tv_hy_zd)
    TextView tvHyZd;

    @BindView(R.id.tv_pt_tj)
    TextView tvPtTj;

    @BindView(R.id.tv_hy_tj)
    TextView tvHyTj;

    //套餐临时存储
    private HyTaoCan hyTaoCan;


    @Override
    protected int setthislayout() {
        // Every @BindView id above must appear in this layout, or binding fails at runtime.
        return R.layout.goumaihy_activity_layout;
    }

    @Override
    protected void initview() {
        // The title is fixed text and does not depend on the fetched plan.
        tvTitle.setText("开通会员");
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvKtYueka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hyTaoCan stays null until the network reply parses, so a tap before that, or
                // after a failed request, only shows the toast.
                if(hyTaoCan!=null&&hyTaoCan.getData()!=null) {
                    // Type "3" marks the monthly card and carries the month price from the fetched
                    // plan. The yearly button sends "4" with the year price.
                    startActivity(new Intent(context, PayActivity.class)
                            .putExtra("type", "3")
                            .putExtra("money", hyTaoCan.getData().getMonth())
                    );
                }else{
                    EasyToast.showShort(context,"开通会员失败，请稍后再试");
                }
            }
        });

        tvKtNianka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hyTaoCan!=null&&hyTaoCan.getData()!=null) {
                    startActivity(new Intent(context, PayActivity.class)
                            .putExtra("type", "4")
                            .putExtra("money", hyTaoCan.getData().getYear())
                    );
                }else{
                    EasyToast.showShort(context,"开通会员失败，请稍后再试");
                }
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired: resume here, pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // The plan is requested once per activity creation. Returning to the screen does not
        // refresh it.
        getHyTaoCan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from the inflated view tree. None of them can be
        // touched before this runs.
        ButterKnife.bind(this);
    }




    /**
     * Posts the uid, then fills the price labels and both comparison columns on success. On
     * failure it shows a toast.
     */
    private void getHyTaoCan(){

        //请求参数
        Map<String,String> params = new HashMap<>(1);
        // The only parameter is the current user's uid, taken from the App singleton.
        params.put("uid", App.context.getUid());
        Log.e("hytaocan", "params:"+params);
        // "hytaocan" is the request tag. The VolleyInterface callbacks deliver either the raw
        // response string or the VolleyError.
        VolleyRequest.RequestPost(context, "https://api.shop.example/index.php/index/app/hytaocan", "hytaocan", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    Log.e("hytaocan", result.toString());
                    // The field is replaced before the code check, so a reply with a non-"0" code
                    // still sets hyTaoCan. It then enables the buy buttons whenever its data is
                    // non-null.
                    hyTaoCan = new Gson().fromJson(result, HyTaoCan.class);
                    // Labels are written only when the code is "0". A missing code throws a
                    // NullPointerException, which the catch below absorbs.
                    if(hyTaoCan.getCode().equals("0")){
                        tvYueka.setText("月卡："+hyTaoCan.getData().getMonth()+"元");
                        tvNianka.setText("年卡："+hyTaoCan.getData().getYear()+"元");

                        // For every pt and vip field, the string "0" means no limit and shows the
                        // 不限 label. Any other value is shown, or converted, as sent.
                        if(hyTaoCan.getData().getPt().getRwnum().equals("0")){
                            tvPtFbs.setText("不限");
                        }else{
                            tvPtFbs.setText(hyTaoCan.getData().getPt().getRwnum());
                        }
                        if(hyTaoCan.getData().getPt().getRwfl().equals("0")){
                            tvPtFwf.setText("不限");
                        }else{
                            // The rate is turned into a percentage by float multiplication. For
                            // example, "0.5" becomes 0.5 * 100 = 50.0 and is shown as "50.0%". A
                            // non-numeric value throws NumberFormatException.
                            tvPtFwf.setText((Float.parseFloat(hyTaoCan.getData().getPt().getRwfl()) * 1 * 100) + "%");
                        }
                        if(hyTaoCan.getData().getPt().getFwmoney().equals("0")){
                            tvPtZdfwf.setText("不限");
                        }else{
                            tvPtZdfwf.setText(hyTaoCan.getData().getPt().getFwmoney());
                        }
                        if(hyTaoCan.getData().getPt().getSxnum().equals("0")){
                            tvPtSx.setText("不限");
                        }else{
                            tvPtSx.setText(hyTaoCan.getData().getPt().getSxnum());
                        }
                        if(hyTaoCan.getData().getPt().getTxnum().equals("0")){
                            tvPtTx.setText("不限");
                        }else{
                            // txnum is shown as a percentage in the same way as rwfl. The vip
                            // block below mirrors these eight pt rows field for field.
                            tvPtTx.setText((Float.parseFloat(hyTaoCan.getData().getPt().getTxnum()) * 1 * 100) + "%");
                        }
                        if(hyTaoCan.getData().getPt().getSxmoney().equals("0")){
                            tvPtSxf.setText("不限");
                        }else{
                            tvPtSxf.setText(hyTaoCan.getData().getPt().getSxmoney());
                        }
                        if(hyTaoCan.getData().getPt().getZdmoney().equals("0")){
                            tvPtZd.setText("不限");
                        }else{
                            tvPtZd.setText(hyTaoCan.getData().getPt().getZdmoney());
                        }
                        if(hyTaoCan.getData().getPt().getTjmoney().equals("0")){
                            tvPtTj.setText("不限");
                        }else{
                            tvPtTj.setText(hyTaoCan.getData().getPt().getTjmoney());
                        }

                        //会员
                        if(hyTaoCan.getData().getVip().getRwnum().equals("0")){
                            tvHyFbs.setText("不限");
                        }else{
                            tvHyFbs.setText(hyTaoCan.getData().getVip().getRwnum());
                        }
                        if(hyTaoCan.getData().getVip().getRwfl().equals("0")){
                            tvHyFwf.setText("不限");
                        }else{
                            tvHyFwf.setText((Float.parseFloat(hyTaoCan.getData().getVip().getRwfl()) * 1 * 100) + "%");
                        }
                        if(hyTaoCan.getData().getVip().getFwmoney().equals("0")){
                            tvHyZdfwf.setText("不限");
                        }else{
                            tvHyZdfwf.setText(hyTaoCan.getData().getVip().getFwmoney());
                        }
                        if(hyTaoCan.getData().getVip().getSxnum().equals("0")){
                            tvHySx.setText("不限");
                        }else{
                            tvHySx.setText(hyTaoCan.getData().getVip().getSxnum());
                        }
                        if(hyTaoCan.getData().getVip().getTxnum().equals("0")){
                            tvHyTx.setText("不限");
                        }else{
                            tvHyTx.setText((Float.parseFloat(hyTaoCan.getData().getVip().getTxnum()) * 1 * 100) + "%");
                        }
                        if(hyTaoCan.getData().getVip().getSxmoney().equals("0")){
                            tvHySxf.setText("不限");
                        }else{
                            tvHySxf.setText(hyTaoCan.getData().getVip().getSxmoney());
                        }
                        if(hyTaoCan.getData().getVip().getZdmoney().equals("0")){
                            tvHyZd.setText("不限");
                        }else{
                            tvHyZd.setText(hyTaoCan.getData().getVip().getZdmoney());
                        }
                        if(hyTaoCan.getData().getVip().getTjmoney().equals("0")){
                            tvHyTj.setText("不限");
                        }else{
                            tvHyTj.setText(hyTaoCan.getData().getVip().getTjmoney());
                        }

                    }
                } catch (Exception e) {
                    // Any null field or parse error stops the filling here. Labels already set
                    // keep their new text, and the rest keep their layout defaults.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network error hyTaoCan stays as it was (null on the first load), so the buy
                // buttons fall back to their failure toast.
                EasyToast.showShort(context,getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });

    }

}
