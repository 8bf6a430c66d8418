// Small working replacement for RollViewPager (no served package has the API this app calls): auto-playing looping banner with hint dots.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private IconHintView hintView;
    private LoopPagerAdapter adapter;
    private int playDelay = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            play();
        }
    };

    /**
     * Unlike RollViewPager, which reads its play delay and hint settings from XML attributes, this
     * stub passes attrs only to the superclass, so XML cannot change the 3000 ms delay.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    public void setHintView(IconHintView view) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(view, lp);
        if (adapter != null) {
            int n = adapter.getRealCount();
            view.initView(n, n > 0 ? pager.getCurrentItem() % n : 0);
        }
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    public void setAdapter(LoopPagerAdapter a) {
        adapter = a;
        pager.setAdapter(a);
        int n = a.getRealCount();
        pager.setCurrentItem(n > 1 ? n * LoopPagerAdapter.LOOPS / 2 : 0, false);
        if (hintView != null) {
            hintView.initView(n, 0);
        }
        play();
    }

    private void play() {
        removeCallbacks(next);
        if (playDelay > 0 && isAttachedToWindow()) {
            postDelayed(next, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }
}
