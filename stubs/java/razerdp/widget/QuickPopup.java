// Small working replacement for BasePopup 2.x QuickPopup (the served 3.x lacks setOnConfigApplyListener): a PopupWindow with the content.
package razerdp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class QuickPopup extends PopupWindow {
    private final int gravity;
    private View pendingAnchor;

    // content keeps its own layout params (and margins) inside a holder.
    public QuickPopup(View content, int gravity) {
        super(new FrameLayout(content.getContext()), size(content.getLayoutParams().width), size(content.getLayoutParams().height), true);
        ((FrameLayout) getContentView()).addView(content);
        this.gravity = gravity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int size(int s) {
        return s == ViewGroup.LayoutParams.MATCH_PARENT ? s : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    // Shows at the anchor, or centred by gravity over the window when the anchor is the decor view.
    public void showPopupWindow(final View anchor) {
        pendingAnchor = anchor;
        if (anchor.getWindowToken() == null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    if (pendingAnchor == anchor) {
                        showPopupWindow(anchor);
                    }
                }
            });
            return;
        }
        pendingAnchor = null;
        if (isShowing()) {
            return;
        }
        if (anchor == anchor.getRootView()) {
            showAtLocation(anchor, gravity, 0, 0);
            View root = getContentView().getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
                p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                p.dimAmount = 0.5f;
                ((WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, p);
            }
            return;
        }
        DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? dm.widthPixels : content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? anchor.getWidth() - w
                : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (anchor.getWidth() - w) / 2 : 0;
        int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? -anchor.getHeight() - h : 0;
        showAsDropDown(anchor, x, y, Gravity.TOP | Gravity.START);
    }

    @Override
    public void dismiss() {
        pendingAnchor = null;
        super.dismiss();
    }
}
