/*
 * Shows a paged list of items from the index-data endpoint, requested with tuijian set to "1", in
 * a SakuraRecycleView that has a loading footer and an end footer. onResume resets pageIndex to 0
 * and loads the first page each time the screen becomes visible. Scrolling to the end calls
 * onLoadMore, which raises pageIndex and loads the next page. getIndex's callbacks replace the
 * adapter for page 0, pass later pages to the adapter, or undo the page increment when a page
 * fails or returns a non-zero code. Tapping a row opens RenWuDetailActivity with that row's id.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.RenWuListAdapter;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.IndexDataBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.ProgressView;
import com.telriro.mizhuan.View.SakuraLinearLayoutManager;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.fangx.haorefresh.LoadMoreListener;

public class TuiJianRenWuListActivity extends BaseActivity {
    @BindView(R.id.LL_empty)
    RelativeLayout LLEmpty;

    private RenWuListAdapter renWuListAdapter;
    /**
     * Zero-based page number sent to the server; onLoadMore raises it before each request, and it
     * is lowered again when that request fails or reports no data, so it stays on the last page
     * that loaded.
     */
    private int pageIndex = 0;

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    /**
     * Created once in the first onResume and reused, so it exists before any onLoadMore calls show
     * on it.
     */
    private Dialog dialog;
    private SakuraLinearLayoutManager line;

    @Override
    protected int setthislayout() {
        return R.layout.activity_tuijian_list;
    }

    @Override
    protected void initview() {

        line = new SakuraLinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        //设置item增加和删除的默认动画
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());

        final ProgressView loadingView = new ProgressView(context);
        loadingView.setIndicatorId(7);
        loadingView.setIndicatorColor(getResources().getColor(R.color.colorAccent));

        rvMsgListList.setFootLoadingView(loadingView);

        // pageIndex is raised before the request so that getIndex reads the new page number; the
        // callbacks roll it back if that page fails.
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {

                pageIndex = pageIndex + 1;
                dialog.show();
                getIndex();
            }
        });
        // Shown once loadMoreEnd is called, i.e. when page 0 comes back with fewer than 10 items
        // or a page returns a non-zero code.
        TextView footEndView = new TextView(context);
        footEndView.setText("-暂无更多-");

        rvMsgListList.setFootEndView(footEndView);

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

    /**
     * Left empty because loading happens in onResume, which runs both on first display and on
     * every return to the screen, each time restarting at page 0.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (dialog == null) {
            dialog = Utils.showLoadingDialog(context);

        }
        // When offline only a toast is shown and pageIndex is left unchanged, so the list already
        // shown stays in place.
        if (Utils.isConnected(context)) {
            dialog.show();
            pageIndex = 0;
            getIndex();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sends pageindex as the current pageIndex, pagesize fixed at "10" and tuijian "1"; that 10
     * must match the "< 10" check in the success handler, which decides whether more pages exist.
     */
    private void getIndex() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", "10");
        params.put("tuijian", "1");
        Log.e("indexdata", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/indexdata", "indexdata", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("indexdata", result);

                try {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    IndexDataBean indexDataBean = gson.fromJson(result, IndexDataBean.class);
                    // String.valueOf lets the comparison work whatever type getCode returns; a
                    // null code becomes "null" and so counts as a failure.
                    if ("0".equals(String.valueOf(indexDataBean.getCode()))) {
                        LLEmpty.setVisibility(View.GONE);


                        // Every successful page ends the current load-more state and allows
                        // loading again before the page-0 check below narrows it.
                        if (rvMsgListList != null) {
                            rvMsgListList.setEnabled(true);
                            rvMsgListList.loadMoreComplete();
                            rvMsgListList.setCanloadMore(true);
                        }
                        // Page 0 builds a new adapter and drops earlier rows, which is how a
                        // resume reloads from scratch; e.g. 7 items is below 10, so loading more
                        // is switched off and the end footer shown, while exactly 10 allows
                        // another page.
                        if (pageIndex == 0) {
                            renWuListAdapter = new RenWuListAdapter(indexDataBean.getData().getRenwu(), context);
                            rvMsgListList.setAdapter(renWuListAdapter);
                            if (indexDataBean.getData().getRenwu().size() < 10) {
                                rvMsgListList.setCanloadMore(false);
                                rvMsgListList.loadMoreEnd();
                            } else {
                                rvMsgListList.setCanloadMore(true);
                            }
                        } else {
                            // Later pages hand only the new rows to setDatas; the cast needs the
                            // parsed list to be an ArrayList, which is what Gson builds for List
                            // fields.
                            renWuListAdapter.setDatas((ArrayList<IndexDataBean.DataBean.RenwuBean>) indexDataBean.getData().getRenwu());
                        }


                        // Reset after every successful page; it reads renWuListAdapter.getDatas()
                        // at tap time, so the position indexes whatever rows the adapter holds
                        // then.
                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                startActivity(new Intent(context, RenWuDetailActivity.class).putExtra("id", renWuListAdapter.getDatas().get(position).getId()));
                            }
                        });

                    } else if (!"0".equals(String.valueOf(indexDataBean.getCode()))) {
                        // On a later page a non-zero code is treated as the end of the data: the
                        // increment is undone, e.g. pageIndex 3 goes back to 2, and a "no more"
                        // toast appears; on page 0 the empty view is shown instead.
                        if (pageIndex != 0) {
                            pageIndex = pageIndex - 1;
                            Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
                        } else {
                            LLEmpty.setVisibility(View.VISIBLE);

                        }
                        // Both cases stop further load-more requests until a later successful
                        // reply turns them on again.
                        rvMsgListList.setCanloadMore(false);
                        rvMsgListList.loadMoreEnd();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only later pages roll pageIndex back and end the loading footer, so the same page is
            // requested on the next scroll; a page-0 error leaves the list as it was.
            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                if (pageIndex != 0) {
                    pageIndex = pageIndex - 1;
                    rvMsgListList.loadMoreComplete();
                }
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

}
