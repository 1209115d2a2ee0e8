/*
 * Draws a spinner of twelve round-capped black spokes that fade behind a leading spoke. The
 * leading spoke comes from the uptime clock inside onDraw, so a frame needs no stored state, only
 * a redraw. onDraw schedules its own next redraw, but only while the view is shown.
 */
package com.example.appshell.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 黑色菊花加载圈：12 条辐条依次渐隐，约每 80ms 转动一格，显示时才转动
 */
public class SpinBlackView extends View {

    private static final int SPOKES = 12;
    private static final long FRAME = 80;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpinBlackView(Context context) {
        this(context, null);
    }

    public SpinBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the view at 40dp unless the parent's spec fixes or caps the size.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setStrokeWidth(radius / 6);
        // Uptime divided into 80ms frames, modulo 12: uptime 1000 gives frame 12, step 0; uptime
        // 1080 gives step 1.
        int step = (int) (SystemClock.uptimeMillis() / FRAME % SPOKES);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < SPOKES; i++) {
            // 当前一格最深，往后逐渐变浅
            int age = (step - i + SPOKES) % SPOKES;
            // Alpha falls linearly with age: age 0 gives 255, and age 11 gives 255 - 2200/12 = 255
            // - 183 = 72, so no spoke vanishes.
            mPaint.setColor(Color.argb(255 - age * 200 / SPOKES, 0, 0, 0));
            canvas.drawLine(0, -radius * 0.5f, 0, -radius * 0.9f, mPaint);
            canvas.rotate(360f / SPOKES);
        }
        canvas.restore();
        // Hidden views stop rescheduling, so the frame loop does not keep running off screen.
        if (isShown()) {
            postInvalidateDelayed(FRAME);
        }
    }
}
