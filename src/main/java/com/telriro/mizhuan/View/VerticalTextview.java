/*
 * TextSwitcher-based ticker. makeView supplies the two TextViews the switcher alternates, and
 * setAnimTime installs slide-up in and out animations. The next runnable advances currentIndex,
 * swaps the text and reschedules itself every stillTime ms. setTextList only replaces the list and
 * resets the index; startAutoScroll shows the first item and starts the loop, and detaching from
 * the window stops it. A tap reports the index of the text currently shown.
 */
package com.telriro.mizhuan.View;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

//竖直滚动的公告栏：一次显示一行，按 stillTime 轮换
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * setTextList stores the caller's list itself, so later changes the caller makes to that list
     * are seen here.
     */
    private ArrayList<String> textList = new ArrayList<>();
    private int currentIndex;
    /**
     * In milliseconds. A change applies from the next scheduled delay.
     */
    private long stillTime = 3000;
    private OnItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items the loop stops without rescheduling. The modulo wraps the
            // index, so with 3 items index 2 goes back to 0.
            if (textList.size() > 1) {
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
                postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any setText, because the switcher builds its children
        // from it.
        setFactory(this);
        // A 300 ms default. Callers can replace it with their own duration.
        setAnimTime(300);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check fails only when the list has become empty or the caller shrank it
                // after the index moved.
                if (itemClickListener != null && currentIndex < textList.size()) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(0xff333333);
        tv.setTextSize(14);
        return tv;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The incoming text starts one own height below and slides into place, and the outgoing
        // text slides one height up, so lines scroll upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(animDuration);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(ArrayList<String> titles) {
        textList = titles;
        currentIndex = 0;
    }

    public void startAutoScroll() {
        // Removing the callback first keeps repeated calls from running two loops at once.
        removeCallbacks(next);
        currentIndex = 0;
        // setCurrentText shows the first item without animating.
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        if (textList.size() > 1) {
            postDelayed(next, stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattaching, startAutoScroll has to be called again to resume.
        removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
