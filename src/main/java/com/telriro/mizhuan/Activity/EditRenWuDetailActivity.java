/*
 * Loads one task's details from the server and lets the user enroll in it, attach uploaded images
 * to its steps and submit them, with a popup menu for two info pages and sharing. initData opens a
 * loading dialog and calls getRenWu. On success, getRenWu fills the header views and time limits
 * and builds the step adapter. The submit button's label, set from is_jie and again after
 * enrolling, picks whether getUserJd sends state 1 or state 2 with the steps as JSON. Picked
 * images come back through onActivityResult and are uploaded by userDoinfo, and the returned value
 * is stored on the step at pictureSelectRow. The shared loading dialog and the adapter field tie
 * these calls together, so the task must load before uploads or submission can work.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telriro.mizhuan.Adapter.EditRenWuDetailListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class EditRenWuDetailActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_renwu)
    RecyclerView rvRenwu;
    @BindView(R.id.tv_shebei)
    TextView tvShebei;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tv_sysl)
    TextView tvSysl;
    @BindView(R.id.tv_wcsl)
    TextView tvWcsl;
    @BindView(R.id.tv_zdsj)
    TextView tvZdsj;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.forum_context)
    WebView forumContext;
    /**
     * Rebuilt on every tap of rlMore; kept as a field so each menu item's handler can close the
     * popup it belongs to.
     */
    private QuickPopup quickPopupShow;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_more)
    FrameLayout rlMore;
    /**
     * One loading dialog, created in initData, is shared by all three requests: each shows it
     * before sending and dismisses it in its callbacks, so initData must run before userDoinfo or
     * getUserJd.
     */
    private Dialog dialog;

    @Override
    protected void initview() {
        //纵向列表
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRenwu.setLayoutManager(manager);
        rvRenwu.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The WebView settings are applied and the page is reloaded on every resume, not only the
        // first time the screen is shown.
        forumContext.getSettings().setDomStorageEnabled(true);
        forumContext.getSettings().setJavaScriptEnabled(true);
        forumContext.getSettings().setAppCacheEnabled(true);
        forumContext.getSettings().setAppCacheEnabled(true);
        forumContext.loadUrl(App.rewrite("https://api.taskapp.example/index.php/index/index/getart?type=9"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @BindView(R.id.cb_bztx)
    CheckBox cbBztx;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.fl_buzhou)
    FrameLayout flBuzhou;
    @Override
    protected void initListener() {
        // An empty or missing "bztx" preference shows the step-hint overlay; any non-empty value
        // keeps it hidden on later visits.
        if (TextUtils.isEmpty((String) SpUtil.get(context,"bztx",""))){
            flBuzhou.setVisibility(View.VISIBLE);
        }else{
            flBuzhou.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box stores "1" so the overlay stays hidden from now on; unchecking
                // stores "" so it appears again next time. Either way the overlay is hidden right
                // now.
                if (cbBztx.isChecked()){
                    SpUtil.putAndApply(context,"bztx","1");
                }else{
                    SpUtil.putAndApply(context,"bztx","");
                }
                flBuzhou.setVisibility(View.GONE);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label chooses the action. The label set when is_jie is "0" enrolls
                // at once, and getUserJd sends state 1. Any other label asks for confirmation
                // first and then submits with state 2; that path does nothing while the step
                // adapter is still null.
                if (tvSubmit.getText().toString().equals("立即报名")){
                    getUserJd();
                }else if (renWuDetailListAdapter != null) {//任务步骤未加载成功时不处理
                    new CommomDialog(context, R.style.dialog, "请确定已提交完整凭证！", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Both answers close the dialog; only a confirm goes on to submit.
                            if (!confirm) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                getUserJd();
                            }
                        }
                    }).setTitle("提示").show();
                }
            }
        });
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, anchored to rlMore at the bottom-right. Each
                // item runs its action and then dismisses the popup through quickPopupShow.
                quickPopupShow = QuickPopupBuilder.with(context)
                        .contentView(R.layout.renwu_fabu_content)
                        .config(new QuickPopupConfig().gravity(Gravity.BOTTOM | Gravity.RIGHT)
                                .withClick(R.id.tv_JDGZ, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=9").putExtra("title", "接单规则"));
                                        quickPopupShow.dismiss();
                                    }
                                })
                                .withClick(R.id.tv_MZSM, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=10").putExtra("title", "免责声明"));
                                        quickPopupShow.dismiss();
                                    }
                                })
                                .withClick(R.id.tv_FXWX, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showShare();
                                        quickPopupShow.dismiss();
                                    }
                                })
                        ).show(rlMore);
            }
        });
    }


    //执行步骤列表
    private EditRenWuDetailListAdapter renWuDetailListAdapter;

    @Override
    protected void initData() {
        // The dialog is shown before the request; getRenWu dismisses it in both its success and
        // error callbacks.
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
        ButterKnife.bind(this);
    }

    private void getRenWu() {
        // The task id comes from the launching intent's "id" extra and the user id from
        // App.context. The same extra is sent again as rid in getUserJd.
        Map<String, String> param = new HashMap<>(1);
        param.put("rid", getIntent().getStringExtra("id"));
        param.put("uid", App.context.getUid());
        Log.e("renwu", "params:" + param);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/renwu", "renwu", param, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                Log.e("renwu", result);
                try {
                    // The dialog is dismissed before parsing, so it closes even if the JSON or a
                    // field read throws below.
                    dialog.dismiss();
                    RenWuBean renWuBean = new Gson().fromJson(result, RenWuBean.class);
                    // Only code "0" fills the views. Any other code leaves the layout defaults in
                    // place and shows no message.
                    if (renWuBean.getCode().equals("0")) {
                        SimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context,UserDetailActivity.class).putExtra("id",renWuBean.getData().getUid()));
                            }
                        });
                        SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(renWuBean.getData().getHeadpic()));
                        tvTitle.setText(renWuBean.getData().getTitle());
                        tvType.setText(renWuBean.getData().getXiangmu() + "|" + renWuBean.getData().getClassname());
                        tvPrice.setText("￥" + renWuBean.getData().getPrice());
                        //设备
                        String shebei = renWuBean.getData().getShebei();
                        // Only the values "1", "2" and "3" set the device text; any other value
                        // leaves the view's existing text.
                        if (shebei.equals("1")) {
                            tvShebei.setText("支持设备：安卓  苹果");
                        } else if (shebei.equals("2")) {
                            tvShebei.setText("支持设备：安卓");
                        } else if (shebei.equals("3")) {
                            tvShebei.setText("支持设备：苹果");
                        }

                        // "0" puts up the enroll label; every other value shows the upload label,
                        // which routes the next tap through confirmation and state 2.
                        if (renWuBean.getData().getIs_jie().equals("0")) {
                            tvSubmit.setText("立即报名");
                        } else {
                            tvSubmit.setText("上传凭证");
                        }

                        //详细
                        tvMiaoshu.setText(renWuBean.getData().getShuoming());
                        tvSysl.setText(renWuBean.getData().getLastnum());
                        tvWcsl.setText(renWuBean.getData().getGetnum());
                        //最大时间
                        String zdend = renWuBean.getData().getZdend();
                        // Known hour counts map to fixed labels, for example "48" becomes the
                        // two-day label. Anything unmatched, such as "12", is shown as the raw
                        // string.
                        if (zdend.equals("1")) {
                            tvZdsj.setText("1小时");
                        } else if (zdend.equals("6")) {
                            tvZdsj.setText("6小时");
                        } else if (zdend.equals("24")) {
                            tvZdsj.setText("一天");
                        } else if (zdend.equals("48")) {
                            tvZdsj.setText("两天");
                        } else if (zdend.equals("72")) {
                            tvZdsj.setText("三天");
                        } else if (zdend.equals("120")) {
                            tvZdsj.setText("五天");
                        } else {
                            tvZdsj.setText(renWuBean.getData().getZdend());
                        }
                        // The review time uses the same hour-to-label mapping as the maximum time
                        // above, with the same raw fallback.
                        String shenhe = renWuBean.getData().getShenhe();
                        if (shenhe.equals("1")) {
                            tvShsj.setText("1小时");
                        } else if (shenhe.equals("6")) {
                            tvShsj.setText("6小时");
                        } else if (shenhe.equals("24")) {
                            tvShsj.setText("一天");
                        } else if (shenhe.equals("48")) {
                            tvShsj.setText("两天");
                        } else if (shenhe.equals("72")) {
                            tvShsj.setText("三天");
                        } else if (shenhe.equals("120")) {
                            tvShsj.setText("五天");
                        } else {
                            tvShsj.setText(renWuBean.getData().getShenhe());
                        }
                        //执行步骤
                        renWuDetailListAdapter = new EditRenWuDetailListAdapter(renWuBean.getData().getBuzhou(), EditRenWuDetailActivity.this);
                        rvRenwu.setAdapter(renWuDetailListAdapter);
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null field from a partial reply, ends filling
                    // the views and shows a toast; views set before the failure keep their new
                    // values.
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
     * imgnames and imgs are parallel lists: entry i of imgnames is the multipart field name for
     * file i, and every file uses "pic".
     */
    List<String> imgnames = new ArrayList<>();
    List<File> imgs = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance of this activity. It is only read in this code,
     * and it must hold a valid index into the adapter's data before an upload succeeds, because
     * the result is written to that row.
     */
    public static int pictureSelectRow = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; only a successful CHOOSE_REQUEST
        // triggers an upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Both lists are cleared first, so only the current selection is uploaded.
                    // Each file is built from the compressed path, not the original or cropped
                    // one.
                    imgnames.clear();
                    imgs.clear();
                    for (LocalMedia media : selectList) {
                        imgnames.add("pic");
                        imgs.add(new File(media.getCompressPath()));
                        Log.e("JiuDianDetailActivity", "压缩---->" + media.getCompressPath());
                        Log.e("JiuDianDetailActivity", "原图---->" + media.getPath());
                        Log.e("JiuDianDetailActivity", "裁剪---->" + media.getCutPath());
                    }

                    // An empty selection sends nothing, and the loading dialog is not shown.
                    if (!imgs.isEmpty()) {
                        userDoinfo(imgnames, imgs);
                    }

                    break;

            }
        }
    }

    private void userDoinfo(List<String> names, List<File> files) {
        dialog.show();
        // The timestamp is in tenths of a second: 12,345 ms becomes 123. The same value is sent as
        // a parameter and hashed into the sign.
        long timestamp = System.currentTimeMillis() / 100;
        String source = App.context.getUid() + timestamp + "SIGN_SALT_PLACEHOLDER";
        Map<String, String> param = new HashMap<>(2);
        param.put("uid", App.context.getUid());
        param.put("timestamp", String.valueOf(timestamp));
        // The sign is the md5 of the uid followed by the timestamp and a fixed suffix. For uid "7"
        // and timestamp 123, the hashed source starts "7123".
        param.put("sign", Utils.md5(source));
        param.put("type", "1");
        Log.e("appupload", param.toString());
        VolleyRequest.uploadMultipart(context, "https://api.taskapp.example/index.php/index/app/appupload", names, files, param, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                Log.e("appupload", result);
                try {
                    dialog.dismiss();
                    AppUpLoadBean bean = new Gson().fromJson(result, AppUpLoadBean.class);
                    // On code "0", the returned data is stored on the selected step via
                    // setSjjtContentBack, and the list is redrawn. That value later goes out
                    // inside the detail JSON built in getUserJd.
                    if (bean.getCode().equals("0")) {
                        EasyToast.showShort(context, bean.getMsg());
                        renWuDetailListAdapter.getDatas().get(pictureSelectRow).setSjjtContentBack(bean.getData());
                        renWuDetailListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse failure only closes the dialog and prints the stack trace; the user
                    // sees no message.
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
     * Uses the same tenth-of-a-second timestamp and md5 sign as userDoinfo, plus the task id as
     * rid.
     */
    private void getUserJd() {
        dialog.show();
        long timestamp = System.currentTimeMillis() / 100;
        String source = App.context.getUid() + timestamp + "SIGN_SALT_PLACEHOLDER";
        Map<String, String> param = new HashMap<>(2);
        param.put("uid", App.context.getUid());
        param.put("timestamp", String.valueOf(timestamp));
        param.put("sign", Utils.md5(source));
        param.put("rid", getIntent().getStringExtra("id"));
        if (tvSubmit.getText().toString().equals("立即报名")) {
            param.put("state", "1");
        } else {
            param.put("state", "2");
            // For submission, the whole step list, including any upload results stored by
            // userDoinfo, is serialized with Gson into the "detail" parameter.
            Gson gson = new Gson();
            String json = gson.toJson(renWuDetailListAdapter.getDatas());
            Log.e("FaBuRenWuActivity", json);
            param.put("detail", json);
        }
        Log.e("renwu", "params:" + param);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/userjd", "userjd", param, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                Log.e("renwu", result);
                try {
                    dialog.dismiss();
                    UserJdBean bean = new Gson().fromJson(result, UserJdBean.class);
                    // The server message is shown whatever the code. Only code "0" switches the
                    // label, so after a successful enrollment the next tap goes through
                    // confirmation and state 2.
                    EasyToast.showShort(context, bean.getMsg());
                    if (bean.getCode().equals("0")) {
                        tvSubmit.setText("上传凭证");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog was already dismissed on the first line of the try, so only the
                    // error toast remains to show here.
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


    private void showShare() {

        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle(tvPrice.getText().toString().substring(1)+"元悬赏任务，快来和我一起瓜分赏金吧！- " + getResources().getString(R.string.app_name));
        // 标题链接
        oks.setTitleUrl("https://api.taskapp.example/index.php/index/index/register?uid=" + App.context.getUid());
        // 分享文本
        oks.setText("下载" + getResources().getString(R.string.app_name) + "APP，完成任务即可提现！");
        // The logo is read as a drawable and cast to BitmapDrawable to get the Bitmap that
        // setImageData needs.
        oks.setImageData(((BitmapDrawable) getResources().getDrawable(R.mipmap.miduo_logo)).getBitmap());
        // 分享链接
        oks.setUrl("https://www.taskapp.example/index.php/index/index/register?uid=" + App.context.getUid());
        // 启动分享GUI
        oks.show(this);
    }

}
