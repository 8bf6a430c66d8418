// Stand-in for the ShareSDK sign-in/sharing service: show() records what would be shared and opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {
    private static volatile Map<String, Object> lastShown;
    private final HashMap<String, Object> data = new HashMap<>();

    public void setPlatform(String platform) {
        data.put("platform", platform);
    }

    public void setTitle(String title) {
        data.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        data.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        data.put("text", text);
    }

    public void setImageData(Bitmap image) {
        data.put("image", image);
    }

    public void setUrl(String url) {
        data.put("url", url);
    }

    public void show(Context context) {
        lastShown = new HashMap<>(data);
        Log.i("OnekeyShare", "share " + data.get("title") + " " + data.get("url"));
    }

    // Test hook: what the last show() would have shared (null before any).
    public static Map<String, Object> lastShown() {
        return lastShown;
    }
}
