/*
 * Shows the home screen: an image carousel and a scrolling announcement strip filled by one POST
 * request, and a task list filled page by page by another. The two requests run independently,
 * each with a tag so that onDestroy can cancel it, and pull-to-refresh repeats both. The list
 * request reads the shared pageIndex. onResume and refresh reset it to 0 to rebuild the adapter,
 * load-more raises it to append rows, and failures lower it again so the same page is requested
 * next time. The list callbacks and the banner success callback dismiss the hosting MainActivity's
 * loading dialog.
 */
package com.telriro.mizhuan.Fragment;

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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.telriro.mizhuan.Activity.DaTingAcitivty;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.FaBuRenWuActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.SearchRenWuLisActivity;
import com.telriro.mizhuan.Adapter.LoopAdapter;
import com.telriro.mizhuan.Adapter.RenWuListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.Bean.GetBannerBean;
import com.telriro.mizhuan.Bean.IndexDataBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DensityUtils;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.View.VerticalTextview;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import gorden.refresh.JRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import me.fangx.haorefresh.LoadMoreListener;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.RollPagerView)
    RollPagerView RollPagerView;
    @BindView(R.id.rv_homelist)
    SakuraRecycleView rvHomelist;
    @BindView(R.id.SimpleDraweeView)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.tv_gonggao)
    VerticalTextview tvGonggao;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.refreshLayout)
    JRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private LinearLayoutManager line;
    private Context context;
    private RenWuListAdapter renWuListAdapter;
    /**
     * Zero-based page number sent as pageindex; when it is 0 the next response replaces the list,
     * and higher values append to it.
     */
    private int pageIndex = 0;
    /**
     * Sent as pagesize and also passed to setFooterViewStatus together with the number of rows
     * that came back.
     */
    private static final int HOME_DATA_PAGE_SIZE = 500;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which sets
     * the bound view fields to null.
     */
    Unbinder unbinder;

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initData() {
        // Only the banner is loaded here; onResume loads the task list.
        banner();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same name.
        MobclickAgent.onPageEnd("HomeFragment");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
        // Every resume reloads page 0, so coming back from another screen replaces the list with
        // fresh data; when offline, only a toast is shown and the current list stays.
        if (Utils.isConnected(context)) {
            ((MainActivity) getActivity()).dialog.show();
            pageIndex = 0;
            getIndex();
        } else {
            EasyToast.showShort(context, getResources().getString(R.string.Networkexception));
        }


    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context must be set before initView(View), which builds the layout manager, the footer
        // and the intents with it.
        context = getActivity();
        View contentView = inflater.inflate(R.layout.home_fragment_layout, container, false);
        // Looks the views up by id directly, instead of relying on the ButterKnife binding made in
        // onCreateView.
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        rvHomelist = contentView.findViewById(R.id.rv_homelist);
        imgEdit = contentView.findViewById(R.id.img_edit);
        tvMore = contentView.findViewById(R.id.tv_more);
        line = new LinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomelist.setLayoutManager(line);
        rvHomelist.setItemAnimator(new DefaultItemAnimator());
        // The footer opens the same screen as tvMore.
        final TextView tvFootView = new TextView(context);
        tvFootView.setText("查看更多悬赏");
        rvHomelist.setFootEndView(tvFootView);
        llSearch = contentView.findViewById(R.id.ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchRenWuLisActivity.class));
            }
        });
        tvFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DaTingAcitivty.class));
            }
        });
        // With nested scrolling off, the list does not pass nested scroll events to its parent
        // views.
        rvHomelist.setNestedScrollingEnabled(false);
        rvHomelist.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. The failure paths in getIndex lower it
                // again: a failed request for page 3 leaves pageIndex at 2, so the next load-more
                // asks for page 3 again.
                ++pageIndex;
                ((MainActivity) getActivity()).dialog.show();
                getIndex();
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing a task needs a login, so users who are not logged in go to the login
                // screen first.
                if (!App.context.isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(context, FaBuRenWuActivity.class));
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DaTingAcitivty.class));
            }
        });
        rvHomelist.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //第一项顶部滚出列表时禁用下拉刷新
                int position = 0;
                // getChildAt(0) is the first laid-out child, and its top goes negative once it is
                // scrolled partly above the list. A value of -40 disables refresh and 0 enables it
                // again; an empty list leaves position at 0, so refresh stays on.
                if (null != recyclerView && recyclerView.getChildCount() != 0) {
                    position = recyclerView.getChildAt(0).getTop();
                }
                refreshLayout.setEnabled(position >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        refreshLayout.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout refreshLayout) {
                // Starts an automatic login when needed, then reloads the banner and the first
                // page; getIndex's callbacks close the refresh indicator.
                if (!App.context.isLogin()) {
                    App.context.autoLogin();
                }
                banner();
                pageIndex = 0;
                getIndex();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tags match the third argument of each RequestPost, so pending home requests are
        // dropped and their callbacks, which use views and getActivity(), do not run after
        // destroy.
        App.getQueues().cancelAll("indexdata");
        App.getQueues().cancelAll("banner");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returns; onDestroyView releases
        // the binding through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so getIndex's callbacks check refreshLayout and
        // rvHomelist before using them.
        unbinder.unbind();
    }

    private void getIndex() {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(HOME_DATA_PAGE_SIZE));
        // The tuijian flag is fixed at 1 for this list.
        params.put("tuijian", "1");
        Log.e("indexdata", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.renwu.example/index.php/index/app/indexdata", "indexdata",
                params, new VolleyInterface(context) {

                    @Override
                    public void onMySuccess(String result) {
                        Log.e("indexdata", result);
                        try {
                            if (refreshLayout != null) {
                                // The refresh indicator is closed as successful before parsing; if
                                // parsing throws below, it is closed again as failed.
                                refreshLayout.refreshComplete(true);
                            }
                            ((MainActivity) getActivity()).dialog.dismiss();
                            if (rvHomelist != null) {
                                rvHomelist.clearFootViewStatus();
                            }
                            IndexDataBean indexDataBean = new Gson().fromJson(result, IndexDataBean.class);
                            // String.valueOf lets the check work whatever type getCode returns;
                            // any other code shows the server's msg.
                            if ("0".equals(String.valueOf(indexDataBean.getCode()))) {
                                // A null renwu list counts as 0 rows for the footer.
                                int count = indexDataBean.getData().getRenwu() == null ? 0 : indexDataBean.getData().getRenwu().size();
                                // Page 0 builds a new adapter and drops earlier rows; later pages
                                // pass the new rows to setDatas on the existing adapter.
                                if (pageIndex == 0) {
                                    renWuListAdapter = new RenWuListAdapter(indexDataBean.getData().getRenwu(), context);
                                    rvHomelist.setAdapter(renWuListAdapter);
                                } else {
                                    renWuListAdapter.setDatas((ArrayList<IndexDataBean.DataBean.RenwuBean>) indexDataBean.getData().getRenwu());
                                }
                                rvHomelist.setFooterViewStatus(pageIndex, count, "查看更多悬赏", HOME_DATA_PAGE_SIZE);
                                // The listener is set again after every successful load, and it
                                // reads renWuListAdapter at click time, so it always sees the
                                // current list.
                                rvHomelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Positions at or beyond the row count, such as 10 in a
                                        // 10-row list, are ignored rather than read past the end.
                                        if (position >= renWuListAdapter.getDatas().size()) {
                                            return;
                                        }
                                        startActivity(new Intent(context, RenWuDetailActivity.class)
                                                .putExtra("id", renWuListAdapter.getDatas().get(position).getId()));
                                    }
                                });
                            } else {
                                EasyToast.showShort(context, indexDataBean.getMsg());
                            }
                        } catch (Exception e) {
                            // An exception while parsing or updating views rolls the page back, so
                            // a failed load-more can be retried.
                            if (pageIndex > 0) pageIndex--;
                            if (refreshLayout != null) {
                                refreshLayout.refreshComplete(false);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // On a network failure: roll the page back, hide the dialog, close refresh
                        // as failed and show a general error.
                        if (pageIndex > 0) pageIndex--;
                        ((MainActivity) getActivity()).dialog.dismiss();
                        if (refreshLayout != null) {
                            refreshLayout.refreshComplete(false);
                        }
                        EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Announcement titles for tvGonggao. The list is cleared and refilled on each banner response
     * so that refreshes do not add duplicates.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    private void banner() {
        HashMap<String, String> params = new HashMap<String, String>(1);
        // The current user's uid is the only parameter.
        params.put("uid", App.context.getUid());
        Log.e("LoginActivity", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.renwu.example/index.php/index/app/banner", "banner",
                params, new VolleyInterface(context) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.e("index/index", result);

                        try {
                            ((MainActivity) getActivity()).dialog.dismiss();
                            GetBannerBean data = new Gson().fromJson(result, GetBannerBean.class);
                            // Only code "0" updates the carousel and the announcements; other
                            // codes are ignored without a message.
                            if (data.getCode().equals("0")) {
                                // The dot indicator uses the selected and normal drawables, sized
                                // by passing dimension x7 through dp2px; slides change every 3000
                                // ms.
                                RollPagerView.setHintView(new IconHintView(mContext, R.drawable.shape_selected, R.drawable.shape_noraml, DensityUtils.dp2px
                                        (mContext, mContext.getResources().getDimension(R.dimen.x7))));
                                RollPagerView.setPlayDelay(3000);
                                ArrayList<String> imgs = new ArrayList<String>();
                                // Collects one picture address per banner entry, in server order,
                                // for LoopAdapter.
                                for (int i = 0; i < data.getData().getBanner().size(); i++) {

                                    GetBannerBean.DataBean.BannerBean bannerBean = data.getData().getBanner().get(i);

                                    imgs.add(bannerBean.getPic());
                                }

                                RollPagerView.setAdapter(new LoopAdapter(RollPagerView, imgs));

                                // Each announcement stays for 3000 ms and takes 300 ms to animate
                                // to the next one.
                                tvGonggao.setTextStillTime(3000);
                                tvGonggao.setAnimTime(300);
                                // The click position indexes getGonggao in the same order that
                                // titleList is built below, so position 2 opens the detail page
                                // for the third announcement's id.
                                tvGonggao.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        startActivity(new Intent(context, DanYeDetailsActivity.class).putExtra("url", "https://api.renwu.example/index.php/index/index/getart" +
                                                "?atype=2&type=" + data.getData().getGonggao().get(position).getId()).putExtra("title", "公告详情"));
                                    }
                                });
                                titleList.clear();
                                for (int i = 0; i < data.getData().getGonggao().size(); i++) {
                                    GetBannerBean.DataBean.GonggaoBean gonggaoBean = data.getData().getGonggao().get(i);
                                    // Titles are converted from HTML to plain text before they are
                                    // shown.
                                    titleList.add(Utils.Html2Text(gonggaoBean.getTitle().toString()));
                                }
                                tvGonggao.setTextList(titleList);
                                tvGonggao.startAutoScroll();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Only shows a general error; the loading dialog is not dismissed here and
                        // the old carousel stays.
                        EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                        error.printStackTrace();
                    }
                });

    }


}
