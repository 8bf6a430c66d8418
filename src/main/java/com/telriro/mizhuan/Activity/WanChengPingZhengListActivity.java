/*
 * Shows a list of accepted tasks for one record id, filtered by a status code, loaded ten at a
 * time with a signed POST request. initview reads the id and state extras, builds the title and
 * wires pull-to-refresh and scroll-to-bottom paging; initData shows a loading dialog and asks for
 * page 0 when online. pageIndex is shared by the refresh, load-more and response handlers: refresh
 * resets it to 0, load-more raises it before requesting, and failed later pages step it back. Page
 * 0 builds a new adapter, later pages go to the existing adapter, and only states 3 and 4 open the
 * detail screen.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.WanChengPingZhengListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.JieDanDescBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.SakuraLinearLayoutManager;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import gorden.refresh.JRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.fangx.haorefresh.LoadMoreListener;

//按状态显示的接单任务列表
public class WanChengPingZhengListActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;

    @BindView(R.id.refreshLayout_work)
    JRefreshLayout refreshLayoutWork;


    private WanChengPingZhengListAdapter adapter;

    private SakuraLinearLayoutManager line;

    private Dialog dialog;

    /**
     * Zero-based page number sent as pageindex; it must name the page the list currently ends
     * with, which is why failed loads roll it back.
     */
    private int pageIndex = 0;

    /**
     * Record id from the "id" extra; it is sent as rid and passed on to the adapter and to the
     * detail screen.
     */
    private String fid;

    /**
     * Status code from the "state" extra, sent unchanged as the state filter and compared as a
     * string.
     */
    private String state;

    /**
     * Label for state, used in the title and in the footer's empty-list text; it is set only for
     * codes 1 to 4.
     */
    private String stateDesc;

    @Override
    protected void initview() {
        fid = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        // Codes map to: 1 waiting for submission, 2 waiting for review, 3 completed, 4 not passed.
        if ("1".equals(state)) {
            stateDesc = "待提交";
        } else if ("2".equals(state)) {
            stateDesc = "待审核";
        } else if ("3".equals(state)) {
            stateDesc = "已完成";
        } else if ("4".equals(state)) {
            stateDesc = "未通过";
        }
        tvTitle.setText(stateDesc + "任务列表");

        line = new SakuraLinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        //一些动画效果之类
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());
        //加载更多
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the request asks for the next page; the failure
                // paths lower it again.
                pageIndex++;
                getNewsList();
            }
        });
        //下拉刷新
        refreshLayoutWork.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so the response builds a fresh adapter instead of
                // passing items to the old one.
                pageIndex = 0;
                getNewsList();
            }
        });
        //RecyclerView的对应那个滑动的距离，第一个条目不可见的情况下，判断我们刷新布局是否可用。
        rvMsgListList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Refresh stays enabled only while the first visible child's top is at or below
                // the list's top edge. For example, after scrolling 40px into the first row, top
                // is -40 and refresh turns off. An empty list counts as top 0, so refresh stays
                // available.
                int top = 0;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    top = 0;
                } else {
                    top = recyclerView.getChildAt(0).getTop();
                }
                refreshLayoutWork.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    protected void initListener() {
        //返回
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is created once and reused by later calls; both response handlers dismiss it.
        if (dialog == null) {
            dialog = Utils.showLoadingDialog(context);
        }
        // Offline, no request is sent and the dialog is not shown, so pageIndex stays 0.
        if (Utils.isConnected(context)) {
            dialog.show();
            getNewsList();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_wcpz_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    //获取接单列表
    private void getNewsList() {
        HashMap<String, String> map = new HashMap<>(1);
        // Dividing by 100 turns milliseconds into tenths of a second: 12,345 ms becomes 123. The
        // same truncated value goes into the hashed key and into the timestamp field, so the two
        // must come from this one variable.
        long mtime = System.currentTimeMillis();
        mtime = mtime / 100;
        String userId = App.context.getUid();
        String keyStr = userId + mtime + "SIGN_SALT_PLACEHOLDER";
        // The sign is the MD5 of uid, timestamp and the fixed suffix, joined as text in that
        // order.
        String sign = Utils.md5(keyStr);
        map.put("uid", App.context.getUid());
        map.put("sign", sign);
        map.put("timestamp", String.valueOf(mtime));
        map.put("pageindex", String.valueOf(pageIndex));
        // This page size of 10 must match the last argument given to setFooterViewStatus below.
        map.put("pagesize", String.valueOf(10));
        map.put("state", state);
        map.put("rid", fid);
        String url = "https://api.example/index.php/index/app/getjiedan";
        VolleyRequest.RequestPost(context, url, "getjiedan", map, new VolleyInterface(context) {

            @Override
            public void onMySuccess(String result) {
                try {
                    // Everything runs inside try, so a malformed body or a null parse result falls
                    // to the catch, which rolls the page back.
                    dialog.dismiss();
                    refreshLayoutWork.refreshComplete(true);
                    rvMsgListList.clearFootViewStatus();
                    Gson gson = new Gson();
                    JieDanDescBean entity = gson.fromJson(result, JieDanDescBean.class);
                    // String.valueOf accepts whatever type getCode returns; only code 0 counts as
                    // success, and any other code shows the server's msg.
                    if ("0".equals(String.valueOf(entity.getCode()))) {
                        int size = 0;
                        // size is 0 when data or its list is absent, and that count decides the
                        // footer status for this page.
                        if (entity.getData() != null && entity.getData().getJiedan() != null) {
                            size = entity.getData().getJiedan().size();
                        }
                        List<JieDanDescBean.DataBean.JieDanBean> list = null;
                        if (entity.getData() != null) {
                            list = entity.getData().getJiedan();
                        }
                        // Page 0 (first load or refresh) gets a new adapter, even one built on a
                        // null list; later pages hand their list to the existing adapter through
                        // setDatas.
                        if (pageIndex == 0) {
                            adapter = new WanChengPingZhengListAdapter(list, fid, state, context);
                            rvMsgListList.setAdapter(adapter);
                        } else {
                            adapter.setDatas((ArrayList) list);
                        }
                        //根据本页返回的条数更新底部加载状态
                        rvMsgListList.setFooterViewStatus(pageIndex, size, "没有" + stateDesc + "任务", 10);
                        // Set again after every successful page; it reads the adapter field at
                        // click time, so it always uses the current adapter.
                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only states 3 and 4 open the detail screen. The position is
                                // bounds-checked against the adapter's data, and the screen gets
                                // id, state, pos and the item's id as jid.
                                if ("3".equals(state) || "4".equals(state)) {
                                    if (position < adapter.getDatas().size() && position >= 0) {
                                        context.startActivity(new Intent(context, WanChengPingZhengDetailActivity.class)
                                                .putExtra("id", fid)
                                                .putExtra("state", state)
                                                .putExtra("pos", position)
                                                .putExtra("jid", adapter.getDatas().get(position).getId()));
                                    }
                                }
                            }
                        });
                    } else {
                        EasyToast.showShort(context, entity.getMsg());
                    }
                } catch (Exception e) {
                    // When a later page fails to parse, stepping back makes the next load-more ask
                    // for the same page again; page 0 stays 0.
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                    EasyToast.showShort(context, R.string.internal_error);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                refreshLayoutWork.refreshComplete(false);
                // Here the footer is reset only when a later page failed, and refreshComplete gets
                // false instead of the true passed on success.
                if (pageIndex > 0) {
                    pageIndex--;
                    rvMsgListList.clearFootViewStatus();
                }
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }
}
