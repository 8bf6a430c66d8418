/*
 * Abstract base activity that adds one helper turning an hour count, given as a string, into
 * display text.
 */
package com.telriro.mizhuan.Activity;

import com.telriro.mizhuan.Base.BaseActivity;

public abstract class RenWuBaseActivity extends BaseActivity {

    /**
     * 显示文案，小时数转成文字
     */
    protected String convertHour2Text(String hour) {
        // Only exact strings match. "24" gives one-day text and "120" gives five-day text. " 24"
        // or "36" falls through to the number plus the hour suffix. null falls through as well and
        // becomes "null" plus the suffix.
        String result;
        if ("1".equals(hour)) {
            result = "1小时";
        } else if ("6".equals(hour)) {
            result = "6小时";
        } else if ("12".equals(hour)) {
            result = "12小时";
        } else if ("24".equals(hour)) {
            result = "一天";
        } else if ("48".equals(hour)) {
            result = "两天";
        } else if ("72".equals(hour)) {
            result = "三天";
        } else if ("96".equals(hour)) {
            result = "四天";
        } else if ("120".equals(hour)) {
            result = "五天";
        } else {
            result = hour + "小时";
        }
        return result;
    }
}
