// Small working replacement for RollViewPager's LoopPagerAdapter (no served package has the API this app calls): endless page loop.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    public static final int LOOPS = 1000;

    /**
     * The RollPagerView argument is ignored in this stub, whereas RollViewPager's own adapter
     * keeps a reference to the view it is given.
     */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int n = getRealCount();
        return n > 1 ? n * LOOPS : n;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = getView(container, position % getRealCount());
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
