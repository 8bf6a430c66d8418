/*
 * Lists this month's commission records ten per page. The page index p starts at 0; the load-more
 * callback increments it before calling getList, and a failed page steps it back so the next
 * scroll retries the same index. Page 0 builds a new adapter and toggles the empty view, while
 * later pages hand their rows to the existing adapter. A page with fewer than ten rows turns
 * load-more off and shows the end footer.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.TiChengListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.TiChengBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.ProgressView;
import com.telriro.mizhuan.View.SakuraLinearLayoutManager;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.fangx.haorefresh.LoadMoreListener;

public class BenYueTiChengListActivity extends BaseActivity {//本月提成

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvMsgListList;
    @BindView(R.id.LL_empty)
    RelativeLayout LLEmpty;

    private TiChengListAdapter adapter;
    private Dialog dialog;
    /**
     * Zero-based page index sent as pageindex. It only ever moves by one, up in onLoadMore and
     * back down on failure, and never goes below 0.
     */
    private int p = 0;

    @Override
    protected int setthislayout() {
        return R.layout.activity_benyue_ticheng_list;
    }

    @Override
    protected void initview() {
        SakuraLinearLayoutManager line = new SakuraLinearLayoutManager(context);
        line.setOrientation(SakuraLinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());

        ProgressView view = new ProgressView(context);
        view.setIndicatorId(7);
        view.setIndicatorColor(getResources().getColor(R.color.colorAccent));
        // This footer shows while a page loads. The text view set next is the footer shown once
        // loadMoreEnd is called.
        rvMsgListList.setFootLoadingView(view);
        TextView tv = new TextView(context);
        tv.setText("-暂无更多-");
        rvMsgListList.setFootEndView(tv);
        rvMsgListList.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The index is advanced before the request, so getList reads the page it should
                // fetch. For example, after page 0 the first scroll requests pageindex 1.
                p++;
                dialog.show();
                getList();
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
        // Built before the first getList; the load-more callback set in initview also shows it.
        dialog = Utils.showLoadingDialog(context);
        if (Utils.isConnected(context)) {
            dialog.show();
            getList();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    private void getList() {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("uid", App.context.getUid());
        params.put("pageindex", String.valueOf(p));
        params.put("pagesize", "10");
        Log.e("ticheng", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/ticheng", "ticheng", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("ticheng", result);
                try {
                    dialog.dismiss();
                    // Called before parsing, so the footer's loading state ends even when the
                    // reply carries an error code or fails to parse.
                    rvMsgListList.loadMoreComplete();
                    TiChengBean bean = new Gson().fromJson(result, TiChengBean.class);
                    if (!"0".equals(bean.getCode())) {
                        // Undoes the increment for a rejected page, e.g. p goes from 2 back to 1,
                        // so the next load-more asks for page 2 again. Page 0 is left as is.
                        if (p != 0) p--;
                        EasyToast.showShort(context, bean.getMsg());
                        return;
                    }
                    List<TiChengBean.DataBean> list = bean.getData();
                    // A null data array is treated as an empty page. On page 0 that shows the
                    // empty view, and on any page it ends loading.
                    if (list == null) list = new ArrayList<TiChengBean.DataBean>();
                    if (p == 0) {
                        adapter = new TiChengListAdapter(list, context);
                        rvMsgListList.setAdapter(adapter);
                        LLEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        adapter.setDatas((ArrayList<TiChengBean.DataBean>) list);
                        adapter.notifyDataSetChanged();
                    }
                    //不满一页即到底
                    if (list.size() < 10) {
                        rvMsgListList.setCanloadMore(false);
                        rvMsgListList.loadMoreEnd();
                    } else {
                        // A full page of ten keeps load-more on. When the total is an exact
                        // multiple of ten, one more request is made; it returns fewer rows and
                        // ends loading.
                        rvMsgListList.setCanloadMore(true);
                    }
                } catch (Exception e) {
                    EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                // Same rollback as for a rejected reply, so a network failure on page 3 leaves p
                // at 2.
                if (p != 0) p--;
                rvMsgListList.loadMoreComplete();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }
}
