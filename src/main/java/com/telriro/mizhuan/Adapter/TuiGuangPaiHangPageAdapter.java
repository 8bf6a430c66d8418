/*
 * Supplies a tabbed pager of ranking lists with one list fragment per id. Each fragment receives
 * its id as the "pageId" string argument, and the tab titles are taken from pageTitle.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telriro.mizhuan.Fragment.TuiGuangPaiHangListFragment;

import java.util.ArrayList;
import java.util.List;

public class TuiGuangPaiHangPageAdapter extends FragmentPagerAdapter {

    private List<String> PageTitle;
    private Context context;
    private List<Fragment> fragments;

    /**
     * Titles and ids pair by index. getCount counts titles while getItem reads the fragment list
     * built from ids, so both lists need the same length. All fragments are created here once, and
     * getItem returns those same instances.
     */
    public TuiGuangPaiHangPageAdapter(FragmentManager fm, Context context, List<String> pageTitle, List<String> id) {

        super(fm);
        PageTitle = pageTitle;
        this.context=context;
        fragments = new ArrayList<>(id.size());

        // 每个id对应一个排行列表页，通过pageId参数传入
        for (int i = 0; i < id.size(); i++) {
            TuiGuangPaiHangListFragment fragment = new TuiGuangPaiHangListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pageId", String.valueOf(id.get(i)));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PageTitle.get(position);
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages.
        return PageTitle == null ? 0 : PageTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }
}
