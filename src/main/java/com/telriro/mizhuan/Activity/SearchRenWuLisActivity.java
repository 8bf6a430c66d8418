/*
 * Searches tasks by keyword and keeps a recent-search history. History lives in lastKeywords,
 * newest first, and is saved to shared preferences as a JSON list; a flow layout shows it from
 * that same list. A typed search or a tap on a history entry goes through searchTask, which resets
 * pageIndex and calls getNewsList. getNewsList posts the keyword currently in etSearch together
 * with pageIndex, and its response either installs a new adapter for page 0 or hands the rows to
 * the existing one. Load-more raises pageIndex, and a failed load lowers it again. An intent extra
 * "queryKey" can start a search as soon as the screen opens.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telriro.mizhuan.Adapter.SearchRenWuListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.SearchKeyBean;
import com.telriro.mizhuan.Component.ClearEditText;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.View.SakuraLinearLayoutManager;
import com.telriro.mizhuan.View.SakuraRecycleView;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import me.fangx.haorefresh.LoadMoreListener;

public class SearchRenWuLisActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.lv_keyword_data)
    FlowLayout lvKeywordData;
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;
    @BindView(R.id.rv_msg_list_list)
    SakuraRecycleView rvRenwu;

    /**
     * Zero-based. A new search sets it to 0, load-more raises it by one before fetching, and an
     * error on a later page takes it back by one.
     */
    private int pageIndex = 0;// 页码
    private SakuraLinearLayoutManager layoutManager;
    private SearchRenWuListAdapter adapter;
    private Dialog dialog;
    /**
     * Newest keyword first and capped at 30 entries. The flow adapter is built over this list, so
     * each change here is followed by notifyDataSetChanged.
     */
    private LinkedList<String> lastKeywords = new LinkedList<>();
    private FlowLayoutAdapter<String> flowLayoutAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Rewrites the whole list as JSON under "SearchRenwuKeywords" on every change; nothing is
     * saved incrementally.
     */
    private void saveLastKeywords() {
        String s = new Gson().toJson(lastKeywords);
        SpUtil.putAndApply(context, "SearchRenwuKeywords", s);
    }

    private void clearLastKeywords() {

        lastKeywords.clear();
        saveLastKeywords();
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * With 30 stored keywords and a new one, the oldest is dropped and the new one goes first,
     * leaving 30. A keyword that is already present is moved to the front instead of being stored
     * twice.
     */
    private void addSearchKeyword(String key) {
        if (lastKeywords.size() >= 30) {
            lastKeywords.removeLast();
        }
        if (lastKeywords.contains(key)) {
            lastKeywords.remove(key);
        }

        lastKeywords.addFirst(key);
        saveLastKeywords();
        flowLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * A missing or empty stored value leaves the list untouched. Otherwise the stored keywords are
     * appended to whatever lastKeywords already holds.
     */
    private void loadLastKeywords() {
        String json = (String) SpUtil.get(context, "SearchRenwuKeywords", "");
        if (TextUtils.isEmpty(json)) return;

        Type type = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> list = new Gson().fromJson(json, type);
        lastKeywords.addAll(list);

    }

    /**
     * pageIndex is reset before the fetch so the response builds a fresh adapter instead of
     * extending the previous search. The request reads its keyword from etSearch, not from key.
     */
    private void searchTask(String key) {

        dialog.show();
        pageIndex = 0;
        getNewsList();
        addSearchKeyword(key);
        llSearchHistory.setVisibility(View.GONE);
        rvRenwu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initview() {
        layoutManager = new SakuraLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRenwu.setLayoutManager(layoutManager);
        rvRenwu.setItemAnimator(new DefaultItemAnimator());
        // The page number is raised before the request because getNewsList reads it when building
        // the parameters.
        rvRenwu.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                getNewsList();
            }
        });

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves default editor handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取输入的关键字
                    String keyword = etSearch.getText().toString().trim();
                    // A blank or whitespace-only entry shows a toast and starts no search.
                    if (TextUtils.isEmpty(keyword)) {
                        EasyToast.showShort(context, "请输入关键字");
                        return false;
                    }

                    searchTask(keyword);
                }

                return false;
            }
        });

        // Clearing the field swaps back from results to the history panel.
        etSearch.setClearButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchHistory.setVisibility(View.VISIBLE);
                rvRenwu.setEmptyStatus(false);
                rvRenwu.setVisibility(View.GONE);
            }
        });

        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history is cleared only on confirm; the dialog closes either way.
                new CommomDialog(context, R.style.dialog, "你确定要删除历史搜索记录吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            clearLastKeywords();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
            }
        });


        // Stored history is loaded into lastKeywords before the flow adapter is created over that
        // list.
        loadLastKeywords();

        flowLayoutAdapter = new FlowLayoutAdapter<String>(lastKeywords) {
            @Override
            public int getItemLayoutID(int position, String key) {
                return R.layout.item_search_history;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, final String key) {
                holder.setText(R.id.tv_keyword, key);
            }

            @Override
            public void onItemClick(int position, String key) {
                // The text is set first because getNewsList takes its keyword from etSearch.
                etSearch.setText(key);
                searchTask(key);
            }
        };

        lvKeywordData.setAdapter(flowLayoutAdapter);

    }


    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading dialog is created only once and reused by every search.
        if (dialog == null)
            dialog = Utils.showLoadingDialog(context);
        // Unlike searchTask, the queryKey path neither records the keyword in history nor switches
        // the panels. With no network it shows a toast and sends nothing.
        if (Utils.isConnected(context)) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("queryKey"))) {
                dialog.show();
                etSearch.setText(getIntent().getStringExtra("queryKey"));
                getNewsList();
            }
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    @Override
    protected int setthislayout() {
        return R.layout.activity_search_news_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void getNewsList() {
        // The capacity of 1 is only an initial size, and the map grows to hold all five
        // parameters.
        HashMap<String, String> maps = new HashMap<>(1);
        maps.put("pageindex", String.valueOf(pageIndex));
        // The page size of 10 must match the 10 given to setFooterViewStatus, so that a short page
        // can be told apart from a full one.
        maps.put("pagesize", "10");
        maps.put("type", "4");
        maps.put("keywords", etSearch.getText().toString().trim());
        maps.put("uid", App.context.getUid());
        Log.e("searchkey", "params:" + maps);
        // Sent as a POST tagged "searchkey", with the callbacks running once the response arrives.
        VolleyRequest.RequestPost(context, "https://api.sample-tasks.example/index.php/index/app/searchkey", "searchkey", maps, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // The dialog and footer state are reset first, whatever the response turns out
                    // to be.
                    dialog.dismiss();
                    rvRenwu.clearFootViewStatus();
                    Log.e("searchkey", result.toString());
                    SearchKeyBean bean = new Gson().fromJson(result, SearchKeyBean.class);
                    // The code is compared as text, so only a code that prints as "0" counts as
                    // success; anything else shows the server's message.
                    if ("0".equals(String.valueOf(bean.getCode()))) {
                        // A null data list counts as zero rows, so the footer can still show its
                        // empty state.
                        int dataSize = bean.getData() == null ? 0 : bean.getData().size();
                        // Only page 0 replaces the adapter; later pages pass their rows to the
                        // existing adapter's setDatas.
                        if (pageIndex == 0) {
                            adapter = new SearchRenWuListAdapter(bean.getData(), context);
                            rvRenwu.setAdapter(adapter);
                        } else {
                            adapter.setDatas((ArrayList<SearchKeyBean.DataBean>) bean.getData());
                        }

                        // The footer state is chosen from the page index, the row count of this
                        // page, the no-results text and the page size.
                        rvRenwu.setFooterViewStatus(pageIndex, dataSize, "没有找到相关任务", 10);
                        // The listener is set again after each successful page and opens
                        // RenWuDetailActivity with the id of the clicked row from the adapter's
                        // current data.
                        rvRenwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                startActivity(new Intent(context, RenWuDetailActivity.class).putExtra("id", adapter.getDatas().get(position).getId()));
                            }
                        });
                    } else {
                        EasyToast.showShort(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Any failure while parsing or binding the response is shown to the user as
                    // its exception message.
                    EasyToast.showShort(context, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // The failed page is asked again on the next load-more.
                if (pageIndex > 0) pageIndex--;
                // As on success, the dialog and footer are reset so the loading state does not
                // stay on screen after a failure.
                dialog.dismiss();
                rvRenwu.clearFootViewStatus();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });

    }
}
