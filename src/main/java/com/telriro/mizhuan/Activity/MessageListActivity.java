/*
 * Shows a paged list of the user's messages or system notices fetched from the server. initview
 * reads the type extra, sets the title and wires three triggers: pull-to-refresh reloads page 0,
 * scrolling enables or disables pull-to-refresh, and load-more asks for the next page. Each
 * request goes through getNewsList, whose callback replaces or extends the adapter and updates the
 * list footer. pageIndex is the shared cursor moved by both the triggers and the callbacks.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.XiaoXiListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.XiaoXiBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.SakuraLinearLayoutManager;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import gorden.refresh.JRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import me.fangx.haorefresh.LoadMoreListener;

// "type" extra: "all" = message centre, "notice" = system notices
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    @BindView(R.id.refreshLayout_work)
    JRefreshLayout refreshLayoutWork;

    private Dialog dialog;
    private XiaoXiListAdapter adapter;
    /**
     * Zero-based page number sent as pageindex. At 0 the next response replaces the list; higher
     * values append to it.
     */
    private int pageIndex = 0;
    private String type;

    @Override
    protected int setthislayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initview() {
        type = getIntent().getStringExtra("type");
        // Any type other than "notice", null included, gets the message-centre title.
        tvTitle.setText("notice".equals(type) ? "系统公告" : "消息中心");
        SakuraLinearLayoutManager line = new SakuraLinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());

        refreshLayoutWork.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout view) {
                // Resetting to 0 makes the success callback build a fresh adapter instead of
                // appending.
                pageIndex = 0;
                getNewsList();
            }
        });
        rvMsgListList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // pull-to-refresh only while the list is at its top
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayoutWork.setEnabled(top >= 0);
            }
        });
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request; onMyError steps it back if the request fails.
                pageIndex++;
                getNewsList();
            }
        });
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        dialog = Utils.showLoadingDialog(context);
        // When offline no request is made, and the list stays empty until a pull-to-refresh.
        if (Utils.isConnected(context)) {
            dialog.show();
            getNewsList();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    private void getNewsList() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("uid", App.context.getUid());
        params.put("type", type);
        params.put("pageindex", String.valueOf(pageIndex));
        // Matches the 10 passed to setFooterViewStatus, so the footer compares the returned count
        // against a full page.
        params.put("pagesize", "10");
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/xiaoxi", "xiaoxi", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String response) {
                try {
                    dialog.dismiss();
                    // Stops the refresh spinner and the footer loading state before parsing, so
                    // both end even if parsing then fails.
                    refreshLayoutWork.refreshComplete(true);
                    rvMsgListList.clearFootViewStatus();
                    XiaoXiBean bean = new Gson().fromJson(response, XiaoXiBean.class);
                    if ("0".equals(bean.getCode())) {
                        // A null data list counts as 0 items. For example, a last page with 3
                        // items gives num 3, and an empty reply gives 0.
                        int num = bean.getData() == null ? 0 : bean.getData().size();
                        if (pageIndex == 0) {
                            adapter = new XiaoXiListAdapter(bean.getData(), context);
                            rvMsgListList.setAdapter(adapter);
                        } else {
                            // Requires getData to return an ArrayList; any other List type throws
                            // ClassCastException, which the catch below turns into the
                            // internal-error toast.
                            adapter.setDatas((ArrayList<XiaoXiBean.DataBean>) bean.getData());
                        }
                        rvMsgListList.setFooterViewStatus(pageIndex, num, "notice".equals(type) ? "暂无公告" : "暂无消息", 10);
                        // Set again after each page. It reads adapter at click time, so it sees
                        // the current adapter even after a refresh has replaced it. Only notices
                        // open a detail page, whose URL carries the clicked item's id;
                        // message-centre items do nothing.
                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if ("notice".equals(type) && position >= 0 && position < adapter.getDatas().size()) {
                                    startActivity(new Intent(context, DanYeDetailsActivity.class)
                                            .putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?atype=2&type=" + adapter.getDatas().get(position).getId())
                                            .putExtra("title", "公告详情"));
                                }
                            }
                        });
                    } else {
                        // A code other than "0" shows the server's msg and keeps the current list.
                        EasyToast.showShort(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    refreshLayoutWork.refreshComplete(false);
                    EasyToast.showShort(context, R.string.internal_error);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // the failed page is asked again on the next load-more
                if (pageIndex > 0) pageIndex--;
                dialog.dismiss();
                refreshLayoutWork.refreshComplete(false);
                EasyToast.showShort(context, R.string.internal_error);
                error.printStackTrace();
            }
        });
    }
}
