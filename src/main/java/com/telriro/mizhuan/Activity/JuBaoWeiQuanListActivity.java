/*
 * Shows a paged list of server records under two tabs that switch the request type between "1" and
 * "2". The page index p and type are shared by the first load, the tab taps, pull-to-refresh and
 * load-more, and all of them call getNewsList. Page 0 builds a fresh adapter, which replaces the
 * previous tab's rows, while later pages are handed to the existing adapter. Tapping a row opens
 * ChuLiYiJianActivity with that row's jid. Pull-to-refresh is enabled only while the list is
 * scrolled to its top.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.JuBaoWeiQuanListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.WeiQuanBean;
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

import me.fangx.haorefresh.LoadMoreListener;

public class JuBaoWeiQuanListActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wdjb)
    TextView tvWdjb;
    @BindView(R.id.tv_wbjb)
    TextView tvWbjb;
    private SakuraLinearLayoutManager line;
    /**
     * Zero-based page index; tab taps and pull-to-refresh reset it to 0, and load-more increments
     * it before requesting.
     */
    private int p = 0;
    private JuBaoWeiQuanListAdapter adapter;
    @BindView(R.id.refreshLayout)
    JRefreshLayout refreshLayoutWork;
    private Dialog dialog;
    /**
     * Starts as "1", which matches the tvWdjb tab; tvWbjb sets "2".
     */
    private String type = "1";
    @Override
    protected int setthislayout() {
        return R.layout.activity_jbwq_list;
    }

    @Override
    protected void initview() {
        line = new SakuraLinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator()); //设置动画
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page; the reply is then handed to the existing adapter
                // rather than creating a new one.
                p = p + 1;
                getNewsList();
            }
        });

    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvWbjb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the tapped tab and dims the other, then reloads from page 0 under the
                // new type.
                tvWbjb.setTextColor(getResources().getColor(R.color.bgtitle));
                tvWdjb.setTextColor(getResources().getColor(R.color.text333));
                type = "2";
                p = 0;
                // Relies on initData having created the dialog before any tap arrives.
                dialog.show();
                getNewsList();
            }
        });
        tvWdjb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWbjb.setTextColor(getResources().getColor(R.color.text333));
                tvWdjb.setTextColor(getResources().getColor(R.color.bgtitle));
                type = "1";
                p = 0;
                dialog.show();
                getNewsList();
            }
        });
        refreshLayoutWork.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout jRefreshLayout) {
                p = 0;
                getNewsList();
            }

        });


        rvMsgListList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top edge of the first attached row, e.g. a list scrolled by 30px gives
                // -30 and disables refresh; an empty list counts as 0 and keeps it enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayoutWork.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    protected void initData() {
        // Created only once, so a repeated initData reuses the same dialog.
        if (dialog == null) {
            dialog = Utils.showLoadingDialog(context);
        }
        if (Utils.isConnected(context)) {
            dialog.show();
            getNewsList();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void getNewsList() {
        // Asks for page p with 10 rows, for the current tab type and user; unlike JuBaoActivity,
        // no signature is sent.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pageindex", String.valueOf(p));
        params.put("pagesize", "10");
        params.put("type", type);
        params.put("uid", App.context.getUid());
        Log.e("weiquan", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.app.example/index.php/index/app/weiquan", "weiquan", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // The dialog, the refresh spinner and the footer are all cleared before
                    // parsing, so a reply that fails to parse still leaves the UI idle.
                    dialog.dismiss();
                    refreshLayoutWork.refreshComplete(true);
                    rvMsgListList.clearFootViewStatus();
                    Log.e("weiquan", result.toString());
                    WeiQuanBean newsBean = new Gson().fromJson(result, WeiQuanBean.class);
                    // String.valueOf makes the check work whether the code field holds a number or
                    // a string.
                    String code = String.valueOf(newsBean.getCode());
                    if ("0".equals(code)) {
                        // A null data list counts as 0 rows for the footer status.
                        int size = newsBean.getData() == null ? 0 : newsBean.getData().size();
                        if (p == 0) {
                            // A fresh adapter for page 0 drops the rows from the previous tab or
                            // refresh.
                            adapter = new JuBaoWeiQuanListAdapter(newsBean.getData(), context);
                            rvMsgListList.setAdapter(adapter);
                        } else {
                            // The cast holds because Gson fills List fields with ArrayList
                            // instances by default.
                            adapter.setDatas((ArrayList<WeiQuanBean.DataBean>) newsBean.getData());
                        }
                        // Passes the page index, the rows received and the page size of 10, which
                        // must match pagesize above.
                        rvMsgListList.setFooterViewStatus(p, size, "", 10);
                        // Registered again after every successful page; it reads the current
                        // adapter at tap time, so it always sees the latest rows.
                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Taps past the last data row, such as a footer row, are ignored.
                                if (position >= adapter.getDatas().size()) {
                                    return;
                                }
                                startActivity(new Intent(context, ChuLiYiJianActivity.class).putExtra("jid", adapter.getDatas().get(position).getJid()));
                            }
                        });

                    } else {
                        EasyToast.showShort(context, newsBean.getMsg());
                    }
                } catch (Exception e) {
                    // Any parse or cast failure ends here with a generic error message, and the
                    // list keeps its previous contents.
                    EasyToast.showShort(context, R.string.internal_error);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                // Ends the spinner with a failure flag; p is not rolled back, so a failed
                // load-more leaves the index advanced.
                refreshLayoutWork.refreshComplete(false);
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
