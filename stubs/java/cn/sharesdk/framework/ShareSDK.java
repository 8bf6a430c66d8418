// Stand-in for the ShareSDK sign-in/sharing service: hands out platforms; tests set the phone's WeChat account.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    static volatile String[] wechatAccount;

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }

    // Test hook: null openid = no WeChat on the phone (default).
    public static void setWechatAccount(String openid, String unionid, String nickname, String icon) {
        wechatAccount = openid == null ? null : new String[]{openid, unionid, nickname, icon};
    }
}
