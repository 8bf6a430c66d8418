/*
 * Small helpers for a loading dialog, a network check, MD5 hashing, phone number and money checks,
 * reusing EditText watchers in lists, and HTML to text conversion.
 */
package com.telriro.mizhuan.Utils;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;

import com.telriro.mizhuan.R;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // The dialog is only built, not shown, so the caller calls show() and dismiss(). Outside
        // taps do not close it, but the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String md5(String s) {
        try {
            // UTF-8 is named explicitly so the hash does not depend on the platform charset. A
            // null argument throws NullPointerException.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask gives an unsigned value for each byte, so the result is always 32
                // lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Not expected, since every Java platform must provide MD5.
            throw new RuntimeException(e);
        }
    }

    //大陆手机号：1[3-9]开头的11位数字
    public static boolean isCellphone(String phone) {
        // matches requires the whole string to fit, so spaces, a plus sign or a country prefix
        // fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    //金额：正数，最多两位小数
    public static boolean isMoney(String s) {
        try {
            BigDecimal m = new BigDecimal(s);
            // "0.5" passes, "1.005" fails with scale 3, "0" and "-1" fail on sign, and "1e2"
            // passes because its scale is -2. null and non-numeric text fail through the catch.
            return m.signum() > 0 && m.scale() <= 2;
        } catch (Exception e) {
            return false;
        }
    }

    //列表复用的输入框：先摘掉上次绑定时挂上的监听（存于 tag），再显示 text、挂上本行的监听
    public static void replaceTextWatcher(EditText editText, String text, TextWatcher watcher) {
        // The tag must hold only the watcher set here. Any other object stored there makes this
        // cast throw ClassCastException.
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        // Text is set after the old watcher is removed and before the new one is added, so neither
        // the previous row's watcher nor this row's sees the bound text as a user edit.
        editText.setText(text);
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    public static String Html2Text(String html) {
        // Tags are dropped, entities decoded and surrounding whitespace trimmed. null gives "".
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }
}
