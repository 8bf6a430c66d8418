/*
 * Builds one PaiHangListFragment per page id up front, each carrying its id as a "pageId" string
 * argument. It serves page titles from a separate list by the same index.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telriro.mizhuan.Fragment.PaiHangListFragment;

import java.util.ArrayList;
import java.util.List;

public class PaiHangPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<String> PageTitle;
    private List<Fragment> fragments;
    public PaiHangPageAdapter(FragmentManager fm, Context context, List PageTitle, List PageId) {
        super(fm);

        this.PageTitle = PageTitle;
        this.context = context;

        fragments = new ArrayList<>(PageId.size());
        // Each id is turned into a string with String.valueOf, so an Integer 7 is stored as "7".
        // PageId must not be null.
        for (int i=0; i<PageId.size(); i++) {
            PaiHangListFragment fragment = new PaiHangListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pageId", String.valueOf(PageId.get(i)));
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
        // The page count comes from the titles, but getItem reads fragments built from the ids, so
        // both lists must be the same length. If the titles are null, no pages are shown.
        return PageTitle == null ? 0 : PageTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
