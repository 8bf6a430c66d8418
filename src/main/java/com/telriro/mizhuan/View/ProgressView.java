/*
 * Small indeterminate spinner created in code. Only its tint can be changed.
 */
package com.telriro.mizhuan.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

//列表底部的加载指示器
public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        super(context, null, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
    }

    //只有一种转圈样式
    public void setIndicatorId(int indicatorId) {
    }

    public void setIndicatorColor(int color) {
        // One colour for every state replaces the theme tint of the spinning drawable.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
