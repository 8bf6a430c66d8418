/*
 * Horizontal tab bar for a ViewPager. setViewPager builds one equal-width text tab per adapter
 * page, makes each tap switch to its page, and registers a page listener that calls updateTabs.
 * updateTabs recolours the current tab and invalidates. onDraw then paints an underline under the
 * child whose index equals the pager's current item, so the children must stay one per page, in
 * page order.
 */
package com.telriro.mizhuan.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telriro.mizhuan.R;

//ViewPager 标签栏：选中标签为 bgtitle 色并带下划线
public class PagerSlidingTabStrip extends LinearLayout {
    private final Paint paint = new Paint();
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this call the underline would never be
        // drawn.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.bgtitle));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter gives zero tabs, so the loop never touches the null adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly. For example, three tabs on a 900 px bar
            // get 300 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The current tab takes the bgtitle colour and every other tab opaque dark grey.
            tab.setTextColor(i == pager.getCurrentItem() ? getResources().getColor(R.color.bgtitle) : 0xff333333);
            tab.setSelected(i == pager.getCurrentItem());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager there is no pager. getChildAt returns null when the current item has
        // no matching tab, and in both cases nothing is drawn.
        View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
        if (tab != null) {
            // The line is 2 dp thick along the bottom edge, inset a quarter of the tab width on
            // each side. For example, a 200 px tab at left 400 gets a line from 450 to 550.
            float line = 2 * getResources().getDisplayMetrics().density;
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - line, tab.getRight() - inset, getHeight(), paint);
        }
    }
}
