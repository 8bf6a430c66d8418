/*
 * An EditText that, while it holds text, draws a "×" in an extra strip on its right and clears its
 * text when that strip is tapped. The constructor reserves the strip by widening the right
 * padding. onDraw paints the mark inside it, and onTouchEvent treats any touch there as a press of
 * the mark. A listener set with setClearButtonOnClickListener runs after the text is cleared.
 */
package com.telriro.mizhuan.Component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

//有文字时右侧显示 "×"，点击清空并回调监听
public class ClearEditText extends EditText {
    /**
     * Grey, centre-aligned paint, 1.3 times the text size, used only for the "×" glyph.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Strip width of twice the text size; at a 42px text size it is 84px.
     */
    private final int buttonWidth;
    private OnClickListener clearListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff999999);
        paint.setTextSize(getTextSize() * 1.3f);
        paint.setTextAlign(Paint.Align.CENTER);
        // This is read after super has applied the XML attributes, so it follows the text size set
        // in the layout. A later text size change does not update it.
        buttonWidth = (int) (getTextSize() * 2);
        // Adds the strip to the right padding so typed text stops before the mark. A later
        // setPadding call replaces this extra width, and the mark would then cover text.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + buttonWidth, getPaddingBottom());
    }

    public void setClearButtonOnClickListener(OnClickListener listener) {
        clearListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (length() > 0) {
            // The padding inset plus half the strip puts the centre-aligned glyph in the middle of
            // the strip. Adding getScrollX keeps it fixed on screen while long text scrolls the
            // canvas sideways.
            float x = getScrollX() + getWidth() - getPaddingRight() + buttonWidth / 2f;
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyph is centred vertically in the view.
            float y = getScrollY() + getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText("×", x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the whole right padding, including any padding from the layout, not just
        // the drawn glyph. All events there are consumed, so a tap never moves the cursor.
        if (length() > 0 && event.getX() > getWidth() - getPaddingRight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Clears only on ACTION_UP, so a press that starts on the mark clears once,
                // however many move events come first.
                setText("");
                if (clearListener != null) {
                    clearListener.onClick(this);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
