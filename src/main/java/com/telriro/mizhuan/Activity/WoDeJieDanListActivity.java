/*
 * Shows the user's accepted tasks as a paged list, filtered by one of five status tabs. Every load
 * goes through getNewsList, which posts the current pageIndex and type with a fixed page size of
 * 10. initData, pull-to-refresh, load-more and the tab clicks differ only in how they set those
 * two fields before calling it. Each reply is checked against the page and status captured when
 * its request was sent, so a reply that arrives after a refresh or tab change is dropped. Page 0
 * builds a new adapter, later pages pass their rows to the existing one, and tapping a row opens
 * the detail screen with that row's id.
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
import com.telriro.mizhuan.Adapter.WoDeJieDanListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.MyRenWuBean;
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

public class WoDeJieDanListActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    @BindView(R.id.refreshLayout_work)
    JRefreshLayout refreshLayoutWork;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ALL)
    TextView tvAll;
    @BindView(R.id.tv_WTJ)
    TextView tvWTJ;
    @BindView(R.id.tv_SHZ)
    TextView tvSHZ;
    @BindView(R.id.tv_YGT)
    TextView tvYGT;
    @BindView(R.id.tv_WTG)
    TextView tvWTG;
    /**
     * Loading dialog, created once in initData. changeDataState and the response handlers show and
     * dismiss it, so it has to exist before any tab is clicked.
     */
    private Dialog dialog;
    //列表适配器
    private WoDeJieDanListAdapter adapter;
    //设置方向
    private SakuraLinearLayoutManager line;
    //分页index
    private int pageIndex=0;
    //状态
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_wdjd_list;
    }

    @Override
    protected void initview() {

        line = new SakuraLinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());

        refreshLayoutWork.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout view) {
                // Refresh starts again from page 0, so the reply builds a new adapter instead of
                // adding rows to the old one.
                pageIndex=0;
                getNewsList();
            }
        });

        /**
         * 根据加载位置判断不同的操作
         */
        rvMsgListList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first child's top is 0 or more only when the list sits at its very top; an
                // empty list also counts as 0. For example, a first row scrolled up to a top of
                // -40 disables pull-to-refresh, so the drag scrolls the list instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();

                //recyclerview往上滑动的时候需要禁止下拉刷新机制
                refreshLayoutWork.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request is sent. The error path and a non-zero code step it
                // back, so the next load-more asks for the failed page again.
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
                // The back button in the title bar behaves like the system back key.
                WoDeJieDanListActivity.this.onBackPressed();
            }
        });
        // Each tab gives itself the highlight colour and the other four the normal text colour,
        // then sets type. All is "" and the others are "1" to "4"; getNewsList sends that value
        // unchanged as the type parameter.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(getResources().getColor(R.color.bgtitle));
                tvWTJ.setTextColor(getResources().getColor(R.color.text333));
                tvSHZ.setTextColor(getResources().getColor(R.color.text333));
                tvYGT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                type="";
                changeDataState();
            }
        });
        tvWTJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(getResources().getColor(R.color.text333));
                tvWTJ.setTextColor(getResources().getColor(R.color.bgtitle));
                tvSHZ.setTextColor(getResources().getColor(R.color.text333));
                tvYGT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                type="1";
                changeDataState();
            }
        });
        tvSHZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(getResources().getColor(R.color.text333));
                tvWTJ.setTextColor(getResources().getColor(R.color.text333));
                tvSHZ.setTextColor(getResources().getColor(R.color.bgtitle));
                tvYGT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                type="2";
                changeDataState();
            }
        });
        tvYGT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(getResources().getColor(R.color.text333));
                tvWTJ.setTextColor(getResources().getColor(R.color.text333));
                tvSHZ.setTextColor(getResources().getColor(R.color.text333));
                tvYGT.setTextColor(getResources().getColor(R.color.bgtitle));
                tvWTG.setTextColor(getResources().getColor(R.color.text333));
                type="3";
                changeDataState();
            }
        });
        tvWTG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(getResources().getColor(R.color.text333));
                tvWTJ.setTextColor(getResources().getColor(R.color.text333));
                tvSHZ.setTextColor(getResources().getColor(R.color.text333));
                tvYGT.setTextColor(getResources().getColor(R.color.text333));
                tvWTG.setTextColor(getResources().getColor(R.color.bgtitle));
                type="4";
                changeDataState();
            }
        });
    }

    /**
     * 以state状态分页获取数据
     */
    private void changeDataState() {
        // Back to page 0, so the reply for the new status builds a fresh adapter.
        pageIndex=0;
        dialog.show();
        if (adapter != null) {
            // Clears the old status's rows at once, so they are not shown while the new request
            // runs.
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
        }
        getNewsList();
    }

    @Override
    protected void initData() {
        // Creates the dialog only once; later calls reuse it.
        if (dialog == null) {
            dialog = Utils.showLoadingDialog(context);
        }
        // Offline, no request is sent and the dialog is not shown; the list stays as it is and
        // only a toast appears.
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
        // Paired with the call in onResume so the analytics library can track the time this screen
        // is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 分页请求用户的接单任务
     */
    private void getNewsList() {
        String Url = "https://api.example/index.php/index/app/myrenwu";
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pageindex", String.valueOf(pageIndex));
        // The page size of 10 is also passed to setFooterViewStatus below. The two values have to
        // stay equal.
        params.put("pagesize", String.valueOf(10));
        params.put("type", type);
        // The user id comes from the application object on every request, so it picks up the
        // current user.
        params.put("uid",App.context.getUid());
        Log.e("weiquan", "params:" + params);
        //本次请求的页码和状态
        final int page = pageIndex;
        final String state = type;
        // Both callbacks run after the user may have refreshed, scrolled or changed tabs, which is
        // why they compare page and state with the live fields.
        VolleyRequest.RequestPost(context, Url, "myrenwu", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String response) {
                //刷新或切换状态后，旧请求的结果不再显示
                if (page != pageIndex || !state.equals(type)) {
                    // Example: load-more sends page 2, then the user taps a tab. pageIndex is now
                    // 0 and type has changed, so the page-2 reply is ignored and the dialog is
                    // left for the new request to dismiss.
                    return;
                }
                try {
                    // The dialog, the refresh spinner and the footer are reset before the code is
                    // checked, so they stop on both success and a non-zero code.
                    dialog.dismiss();
                    refreshLayoutWork.refreshComplete(true);
                    rvMsgListList.clearFootViewStatus();
                    Gson gson = new Gson();
                    MyRenWuBean bean = gson.fromJson(response,MyRenWuBean.class);
                    // Success is a code whose text form is exactly "0"; any other code takes the
                    // else branch.
                    if ("0".equals(String.valueOf(bean.getCode()))) {
                        int dataSize = 0;
                        // A null data list counts as 0 rows for the footer.
                        if(!(bean.getData() == null )){
                            dataSize = bean.getData().size();
                        }
                        // The stale check guarantees pageIndex equals page here. So 0 means a
                        // first load, a refresh or a tab change, and the new adapter replaces all
                        // earlier rows.
                        if (pageIndex == 0) {
                            adapter = new WoDeJieDanListAdapter(bean.getData(), context);
                            rvMsgListList.setAdapter(adapter);
                        } else {
                            adapter.setDatas((ArrayList<MyRenWuBean.DataBean>) bean.getData());
                        }
                        // Gets the page, the number of rows received, the text for an empty list
                        // and the page size, which must match the pagesize sent above.
                        rvMsgListList.setFooterViewStatus(pageIndex, dataSize, "没有接单任务", 10);//10是每页的数量
                        // The listener is set again after each successful load. It reads the
                        // adapter field when a row is clicked, so it always uses the current rows.
                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Positions outside the data rows are ignored.
                                if (position < adapter.getDatas().size() && position >= 0) {
                                    // The detail screen receives the row's fid under the key "id".
                                    startActivity(new Intent(WoDeJieDanListActivity.this,RenWuDetailActivity.class)
                                    .putExtra("id",adapter.getDatas().get(position).getFid()));
                                }
                            }
                        });
                    } else {
                        // A non-zero code leaves the list as it was, steps pageIndex back to the last
                        // page shown and shows the server's message.
                        if (pageIndex > 0) pageIndex--;
                        EasyToast.showShort(context, bean.getMsg());
                    }


                } catch (Exception e) {
                    // Also runs when the response cannot be parsed as MyRenWuBean. It stops both
                    // spinners, marks the refresh as failed and keeps the rows already shown.
                    dialog.dismiss();
                    refreshLayoutWork.refreshComplete(false);
                    EasyToast.showShort(context, R.string.internal_error);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On network failure the spinners stop and a generic error is shown; the list is
                // left as it was and a failed later page is asked again on the next load-more.
                if (page > 0 && page == pageIndex) pageIndex--;
                dialog.dismiss();
                refreshLayoutWork.refreshComplete(false);
                rvMsgListList.clearFootViewStatus();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));

                error.printStackTrace();
            }
        });
    }
}
