/*
 * Shows the current user's lower-level accounts as a paged list, loading ten rows per request from
 * the server's xiaji endpoint. Each onResume resets the page index p to 0 and reloads the first
 * page, while the list's load-more callback advances p and fetches the next page. Both paths share
 * one loading dialog and one response handler in getNewsList. That handler either builds a new
 * adapter (page 0) or passes the new rows to the existing one. On an empty page, a non-zero code,
 * a parse failure or a network error it rolls p back, so the next scroll retries the same page.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.FriendListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.XiaJiBean;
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

public class LeiJiFriendListActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    @BindView(R.id.LL_empty)
    RelativeLayout LLEmpty;
    private FriendListAdapter adapter;


    /**
     * Zero-based page index sent as pageindex. Every failed or empty later page decrements it, so
     * it stays on the last page that loaded.
     */
    private int p = 0;
    private SakuraLinearLayoutManager line;
    /**
     * Loading dialog built in onResume and reused by every request, including the load-more
     * callback below.
     */
    private Dialog dialog;

    @Override
    protected void initview() {
        line = new SakuraLinearLayoutManager(context);
        line.setOrientation(SakuraLinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());

        // Footer spinner shown while the next page is loading.
        final ProgressView view = new ProgressView(context);
        view.setIndicatorId(7);
        view.setIndicatorColor(getResources().getColor(R.color.colorAccent));
        rvMsgListList.setFootLoadingView(view);
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advance to the next page before requesting, because getNewsList reads p when it
                // builds its parameters; the handlers undo this step if the page fails or comes
                // back empty.
                p++;
                dialog.show();
                getNewsList();
            }

        });


        // Footer shown once loadMoreEnd is called, that is after a short first page or a page with
        // no data.
        TextView tv = new TextView(context);
        tv.setText("-暂无更多-");
        rvMsgListList.setFootEndView(tv);
    }

    @Override
    protected void initData() {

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
    protected int setthislayout() {
        return R.layout.activity_leiji_friend_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The dialog is created on the first resume only and kept for later resumes and load-more
        // requests.
        if (dialog == null)
            dialog = Utils.showLoadingDialog(context);
        // Every return to the screen restarts from page 0, so the adapter is rebuilt rather than
        // appended to. When offline only a toast is shown and the list already on screen stays.
        if (Utils.isConnected(context)) {
            dialog.show();
            p = 0;
            getNewsList();
        } else
            EasyToast.showShort(context, R.string.Networkexception);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getNewsList() {
        // pagesize is fixed at 10, and the success handler's "fewer than 10 rows" test depends on
        // that same number.
        final HashMap<String, String> params = new HashMap<>(1);
        params.put("pageindex", String.valueOf(p));
        params.put("pagesize", "10");
        params.put("uid", App.context.getUid());
        Log.e("NewsListFragment", "params:" + params);
        final String url = "https://api.app-backend.example/index.php/index/app/xiaji";
        VolleyRequest.RequestPost(context, url, "xiaji", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String response) {
                try {
                    // Dismissed before parsing, so the dialog closes even when the JSON is
                    // malformed and the catch block runs.
                    dialog.dismiss();
                    Log.e("NewsListFragment", response.toString());
                    XiaJiBean xiaJiBean = new Gson().fromJson(response, XiaJiBean.class);
                    // String.valueOf lets the comparison with "0" work whether getCode returns a
                    // number or a string.
                    if ("0".equals(String.valueOf(xiaJiBean.getCode()))) {
                        LLEmpty.setVisibility(View.GONE);
                        // Loading is re-enabled after each good page; a short first page turns it
                        // off again just below.
                        if (rvMsgListList != null) {
                            rvMsgListList.setEnabled(true);
                            rvMsgListList.loadMoreComplete();
                            rvMsgListList.setCanloadMore(true);
                        }
                        // Page 0 replaces the adapter with a fresh one, while later pages hand
                        // their rows to the existing adapter through setDatas.
                        if (p == 0) {
                            adapter = new FriendListAdapter(xiaJiBean.getData(), context);
                            rvMsgListList.setAdapter(adapter);
                            // A first page shorter than the page size means there is nothing more.
                            // For example, 7 rows gives 7 < 10, so loading is disabled and the end
                            // footer appears. Exactly 10 rows keeps loading on, and a later empty
                            // page ends it through the else branch below.
                            if (xiaJiBean.getData().size() < 10) {
                                rvMsgListList.setCanloadMore(false);
                                rvMsgListList.loadMoreEnd();
                            } else rvMsgListList.setCanloadMore(true);
                        } else
                            adapter.setDatas((ArrayList<XiaJiBean.DataBean>) xiaJiBean.getData());

                        rvMsgListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    } else {
                        // no data for this page: step back to the last loaded page
                        if (p != 0) {
                            p--;
                            Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
                        } else
                            LLEmpty.setVisibility(View.VISIBLE);
                        // An empty later page and an empty first page both stop further loading.
                        rvMsgListList.setCanloadMore(false);
                        rvMsgListList.loadMoreEnd();
                    }
                } catch (Exception e) {
                    // A parse failure on a later page rolls p back and stops the footer spinner,
                    // so scrolling again retries the same page.
                    if (p != 0) {
                        p--;
                        rvMsgListList.loadMoreComplete();
                    }
                    EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                // A network failure is handled like a parse failure: a later page is rolled back
                // and its spinner stopped, while a failed first page leaves p at 0.
                if (p != 0) {
                    p--;
                    rvMsgListList.loadMoreComplete();
                }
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
