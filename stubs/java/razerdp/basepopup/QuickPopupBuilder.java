// Small working replacement for BasePopup 2.x QuickPopupBuilder (the served 3.x lacks setOnConfigApplyListener).
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import razerdp.widget.QuickPopup;

public class QuickPopupBuilder {
    public interface OnConfigApplyListener {
        void onConfigApply(QuickPopup popup, QuickPopupConfig config);
    }

    private final Context context;
    private int layoutId;
    private QuickPopupConfig config = new QuickPopupConfig();
    private OnConfigApplyListener onConfigApplyListener;

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder setOnConfigApplyListener(OnConfigApplyListener l) {
        onConfigApplyListener = l;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        this.config = config;
        return this;
    }

    public QuickPopup show() {
        return show(((Activity) context).getWindow().getDecorView());
    }

    public QuickPopup show(View anchor) {
        View content = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        final QuickPopup popup = new QuickPopup(content, config.gravity);
        popup.setTouchModal(!config.outSideTouchable);
        popup.setOutsideTouchable(config.dismissOnOutSideTouch);
        if (!config.dismissOnOutSideTouch) {
            // Swallow touches outside the content so they neither dismiss nor reach the activity.
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    return e.getAction() == MotionEvent.ACTION_OUTSIDE || (e.getAction() == MotionEvent.ACTION_DOWN
                            && (e.getX() < 0 || e.getY() < 0 || e.getX() >= v.getWidth() || e.getY() >= v.getHeight()));
                }
            });
        }
        for (Map.Entry<Integer, View.OnClickListener> e : config.clicks.entrySet()) {
            View v = popup.findViewById(e.getKey());
            if (v != null) {
                v.setOnClickListener(e.getValue());
            }
        }
        if (onConfigApplyListener != null) {
            onConfigApplyListener.onConfigApply(popup, config);
        }
        popup.showPopupWindow(anchor);
        return popup;
    }
}
