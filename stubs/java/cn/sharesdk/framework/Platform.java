// Stand-in for the ShareSDK sign-in/sharing service: reads the user of the account a test gave ShareSDK.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    public static class Db {
        private String data = "{}";

        public String exportData() {
            return data;
        }
    }

    private final String name;
    private final Db db = new Db();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public Db getDb() {
        return db;
    }

    /**
     * removeCookie is ignored in this stub, which only empties the exported data; ShareSDK also
     * clears the platform's cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.data = "{}";
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String[] a = ShareSDK.wechatAccount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (a == null) {
                    l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(name + " client not installed"));
                    return;
                }
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", a[0]);
                res.put("unionid", a[1]);
                res.put("nickname", a[2]);
                res.put("icon", a[3]);
                db.data = new JSONObject(res).toString();
                l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        }).start();
    }
}
