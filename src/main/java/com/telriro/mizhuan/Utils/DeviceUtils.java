/*
 * Provides device identifiers without any permission: each of the three methods returns the same
 * ANDROID_ID.
 */
package com.telriro.mizhuan.Utils;

import android.content.Context;
import android.provider.Settings;

//不申请权限，统一使用 ANDROID_ID
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID is returned as "" rather than null, so callers can concatenate or compare
        // without a null check.
        return id == null ? "" : id;
    }

    /**
     * Same value as getDeviceId, not a hardware IMEI.
     */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /**
     * Same value as getDeviceId; no OAID lookup happens.
     */
    public static String getOaid(Context context) {
        return getDeviceId(context);
    }
}
