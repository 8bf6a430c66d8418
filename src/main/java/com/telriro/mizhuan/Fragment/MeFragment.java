/*
 * Shows the signed-in user's account page (avatar, name, UID, VIP status, deposit, balance and
 * withdrawable amount, plus customer-service contacts) and sends taps on its rows to other
 * activities. initView inflates the layout, and onCreateView then binds the views with ButterKnife
 * and wires the click listeners. initData requests the customer-service and deposit-description
 * data, while onResume requests user info again on each resume and shows the host MainActivity's
 * dialog until the reply or the error dismisses it. Each request carries a tag, so onDestroy can
 * cancel whatever is still queued.
 */
package com.telriro.mizhuan.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Activity.AboutUsActivity;
import com.telriro.mizhuan.Activity.BZJTuiKuanActivity;
import com.telriro.mizhuan.Activity.ChangJianWTListActivity;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.FriendListActivity;
import com.telriro.mizhuan.Activity.GouMaiHYActivity;
import com.telriro.mizhuan.Activity.JuBaoWeiQuanListActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.MyMessageActivity;
import com.telriro.mizhuan.Activity.TiXianActivity;
import com.telriro.mizhuan.Activity.TiXianJiLuListActivity;
import com.telriro.mizhuan.Activity.TuiGuangActivity;
import com.telriro.mizhuan.Activity.WoDeJieDanListActivity;
import com.telriro.mizhuan.Activity.XuanShangGuanLiActivity;
import com.telriro.mizhuan.Activity.YiJianFanKuiActivity;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.Bean.BaoZhengSmBean;
import com.telriro.mizhuan.Bean.KeFuBean;
import com.telriro.mizhuan.Bean.UserInfoBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The fragment is its own OnClickListener, so one onClick handles most tappable rows; the
 * balance-details link has a separate anonymous listener.
 */
public class MeFragment extends BaseLazyFragment  implements View.OnClickListener {

    @BindView(R.id.tv_tx_gz)
    TextView tvTxGz;
    @BindView(R.id.tv_tx_mx)
    TextView tvTxMx;
    @BindView(R.id.tv_bzj_cz)
    TextView tvBzjCz;
    @BindView(R.id.tv_bzj_tk)
    TextView tvBzjTk;
    @BindView(R.id.ll_GYWM)
    LinearLayout llGYWM;
    @BindView(R.id.ll_KTHY)
    LinearLayout llKTHY;
    @BindView(R.id.ll_WDHY)
    LinearLayout llWDHY;
    @BindView(R.id.ll_YJFK)
    LinearLayout llYJFK;
    @BindView(R.id.ll_CJWT)
    LinearLayout llCJWT;
    @BindView(R.id.ll_JBWQ)
    LinearLayout llJBWQ;
    @BindView(R.id.ll_WDJD)
    LinearLayout llWDJD;
    @BindView(R.id.ll_XSGL)
    LinearLayout llXSGL;
    @BindView(R.id.ll_TG)
    LinearLayout llTG;
    @BindView(R.id.tv_yue_mx)
    TextView tvYueMx;
    @BindView(R.id.tv_yue_tx)
    TextView tvYueTx;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.ll_uid)
    LinearLayout llUid;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    /**
     * Set in onCreateView and released in onDestroyView; it must not be reused after unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_user_declare)
    TextView tvUserDeclare;
    @BindView(R.id.tv_user_private)
    TextView tvUserPrivate;
    @BindView(R.id.tv_gzsj)
    TextView tvGzsj;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_kfcontent)
    TextView tvKfcontent;
    @BindView(R.id.tv_banquan)
    TextView tvBanquan;
    @BindView(R.id.tv_bzj)
    TextView tvBzj;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_txe)
    TextView tvTxe;
    /**
     * This badge is visible only when the user's deposit is non-empty and not the string "0.00".
     */
    @BindView(R.id.tv_isbao)
    ImageView Isbao;
    @BindView(R.id.iv_super_member_icon)
    ImageView ivSuperMemberIcon;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_head_more)
    ImageView ivHeadMore;
    @BindView(R.id.tv_kfdh)
    TextView tvKfdh;

    /**
     * Captured from getActivity() in initView and used for intents, requests and toasts; the
     * rl_head click case uses the base class's mContext instead.
     */
    private Context context;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();


        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.me_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These tags match the tag argument each fetch method passes to RequestPost; cancelling by
        // tag drops any of this page's requests still in Volley's queue, so their callbacks are
        // not delivered after the fragment is destroyed.
        App.getQueues().cancelAll("userinfo");
        App.getQueues().cancelAll("kefu");
        App.getQueues().cancelAll("baozhengsm");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; binding must run after it exists and before any
        // listener is set, or every bound field is still null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        rlHead.setOnClickListener(this);
        llGYWM.setOnClickListener(this);
        tvTxGz.setOnClickListener(this);
        tvYueTx.setOnClickListener(this);
        tvTxMx.setOnClickListener(this);
        tvBzjTk.setOnClickListener(this);
        llKTHY.setOnClickListener(this);
        llWDHY.setOnClickListener(this);
        llYJFK.setOnClickListener(this);
        llCJWT.setOnClickListener(this);
        llJBWQ.setOnClickListener(this);
        llWDJD.setOnClickListener(this);
        llXSGL.setOnClickListener(this);
        llTG.setOnClickListener(this);
        tvUserDeclare.setOnClickListener(this);
        tvUserPrivate.setOnClickListener(this);
        tvUserDeclare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //明细
        tvYueMx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same login gate that onClick applies, repeated here because this
                // view does not go through onClick; type "1" matches the tv_tx_mx case.
                if (App.context.isLogin()) {
                    startActivity(new Intent(context, TiXianJiLuListActivity.class).putExtra("type", "1"));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });


        return view;
    }

    @Override
    protected void initData() {
        // Both requests are only queued here and their replies arrive later; this catch covers
        // exceptions thrown while building or queuing them, and parse errors are caught inside
        // each callback.
        try {
            getKeFu();
            getBaoZhengSm();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, once per created view.
        unbinder.unbind();

    }

    @Override
    public void onClick(View view) {


        // Five ids skip the login check: about us, FAQ, withdrawal rules, user agreement and
        // privacy policy. Any other id with no login opens LoginActivity and returns before the
        // switch. For example, tapping ll_WDJD while logged out opens the login screen, not the
        // order list.
        if (view.getId() != R.id.ll_GYWM && view.getId() != R.id.ll_CJWT && view.getId() != R.id.tv_tx_gz && view.getId() != R.id.tv_user_declare && view.getId() != R.id.tv_user_private) {
            if (!App.context.isLogin()) {
                startActivity(new Intent(context, LoginActivity.class));
                return;
            }
        }
        switch (view.getId()) {
            case R.id.rl_head:
                // The profile screen is started with mContext from the base class, while the other
                // cases use this fragment's context field.
                startActivity(new Intent(mContext, MyMessageActivity.class));
                break;
            case R.id.tv_yue_tx:
                startActivity(new Intent(context, TiXianActivity.class).putExtra("txtype", "1"));
                break;
            case R.id.tv_tx_gz:
                // DanYeDetailsActivity receives a page url and a title. The type query value picks
                // the article: 8 for withdrawal rules here, 10 for the user agreement and 3 for
                // privacy below.
                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.service.example/index.php/index/index/getart?type=8").putExtra("title", "提现规则"));
                break;
            case R.id.tv_tx_mx:
                // Opens the same record list with the same type "1" as the balance-details link.
                startActivity(new Intent(context, TiXianJiLuListActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_bzj_tk:
                startActivity(new Intent(context, BZJTuiKuanActivity.class));
                break;
            case R.id.ll_KTHY:
                startActivity(new Intent(context, GouMaiHYActivity.class));
                break;
            case R.id.ll_WDHY:
                startActivity(new Intent(context, FriendListActivity.class));
                break;
            case R.id.ll_YJFK:
                startActivity(new Intent(context, YiJianFanKuiActivity.class));
                break;
            case R.id.ll_CJWT:
                startActivity(new Intent(context, ChangJianWTListActivity.class));
                break;
            case R.id.ll_JBWQ:
                startActivity(new Intent(context, JuBaoWeiQuanListActivity.class));
                break;
            case R.id.ll_WDJD:
                startActivity(new Intent(context, WoDeJieDanListActivity.class));
                break;
            case R.id.ll_XSGL:
                startActivity(new Intent(context, XuanShangGuanLiActivity.class));
                break;
            case R.id.ll_TG:
                startActivity(new Intent(context, TuiGuangActivity.class));
                break;
            case R.id.ll_GYWM:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tv_user_declare:
                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.service.example/index.php/index/index/getart?type=10").putExtra("title", "用户协议"));
                break;
            case R.id.tv_user_private:
                startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.service.example/index.php/index/index/getart?type=3").putExtra("title", "隐私政策"));
                break;
            // Ids with no case, including tv_bzj_cz, which never gets a listener, fall through to
            // here and do nothing.
            default:
                break;

        }
    }

    @Override
    public void onPause() {
        // Closes the Umeng page session that onResume opened under the same name "MeFragment".
        super.onPause();
        //友盟统计，页面结束
        MobclickAgent.onPageEnd("MeFragment");
    }

    @Override
    public void onResume() {
        // Starts a Umeng page session under the name "MeFragment"; onPause ends it, so the two
        // names must stay equal.
        super.onResume();

        //友盟统计，页面开始
        MobclickAgent.onPageStart("MeFragment");
        // The loading dialog belongs to the host activity, and the cast assumes the host is
        // MainActivity. When offline, only a toast is shown and no request is made, so the views
        // keep their earlier values.
        if (Utils.isConnected(context)) {
            ((MainActivity) getActivity()).dialog.show();
            // Runs on every resume, so the balance and deposit figures update after the user
            // returns from withdrawal or purchase screens.
            getUserInfo();
        } else {
            EasyToast.showShort(context, getResources().getString(R.string.Networkexception));
        }
    }

    /**
     * Required by the base class; nothing has to happen when the fragment becomes invisible.
     */
    @Override
    protected void onInvisible() {
    }

    /*获取用户信息*/
    private void getUserInfo() {
        // Capacity 1 fits the single uid entry, and all three requests send the same body.
        HashMap params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        Log.e("userinfo", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.service.example/index.php/index/app/userinfo", "userinfo", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {

                Log.e("userinfo", result);
                try {
                    ((MainActivity) getActivity()).dialog.dismiss();
                    UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                    // The code "0" means success; any other code leaves every view as it was. A
                    // null code throws, and the catch below absorbs it.
                    if (bean.getCode().equals("0")) {
                        // UrlUtils turns the stored headpic into a full URL. An empty result falls
                        // back to the bundled default avatar, addressed as a res: URI whose path
                        // is the drawable's resource id.
                        String strurl = UrlUtils.getUploadImageUrl(bean.getData().getUser().getHeadpic());
                        if (TextUtils.isEmpty(strurl)) {//如果没有头像
                            Uri uri = new Uri.Builder()
                                    .scheme("res")
                                    .path(String.valueOf(R.drawable.icon_default_user))
                                    .build();
                            //设置Drawee 显示的图片
                            SimpleDraweeView.setImageURI(uri);
                        } else {
                            SimpleDraweeView.setImageURI(strurl);

                        }
                        //显示用户名
                        String username = bean.getData().getUser().getUsername();
                        // An empty username shows a login prompt in its place and hides the arrow
                        // that points to the profile screen.
                        if (!TextUtils.isEmpty(username)) {
                            tvUsername.setText(username);
                            ivHeadMore.setVisibility(View.VISIBLE);
                        } else {
                            tvUsername.setText("点击登录");
                            ivHeadMore.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(bean.getData().getUser().getDisplayid())) {
                            tvUserId.setText("UID：" + bean.getData().getUser().getDisplayid());
                            tvUserId.setVisibility(View.VISIBLE);
                        } else {
                            tvUserId.setVisibility(View.GONE);
                        }
                        // Only level "1" counts as VIP, which shows the expiry text and the member
                        // icon. Any other level, null included, hides both, and the literal-first
                        // equals avoids a null dereference.
                        if ("1".equals(bean.getData().getUser().getLevel())) {
                            tvUserVip.setText("VIP到期时间：" + bean.getData().getUser().getHyendtime());
                            tvUserVip.setVisibility(View.VISIBLE);
                            ivSuperMemberIcon.setVisibility(View.VISIBLE);
                        } else {
                            tvUserVip.setVisibility(View.GONE);
                            ivSuperMemberIcon.setVisibility(View.GONE);
                        }

                        //保证金
                        if (!TextUtils.isEmpty(bean.getData().getUser().getBaozheng())) {
                            tvBzj.setText("￥" + bean.getData().getUser().getBaozheng());
                            if (bean.getData().getUser().getBaozheng().equals("0.00")) {
                                Isbao.setVisibility(View.GONE);
                            } else {
                                Isbao.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvBzj.setText("￥0.00");
                            Isbao.setVisibility(View.GONE);
                        }
                        //余额
                        if (!TextUtils.isEmpty(bean.getData().getUser().getMoney())) {
                            // The balance falls back to "￥0.00" when the field is null or empty,
                            // and the same applies to the withdrawable amount below.
                            tvYue.setText("￥" + bean.getData().getUser().getMoney());
                        } else {
                            tvYue.setText("￥0.00");
                        }
                        //可提现的
                        if (!TextUtils.isEmpty(bean.getData().getUser().getTxmoney())) {
                            tvTxe.setText("￥" + bean.getData().getUser().getTxmoney());

                        } else {
                            tvTxe.setText("￥0.00");
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onMyError(VolleyError error) {
                ((MainActivity) getActivity()).dialog.dismiss();
                // A network or server failure closes the dialog and shows a generic error toast;
                // the views keep whatever they showed before.
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /*获取客服信息*/
    private void getKeFu() {
        // The request is tagged "kefu", so onDestroy can cancel it.
        HashMap params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        Log.e("kefu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.service.example/index.php/index/app/kefu", "kefu", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {

                Log.e("kefu", result);

                // This callback also dismisses the host dialog, although getKeFu never shows it.
                try {
                    ((MainActivity) getActivity()).dialog.dismiss();
                    KeFuBean bean = new Gson().fromJson(result, KeFuBean.class);
                    if (bean.getCode().equals("0")) {
                        tvGzsj.setText(bean.getData().getWorktime());
                        tvKfdh.setText("客服电话：" + bean.getData().getTel());
                        tvBanquan.setText(bean.getData().getBanquan());
                        // Builds one line per QQ entry as "name：number" and puts a newline before
                        // every entry except the first. For example, entries (A,1) and (B,2) give
                        // "A：1\nB：2", and an empty list gives empty text.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < bean.getData().getQq().size(); i++) {
                            if (stringBuffer.length() == 0) {
                                stringBuffer.append(bean.getData().getQq().get(i).getName() + "：" + bean.getData().getQq().get(i).getQqnum());
                            } else {
                                stringBuffer.append("\n" + bean.getData().getQq().get(i).getName() + "：" + bean.getData().getQq().get(i).getQqnum());
                            }
                        }
                        tvKfcontent.setText(stringBuffer.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // No dialog is involved in this request, so a failure only shows the toast.
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /*保证金介绍*/
    private void getBaoZhengSm() {
        // The request is tagged "baozhengsm", so onDestroy can cancel it.
        HashMap params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        Log.e("baozhengsm", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.service.example/index.php/index/app/baozhengsm", "baozhengsm", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {

                Log.e("baozhengsm", result);
                try {

                    BaoZhengSmBean bean = new Gson().fromJson(result, BaoZhengSmBean.class);
                    if (bean.getCode().equals("0")) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A failure only shows the generic error toast.
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * Required by the base class; this page needs no preparation step.
     */
    @Override
    protected void initPrepare() {
    }


}
