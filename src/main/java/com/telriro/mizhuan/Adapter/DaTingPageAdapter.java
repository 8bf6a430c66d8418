/*
 * Supplies a ViewPager with one DaTingListFragment per page id, each titled from a parallel list
 * of titles. All fragments are created up front in the constructor, each carrying its page id as
 * the string argument "pageId". getItem hands back those same instances rather than building new
 * ones.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telriro.mizhuan.Fragment.DaTingListFragment;

import java.util.ArrayList;
import java.util.List;

public class DaTingPageAdapter extends FragmentPagerAdapter {

    private List<String> PageTitle;
    private Context context;
    private List<Fragment> fragments;

    public DaTingPageAdapter(FragmentManager supportFragmentManager, Context context, List PageTitle, List pageId) {
        super(supportFragmentManager);
        this.PageTitle = PageTitle;
        this.context = context;
        fragments = new ArrayList<>(pageId.size());
        for (int i = 0; i < pageId.size(); i++) {
            DaTingListFragment daTingListFragment = new DaTingListFragment();
            Bundle pageBundle = new Bundle();
            pageBundle.putString("pageId", String.valueOf(pageId.get(i)));
            daTingListFragment.setArguments(pageBundle);
            fragments.add(daTingListFragment);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PageTitle.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the title and id lists need equal length and
        // matching order; a null title list yields zero pages.
        return PageTitle == null ? 0 : PageTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
