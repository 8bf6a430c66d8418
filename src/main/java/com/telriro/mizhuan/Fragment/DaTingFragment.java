/*
 * Fragment with three tabs shown by a PagerSlidingTabStrip above a ViewPager, whose pages come
 * from DaTingPageAdapter. It inflates its layout in initView and binds the view fields with
 * ButterKnife in onCreateView, releasing them in onDestroyView. Each onResume rebuilds a title
 * list and a matching id list. The adapter is built only the first time and is then attached to
 * the pager and the tab strip. Resume and pause also send page start and end events to Umeng
 * analytics under one page name.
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

import com.telriro.mizhuan.Adapter.DaTingPageAdapter;
import com.telriro.mizhuan.Base.BaseLazyFragment;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.View.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DaTingFragment extends BaseLazyFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          /*绑定当前的上下文*/
         this.context = getActivity();

        View rootView = inflater.inflate(R.layout.dating_fragment_layout, container,false);

        return rootView;

    }
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills tabs and VpNewsContext from the returned view. onResume depends on those
        // fields, and in the fragment lifecycle it runs after this method.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null. The binding throws IllegalStateException if it is
        // unbound a second time.
        unbinder.unbind();
    }

    @Override
    protected void initData() {


    }
    /*绑定当前的上下文*/
    private Context context;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @BindView(R.id.VpNews_context)
    ViewPager VpNewsContext;//pagerview

    private List titles = new ArrayList();
    private List titleid = new ArrayList<>();
    private DaTingPageAdapter adapter;

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so that each start
        // has a matching end.
        MobclickAgent.onPageEnd("DaTingFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DaTingFragment");
        // Clearing first keeps each resume at exactly three entries; otherwise both lists would
        // grow by three on every return to this fragment.
        titles.clear();
        titleid.clear();
        titles.add("全部");
        titles.add("简单");
        titles.add("高价");

        // Ids match titles by position, so the first title goes with "0", the second with "1" and
        // the third with "2".
        titleid.add("0");
        titleid.add("1");
        titleid.add("2");
        // Later resumes only refill the lists; they don't build a new adapter or attach it again.
        if(adapter == null){
            adapter = new DaTingPageAdapter(getChildFragmentManager(),getActivity(),titles,titleid);
            VpNewsContext.setAdapter(adapter);
            tabs.setViewPager(VpNewsContext);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initPrepare() {

    }
}
