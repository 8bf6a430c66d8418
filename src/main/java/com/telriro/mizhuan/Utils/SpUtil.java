/*
 * Stores and reads values in one private SharedPreferences file. Every value is saved as its
 * toString() text, so reads always give back a String or the default.
 */
package com.telriro.mizhuan.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putAndApply(Context context, String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so a later get returns its default. apply() writes asynchronously and does not report
        // failure.
        sp(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        String value = sp(context).getString(key, null);
        // The result is a String whenever the key exists, whatever type was stored. Storing an
        // Integer and then casting the result to Integer throws ClassCastException, so callers
        // must parse it.
        return value == null ? defaultValue : value;
    }
}
