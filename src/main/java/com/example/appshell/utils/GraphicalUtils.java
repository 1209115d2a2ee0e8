/*
 * Draws image captchas. A single shared instance, built from the application context, keeps one
 * Random and the last code drawn. Each getBitmap call picks four characters, draws each with a
 * random color, skew and height, adds three random lines, and stores the characters in mCode.
 * getCode therefore has to be called after the getBitmap whose image the user sees. Callers on
 * several threads would share mCode and the Random.
 */
package com.example.appshell.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：每次 getBitmap 画出4个随机字符的新图片，getCode 返回最近一次画出的字符
 */
public class GraphicalUtils {

    /**
     * 55 characters; the set leaves out 0, 1, I, O, i, l and o.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int CODE_LENGTH = 4;
    private static GraphicalUtils instance;

    private final float mDensity;
    private final Random mRandom = new Random();
    private String mCode;

    private GraphicalUtils(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized GraphicalUtils getInstance(Context context) {
        // The static field holds the application context, not the caller's. Density is read once,
        // at creation.
        if (instance == null) instance = new GraphicalUtils(context.getApplicationContext());
        return instance;
    }

    /**
     * 画出新的4位验证码， 80x32dp 的图片(随机颜色、位置和干扰线)
     */
    public Bitmap getBitmap() {
        int width = (int) (80 * mDensity), height = (int) (32 * mDensity);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(240, 240, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.7f);
        paint.setFakeBoldText(true);
        // The width is split into five equal steps, and character i starts at the middle of step
        // i. At 80px wide the step is 16, so x is 8, 24, 40 and 56, and the last step is left as
        // margin.
        float step = width / (CODE_LENGTH + 1f);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            char c = CHARS.charAt(mRandom.nextInt(CHARS.length()));
            code.append(c);
            paint.setColor(randomColor());
            paint.setTextSkewX(mRandom.nextFloat() - 0.5f);
            // The baseline falls randomly between 65% and 85% of the height, and the text size is
            // 70% of the height.
            canvas.drawText(String.valueOf(c), step * (i + 0.5f), height * (0.65f + mRandom.nextFloat() * 0.2f), paint);
        }
        // The stored code keeps its case, so how input is compared is up to the caller.
        mCode = code.toString();
        paint.setStrokeWidth(mDensity);
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height), mRandom.nextInt(width), mRandom.nextInt(height), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次 getBitmap 画出的验证码
     */
    public String getCode() {
        return mCode;
    }

    private int randomColor() {
        // Channels stay below 160, so text and lines are darker than the 240 gray background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
