/*
 * Base fragment that delays a one-time data load until the fragment is actually on screen.
 * Subclasses build their view in initView and do setup in initPrepare, after which the fragment
 * counts as prepared. lazyLoad, called from onResume, setUserVisibleHint(true) and
 * onHiddenChanged(false), runs initData at most once per view and then forwards to child
 * BaseLazyFragments. onDestroyView clears both flags so a recreated view loads again, and hide or
 * invisible events go to onInvisible.
 */
package com.telriro.mizhuan.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

// initData runs once per view, when resumed, not hidden, user-visible (ViewPager page), and so are all parents.
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    private boolean prepared;
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPrepare();
        // Set only after initPrepare returns, so a lazyLoad triggered during setup cannot run
        // initData before that setup has finished.
        prepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prepared = false;
        // Reset together so that a view created again passes the prepared check and loads its data
        // once more.
        loaded = false;
    }

    private void lazyLoad() {
        // Visibility callbacks can arrive before the fragment resumes; returning here leaves
        // loaded false, so the later onResume call performs the load.
        if (!isResumed()) {
            return;
        }
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return;
            }
        }
        if (prepared && !loaded) {
            // loaded is set before initData runs, so a lazyLoad re-entered from inside initData
            // does not run it a second time.
            loaded = true;
            initData();
        }
        //子页面随父页面一起变为可见
        for (Fragment child : getChildFragmentManager().getFragments()) {
            // Each child applies its own resumed, hidden and visible-hint checks, so a child that
            // is still off screen does not load.
            if (child instanceof BaseLazyFragment) {
                ((BaseLazyFragment) child).lazyLoad();
            }
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initPrepare();

    protected abstract void onInvisible();
}
