package com.telriro.mizhuan.Utils;

import android.text.TextUtils;

public class UrlUtils {

    //服务器根地址，系统属性 mizhuan.api 可替换
    static String root() {
        String root = System.getProperty("mizhuan.api", "http://api.taskapp.example");
        return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
    }

    public static String getUploadImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return root() + (path.startsWith("/") ? path : "/" + path);
    }
}
