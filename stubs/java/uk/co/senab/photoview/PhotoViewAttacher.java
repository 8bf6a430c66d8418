// Small working replacement for PhotoView 1.x's attacher (the served one lacks setRotatable/setToRightAngle): drag, pinch zoom, two-finger rotation.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MAX_SCALE = 4f;
    private final ImageView view;
    private final Matrix base = new Matrix();
    private final Matrix user = new Matrix();
    private final Matrix shown = new Matrix();
    private boolean rotatable;
    private boolean toRightAngle;
    private float scale = 1f;
    private float rotation;
    private float lastX, lastY, lastSpan, lastAngle;
    private int lastCount;

    public PhotoViewAttacher(ImageView view) {
        this.view = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        updateBase();
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public void setToRightAngle(boolean toRightAngle) {
        this.toRightAngle = toRightAngle;
    }

    public void cleanup() {
        view.setOnTouchListener(null);
        view.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        if (r - l != or - ol || b - t != ob - ot) {
            updateBase();
        }
    }

    // Fits the drawable centred in the view.
    private void updateBase() {
        Drawable d = view.getDrawable();
        int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private void apply() {
        shown.set(base);
        shown.postConcat(user);
        view.setImageMatrix(shown);
    }

    /**
     * In this stub, touches only drag, pinch-zoom and, when enabled, rotate with two fingers;
     * PhotoView's own attacher also zooms on a double tap and keeps a fling moving after release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int action = e.getActionMasked();
        int count = e.getPointerCount();
        int skip = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? e.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        int[] p = new int[2];
        for (int i = 0; i < count; i++) {
            if (i != skip) {
                x += e.getX(i);
                y += e.getY(i);
                if (n < 2) {
                    p[n] = i;
                }
                n++;
            }
        }
        if (n > 0) {
            x /= n;
            y /= n;
        }
        float dx = n >= 2 ? e.getX(p[1]) - e.getX(p[0]) : 0;
        float dy = n >= 2 ? e.getY(p[1]) - e.getY(p[0]) : 0;
        float span = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (action == MotionEvent.ACTION_MOVE && n == lastCount) {
            user.postTranslate(x - lastX, y - lastY);
            if (n >= 2 && lastSpan > 0) {
                float f = Math.max(1f / scale / 2, Math.min(MAX_SCALE / scale, span / lastSpan));
                scale *= f;
                user.postScale(f, f, x, y);
                if (rotatable) {
                    float da = angle - lastAngle;
                    da += da > 180 ? -360 : da < -180 ? 360 : 0;
                    rotation += da;
                    user.postRotate(da, x, y);
                }
            }
            apply();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_POINTER_UP && n < 2)) {
            settle();
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        lastCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : n;
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(scale > 1f || lastCount >= 2);
        }
        return true;
    }

    // On release: snap rotation to a right angle, no smaller than the fitted size, and keep the image on screen.
    private void settle() {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        if (toRightAngle) {
            float target = Math.round(rotation / 90f) * 90f;
            user.postRotate(target - rotation, cx, cy);
            rotation = target;
        }
        if (scale < 1f) {
            user.postScale(1f / scale, 1f / scale, cx, cy);
            scale = 1f;
        }
        Drawable d = view.getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            shown.set(base);
            shown.postConcat(user);
            shown.mapRect(r);
            user.postTranslate(fix(r.left, r.right, view.getWidth()), fix(r.top, r.bottom, view.getHeight()));
        }
        apply();
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
