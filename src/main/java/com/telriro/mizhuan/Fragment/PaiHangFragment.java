/*
 * Hosts a tabbed pager of ranking pages. initView inflates the layout, and Butter Knife binds the
 * tab strip and pager in onCreateView. onResume fills three tab titles with matching ids "1", "2"
 * and "3", then attaches a PaiHangPageAdapter and links the tab strip to the pager. Page analytics
 * start on resume and end on pause, and the binding is released in onDestroyView.
 */
package com.telriro.mizhuan.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telriro.mizhuan.Adapter.PaiHangPageAdapter;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PaiHangFragment extends BaseLazyFragment {

    private Context context;
    private PaiHangPageAdapter adapter;
    /**
     * These are parallel lists: titles holds the tab labels and titleid holds the id at the same
     * index, and both are handed to the adapter.
     */
    private List titles = new ArrayList();
    private List titleid = new ArrayList();
    Unbinder unbinder;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.VpNews_context)
    ViewPager VpNewsContext;

    @Override
    protected void initPrepare() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PaiHangFragment"); //统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PaiHangFragment"); //统计页面
        // Both lists are cleared before refilling, so repeated resumes keep exactly three entries
        // each instead of appending duplicates.
        titles.clear();
        titleid.clear();
        titles.add("接单");
        titles.add("发单");
        titles.add("推广");
        titleid.add("1");
        titleid.add("2");
        titleid.add("3");
        // The adapter and the pager link are created only on the first resume of this instance;
        // later resumes reuse them.
        if (adapter == null) {
            adapter = new PaiHangPageAdapter(getChildFragmentManager(), getActivity(), titles, titleid);
            VpNewsContext.setAdapter(adapter);
            tabs.setViewPager(VpNewsContext);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.paihang_fragment_layout, container, false);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so tabs and VpNewsContext stay null
        // until this line. onResume relies on it having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initData() {

    }

}
