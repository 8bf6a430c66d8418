/*
 * Shows and edits the signed-in user's profile: nickname, mobile, Alipay account and name, avatar
 * and a WeChat binding. initData shows the shared loading dialog and loads the profile into the
 * views and into userInfo, which is kept as the saved baseline. Name and Alipay edits only change
 * the TextViews until saveUserInfo posts them. An avatar pick is uploaded at once by userDoinfo,
 * and a WeChat authorization is checked by bindWeixinAccount and held in fields until the next
 * save. The back key and the back button compare the views against userInfo and offer to save
 * before closing.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.AppUpLoadBean;
import com.telriro.mizhuan.Bean.LoginBean;
import com.telriro.mizhuan.Bean.UpUserInfoBean;
import com.telriro.mizhuan.Bean.UserInfoBean;
import com.telriro.mizhuan.Bean.WXBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DateUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.ChangeNameDialog;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView sdwUserHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.r_change_name)
    LinearLayout rChangeName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;
    @BindView(R.id.rl_change_touxiang)
    LinearLayout rlChangeTouxiang;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_change_head)
    TextView tvChangeHead;
    @BindView(R.id.sdw_wx_img)
    SimpleDraweeView sdwWxImg;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_bangding)
    TextView tvBangding;
    @BindView(R.id.ll_weixin_info)
    LinearLayout llWexinInfo;
    /**
     * Loading dialog created in initData; every request below shows or dismisses this one instance
     * without a null check.
     */
    private Dialog dialog;
    /**
     * Profile as last loaded or saved, null until getUserInfo succeeds; the unsaved-changes check
     * and saveUserInfo compare the screen against it.
     */
    private UserInfoBean.DataBean.UserBean userInfo;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Parallel lists for the multipart upload: imgnames.get(i) is the form field name for
     * imgs.get(i); onActivityResult refills both on each pick.
     */
    List<String> imgnames = new ArrayList<>();
    List<File> imgs = new ArrayList<>();
    /**
     * WeChat binding currently shown on screen: set from the loaded profile, overwritten by a
     * successful bindWeixinAccount, and sent by saveUserInfo only when unionid differs from the
     * saved one.
     */
    private String wxheadimg;
    private String wxname;
    private String openid;
    private String unionid;

    /**
     * 资料有修改且未保存时，返回前询问是否保存
     */
    private void saveProfileIfModified() {
        // With no loaded profile there is no baseline to compare, so the page just closes.
        if (userInfo != null) {
            // Each differing field adds 1, e.g. a changed nickname and Alipay name give diff 2;
            // mobile has no edit handler here and the avatar is saved on upload, so neither is
            // compared.
            int diff = 0;
            diff += safeEquals(userInfo.getUsername(), tvName.getText().toString());
            diff += safeEquals(userInfo.getUnionid(), unionid);
            diff += safeEquals(userInfo.getTruename(), tvAlipayName.getText().toString());
            diff += safeEquals(userInfo.getAlipay(), tvAlipayAccount.getText().toString());
            if (diff > 0) {
                CommomDialog mDialog = new CommomDialog(context, R.style.dialog, "个人资料有修改，是否需要保存？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // With true, saveUserInfo finishes the activity only when the server
                            // reports success; on failure the page stays open.
                            saveUserInfo(true);
                        } else {
                            dialog.dismiss();
                            // Declining closes the page and drops the unsaved edits.
                            finish();
                        }
                    }
                });
                mDialog.show();
                return;
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default close so back goes through the unsaved-changes check.
        saveProfileIfModified();
    }

    /**
     * 比较两个字符串是否一样，不同返回1，相同返回0
     * 注意避免空指针异常
     */
    private int safeEquals(String str1, String str2) {
        // Null and empty count as equal: safeEquals(null, "") returns 0, safeEquals("a", null)
        // returns 1.
        if (str1 == null) {
            str1 = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        return str1.equals(str2) ? 0 : 1;
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfileIfModified();
            }
        });

        rChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改昵称
                ChangeNameDialog mDialog = new ChangeNameDialog(context, R.style.dialog, "请输入昵称", new ChangeNameDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        EditText mText = dialog.findViewById(R.id.content);
                        if (confirm) {
                            // Empty input shows the field hint as the message and keeps the dialog
                            // open, as does a name over 12 characters; accepted text only updates
                            // tvName and nothing is sent until a save.
                            if (TextUtils.isEmpty(mText.getText().toString())) {
                                EasyToast.showShort(context, mText.getHint().toString());
                            } else if (mText.getText().toString().length() > 12){
                                EasyToast.showShort(context,"用户名过长");
                            }
                            else {
                                tvName.setText(mText.getText().toString());
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                mDialog.setTitle("修改昵称").show();
            }
        });
        tvAlipayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeNameDialog mDialog = new ChangeNameDialog(context, R.style.dialog, "请输入支付宝姓名", new ChangeNameDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        EditText mText = dialog.findViewById(R.id.content);
                        if (confirm) {
                            String input = mText.getText().toString();
                            if (TextUtils.isEmpty(input)) {
                                EasyToast.showShort(context, mText.getHint().toString());
                                // Returning before dismiss keeps the dialog open for another try;
                                // cancel falls through to dismiss.
                                return;
                            } else {
                                tvAlipayName.setText(input);
                            }
                        }
                        dialog.dismiss();
                    }
                });
                mDialog.setTitle("支付宝姓名").show();
            }
        });
        tvAlipayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeNameDialog mDialog = new ChangeNameDialog(context, R.style.dialog, "请输入支付宝收款账户", new ChangeNameDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        EditText mText = dialog.findViewById(R.id.content);
                        if (confirm) {
                            String input = mText.getText().toString();
                            if (TextUtils.isEmpty(input)) {
                                EasyToast.showShort(context, mText.getHint().toString());
                                return;
                            } else {
                                tvAlipayAccount.setText(input);
                            }
                        }
                        dialog.dismiss();
                    }
                });
                mDialog.setTitle("支付宝账户").show();
            }
        });

        rlChangeTouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under CHOOSE_REQUEST; compress(true)
                // supplies the compressed path that the upload reads.
                PictureSelector.create(MyMessageActivity.this).openGallery(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserInfo(false);
            }
        });
        tvBangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //微信授权
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Clearing the stored WeChat authorization makes showUser ask for authorization
                // again instead of reusing a cached account.
                wechat.removeAccount(true);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform resultPlatform, int errorCode, Throwable e) {

                        e.printStackTrace();

                        // The ShareSDK callbacks go through runOnUiThread before touching the
                        // dialog or views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onComplete(Platform resultPlatform, int action, HashMap<String, Object> hashMap) {
                        // The platform's stored data is exported as JSON and mapped to WXBean to
                        // get unionid, openid, nickname and icon.
                        String response = resultPlatform.getDb().exportData();
                        final WXBean wxBean = new Gson().fromJson(response, WXBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindWeixinAccount(wxBean.getUnionid(), wxBean.getOpenid(), wxBean.getNickname(), wxBean.getIcon());
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform resultPlatform, int action) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                EasyToast.showShort(context, "授权取消");
                            }
                        });
                    }
                });
                // Starts the authorization; the outcome arrives in the listener set above.
                wechat.showUser(null);
            }
        });
    }

    private void bindWeixinAccount(final String union_id, final String open_id, final String nickname, final String image_url) {
        HashMap<String, String> param = new HashMap<>(1);
        dialog.show();
        param.put("openid", open_id);
        param.put("unionid", union_id);
        // The server decides whether this WeChat identity may be linked before anything is kept
        // locally.
        VolleyRequest.RequestPost(context, "https://api.sample-host.example/index.php/index/app/wxlogin", "wxlogin", param, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                dialog.dismiss();
                try {
                    LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                    // This endpoint uses code "1" for success, unlike the "0" checked by the other
                    // requests here; the identity is shown and kept in fields but reaches the
                    // profile only when saveUserInfo sends it.
                    if ("1".equals(bean.getCode())) {
                        openid = open_id;
                        unionid = union_id;
                        wxname = nickname;
                        wxheadimg = image_url;

                        tvWxName.setText(nickname);
                        sdwWxImg.setImageURI(image_url);
                        llWexinInfo.setVisibility(View.VISIBLE);
                        tvBangding.setVisibility(View.GONE);
                    } else if ("0".equals(bean.getCode())) {
                        EasyToast.showShort(context, "该微信已与其他账户绑定");
                    } else {
                        EasyToast.showShort(context, bean.getMsg());
                    }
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

    private void userDoinfo(List<String> imgnames, List<File> imgs) {
        // Timestamp in units of 100 ms, e.g. 123456 ms gives 1234; the sign is the MD5 of uid,
        // that timestamp and a fixed suffix, so the timestamp sent must be the one hashed.
        long timestamp = System.currentTimeMillis() / 100L;
        String _sign = App.context.getUid() + timestamp + "SIGN_SALT_PLACEHOLDER";
        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", Utils.md5(_sign));
        params.put("type", "2");
        Log.e("appupload", params.toString());
        VolleyRequest.uploadMultipart(context, "https://api.sample-host.example/index.php/index/app/appupload", imgnames, imgs, params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("appupload", result);
                try {
                    dialog.dismiss();
                    AppUpLoadBean bean = new Gson().fromJson(result, AppUpLoadBean.class);
                    EasyToast.showShort(context, bean.getMsg());
                    // On code "0" the preview switches from the local file to the server's stored
                    // image; other codes leave the local preview showing.
                    if (bean.getCode().equals("0")) {
                        sdwUserHeadImage.setImageURI(UrlUtils.getUploadImageUrl(bean.getData()));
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
    protected int setthislayout() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected void initData() {

        // Created before the network check so every later handler has a dialog to show and
        // dismiss, even offline.
        dialog = Utils.showLoadingDialog(context);
        if (Utils.isConnected(context)) {
            dialog.show();
            getUserInfo();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initview() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each pick replaces the previous upload lists instead of adding to them.
            selectList = PictureSelector.obtainMultipleResult(data);
            imgnames.clear();
            imgs.clear();
            for (LocalMedia media : selectList) {
                // Every file goes under the same form field name "pic".
                imgnames.add("pic");
                imgs.add(new File(media.getCompressPath()));
                sdwUserHeadImage.setImageURI("file://" + media.getPath());
                Log.e("JiuDianDetailActivity", "压缩---->" + media.getCompressPath());
                Log.e("JiuDianDetailActivity", "原图---->" + media.getPath());
                Log.e("JiuDianDetailActivity", "裁剪---->" + media.getCutPath());
            }
            // Uploads at once; the avatar does not wait for the save button.
            userDoinfo(imgnames, imgs);
        }
    }

    private void getUserInfo() {
        HashMap<String, String> param = new HashMap<>(1);
        param.put("uid", App.context.getUid());
        Log.e("userinfo", "params:" + param);
        VolleyRequest.RequestPost(context, "https://api.sample-host.example/index.php/index/app/userinfo", "userinfo", param, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);
                try {
                    // Dismissing before parsing means a parse failure does not leave the dialog on
                    // screen.
                    dialog.dismiss();
                    UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                    // Only code "0" fills the screen; otherwise userInfo stays null and back
                    // closes without asking.
                    if (bean.getCode().equals("0")) {
                        userInfo = bean.getData().getUser();
                        sdwUserHeadImage.setImageURI(UrlUtils.getUploadImageUrl(bean.getData().getUser().getHeadpic()));
                        tvName.setText(bean.getData().getUser().getUsername());
                        tvMobile.setText(bean.getData().getUser().getTelphone());
                        tvAlipayAccount.setText(bean.getData().getUser().getAlipay());
                        tvAlipayName.setText(bean.getData().getUser().getTruename());
                        wxheadimg = bean.getData().getUser().getWxheadimg();
                        wxname = bean.getData().getUser().getWxname();
                        openid = bean.getData().getUser().getOpenid();
                        unionid = bean.getData().getUser().getUnionid();
                        // A non-empty unionid means an account is already bound: show its name and
                        // picture and hide the bind button, otherwise the reverse.
                        if (!TextUtils.isEmpty(unionid)) {
                            sdwWxImg.setImageURI(wxheadimg);
                            tvWxName.setText(wxname);
                            llWexinInfo.setVisibility(View.VISIBLE);
                            tvBangding.setVisibility(View.GONE);
                        } else {
                            llWexinInfo.setVisibility(View.GONE);
                            tvBangding.setVisibility(View.VISIBLE);
                        }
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

    private void saveUserInfo(final boolean isCloseIfSuccess) {
        dialog.show();
        HashMap<String, String> params = new HashMap<>(1);
        // Same signing as the avatar upload: uid plus a 100 ms timestamp plus the fixed suffix,
        // MD5-hashed.
        long time = System.currentTimeMillis() / 100L;
        String _sign = App.context.getUid() + time + "SIGN_SALT_PLACEHOLDER";
        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(_sign));
        params.put("timestamp", String.valueOf(time));
        params.put("username", tvName.getText().toString());
        params.put("alipay", tvAlipayAccount.getText().toString());
        params.put("truename", tvAlipayName.getText().toString());
        String savedUnionid = userInfo == null ? "" : userInfo.getUnionid();
        // WeChat fields are sent only when the bound unionid differs from the saved one, e.g.
        // saved null and current "u1" gives 1 and they are sent, while null and null gives 0.
        if (safeEquals(savedUnionid, unionid) > 0) {
            //第一次绑定微信
            params.put("unionid", unionid);
            params.put("openid", openid);
            // A null WeChat name or picture is sent as an empty string.
            params.put("wxname", wxname == null ? "" : wxname);
            params.put("wxheadimg", wxheadimg == null ? "" : wxheadimg);
        }
        VolleyRequest.RequestPost(context, "https://api.sample-host.example/index.php/index/app/upuserinfo", "upuserinfo", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);
                try {
                    dialog.dismiss();
                    UpUserInfoBean bean = new Gson().fromJson(result, UpUserInfoBean.class);
                    EasyToast.showShort(context, bean.getMsg());
                    // A non-success code keeps the page open after showing the server message.
                    if (!"0".equals(bean.getCode())) {
                        return;
                    }
                    // When staying on the page, the baseline is updated to the saved values so a
                    // later back press finds no differences and closes without asking.
                    if (!isCloseIfSuccess) {
                        userInfo.setUsername(tvName.getText().toString());
                        userInfo.setUnionid(unionid);
                        userInfo.setOpenid(openid);
                        userInfo.setWxheadimg(wxheadimg);
                        userInfo.setWxname(wxname);
                        userInfo.setTruename(tvAlipayName.getText().toString());
                        userInfo.setAlipay(tvAlipayAccount.getText().toString());
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    EasyToast.showShort(context, e.getMessage());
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
     * Builds a wheel date picker limited to the range set below whose title follows the wheels; a
     * picked date is joined into a 年/月/日 string, parsed by DateUtils and only logged in
     * milliseconds.
     */
    public void onYearMonthDayPicker() {
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(false);//是否可以循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1980, 1, 1);//开始日期
        picker.setRangeEnd(2050, 7, 21);//结束日期
        picker.setWeightEnable(true);
        picker.setLineColor(Color.BLACK);
        picker.setSelectedTextColor(getResources().getColor(R.color.bgtitle));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                Log.e("MyMessageActivity", "time:" + DateUtils.str2Date(year + "年" + month + "月" + day + "日").getTime());
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel listener rebuilds the title from the moved wheel's new value plus the
                // picker's other two current selections.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

}
