/*
 * Draws a four-character image code and remembers its text so input can be checked against the
 * last image shown. One shared instance holds both the Random and the current code, so
 * createBitmap must run before getCode. Each new image replaces the code of the previous one.
 */
package com.telriro.mizhuan.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

//图形验证码
public class CodeUtils {
    /**
     * Thirty-one characters: lowercase letters and digits with 0, 1, i, l and o left out. The code
     * is always lowercase.
     */
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static CodeUtils instance;
    private final Random random = new Random();
    /**
     * Empty until the first createBitmap call, so a check made before any image is drawn compares
     * against "".
     */
    private String code = "";

    /**
     * Lazy singleton. Synchronizing on creation stops two threads from each making an instance
     * with its own code.
     */
    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // The code is stored before drawing, so getCode already returns the new text by the time
        // the bitmap is returned.
        code = sb.toString();
        // Fixed 200 by 70 pixel image, not scaled to screen density.
        Bitmap bitmap = Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xffdfdfdf);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(44);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Character i starts at x = 20 + 42i plus 0 to 9 pixels of jitter. The last one, at i
            // = 3, lands between 146 and 155, leaving room for a 44px glyph inside the 200px
            // width. Baselines vary from 45 to 59.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 42 + random.nextInt(10), 45 + random.nextInt(15), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            // Three noise lines with random ends anywhere in the image, drawn over the characters.
            canvas.drawLine(random.nextInt(200), random.nextInt(70), random.nextInt(200), random.nextInt(70), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays in 0 to 159, below the 0xdf background level, so text and lines
        // always come out darker than the background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
