/*
 * Shows another user's public profile: their counts, VIP and deposit state, whether the signed-in
 * user follows them, and one list that switches between their published tasks, their fans and the
 * users they follow. The viewed user's id comes from the launching Intent's "id" extra, and each
 * request reads it again. A tab click colours its title, shows only its underline View, shows the
 * shared loading dialog and posts a request. The response is rendered into the single RecyclerView
 * rvRenwu only while that tab's underline is still visible. The follow button flips the cached
 * follow flag in userGuanZhuBean, which the first profile response fills in.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.FriendSListAdapter;
import com.telriro.mizhuan.Adapter.UserFriendSListAdapter;
import com.telriro.mizhuan.Adapter.UserRenWuListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.FriendsBean;
import com.telriro.mizhuan.Bean.GzUserBean;
import com.telriro.mizhuan.Bean.UserGuanZhuBean;
import com.telriro.mizhuan.Bean.UserRenWuBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import gorden.refresh.JRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout comes from setthislayout() and views are bound by ButterKnife in onCreate. The three tabs
 * share rvRenwu, so whichever response is shown last decides its adapter.
 */
public class UserDetailActivity extends BaseActivity {


    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.iv_super_member_icon)
    ImageView ivSuperMemberIcon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.ll_uid)
    LinearLayout llUid;
    @BindView(R.id.rv_renwu)
    RecyclerView rvRenwu;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_renwu)
    LinearLayout llRenwu;
    @BindView(R.id.tv_renwu)
    TextView tvRenwu;
    @BindView(R.id.v_renwu)
    View vRenwu;
    @BindView(R.id.ll_fensi)
    LinearLayout llFensi;
    @BindView(R.id.tv_fensi)
    TextView tvFensi;
    @BindView(R.id.v_fensi)
    View vFensi;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.v_guanzhu)
    View vGuanzhu;
    @BindView(R.id.refreshLayout)
    JRefreshLayout refreshLayoutWork;
    @BindView(R.id.rl_more)
    FrameLayout rlMore;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Vertical manager set up once in initview; every adapter later placed on rvRenwu reuses it.
     */
    private LinearLayoutManager line;
    @BindView(R.id.tv_jdrw)
    TextView tvJdrw;
    @BindView(R.id.tv_frw)
    TextView tvFrw;
    @BindView(R.id.tv_bzj)
    TextView tvBzj;
    @BindView(R.id.tv_cjs)
    TextView tvCjs;
    @BindView(R.id.tv_bts)
    TextView tvBts;
    @BindView(R.id.tv_ss)
    TextView tvSs;
    @BindView(R.id.tv_gaunzhu_me)
    TextView tvGaunzhuMe;
    @BindView(R.id.tv_isbao)
    ImageView tvIsbao;
    /**
     * Replaced with a new adapter on every successful task response rather than updated in place.
     */
    private UserRenWuListAdapter renWuListAdapter;

    @Override
    protected void initview() {
        // rvRenwu gets a vertical LinearLayoutManager and a DefaultItemAnimator before any adapter
        // is set by the response handlers.
        line = new LinearLayoutManager(context);
        line.setOrientation(RecyclerView.VERTICAL);
        rvRenwu.setLayoutManager(line);
        rvRenwu.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initListener() {
        // Back button behaves exactly like the system back key.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserDetailActivity.this.onBackPressed();
            }
        });
        // Tasks tab: the underline visibility set here is what getUserRenWu's callback checks, so
        // it must be set before the response is handled or the result is thrown away.
        llRenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRenwu.setTextColor(getResources().getColor(R.color.bgtitle));
                tvFensi.setTextColor(getResources().getColor(R.color.text666));
                tvGuanzhu.setTextColor(getResources().getColor(R.color.text666));
                vRenwu.setVisibility(View.VISIBLE);
                vFensi.setVisibility(View.INVISIBLE);
                vGuanzhu.setVisibility(View.INVISIBLE);
                // The dialog is created in initData, so this assumes initData has already run
                // before any tab can be tapped.
                dialog.show();
                getUserRenWu();

            }
        });
        // Fans tab: makes vFensi the only visible underline, which is the condition the
        // no-argument getFriends callback requires to render its result.
        llFensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRenwu.setTextColor(getResources().getColor(R.color.text666));
                tvFensi.setTextColor(getResources().getColor(R.color.bgtitle));
                tvGuanzhu.setTextColor(getResources().getColor(R.color.text666));
                vRenwu.setVisibility(View.INVISIBLE);
                vFensi.setVisibility(View.VISIBLE);
                vGuanzhu.setVisibility(View.INVISIBLE);
                dialog.show();
                getFriends();
            }
        });
        // Following tab: requests friends with type "2"; the typed getFriends only renders while
        // vGuanzhu is the visible underline.
        llGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRenwu.setTextColor(getResources().getColor(R.color.text666));
                tvFensi.setTextColor(getResources().getColor(R.color.text666));
                tvGuanzhu.setTextColor(getResources().getColor(R.color.bgtitle));
                vRenwu.setVisibility(View.INVISIBLE);
                vFensi.setVisibility(View.INVISIBLE);
                vGuanzhu.setVisibility(View.VISIBLE);
                dialog.show();
                getFriends("2");
            }
        });
        // Follow toggle: a guest gets a toast and no request. Otherwise the cached guanzhu flag
        // picks follow or unfollow.
        tvGaunzhuMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!App.context.isLogin()) {
                    EasyToast.showShort(context, "未登录，不允许关注");
                    return;
                }
                // 用户信息尚未加载成功时不处理
                if (userGuanZhuBean == null || userGuanZhuBean.getData() == null) {
                    return;
                }
                // "0" means not yet followed, so a tap sends a follow request; any other value
                // sends an unfollow. Both success handlers rewrite this flag, so repeated taps
                // alternate.
                if (userGuanZhuBean.getData().getGuanzhu().equals("0")) {
                    dialog.show();
                    getGzUser(getIntent().getStringExtra("id"));
                } else {
                    dialog.show();
                    GetQxgzuser(getIntent().getStringExtra("id"));
                }
            }
        });
        // Pull-to-refresh reloads the profile and task list from page 0 and resets the tab styling
        // to the tasks tab, so the task response passes its visibility check.
        refreshLayoutWork.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout refreshLayout) {
                // Both the task and friends requests send pageIndex, so resetting it here also
                // affects later tab loads.
                pageIndex = 0;
                UserGuanZhu();
                getUserRenWu();
                tvRenwu.setTextColor(getResources().getColor(R.color.bgtitle));
                tvFensi.setTextColor(getResources().getColor(R.color.text666));
                tvGuanzhu.setTextColor(getResources().getColor(R.color.text666));
                vRenwu.setVisibility(View.VISIBLE);
                vFensi.setVisibility(View.INVISIBLE);
                vGuanzhu.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    protected void initData() {
        // The loading dialog is built only once and reused by every request on this screen.
        if (dialog == null) {
            dialog = Utils.showLoadingDialog(context);
        }
        // With no connection, only a toast is shown; the dialog is not displayed and nothing is
        // fetched until a refresh or tab tap.
        if (Utils.isConnected(context)) {
            dialog.show();
            UserGuanZhu();
            getUserRenWu();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }


    }

    /**
     * Sent as "pageindex" by every list request; this class only ever sets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Shared by all requests: each click or load shows it, and each success or error handler
     * dismisses it.
     */
    private Dialog dialog;

    @Override
    protected int setthislayout() {
        return R.layout.activcity_user_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field; any access to those fields before this line finds
        // null.
        ButterKnife.bind(this);
    }

    /**
     * Null until the first successful profile parse. The follow button ignores taps while it or
     * its data is null, and the follow and unfollow callbacks update its guanzhu field so the next
     * tap picks the opposite action.
     */
    private UserGuanZhuBean userGuanZhuBean;

    /**
     * 获取用户信息及关注状态
     */
    private void UserGuanZhu() {
        // The timestamp is in tenths of a second: 123456 ms divided by 100 gives 1234.
        long l = System.currentTimeMillis() / 100;
        // The signature is the MD5 of the signed-in uid, the timestamp and a fixed salt joined as
        // strings. For uid "42" and l 1234 the input starts with "421234". The server can only
        // check it if the same l is sent as "timestamp".
        String md5 = Utils.md5(App.context.getUid() + l + "SIGN_SALT_PLACEHOLDER");
        // The capacity argument is only an initial size; the map grows to hold all four entries.
        Map<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        params.put("sign", md5);
        params.put("timestamp", String.valueOf(l));
        // "uid" is the signed-in user and "fuid" is the profile being viewed, so the reply carries
        // the follow relation between the two.
        params.put("fuid", getIntent().getStringExtra("id"));
        Log.e("userinfo", params.toString());
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/userguanzhu", "userguanzhu", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("findInfo", result);
                try {
                    // Refresh and dialog are closed before parsing, so a parse failure caught
                    // below still leaves the UI idle.
                    refreshLayoutWork.refreshComplete(true);
                    dialog.dismiss();
                    Gson gson = new Gson();
                    userGuanZhuBean = gson.fromJson(result, UserGuanZhuBean.class);
                    // Code "0" is success. Any other code hides the list and leaves the previous
                    // header values in place.
                    if (userGuanZhuBean.getCode().equals("0")) {
                        rvRenwu.setVisibility(View.VISIBLE);
                        tvUsername.setText(userGuanZhuBean.getData().getUsername());
                        SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(userGuanZhuBean.getData().getHeadpic()));
                        tvUserId.setText("UID:" + userGuanZhuBean.getData().getDisplayid());
                        tvBzj.setText(userGuanZhuBean.getData().getBaozheng());
                        tvFrw.setText(userGuanZhuBean.getData().getFabu());
                        tvCjs.setText(userGuanZhuBean.getData().getGetnum());
                        tvBts.setText(userGuanZhuBean.getData().getTousu());
                        tvSs.setText(userGuanZhuBean.getData().getShensu());
                        tvJdrw.setText(userGuanZhuBean.getData().getJiedan());
                        // The deposit badge shows only for a positive amount: "" or "0.00" hides
                        // it and "50" shows it. A non-numeric value throws here and is swallowed
                        // by the catch, which skips the VIP and follow-button updates below.
                        if (TextUtils.isEmpty(userGuanZhuBean.getData().getBaozheng()) || Double.parseDouble(userGuanZhuBean.getData().getBaozheng()) <= 0) {
                            tvIsbao.setVisibility(View.GONE);
                        } else {
                            tvIsbao.setVisibility(View.VISIBLE);
                        }
                        // Level "0" hides both VIP views. Any other level shows the expiry text
                        // built from getHyendtime().
                        if (userGuanZhuBean.getData().getLevel().equals("0")) {
                            tvUserVip.setVisibility(View.GONE);
                            ivSuperMemberIcon.setVisibility(View.GONE);

                        } else {
                            tvUserVip.setVisibility(View.VISIBLE);
                            tvUserVip.setText("VIP到期时间" + userGuanZhuBean.getData().getHyendtime());
                            ivSuperMemberIcon.setVisibility(View.VISIBLE);

                        }
                        // Sets the button label from the same flag the click handler reads,
                        // keeping text and action in step.
                        if (userGuanZhuBean.getData().getGuanzhu().equals("0")) {
                            tvGaunzhuMe.setText("关注我");
                        } else {
                            tvGaunzhuMe.setText("已关注");
                        }
                    } else {
                        rvRenwu.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                refreshLayoutWork.refreshComplete(false);
                EasyToast.showShort(UserDetailActivity.this.context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }


    /**
     * 用户发布的任务
     */
    private void getUserRenWu() {


        Map<String, String> params = new HashMap<>(1);
        // For tasks, "uid" is the viewed user's id, not the signed-in user, unlike the friends and
        // follow requests.
        params.put("uid", getIntent().getStringExtra("id"));
        params.put("pageindex", String.valueOf(pageIndex));
        // A page size of 500 with page 0 fetches up to 500 items in one call; no later page is
        // requested here.
        params.put("pagesize", "500");
        Log.e("userrenwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/userrenwu", "userrenwu", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                //已切换到其他标签时丢弃旧结果
                if (vRenwu.getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    // The refresh indicator is cleared only after the visibility check passes, so
                    // a discarded task response leaves it running.
                    refreshLayoutWork.refreshComplete(true);

                    dialog.dismiss();
                    Log.e("userrenwu", result.toString());
                    Gson gson = new Gson();
                    UserRenWuBean userRenWuBean = gson.fromJson(result, UserRenWuBean.class);
                    // String.valueOf accepts any type for the code, and "0".equals avoids calling
                    // a method on a null code.
                    if ("0".equals(String.valueOf(userRenWuBean.getCode()))) {
                        rvRenwu.setVisibility(View.VISIBLE);
                        // A new adapter replaces whatever fans or following adapter was on the
                        // shared list.
                        renWuListAdapter = new UserRenWuListAdapter(userRenWuBean.getData().getRenwu(), UserDetailActivity.this.context);
                        rvRenwu.setAdapter(renWuListAdapter);
                    } else {
                        rvRenwu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                refreshLayoutWork.refreshComplete(false);
                EasyToast.showShort(UserDetailActivity.this.context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });

    }

    private FriendSListAdapter friendSListAdapter;

    /**
     * 粉丝列表
     */
    private void getFriends() {


        // Fans list: sends type "1" with the signed-in uid and the viewed fuid, and renders with
        // UserFriendSListAdapter. This callback never completes the refresh layout.
        Map<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        params.put("fuid", getIntent().getStringExtra("id"));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", "500");
        params.put("type", "1");
        Log.e("userrenwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/friends", "friends", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                //已切换到其他标签时丢弃旧结果
                if (vFensi.getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    dialog.dismiss();
                    Log.e("userrenwu", result.toString());
                    Gson gson = new Gson();
                    FriendsBean friendsBean = gson.fromJson(result, FriendsBean.class);
                    if ("0".equals(String.valueOf(friendsBean.getCode()))) {
                        rvRenwu.setVisibility(View.VISIBLE);
                        // This adapter is local, unlike the task and following adapters kept in
                        // fields.
                        UserFriendSListAdapter adapter = new UserFriendSListAdapter(friendsBean.getData(), UserDetailActivity.this.context);
                        rvRenwu.setAdapter(adapter);
                    } else {
                        rvRenwu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(UserDetailActivity.this.context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });

    }

    /**
     * 按类型获取好友列表
     */
    private void getFriends(String type) {
        // Rendering is tied to vGuanzhu no matter which type is passed: a result for any type is
        // shown only while the following tab is selected, and then uses FriendSListAdapter.
        Map<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        params.put("fuid", getIntent().getStringExtra("id"));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", "500");
        params.put("type", type);
        Log.e("userrenwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/friends", "friends", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                //已切换到其他标签时丢弃旧结果
                if (vGuanzhu.getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    dialog.dismiss();
                    Log.e("userrenwu", result.toString());
                    Gson gson = new Gson();
                    FriendsBean friendsBean = gson.fromJson(result, FriendsBean.class);
                    if ("0".equals(String.valueOf(friendsBean.getCode()))) {
                        // Adapter is set before the list is made visible, the reverse of the other
                        // two list handlers; either order gives the same end state.
                        friendSListAdapter = new FriendSListAdapter(friendsBean.getData(), UserDetailActivity.this.context);
                        rvRenwu.setAdapter(friendSListAdapter);
                        rvRenwu.setVisibility(View.VISIBLE);
                    } else {
                        rvRenwu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(UserDetailActivity.this.context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * 关注
     */
    private void getGzUser(String id) {
        // Follow request signed the same way as UserGuanZhu, with a fresh timestamp, and "fuid"
        // set to the id passed in.
        Map<String, String> params = new HashMap<>(1);
        long l = System.currentTimeMillis() / 100;
        String md5 = Utils.md5(App.context.getUid() + l + "SIGN_SALT_PLACEHOLDER");
        params.put("sign", md5);
        params.put("timestamp", String.valueOf(l));
        params.put("uid", App.context.getUid());
        params.put("fuid", id);
        Log.e("userrenwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/gzuser", "gzuser", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    dialog.dismiss();
                    Log.e("userrenwu", result.toString());
                    Gson gson = new Gson();
                    GzUserBean bean = gson.fromJson(result, GzUserBean.class);
                    // The server message is toasted whether or not the follow succeeded.
                    EasyToast.showShort(UserDetailActivity.this.context, bean.getMsg());
                    // Only on code "0" are label and cached flag changed together, so a failed
                    // request leaves the button's next action unchanged.
                    if (bean.getCode().equals("0")) {
                        tvGaunzhuMe.setText("已关注");
                        // The click guard already made sure userGuanZhuBean and its data are
                        // non-null before this request was sent.
                        userGuanZhuBean.getData().setGuanzhu("1");
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(UserDetailActivity.this.context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });

    }

    /**
     * 取消关注
     */
    private void GetQxgzuser(String id) {


        // Unfollow mirrors getGzUser: same signature scheme and parameters, posted to the qxgzuser
        // endpoint.
        Map<String, String> params = new HashMap<>(1);
        long l = System.currentTimeMillis() / 100;
        String md5 = Utils.md5(App.context.getUid() + l + "SIGN_SALT_PLACEHOLDER");
        params.put("sign", md5);
        params.put("timestamp", String.valueOf(l));
        params.put("uid", App.context.getUid());
        params.put("fuid", id);
        Log.e("userrenwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app-server.example/index.php/index/app/qxgzuser", "qxgzuser", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    dialog.dismiss();
                    Log.e("userrenwu", result.toString());
                    Gson gson = new Gson();
                    GzUserBean bean = gson.fromJson(result, GzUserBean.class);
                    EasyToast.showShort(UserDetailActivity.this.context, bean.getMsg());
                    // On success the label and cached flag go back to "0", so the next tap sends a
                    // follow request again.
                    if (bean.getCode().equals("0")) {
                        tvGaunzhuMe.setText("关注我");
                        userGuanZhuBean.getData().setGuanzhu("0");
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(UserDetailActivity.this.context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics pair onResume with the matching onPause below for the analytics library.
        MobclickAgent.onResume(this);//友盟页面统计
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟页面统计
    }
}
