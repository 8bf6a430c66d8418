/*
 * Parses date strings of the form year 年 month 月 day 日.
 */
package com.telriro.mizhuan.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    //解析 "yyyy年MM月dd日"，失败时返回当前时间
    public static Date str2Date(String str) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
            // is lenient by default, so an out-of-range month rolls over into the next year, and
            // any text after 日 is ignored.
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(str);
        } catch (ParseException | NullPointerException e) {
            // A null argument also ends up here, so callers cannot tell a bad input from one that
            // gives today's date.
            return new Date();
        }
    }
}
