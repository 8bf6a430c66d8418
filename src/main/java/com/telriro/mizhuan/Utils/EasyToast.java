/*
 * Shows Toasts at once. The caller must be on a thread with a Looper, usually the main thread.
 */
package com.telriro.mizhuan.Utils;

import android.content.Context;
import android.widget.Toast;

public class EasyToast {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration is passed through unchecked, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
