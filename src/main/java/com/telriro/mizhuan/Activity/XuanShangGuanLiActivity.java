/*
 * Screen that shows the current user's profile header (avatar, name, UID, VIP state, deposit and
 * balance) above a paged list from the myfabu endpoint, filtered by one of five status tabs. The
 * fields type and p hold the list's state: each tab sets type and resets p to 0, load-more raises
 * p, and getNewsList sends both, rebuilding the adapter for page 0 and passing later pages to it.
 * getUserInfo refills the header on every resume and on pull-to-refresh, and getFabuFeilv stores a
 * signed fee response in fbFeiLvBean. The loading dialog is created in initData, shown by tab
 * clicks and dismissed by the list and fee responses.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.telriro.mizhuan.Adapter.WoDeFaBuListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.BaoZhengSmBean;
import com.telriro.mizhuan.Bean.FbFeiLvBean;
import com.telriro.mizhuan.Bean.MyFaBuBean;
import com.telriro.mizhuan.Bean.UserInfoBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import gorden.refresh.JRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.fangx.haorefresh.LoadMoreListener;

import razerdp.widget.QuickPopup;

/**
 * Implements View.OnClickListener only for the back button; every other view gets its own
 * anonymous listener in initview.
 */
public class XuanShangGuanLiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;
    @BindView(R.id.tv_DSH)
    TextView tvDSH;
    @BindView(R.id.tv_JXZ)
    TextView tvJXZ;
    @BindView(R.id.tv_JZT)
    TextView tvJZT;
    @BindView(R.id.tv_WTG)
    TextView tvWTG;
    @BindView(R.id.tv_YGC)
    TextView tvYGC;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    @BindView(R.id.refreshLayout)
    JRefreshLayout refreshLayout;
    @BindView(R.id.ll_uid)
    LinearLayout llUid;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView sdvUserImage;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_super_member_icon)
    ImageView ivSuperMemberIcon;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.tv_bzj)
    TextView tvBzj;
    @BindView(R.id.tv_isbao)
    ImageView tvIsbao;
    @BindView(R.id.tv_bzj_tk)
    TextView tvBzjTk;
    @BindView(R.id.tv_bzj_cz)
    TextView tvBzjCz;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_yue_mx)
    TextView tvYueCz;
    @BindView(R.id.tv_yue_tx)
    TextView tvYueTx;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    /**
     * Shared loading dialog, created in initData; tab clicks call show on it, so it must exist
     * before any tab is tapped.
     */
    private Dialog dialog;
    private WoDeFaBuListAdapter adapter;
    private LinearLayoutManager line;
    /**
     * Status filter sent as the type parameter; "0" matches the first tab (tvDSH), which is the
     * one loaded on start.
     */
    private String type = "0";
    /**
     * Zero-based page index sent as pageindex; 0 means the adapter is rebuilt rather than
     * extended.
     */
    private int p = 0;
    public QuickPopup taskPopupWindow;
    /**
     * Each entry is a pair of value then display label, six entries from "1" to "6"; filled in
     * initview and not read elsewhere in this class.
     */
    public List<String[]> timeLimitSelectorData;
    public QuickPopup quickPopupShow;
    public int currentQLItem;
    /**
     * Holds the last parsed fee response from getFabuFeilv; stays null until that request succeeds
     * and parses.
     */
    public FbFeiLvBean fbFeiLvBean;
    /**
     * Request code for a screen started for result; onActivityResult matches it and removes the
     * list row at the returned position.
     */
    public static final int RENWU_EDIT_REQUEST = 1088;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and every return to this screen, so the deposit and balance figures
        // catch up after the pay, refund or withdraw screens launched below.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismisses and clears whichever popup fields were assigned before super.onDestroy, so no
        // popup outlives this activity's window.
        if (taskPopupWindow != null) {
            taskPopupWindow.dismiss();
            taskPopupWindow = null;
        }
        if (quickPopupShow != null) {
            quickPopupShow.dismiss();
            quickPopupShow = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_xuanshangguanli;
    }

    @Override
    protected void initview() {
        line = new LinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());
        // Load-more raises the page first and then requests it; if the request fails, onMyError
        // steps p back so the next attempt asks for the same page.
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                p++;
                getNewsList();
            }
        });
        llFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, FaBuRenWuActivity.class));
            }
        });
        // Time-limit choices, each an id string paired with its hour label.
        timeLimitSelectorData = new ArrayList<>();
        timeLimitSelectorData.add(new String[]{"1", "1小时"});
        timeLimitSelectorData.add(new String[]{"2", "2小时"});
        timeLimitSelectorData.add(new String[]{"3", "3小时"});
        timeLimitSelectorData.add(new String[]{"4", "4小时"});
        timeLimitSelectorData.add(new String[]{"5", "5小时"});
        timeLimitSelectorData.add(new String[]{"6", "6小时"});
        // Each of the five tabs runs the same steps: color itself bgtitle and the others text333,
        // set type, reset p to 0, show the dialog and reload. The values go 0, 1, 3, 2, 5 across
        // tvDSH, tvJXZ, tvJZT, tvWTG, tvYGC, so a new or moved tab must copy its exact value
        // rather than follow the order.
        tvDSH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDSH.setTextColor(getResources().getColor(R.color.bgtitle));
                tvJXZ.setTextColor(getResources().getColor(R.color.text333));
                tvJZT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                tvYGC.setTextColor(getResources().getColor(R.color.text333));
                type = "0";
                // Page resets to 0 so the response builds a fresh adapter instead of adding the
                // new filter's rows onto the old list.
                p = 0;
                dialog.show();
                getNewsList();
            }
        });
        tvJXZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDSH.setTextColor(getResources().getColor(R.color.text333));
                tvJXZ.setTextColor(getResources().getColor(R.color.bgtitle));
                tvJZT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                tvYGC.setTextColor(getResources().getColor(R.color.text333));
                type = "1";
                p = 0;
                dialog.show();
                getNewsList();
            }
        });
        tvJZT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDSH.setTextColor(getResources().getColor(R.color.text333));
                tvJXZ.setTextColor(getResources().getColor(R.color.text333));
                tvJZT.setTextColor(getResources().getColor(R.color.bgtitle));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                tvYGC.setTextColor(getResources().getColor(R.color.text333));
                type = "3";
                p = 0;
                dialog.show();
                getNewsList();
            }
        });
        tvWTG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDSH.setTextColor(getResources().getColor(R.color.text333));
                tvJXZ.setTextColor(getResources().getColor(R.color.text333));
                tvJZT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.bgtitle));
                tvYGC.setTextColor(getResources().getColor(R.color.text333));
                type = "2";
                p = 0;
                dialog.show();
                getNewsList();
            }
        });
        tvYGC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDSH.setTextColor(getResources().getColor(R.color.text333));
                tvJXZ.setTextColor(getResources().getColor(R.color.text333));
                tvJZT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                tvYGC.setTextColor(getResources().getColor(R.color.bgtitle));
                type = "5";
                p = 0;
                dialog.show();
                getNewsList();
            }
        });
        // Header buttons open other screens with fixed extras: withdraw with txtype "2", pay with
        // type "2" for the deposit or "5" for the balance with an empty money amount, and the
        // record list with type "2" for the balance or "3" for the deposit.
        tvYueTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TiXianActivity.class).putExtra("txtype", "2"));
            }
        });
        tvBzjTk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, BZJTuiKuanActivity.class));
            }
        });
        tvBzjCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, PayActivity.class).putExtra("type", "2").putExtra("money", ""));
            }
        });
        tvYueCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, PayActivity.class).putExtra("type", "5").putExtra("money", ""));
            }
        });
        tvYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TiXianJiLuListActivity.class).putExtra("type", "2"));
            }
        });
        tvBzj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TiXianJiLuListActivity.class).putExtra("type", "3"));
            }
        });
        // Pull-to-refresh restarts the list at page 0 and also reloads the header and fee data;
        // only the list request calls refreshComplete, so that response ends the spinner.
        refreshLayout.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout refreshLayout) {
                p = 0;
                getNewsList();
                getUserInfo();
                getFabuFeilv();
            }
        });
        rvMsgListList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top of the first attached child: 0 or more means the list is at its top, so
                // pull-to-refresh is turned on; a negative value such as -40 means the first row
                // is partly scrolled away, so refresh is turned off and a downward drag scrolls
                // the list instead. An empty list counts as 0 and keeps refresh on.
                int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The dialog is built here and shown at once for the first list load; the list or fee
        // response dismisses it.
        dialog = Utils.showLoadingDialog(context);
        dialog.show();
        getNewsList();
        getUserInfo();
        getFabuFeilv();
    }

    /**
     * Posts uid with a timestamp and an MD5 signature, then parses the reply into fbFeiLvBean.
     */
    private void getFabuFeilv() {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        // Time in tenths of a second, not seconds or milliseconds: 1,700,000,000,000 ms becomes
        // 17,000,000,000.
        long timestamp = (System.currentTimeMillis() / (100));
        // The string to sign is uid, then that timestamp, then a fixed suffix joined together; the
        // same timestamp value is sent below, since it is part of what was signed.
        String token = App.context.getUid() + timestamp + "SIGN_SALT_PLACEHOLDER";
        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(token));
        params.put("timestamp", String.valueOf(timestamp));
        Log.e("fabu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.rewardtasks.example/index.php/index/app/fbfeilv", "fbfeilv", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("fabu", result);
                try {
                    // A successful fee reply also dismisses the shared loading dialog, even if the
                    // list request is still pending.
                    dialog.dismiss();
                    Gson gson = new Gson();
                    // A parse failure is caught below and leaves fbFeiLvBean at its previous
                    // value.
                    fbFeiLvBean = gson.fromJson(result, FbFeiLvBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; every one of them stays null until
        // this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Requests one page of 10 rows for the current type and p, then either installs a new adapter
     * or extends the current one, and sets the footer and row clicks.
     */
    private void getNewsList() {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("pageindex", String.valueOf(p));
        // Page size 10 is also passed to setFooterViewStatus below; the two must stay equal.
        params.put("pagesize", String.valueOf(10));
        params.put("type", type);
        params.put("uid", App.context.getUid());
        Log.e("myfabu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.rewardtasks.example/index.php/index/app/myfabu", "myfabu", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // Dialog, refresh spinner and footer state are reset before parsing, so a
                    // malformed reply caught below still leaves the screen idle.
                    dialog.dismiss();
                    refreshLayout.refreshComplete(true);
                    rvMsgListList.clearFootViewStatus();
                    Log.e("myfabu", result.toString());
                    Gson gson = new Gson();
                    MyFaBuBean bean = gson.fromJson(result, MyFaBuBean.class);
                    // String.valueOf makes the check match "0" whether getCode returns a number or
                    // a string; any other code shows the server's msg as a toast.
                    if ("0".equals(String.valueOf(bean.getCode()))) {
                        // A null data list counts as 0 rows, so the footer can show the empty
                        // message.
                        int size = bean.getData() == null ? 0 : bean.getData().size();
                        if (p == 0){
                            // Page 0 replaces the whole adapter, discarding rows from an earlier
                            // tab or before a refresh.
                            adapter = new WoDeFaBuListAdapter(bean.getData(), XuanShangGuanLiActivity.this);
                            rvMsgListList.setAdapter(adapter);
                        }else{
                            // Later pages are handed to the existing adapter, which was created by
                            // an earlier page-0 response.
                            adapter.setDatas((ArrayList<MyFaBuBean.DataBean>) bean.getData());
                        }
                        // Receives the page index, this page's row count, the message shown when
                        // no rows exist, and the page size.
                        rvMsgListList.setFooterViewStatus(p, size, "你还没有相关任务", 10);
                        // The listener is set again on every successful page; it reads adapter and
                        // type when tapped, not when set.
                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // Positions past the end of the loaded data are ignored, so no
                                // index past the list is read.
                                if (position >= adapter.getDatas().size()){
                                    return;
                                }
                                // Rows under the "1" and "3" tabs open XuanShangDetailActivity;
                                // rows under any other tab open RenWuDetailActivity, both given
                                // the row's id.
                                if ("1".equals(type) || "3".equals(type)) {
                                    startActivity(new Intent(XuanShangGuanLiActivity.this, XuanShangDetailActivity.class)
                                            .putExtra("id", adapter.getDatas().get(position).getId()));
                                } else {
                                    startActivity(new Intent(XuanShangGuanLiActivity.this, RenWuDetailActivity.class)
                                            .putExtra("id", adapter.getDatas().get(position).getId()));
                                }
                            }
                        });
                    } else {
                        EasyToast.showShort(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                // Undoes the increment from load-more; page 0 stays at 0.
                if (p != 0) p--;
                // Passing false ends the pull-to-refresh spinner in its failed state.
                refreshLayout.refreshComplete(false);
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * Posts uid and fills the header from the user object; a non-"0" code leaves the header
     * unchanged, and a failed request shows an error toast.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        Log.e("userinfo", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.rewardtasks.example/index.php/index/app/userinfo", "userinfo", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("userinfo", result);
                try {
                    Gson gson = new Gson();
                    UserInfoBean userInfoBean = gson.fromJson(result, UserInfoBean.class);
                    if (userInfoBean.getCode().equals("0")) {
                        sdvUserImage.setImageURI(UrlUtils.getUploadImageUrl(userInfoBean.getData().getUser().getHeadpic()));
                        tvUsername.setText(userInfoBean.getData().getUser().getUsername());
                        tvUserId.setText("UID：" + userInfoBean.getData().getUser().getDisplayid());
                        tvUserId.setVisibility(View.VISIBLE);
                        // Only level "1" shows the VIP expiry line and the member icon; any other
                        // level hides both.
                        if ("1".equals(userInfoBean.getData().getUser().getLevel())){
                            tvUserVip.setText("VIP到期时间：" + userInfoBean.getData().getUser().getHyendtime());
                            tvUserVip.setVisibility(View.VISIBLE);
                            ivSuperMemberIcon.setVisibility(View.VISIBLE);
                        }else{
                            tvUserVip.setVisibility(View.GONE);
                            ivSuperMemberIcon.setVisibility(View.GONE);
                        }
                        // Deposit is shown as returned; the badge hides only for the exact string
                        // "0.00", so "0" or "0.0" would still show it. Empty or null shows "￥0.00"
                        // with no badge.
                        if (!TextUtils.isEmpty(userInfoBean.getData().getUser().getBaozheng())) {
                            tvBzj.setText("￥" + userInfoBean.getData().getUser().getBaozheng());
                            if (userInfoBean.getData().getUser().getBaozheng().equals("0.00")){
                                tvIsbao.setVisibility(View.GONE);
                            }else{
                                tvIsbao.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvBzj.setText("￥0.00");
                            tvIsbao.setVisibility(View.GONE);
                        }
                        // Balance follows the same empty-to-"￥0.00" rule, without a badge.
                        if (!TextUtils.isEmpty(userInfoBean.getData().getUser().getXsmoney())) {
                            tvYue.setText("￥" + userInfoBean.getData().getUser().getXsmoney());
                        } else {
                            tvYue.setText("￥0.00");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    private void getBaoZhengSm() {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        Log.e("baozhengsm", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.rewardtasks.example/index.php/index/app/baozhengsm", "baozhengsm", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("baozhengsm", result);
                try {
                    Gson gson = new Gson();
                    gson.fromJson(result, BaoZhengSmBean.class).getCode().equals("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RENWU_EDIT_REQUEST:
                    data.getStringExtra("task_id");
                    String task_pos = data.getStringExtra("task_pos");
                    if (adapter != null) {
                        // Removes the row at the position sent back in task_pos, parsed from a
                        // string; with no adapter yet there is no list to change.
                        adapter.removeData(Integer.valueOf(task_pos));
                    }
                    break;
            }
        }
    }
}
