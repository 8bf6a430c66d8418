// Small working replacement for JRefreshLayout (no served package has the API this app calls): pull-down refresh around one content child.
package gorden.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class JRefreshLayout extends FrameLayout {
    public interface JRefreshListener {
        void onRefresh(JRefreshLayout refreshLayout);
    }

    private final float headerHeight;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private JRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;
    private String text = "";
    private ValueAnimator animator;

    public JRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        headerHeight = 60 * d;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(14 * d);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setJRefreshListener(JRefreshListener l) {
        listener = l;
    }

    public void refreshComplete(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        text = success ? "刷新成功" : "刷新失败";
        animateTo(0);
    }

    private boolean canPull() {
        View child = getChildAt(0);
        return isEnabled() && !refreshing && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = canPull();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setOffset(Math.max(0, (ev.getY() - downY) / 2));
                    text = offset >= headerHeight ? "释放立即刷新" : "下拉刷新";
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float pulled = Math.max(0, (ev.getY() - downY) / 2);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= headerHeight) {
                    refreshing = true;
                    text = "正在刷新...";
                    animateTo(headerHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    animateTo(0);
                }
                return true;
        }
        return false;
    }

    private void setOffset(float y) {
        offset = y;
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(y);
        }
        invalidate();
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset > 0) {
            canvas.drawText(text, getWidth() / 2f, offset / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
