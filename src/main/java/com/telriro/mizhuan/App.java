/*
 * Application singleton that holds shared app state. onCreate stores the instance in the static
 * context field, starts Fresco, registers a lifecycle callback that keeps PictureSelector's image
 * engine set, and builds the single Volley queue whose HTTP stack passes each request URL through
 * rewrite. The logged-in user exists only in this instance's fields, filled by setUserInfo, which
 * autoLogin calls after a successful login using credentials read through SpUtil. context and
 * getQueues return null until onCreate has run.
 */
package com.telriro.mizhuan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.telriro.mizhuan.Bean.LoginBean;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;

public class App extends Application {
    /**
     * Assigned in onCreate; static so code without a Context can still reach the application.
     */
    public static App context;
    private static RequestQueue queues;
    //登录用户只保存在内存中，重启后需重新登录
    private String uid = "";
    private String username = "";
    private String headpic = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new PictureEngine());
        // The rewriter runs for each request on this queue, so one system property redirects all
        // traffic sent through getQueues.
        queues = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return rewrite(originalUrl);
            }
        }));
    }

    //系统属性 mizhuan.api 替换请求地址的 scheme+host+port，保留路径和参数
    public static String rewrite(String url) {
        String api = System.getProperty("mizhuan.api");
        // start is the index of the scheme separator; with no "://" in the URL, or no override
        // set, the URL is returned unchanged.
        int start = url.indexOf("://");
        if (TextUtils.isEmpty(api) || start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        // A trailing slash on the override is dropped so that appending a tail that begins with
        // '/' does not produce "//".
        if (api.endsWith("/")) {
            api = api.substring(0, api.length() - 1);
        }
        return path < 0 ? api : api + url.substring(path);
    }

    public static RequestQueue getQueues() {
        return queues;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Logged in means a non-empty uid; because setUserInfo maps null to "", a null id from the
     * server counts as logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(uid);
    }

    public void setUserInfo(String uid, String username, String headpic) {
        // Null arguments are stored as "", so these fields are never null: they start as "" and
        // this method is the only place they are set.
        this.uid = uid == null ? "" : uid;
        this.username = username == null ? "" : username;
        this.headpic = headpic == null ? "" : headpic;
    }

    public String getUserImage() {
        return headpic;
    }

    //用 LoginActivity 保存的 unionid 或 手机号+密码 静默登录
    public void autoLogin() {
        // Each key defaults to ""; the casts assume SpUtil hands back Strings for these keys.
        String unionid = (String) SpUtil.get(this, "unionid", "");
        String tel = (String) SpUtil.get(this, "tel", "");
        String password = (String) SpUtil.get(this, "password", "");
        HashMap<String, String> params = new HashMap<>();
        String name;
        // A stored unionid takes precedence over phone and password; with neither present, the
        // method returns without sending a request and the current user stays as it is.
        if (!TextUtils.isEmpty(unionid)) {
            name = "wxlogin";
            params.put("unionid", unionid);
        } else if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(password)) {
            name = "login";
            params.put("phone", tel);
            params.put("password", password);
        } else {
            return;
        }
        // The same name string is appended to the endpoint path and passed as the third argument.
        VolleyRequest.RequestPost(this, "https://api.taskapp.example/index.php/index/app/" + name, name, params, new VolleyInterface(this) {
            @Override
            public void onMySuccess(String result) {
                try {
                    LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                    // Only code "0" updates the user. Any other code, or an exception such as a
                    // null data object, leaves the previous user fields as they were.
                    if ("0".equals(bean.getCode())) {
                        setUserInfo(bean.getData().getId(), bean.getData().getUsername(), bean.getData().getHeadpic());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    //PictureSelector 2.7 的 forResult 需要图片引擎，选图页退出时会清空它：每个界面恢复时补上
    private static class PictureEngine implements ImageEngine, ActivityLifecycleCallbacks {
        /**
         * All four loaders pass the URL to ImageView.setImageURI; in the second overload the
         * long-image view and the completion callback go unused.
         */
        public void loadImage(Context c, String url, ImageView v) {
            v.setImageURI(Uri.parse(url));
        }

        public void loadImage(Context c, String url, ImageView v, SubsamplingScaleImageView l, OnImageCompleteCallback cb) {
            v.setImageURI(Uri.parse(url));
        }

        public void loadFolderImage(Context c, String url, ImageView v) {
            v.setImageURI(Uri.parse(url));
        }

        public void loadGridImage(Context c, String url, ImageView v) {
            v.setImageURI(Uri.parse(url));
        }

        /**
         * This is the only lifecycle method here that does anything; the rest are empty.
         */
        public void onActivityResumed(Activity a) {
            PictureSelectionConfig.imageEngine = this;
        }

        public void onActivityCreated(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    }
}
