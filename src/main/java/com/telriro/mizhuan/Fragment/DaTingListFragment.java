/*
 * Shows a paged list of tasks fetched from a remote endpoint, with sort buttons, a collapsible
 * category panel, pull-to-refresh and load-more. initView wires the views and the load-more
 * callback, and initData starts the first task and category requests and wires every other
 * control. All of those controls funnel into getIndex, which posts the page number p, a page size
 * of 10, the pageId argument, the sort code in order and the static classid. A page-0 response
 * replaces the list adapter, later pages go to the existing one, and a failed request steps p
 * back; getClassAll fills the four-column category grid, and both requests share one loading
 * dialog that each response dismisses.
 */
package com.telriro.mizhuan.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Adapter.ClassIdListAdapter;
import com.telriro.mizhuan.Adapter.RenWuListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.Bean.ClassAllBean;
import com.telriro.mizhuan.Bean.IndexDataBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import gorden.refresh.JRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import me.fangx.haorefresh.LoadMoreListener;

public class DaTingListFragment extends BaseLazyFragment {
    public RelativeLayout LLEmpty;
    public ImageView imgDown;
    public LinearLayout llClassid;
    public SakuraRecycleView mRecyclerView;
    public TextView tvClassid;
    public TextView tvJG;
    public TextView tvRQ;
    public TextView tvZX;
    public TextView tvZh;
    /**
     * Static, so this label and the classid filter below are shared by every instance of this
     * fragment; getIndex sends whatever classid holds at request time, and tvCheck copies
     * classname into the category label.
     */
    public static String classname = "";
    public static String classid = "";
    private Context context;

    private View news_content_fragment_layout;
    private String pageId;
    private JRefreshLayout refreshLayout;
    private RecyclerView rvClassId;
    private LinearLayout llType;
    private TextView tvReCheck;
    private TextView tvCheck;
    private Dialog dialog;
    /**
     * Zero-based page index for getIndex: reset to 0 by every sort button, the confirm button and
     * refresh, and raised by one on each load-more.
     */
    private int p = 0;
    private LinearLayoutManager line;
    private RenWuListAdapter renWuListAdapter;
    /**
     * Tracks whether the category panel llType is shown, so the header click can toggle it and
     * tvCheck can force it closed.
     */
    private boolean classIdOpen = false;
    /**
     * Starts at "0", the same code the tvZh button sets, so the first load and a tvZh tap request
     * the same order.
     */
    private String order = "0";

    /**
     * Pairs with onResume so the analytics page span under this name opens on resume and closes on
     * pause.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("DaTingListFragment"); //统计页面
    }
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("DaTingListFragment");  //统计页面
    }

    /**
     * Uses the context and views assigned in initView, so it needs initView to have run first.
     */
    @Override
    protected void initData() {
        // Shown before both requests below; whichever responds first dismisses it.
        dialog= Utils.showLoadingDialog(context);
        dialog.show();
        getIndex();
        getClassAll();
        // Toggles the category panel: opening turns the label red, flips the arrow up and shows
        // llType, while closing restores grey, the down arrow and GONE.
        llClassid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!classIdOpen){
                    tvClassid.setTextColor(getResources().getColor(R.color.textred) );
                    imgDown.setBackground(getResources().getDrawable(R.mipmap.up));
                    llType.setVisibility(View.VISIBLE);
                }else {
                    tvClassid.setTextColor(getResources().getColor(R.color.text333) );
                    imgDown.setBackground(getResources().getDrawable(R.mipmap.down));
                    llType.setVisibility(View.GONE);
                }
                classIdOpen=!classIdOpen;
            }
        });
        // The four sort buttons differ only in which one turns red and the order code they set
        // (tvJG "2", tvRQ "3", tvZh "0", tvZX "1"); each then resets p to 0 so the new order
        // starts from the first page and rebuilds the adapter.
        tvJG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvJG.setTextColor(getResources().getColor(R.color.textred));
                tvRQ.setTextColor(getResources().getColor(R.color.text333));
                tvZh.setTextColor(getResources().getColor(R.color.text333));
                tvZX.setTextColor(getResources().getColor(R.color.text333));
                order = "2";
                p=0;
                dialog.show();
                getIndex();
            }
        });
        tvRQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvJG.setTextColor(getResources().getColor(R.color.text333));
                tvRQ.setTextColor(getResources().getColor(R.color.textred));
                tvZh.setTextColor(getResources().getColor(R.color.text333));
                tvZX.setTextColor(getResources().getColor(R.color.text333));
                order = "3";
                p=0;
                dialog.show();
                getIndex();
            }
        });
        tvZh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvJG.setTextColor(getResources().getColor(R.color.text333));
                tvRQ.setTextColor(getResources().getColor(R.color.text333));
                tvZh.setTextColor(getResources().getColor(R.color.textred));
                tvZX.setTextColor(getResources().getColor(R.color.text333));
                order = "0";
                p=0;
                dialog.show();
                getIndex();
            }
        });
        tvZX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvJG.setTextColor(getResources().getColor(R.color.text333));
                tvRQ.setTextColor(getResources().getColor(R.color.text333));
                tvZh.setTextColor(getResources().getColor(R.color.text333));
                tvZX.setTextColor(getResources().getColor(R.color.textred));
                order = "1";
                p=0;
                dialog.show();
                getIndex();
            }
        });
        // Clears the category filter and resets the label, then reloads the category grid; the
        // task list is not reloaded here, only when tvCheck is pressed.
        tvReCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classid = "";
                classname="类型";
                tvClassid.setText(classname);
                dialog.show();
                getClassAll();
            }
        });
        // Applies the chosen category: closes the panel the same way the header toggle does, shows
        // classname on the label and reloads from page 0 with the current classid.
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classIdOpen = false;
                tvClassid.setTextColor(getResources().getColor(R.color.text333) );
                imgDown.setBackground(getResources().getDrawable(R.mipmap.down));
                llType.setVisibility(View.GONE);
                tvClassid.setText(classname);
                dialog.show();
                p=0;
                getIndex();
            }
        });
        // Pull-to-refresh restarts at page 0 so the response replaces the adapter instead of
        // adding to it.
        refreshLayout.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout jRefreshLayout) {
                p=0;
                // Asks the app to log in again before reloading if it reports no login.
                if(!App.context.isLogin())
                {
                    App.context.autoLogin();
                }
                getIndex();
            }
        });
        // Keeps pull-to-refresh from firing mid-list by enabling it only when the list is at its
        // top.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first visible row; an empty list counts as 0, so refresh stays
                // enabled. Example: a row scrolled up by 30 pixels has top -30, so refresh is
                // disabled until it is back at 0 or below.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                if (topRowVerticalPosition >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();
        news_content_fragment_layout = inflater.inflate(R.layout.dating_content_fragment_layout, container, false);
        refreshLayout = news_content_fragment_layout.findViewById(R.id.refreshLayout);
        tvClassid = news_content_fragment_layout.findViewById(R.id.tv_classid);
        imgDown = news_content_fragment_layout.findViewById(R.id.img_down);
        llClassid = news_content_fragment_layout.findViewById(R.id.ll_classid);
        tvZh = news_content_fragment_layout.findViewById(R.id.tv_Zh);
        tvZX = news_content_fragment_layout.findViewById(R.id.tv_ZX);
        tvJG= news_content_fragment_layout.findViewById(R.id.tv_JG);
        tvRQ = news_content_fragment_layout.findViewById(R.id.tv_RQ);
        LLEmpty = news_content_fragment_layout.findViewById(R.id.LL_empty);
        mRecyclerView = news_content_fragment_layout.findViewById(R.id.ce_shi_lv);
        rvClassId = news_content_fragment_layout.findViewById(R.id.rv_classid);
        tvReCheck = news_content_fragment_layout.findViewById(R.id.tv_reCheck);
        tvCheck = news_content_fragment_layout.findViewById(R.id.tv_Check);
        llType = news_content_fragment_layout.findViewById(R.id.ll_type);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvClassId.setLayoutManager(gridLayoutManager);
        rvClassId.setItemAnimator(new DefaultItemAnimator());
        // Requires the fragment to be created with an arguments bundle; pageId is sent as the type
        // parameter of every task request and also tags the root view.
        pageId=getArguments().getString("pageId");
        news_content_fragment_layout.setTag(pageId);
        line = new LinearLayoutManager(context);
        line.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(line);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more asks for the next page; onMyError steps p back if that request fails.
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                p++;
                getIndex();
            }
        });
        return news_content_fragment_layout;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Loads one page of tasks for the current p, order, classid and pageId and updates the list,
     * the refresh header, the footer and the loading dialog.
     */
    private void getIndex()
    {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pageindex", String.valueOf(p));
        params.put("pagesize", "10");
        params.put("type", pageId);
        params.put("order", order);
        params.put("classid", classid);
        Log.e("indexdata","params:"+params);
        // The request tag "indexdata" is passed along with the posted parameters; the response
        // arrives through the VolleyInterface callbacks below.
        VolleyRequest.RequestPost(context, "https://api.taskhall.example/index.php/index/app/indexdata", "indexdata",
                params, new VolleyInterface(context) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.e("indexdata",result);
                        try {
                            // The dialog and refresh header are released before parsing, so they
                            // close even when the server reports an error code.
                            dialog.dismiss();
                            if(refreshLayout!=null)
                            {
                                refreshLayout.refreshComplete(true);
                            }
                            mRecyclerView.clearFootViewStatus();
                            Gson gson=new Gson();
                            IndexDataBean bean=gson.fromJson(result,IndexDataBean.class);
                            // Only code "0" updates the list; any other code shows the server
                            // message and leaves the current list as it is.
                            if ("0".equals(String.valueOf(bean.getCode()))) {
                                int size=0;
                                if(bean.getData()!=null&&bean.getData().getRenwu()!=null)
                                {
                                    size=bean.getData().getRenwu().size();
                                }
                                // p is read when the response arrives: page 0 builds a fresh
                                // adapter, which drops earlier rows, while later pages pass their
                                // tasks to the adapter already set. A null data block gives size 0
                                // and a null list.
                                if(p==0)
                                {
                                    renWuListAdapter=new RenWuListAdapter(bean.getData()==null?null:bean.getData().getRenwu(),context);
                                    mRecyclerView.setAdapter(renWuListAdapter);
                                }
                                else
                                {
                                    renWuListAdapter.setDatas(bean.getData()==null?null:(ArrayList<IndexDataBean.DataBean.RenwuBean>) bean.getData().getRenwu());
                                }
                                // Passes the page index, the count just received, the empty-list
                                // message and the page size of 10 so the list can set its footer.
                                mRecyclerView.setFooterViewStatus(p,size,"没有悬赏任务",10);
                                // Set again on each successful load; the click reads the row from
                                // the current adapter, so it always matches the rows on screen.
                                mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            // Opens the detail screen with the tapped task's id as
                                            // the "id" extra; any failure, such as a position
                                            // outside the data, is only printed.
                                            startActivity(new Intent(context,RenWuDetailActivity.class).putExtra("id",renWuListAdapter.getDatas().get(position).getId()));
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            else{
                                // Nonzero code: the server's own message is shown.
                                EasyToast.showShort(context,bean.getMsg());
                            }
                        } catch (Exception e) {
                            // Parsing or list errors land here: the refresh is marked failed and a
                            // generic error toast is shown, and p is not stepped back, unlike in
                            // onMyError.
                            dialog.dismiss();
                            if(refreshLayout!=null)
                            {
                                refreshLayout.refreshComplete(false);
                            }
                            EasyToast.showShort(context, R.string.internal_error);
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onMyError(VolleyError error) {
                        // A failed load-more frees the list's footer and asks the same page again
                        // on the next one.
                        if(p>0) p--;
                        mRecyclerView.clearFootViewStatus();
                        dialog.dismiss();
                        if(refreshLayout!=null)
                        {
                            refreshLayout.refreshComplete(false);
                        }
                        EasyToast.showShort(context, R.string.internal_error);
                        error.printStackTrace();
                    }
                });
    }
    /**
     * Fetches every category and shows them in the four-column grid of the category panel.
     */
    private void getClassAll()
    {
        // No parameters are sent; the empty map is logged and posted as is.
        HashMap<String, String> params = new HashMap<>(1);
        Log.e("classall","params:"+params);
        VolleyRequest.RequestPost(context, "https://api.taskhall.example/index.php/index/app/classall", "classall",
                params, new VolleyInterface(context) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.e("classall",result);
                        try {
                            dialog.dismiss();
                            Gson gson=new Gson();
                            ClassAllBean bean=gson.fromJson(result,ClassAllBean.class);
                            // A null code throws inside the try and is only printed; a code other
                            // than "0" leaves the grid unchanged without any message.
                            if(bean.getCode().equals("0"))
                            {
                                ClassIdListAdapter adapter=new ClassIdListAdapter(bean.getData(),context);
                                rvClassId.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Unlike a parse failure above, a network failure shows the generic error
                        // toast.
                        dialog.dismiss();
                        EasyToast.showShort(context, R.string.internal_error);
                        error.printStackTrace();
                    }
                });
    }
}
