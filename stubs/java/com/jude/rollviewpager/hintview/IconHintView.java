// Small working replacement for RollViewPager's IconHintView (no served package has the API this app calls): a row of dots.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconHintView extends LinearLayout {
    private final int focusResId;
    private final int normalResId;
    private final int size;

    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
        setGravity(Gravity.CENTER);
    }

    /**
     * Here the second argument is the index of the focused dot, whereas in RollViewPager's hint
     * views it sets the dots' gravity.
     */
    public void initView(int count, int current) {
        removeAllViews();
        for (int i = 0; count > 1 && i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        setCurrent(current);
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? focusResId : normalResId);
        }
    }
}
