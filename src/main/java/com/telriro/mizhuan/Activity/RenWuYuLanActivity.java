/*
 * Shows a read-only preview of a task from string extras on the launching intent, with no submit
 * action. initData fills the header and detail views, maps the device code to a label and converts
 * the two hour values with convertHour2Text, which is inherited through RenWuBaseActivity. It then
 * parses the step list from JSON into a RenWuDetailListAdapter on a list that does not scroll
 * vertically by itself. The "more" button builds a popup with two info pages and a share action,
 * and showShare reads the price back out of tvPrice.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telriro.mizhuan.Adapter.RenWuDetailListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Bean.RenWuBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * The layout comes from setthislayout, and setup is split across initview, initListener and
 * initData, which this class overrides for the base activity to call.
 */
public class RenWuYuLanActivity extends RenWuBaseActivity {


    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_more)
    FrameLayout rlMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_shebei)
    TextView tvShebei;
    @BindView(R.id.tv_sysl)
    TextView tvSysl;
    @BindView(R.id.tv_wcsl)
    TextView tvWcsl;
    @BindView(R.id.tv_zdsj)
    TextView tvZdsj;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.rv_renwu)
    RecyclerView rvRenwu;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    /**
     * Rebuilt on every tap of rlMore, so the popup click handlers always dismiss the most recently
     * shown popup.
     */
    private QuickPopup quickPopupShow;
    private Dialog dialog;
    private RenWuDetailListAdapter renWuDetailListAdapter;

    @Override
    protected int setthislayout() {
        return R.layout.activcity_renwu_detail;
    }

    @Override
    protected void initview() {
        // Vertical scrolling is turned off, so the step list does not take vertical drags itself.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRenwu.setLayoutManager(manager);
        rvRenwu.setItemAnimator(new DefaultItemAnimator());
        // The shared detail layout has a submit button, but a preview has nothing to accept, so
        // the button is removed from layout entirely.
        tvSubmit.setVisibility(View.GONE);
    }


    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to rlMore and placed bottom-right, and each of its three
                // entries closes it after acting.
                quickPopupShow = QuickPopupBuilder.with(context)
                        .contentView(R.layout.renwu_fabu_content)
                        .config(new QuickPopupConfig().gravity(Gravity.BOTTOM | Gravity.RIGHT)
                                .withClick(R.id.tv_JDGZ,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Both info entries open DanYeDetailsActivity with a
                                                // page URL and a matching title. The two URLs differ
                                                // only in their type query value.
                                                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.sample-tasks.example/index.php/index/index/getart?type=9").putExtra("title", "接单规则"));
                                                quickPopupShow.dismiss();
                                            }
                                        })
                                .withClick(R.id.tv_MZSM, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.sample-tasks.example/index.php/index/index/getart?type=10").putExtra("title", "免责声明"));
                                        quickPopupShow.dismiss();
                                    }
                                })
                                .withClick(R.id.tv_FXWX, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showShare();
                                        quickPopupShow.dismiss();
                                    }
                                }))
                        .show(rlMore);
            }
        });
    }

    @Override
    protected void initData() {
        dialog = Utils.showLoadingDialog(context);
        // The avatar is the current user's uploaded image, resolved to a full URL by UrlUtils.
        SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(App.context.getUserImage()));
        // Every value arrives as a String extra, and a key that is missing yields null.
        String xiangmu = getIntent().getStringExtra("xiangmu");
        String title = getIntent().getStringExtra("title");
        String shuoming = getIntent().getStringExtra("shuoming");
        String jiedan = getIntent().getStringExtra("jiedan");
        String shenhe = getIntent().getStringExtra("shenhe");
        String type = getIntent().getStringExtra("type");
        String price = getIntent().getStringExtra("price");
        String num = getIntent().getStringExtra("num");
        String buzhou = getIntent().getStringExtra("buzhou");
        String classid = getIntent().getStringExtra("classid");
        String shebei = getIntent().getStringExtra("shebei");
        String classname = getIntent().getStringExtra("classname");
        tvTitle.setText(title);
        // Joins category and project with a bar, for example "A" and "B" give "A | B".
        tvType.setText(classname + " | " + xiangmu);
        // The currency sign is always the first character here, because showShare strips exactly
        // one leading character to get the amount.
        tvPrice.setText("￥" + price);
        // Device code "1" means both platforms, "2" Android only and "3" Apple only. Any other
        // value leaves the view's text as it is, and a missing extra makes equals throw.
        if (shebei.equals("1")) {
            tvShebei.setText("支持设备：安卓  苹果");
        } else if (shebei.equals("2")) {
            tvShebei.setText("支持设备：安卓");
        } else if (shebei.equals("3")) {
            tvShebei.setText("支持设备：苹果");
        }
        tvMiaoshu.setText(shuoming);
        tvSysl.setText(num);
        // A preview has no completions yet, so the count is fixed at zero.
        tvWcsl.setText("0");
        tvZdsj.setText(convertHour2Text(jiedan));
        tvShsj.setText(convertHour2Text(shenhe));
        // The TypeToken keeps the generic element type so Gson builds BuzhouBean objects. A null
        // or empty buzhou string makes fromJson return null rather than an empty list.
        Type listType = new TypeToken<ArrayList<RenWuBean.DataBean.BuzhouBean>>() {
        }.getType();
        List<RenWuBean.DataBean.BuzhouBean> data_buzhou = new Gson().fromJson(buzhou, listType);
        renWuDetailListAdapter = new RenWuDetailListAdapter(data_buzhou, "0", this);
        rvRenwu.setAdapter(renWuDetailListAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated RenWuYuLanActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Builds a one-key share of a referral invite; the title and target links carry the current
     * user's uid.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // price text without the leading currency sign
        String wanchengbi = tvPrice.getText().toString().substring(1);
        // With tvPrice showing "￥5", the title starts "5元悬赏任务" and ends with a dash and the app
        // name.
        oks.setTitle(wanchengbi + "元悬赏任务，快来和我一起瓜分赏金吧！" + "- " + getResources().getString(R.string.app_name));
        oks.setTitleUrl("https://api.sample-tasks.example/index.php/index/index/register?uid=" + App.context.getUid());
        oks.setText("下载" + getResources().getString(R.string.app_name) + "APP，完成任务即可提现！");
        // The cast assumes the logo resource decodes to a BitmapDrawable.
        oks.setImageData(((BitmapDrawable) getResources().getDrawable(R.mipmap.miduo_logo)).getBitmap());
        oks.setUrl("https://api.sample-tasks.example/index.php/index/index/register?uid=" + App.context.getUid());
        oks.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng onResume and onPause calls are paired so the analytics library can time each
        // visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
