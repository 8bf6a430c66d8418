/*
 * Shows one task's details and lets the current user sign up for it, fill in its steps and submit
 * them for checking. When the screen opens, the task is fetched once by id and the response fills
 * the header, the counters and a step list that cannot scroll on its own. The submit button's
 * label serves as the state machine: getUserJd and the click handler both read it to choose what
 * to send, and a successful reply changes it. Picture picks come back through onActivityResult and
 * are uploaded. The server returns an image path, which is written into the step at
 * pictureSelectRow. The loading dialog and the popup field are shared by all requests and popups.
 */
package com.telriro.mizhuan.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telriro.mizhuan.Adapter.RenWuDetailListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Bean.AppUpLoadBean;
import com.telriro.mizhuan.Bean.RenWuBean;
import com.telriro.mizhuan.Bean.UserJdBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Registered as the long-click listener only for tvTitle and tvMiaoshu, which is why onLongClick
 * can cast the view to TextView.
 */
public class RenWuDetailActivity extends RenWuBaseActivity implements View.OnLongClickListener {
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_super_member_icon)
    ImageView ivSuperMemberIcon;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shebei)
    TextView tvShebei;
    @BindView(R.id.rl_more)
    FrameLayout rlMore;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_repeatnum)
    TextView tvRepeatNum;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tv_sysl)
    TextView tvSysl;
    @BindView(R.id.tv_wcsl)
    TextView tvWcsl;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.tv_zdsj)
    TextView tvZdsj;
    @BindView(R.id.rv_renwu)
    RecyclerView rvRenwu;

    /**
     * Set from the task response in getRenWu and read only by showShare. They stay null until the
     * task has loaded.
     */
    private String taskPrice;
    private String taskTitle;
    private String taskCount;

    /**
     * imgnames and imgs are parallel lists: entry k of imgnames is the form field name for file k
     * in imgs. Both are cleared and rebuilt on each picker result.
     */
    List<String> imgnames = new ArrayList<>();
    List<File> imgs = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    private RenWuDetailListAdapter renWuDetailListAdapter;
    /**
     * Starts at -1. After an upload succeeds, the returned image path is stored in the step at
     * this index, so by then it must name a valid row. Otherwise the get throws, and the catch
     * only dismisses the dialog.
     */
    public static int pictureSelectRow = -1;//选择图片所在的行
    /**
     * Holds whichever popup was built last, either the first-visit notice or the more menu. Click
     * handlers read this field when clicked, not when the popup was built.
     */
    private QuickPopup quickPopupShow;
    /**
     * A single loading dialog, created in initData. getRenWu, userDoinfo and getUserJd each show
     * it, and each success or error callback dismisses it.
     */
    private Dialog dialog;

    @Override
    protected void initview() {
        // Vertical scrolling is turned off in the layout manager, so the step list never scrolls
        // by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRenwu.setLayoutManager(linearLayoutManager);
        rvRenwu.setItemAnimator(new DefaultItemAnimator());


        // A long press on the description or the title copies its text.
        tvMiaoshu.setOnLongClickListener(this);
        tvTitle.setOnLongClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics library can record how long
        // this page was in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {

        //弹出悬赏提示
        String bztxValue = (String) SpUtil.get(context, "bztx", "");
        // The step notice pops up every time the screen opens until the stored "bztx" value is
        // non-empty. That value is written only when the box is ticked and the confirm button is
        // pressed.
        if (TextUtils.isEmpty(bztxValue)) {
            // The notice is modal: touching outside neither passes through nor closes it. Only
            // btn_submit dismisses it, while btn_jiedan_rule opens the rules page on top of it.
            quickPopupShow = QuickPopupBuilder.with(context)
                    .contentView(R.layout.renwu_buzhou)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.CENTER)
                            .outSideTouchable(false)
                            .dismissOnOutSideTouch(false)
                            .withClick(R.id.btn_jiedan_rule, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=9").putExtra("title", "接单规则"));
                                }
                            })
                            .withClick(R.id.btn_submit, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The checkbox is looked up inside the popup's own content
                                    // view, not the activity layout.
                                    CheckBox cbxBztx = quickPopupShow.findViewById(R.id.cb_bztx);
                                    if (cbxBztx.isChecked()) {
                                        SpUtil.putAndApply(context, "bztx", "1");
                                    }
                                    quickPopupShow.dismiss();
                                }
                            }))
                    .show();
        }
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sign-up and submit go through the login screen first if there is no
                // logged-in session. Nothing is sent in that case.
                if (!App.context.isLogin()) {
                    //去登录
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }

                // The button label decides the action. "立即报名" signs up right away. "提交验证" and
                // "重新提交" first check the steps, then ask for confirmation. Any other label, such
                // as the owner's status texts or "审核中", does nothing here.
                if (tvSubmit.getText().toString().equals("立即报名")) {
                    getUserJd();
                } else if (tvSubmit.getText().toString().equals("提交验证") || tvSubmit.getText().toString().equals("重新提交")) {
                    //任务步骤未加载成功时不处理
                    if (renWuDetailListAdapter == null) {
                        return;
                    }

                    //检查任务是否可以提交。验证的是否上传图片或是输入文字
                    String errorMsg = "";
                    // The scan stops at the first incomplete step. Item type "5" needs an uploaded
                    // screenshot and type "6" needs entered text. The message uses 1-based
                    // numbering: a missing screenshot at index 2 produces "第3步需要提交验证图…".
                    for (int i = 0, size = renWuDetailListAdapter.getDatas().size(); i < size; i++) {
                        if (renWuDetailListAdapter.getDatas().get(i).getItemType().equals("5")
                                && TextUtils.isEmpty(renWuDetailListAdapter.getDatas().get(i).getSjjtContentBack())) {
                            int j = i + 1;
                            errorMsg = "第" + j + "步需要提交验证图，请上传后再提交！";
                            break;
                        } else if (renWuDetailListAdapter.getDatas().get(i).getItemType().equals("6")
                                && TextUtils.isEmpty(renWuDetailListAdapter.getDatas().get(i).getSjxxcontentBack())) {
                            int j = i + 1;
                            errorMsg = "第" + j + "步需按要求输入相应内容！";
                            break;
                        }
                    }

                    if (!TextUtils.isEmpty(errorMsg)) {
                        EasyToast.showShort(context, errorMsg);
                        return;
                    }

                    //确认提交对话框
                    final CommomDialog dialog = new CommomDialog(context, R.style.dialog, "请按照悬赏要求提交验证信息，乱提交一律<font color='red'>封号！</font>", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            if (confirmed) {
                                dialog.dismiss();
                                getUserJd();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setPositiveButton("确认提交");
                    dialog.setNegativeButton("我再想想");
                    dialog.setContentTextSize(16);
                    dialog.setContentTextAlign(2);
                    dialog.setTitle("温馨提示");
                    dialog.show();

                }
            }
        });

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu popup is built on each tap and anchored to rlMore. Each entry closes
                // it after acting: three open article pages in DanYeDetailsActivity with a URL and
                // title, and one starts a share.
                quickPopupShow = QuickPopupBuilder.with(context)
                        .contentView(R.layout.renwu_fabu_content)
                        .config(new QuickPopupConfig().gravity(Gravity.BOTTOM | Gravity.RIGHT).withClick(R.id.tv_JDGZ, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=9").putExtra("title", "接单规则"));
                                quickPopupShow.dismiss();
                            }
                        }).withClick(R.id.tv_MZSM, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=10").putExtra("title", "免责声明"));
                                quickPopupShow.dismiss();
                            }
                        }).withClick(R.id.tv_YSZC, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=3").putExtra("title", "隐私政策"));
                                quickPopupShow.dismiss();
                            }
                        }).withClick(R.id.tv_FXWX, new View.OnClickListener() {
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
        // The dialog must exist before getRenWu runs, because the response callbacks dismiss it.
        dialog = Utils.showLoadingDialog(context);
        dialog.show();
        getRenWu();
    }

    @Override
    protected int setthislayout() {
        return R.layout.activcity_renwu_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views. The fields must not be used before
        // this call.
        ButterKnife.bind(this);
    }

    /**
     * 处理报名过的用户任务 回显数据
     */
    private void setJiedanInfo2BuzhouList(RenWuBean responseBean) {
        // Restores a rejected submission's earlier answers onto the new step list, matched by
        // position. The old entry at index i updates the current step i: text for type "6",
        // screenshot for type "5". If the old list is longer, get(i) throws and the catch keeps
        // the steps already restored. An empty or missing detail changes nothing.
        try {
            //上次结果
            String jiedanDetail = responseBean.getData().getJiedan().getDetail();
            if (TextUtils.isEmpty(jiedanDetail)) return;

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<RenWuBean.DataBean.BuzhouBean>>() {
            }.getType();
            List<RenWuBean.DataBean.BuzhouBean> list = gson.fromJson(jiedanDetail, listType);

            int i = 0;
            for (RenWuBean.DataBean.BuzhouBean buzhouBean : list) {
                if ("6".equals(buzhouBean.getItemType())) {
                    responseBean.getData().getBuzhou().get(i).setSjxxcontentBack(buzhouBean.getSjxxcontentBack());
                }

                if ("5".equals(buzhouBean.getItemType())) {
                    responseBean.getData().getBuzhou().get(i).setSjjtContentBack(buzhouBean.getSjjtContentBack());
                }

                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getRenwuId() {
        // The id comes from the "id" extra. If that is empty, it comes from the "id" query
        // parameter of the launching URI. So the activity must be started with one of the two, or
        // getData() returns null and this throws.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getData().getQueryParameter("id");
        }
        return id;
    }

    private void getRenWu() {
        final String uid = App.context.getUid();
        HashMap<String, String> map = new HashMap<>(1);
        map.put("rid", getRenwuId());
        map.put("uid", uid);
        // Posts the task id (rid) and the current uid. The uid is also kept to test whether the
        // viewer owns the task.
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/renwu", "renwu", map, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("renwu", result);
                try {
                    // The dialog is dismissed before parsing, so a bad response still clears it. A
                    // code other than "0" leaves the screen unfilled and shows no message.
                    dialog.dismiss();
                    Gson gson = new Gson();
                    final RenWuBean responseBean = gson.fromJson(result, RenWuBean.class);
                    if (responseBean.getCode().equals("0")) {

                        // Jdstate "4" is a rejected submission. Its earlier answers are merged
                        // into the steps before the adapter is built below, so the list shows
                        // them.
                        if ("4".equals(responseBean.getData().getJdstate())) {
                            setJiedanInfo2BuzhouList(responseBean);
                        }

                        //头像点击
                        SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, UserDetailActivity.class).putExtra("id", responseBean.getData().getUid()));
                            }
                        });
                        SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(responseBean.getData().getHeadpic()));
                        // Kept in fields for showShare. The price is shown with a leading "￥",
                        // which showShare later strips off.
                        taskCount = responseBean.getData().getNum();
                        taskPrice = responseBean.getData().getPrice();
                        taskTitle = responseBean.getData().getTitle();
                        tvTitle.setText(taskTitle);
                        tvType.setText(responseBean.getData().getClassname() + " | " + responseBean.getData().getXiangmu());
                        tvPrice.setText("￥" + taskPrice);

                        String shebei = responseBean.getData().getShebei();
                        // Device code "1" means both platforms, "2" Android only, "3" iOS only.
                        // Any other value leaves the label's layout text unchanged.
                        if (shebei.equals("1")) {
                            tvShebei.setText("支持设备：安卓  苹果");
                        } else if (shebei.equals("2")) {
                            tvShebei.setText("支持设备：安卓");
                        } else if (shebei.equals("3")) {
                            tvShebei.setText("支持设备：苹果");
                        }

                        // When the viewer published the task, the button only shows the task's
                        // review state and cannot be tapped. Only state "1" (active) keeps the
                        // normal background; every other state gets the dark one.
                        if (responseBean.getData().getUid().equals(uid)) {
                            //属于自已的任务  只显示状态
                            String state = responseBean.getData().getState();
                            if ("0".equals(state)) {
                                tvSubmit.setText("待审核");
                            } else if ("1".equals(state)) {
                                tvSubmit.setText("悬赏中");
                            } else if ("2".equals(state)) {
                                tvSubmit.setText("未通过");
                            } else if ("3".equals(state)) {
                                tvSubmit.setText("已暂停");
                            } else if ("5".equals(state)) {
                                tvSubmit.setText("已下架");
                            } else if ("".equals(state)) {
                                tvSubmit.setText("UNKNOWN");
                            }

                            //非悬赏中时按钮背景置灰
                            if ("1".equals(state)) {
                                tvSubmit.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                tvSubmit.setTextColor(getResources().getColor(R.color.white));
                                tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_dark));
                            }

                            tvSubmit.setClickable(false);

                        } else {
                            //按接单状态显示按钮
                            if (responseBean.getData().getJdstate().equals("0")
                                    || responseBean.getData().getJdstate().equals("5")
                                    || responseBean.getData().getJdstate().equals("6")) {
                                tvSubmit.setText("立即报名");
                                tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login));
                            } else if (responseBean.getData().getJdstate().equals("1")) {
                                tvSubmit.setText("提交验证");
                                tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login));
                            } else if (responseBean.getData().getJdstate().equals("2")) {
                                tvSubmit.setText("审核中");
                                tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_dark));
                                tvSubmit.setTextColor(getResources().getColor(R.color.white));
                                tvSubmit.setClickable(false);
                            } else if (responseBean.getData().getJdstate().equals("3")) {
                                tvSubmit.setText("已完成");
                                tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_dark));
                                tvSubmit.setTextColor(getResources().getColor(R.color.white));
                                tvSubmit.setClickable(false);
                            } else if (responseBean.getData().getJdstate().equals("4")) {
                                //审核未通过
                                tvSubmit.setText("重新提交");
                                tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login));
                            }
                        }

                        Log.e("RenWuDetailActivity", "tasktype---->" + responseBean.getData().getType() + "  --- taskdays" + responseBean.getData().getRepeatnum());
                        // Type "2" is a daily repeat: repeatnum "0" gives "每天1次，不限天数", and "7"
                        // gives "每天1次，可做7天". Type "3" counts times instead: "0" gives "不限次数，不限天数",
                        // and "5" gives " 可做5次，不限天数" with a leading space. Other types leave
                        // tvRepeatNum as the layout set it.
                        if (responseBean.getData().getType().equals("2")) {
                            String repeatnum = responseBean.getData().getRepeatnum();
                            String value = "";
                            if (repeatnum.equals("0")) {
                                value = "每天1次，" + "不限天数";
                            } else {
                                value = "每天1次，可做" + repeatnum + "天";
                            }

                            tvRepeatNum.setVisibility(View.VISIBLE);
                            tvRepeatNum.setText(value);

                        } else if (responseBean.getData().getType().equals("3")) {
                            String repeatnum = responseBean.getData().getRepeatnum();
                            String num = "";
                            if (repeatnum.equals("0")) {
                                num += "不限次数";
                            } else {
                                num += " 可做" + repeatnum + "次";
                            }
                            num += "，不限天数";
                            tvRepeatNum.setText(num);

                            tvRepeatNum.setVisibility(View.VISIBLE);
                        }
                        tvMiaoshu.setText(responseBean.getData().getShuoming());
                        tvSysl.setText(responseBean.getData().getLastnum());
                        tvWcsl.setText(responseBean.getData().getGetnum());

                        // The deadline and review-time fields are hour values. They are turned
                        // into display text by the base class's convertHour2Text.
                        String jiedantime = responseBean.getData().getJiedantime();
                        tvZdsj.setText(convertHour2Text(jiedantime));

                        String shenhe = responseBean.getData().getShenhe();
                        tvShsj.setText(convertHour2Text(shenhe));

                        // The icon next to the avatar appears only when level is "1".
                        if ("1".equals(responseBean.getData().getLevel())) {
                            ivSuperMemberIcon.setVisibility(View.VISIBLE);
                        } else {
                            ivSuperMemberIcon.setVisibility(View.GONE);
                        }

                        // The adapter gets the step list, the accept state and this activity. From
                        // then on, the submit path checks and serialises the adapter's list, not
                        // responseBean.
                        renWuDetailListAdapter = new RenWuDetailListAdapter(responseBean.getData().getBuzhou(), responseBean.getData().getJdstate(), RenWuDetailActivity.this);
                        rvRenwu.setAdapter(renWuDetailListAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error or missing field in the response ends up here, leaving the
                    // screen only partly filled.
                    EasyToast.showShort(context, R.string.internal_error);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture picker is handled. Other request codes go to
        // the superclass alone.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            imgnames.clear();
            imgs.clear();
            // Each picked item is uploaded from its compressed path under the same field name
            // "pic". The original and cropped paths are only logged.
            for (LocalMedia media : selectList) {
                imgnames.add("pic");
                imgs.add(new File(media.getCompressPath()));
                Log.e("JiuDianDetailActivity", "压缩---->" + media.getCompressPath());
                Log.e("JiuDianDetailActivity", "原图---->" + media.getPath());
                Log.e("JiuDianDetailActivity", "裁剪---->" + media.getCutPath());
            }
            // If nothing was picked, no request is made.
            if (!imgs.isEmpty()) {
                userDoinfo(imgnames, imgs);
            }
        }
    }

    /**
     * Uploads the images as multipart with type "1". On success, the server's data (the stored
     * image path) becomes the screenshot answer of the row in pictureSelectRow.
     */
    private void userDoinfo(List<String> imgnames, List<File> imgs) {
        dialog.show();

        // The timestamp is milliseconds divided by 100, i.e. tenths of a second. For example,
        // 123456 ms becomes "1234". The sign is the MD5 of uid + timestamp + a fixed suffix, in
        // that order, so the server can recompute it.
        String timestamp = System.currentTimeMillis() / 100 + "";
        String md5Value = App.context.getUid() + timestamp + "YOUR_SIGN_SALT";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", timestamp);
        params.put("sign", Utils.md5(md5Value));
        params.put("type", "1");
        Log.e("appupload", params.toString());
        VolleyRequest.uploadMultipart(context, "https://api.taskapp.example/index.php/index/app/appupload", imgnames, imgs, params, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                Log.e("appupload", result);
                try {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    AppUpLoadBean responseBean = gson.fromJson(result, AppUpLoadBean.class);
                    if (responseBean.getCode().equals("0")) {
                        EasyToast.showShort(context, responseBean.getMsg());
                        //更新界面
                        renWuDetailListAdapter.getDatas().get(pictureSelectRow).setSjjtContentBack(responseBean.getData());

                        // Redraws the whole list so the row shows the new screenshot. Only a code
                        // of "0" changes any data.
                        renWuDetailListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    dialog.dismiss();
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

    /**
     * Reports an accept action for this task. State "1" is sent for a sign-up. Any other label
     * sends state "2" with every step serialised as JSON in "detail", including the answers
     * checked earlier by the click handler.
     */
    private void getUserJd() {
        dialog.show();
        String timestamp = System.currentTimeMillis() / 100 + "";
        String md5Value = App.context.getUid() + timestamp + "YOUR_SIGN_SALT";
        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", timestamp);
        params.put("sign", Utils.md5(md5Value));
        params.put("rid", getRenwuId());
        if (tvSubmit.getText().toString().equals("立即报名")) {
            params.put("state", "1");
        } else {
            params.put("state", "2");

            // Reaching this line requires a loaded adapter; the click handler returns early when
            // it is null.
            String json = new Gson().toJson(renWuDetailListAdapter.getDatas());
            Log.e("FaBuRenWuActivity", json);
            params.put("detail", json);
        }
        Log.e("renwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/userjd", "userjd", params, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                Log.e("renwu", result);
                try {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    UserJdBean responseBean = gson.fromJson(result, UserJdBean.class);
                    // The server message is shown whether or not the code is "0". The label only
                    // changes on success.
                    EasyToast.showShort(context, responseBean.getMsg());
                    if (responseBean.getCode().equals("0")) {

                        // After a first or repeat submission, the button becomes a dark "待审核" that
                        // cannot be tapped, and the steps turn read-only. After a sign-up, the
                        // label becomes "提交验证" and the adapter's state becomes "1", so the steps
                        // can be filled in.
                        if (tvSubmit.getText().toString().equals("提交验证")) {
                            tvSubmit.setText("待审核");
                            tvSubmit.setTextColor(getResources().getColor(R.color.white));
                            tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_dark));
                            tvSubmit.setClickable(false);
                            renWuDetailListAdapter.setReadOnly(true);
                            renWuDetailListAdapter.notifyDataSetChanged();
                        } else if (tvSubmit.getText().toString().equals("重新提交")) {
                            tvSubmit.setText("待审核");
                            tvSubmit.setTextColor(getResources().getColor(R.color.white));
                            tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_dark));
                            tvSubmit.setClickable(false);
                            renWuDetailListAdapter.setReadOnly(true);
                            renWuDetailListAdapter.notifyDataSetChanged();
                        } else if (tvSubmit.getText().toString().equals("立即报名")) {
                            tvSubmit.setText("提交验证");
                            renWuDetailListAdapter.setJdState("1");
                            renWuDetailListAdapter.notifyDataSetChanged();
                            tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    EasyToast.showShort(context, R.string.internal_error);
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

    /**
     * Shares to WeChat friends. The link carries the task id, price, URL-encoded title and count.
     * Before the task has loaded, taskTitle is null, URLEncoder.encode throws, and the catch shows
     * "分享失败".
     */
    private void showShare() {
        try {
            final OnekeyShare oks = new OnekeyShare();
            //指定分享平台
            oks.setPlatform(Wechat.NAME);
            String url = "https://api.taskapp.example/index.php/index/index/task?id=" + getRenwuId() + "&amount=" + taskPrice + "&title=" + URLEncoder.encode(taskTitle, "utf-8") + "&count=" + taskCount;
            // substring(1) removes the "￥" that getRenWu puts before the price. For example,
            // "￥2.5" gives "2.5元悬赏任务…".
            oks.setTitle(tvPrice.getText().toString().substring(1) + "元悬赏任务，快来和我一起瓜分赏金吧！" + "- " + getResources().getString(R.string.app_name));
            oks.setTitleUrl(url);
            oks.setText("下载" + getResources().getString(R.string.app_name) + "APP，完成任务即可提现！");
            // The share image is the app logo bitmap taken from its drawable, not the task's own
            // image.
            oks.setImageData(((BitmapDrawable) getResources().getDrawable(R.mipmap.miduo_logo)).getBitmap());
            //分享链接
            oks.setUrl(url);
            oks.show(this);
        } catch (Exception e) {
            EasyToast.showShort(context, "分享失败");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Passes the pressed view's text to the base class's copyData2Clipboard. Returning true
        // consumes the long press, so no ordinary click follows.
        copyData2Clipboard(((TextView) v).getText().toString());
        return true;
    }

}
