// Small working replacement for BasePopup 2.x QuickPopupConfig (the served 3.x lacks setOnConfigApplyListener).
package razerdp.basepopup;

import android.view.Gravity;
import android.view.View;

import java.util.LinkedHashMap;

public class QuickPopupConfig {
    int gravity = Gravity.CENTER;
    boolean outSideTouchable;
    boolean dismissOnOutSideTouch = true;
    final LinkedHashMap<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QuickPopupConfig outSideTouchable(boolean touchable) {
        outSideTouchable = touchable;
        return this;
    }

    public QuickPopupConfig dismissOnOutSideTouch(boolean dismiss) {
        dismissOnOutSideTouch = dismiss;
        return this;
    }

    // Like BasePopup's withClick(id, listener): the click does not dismiss; listeners call dismiss() themselves.
    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }
}
