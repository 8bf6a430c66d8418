/*
 * Turns an image path from the server into a full address.
 */
package com.telriro.mizhuan.Utils;

import android.text.TextUtils;

import com.telriro.mizhuan.App;

public class UrlUtils {

    //服务器上的相对路径补成完整地址，系统属性 mizhuan.api 经 App.rewrite 替换根地址
    public static String getUploadImageUrl(String path) {
        // null and "" both give "", so callers can hand the result straight to an image loader.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Paths that already carry a scheme are returned as they are and never pass through
        // App.rewrite.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A missing leading slash is added, so "img/a.jpg" and "/img/a.jpg" both become the root
        // followed by "/img/a.jpg" before rewriting.
        return App.rewrite("https://api.taskapp.example" + (path.startsWith("/") ? path : "/" + path));
    }
}
