/*
 * A five-star bar that fills stars by the fractional mStar, so setStar can show partial stars.
 * Touch sets whole stars only, from 1 to 5. onDraw builds each star path in turn with buildStar,
 * draws it grey, then clips to the filled fraction and draws it again in gold. The listener is
 * called only when a touch changes the value. A non-clickable bar ignores touch and only displays.
 */
package com.example.appshell.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点击或滑动选择整星（至少 1 星），回调评分；setClickable(false) 后只显示
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mStar = 0;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes touch input active by default; onTouchEvent checks this flag.
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    public void setStar(float star) {
        // Clamps to 0–5: -1 gives 0, and 7 gives 5.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // Each star takes 45% of the smaller of its cell and the height, leaving a gap between
        // stars.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStarPath, mPaint);
            // The share of star i to fill: mStar 3.5 gives 1 for stars 0–2, 0.5 for star 3 and 0
            // for star 4.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // 半星等小数部分按比例裁剪填充
                canvas.save();
                // The clip runs from the star's left extent across 2·radius·fill, so half a star
                // fills its left half.
                canvas.clipRect(cell * i + cell / 2 - radius, 0, cell * i + cell / 2 - radius + 2 * radius * fill, getHeight());
                mPaint.setColor(Color.parseColor("#B4925A"));
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting straight up at -90°, alternating outer and inner
            // radius (0.4 of the outer).
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Cell index rounded up: width 500 gives cell 100, so x 250 gives 2.5, then 3 stars. x
            // 0 gives 0, which the next line raises to 1.
            int star = (int) Math.ceil(event.getX() / (getWidth() / (float) STAR_COUNT));
            star = Math.max(1, Math.min(STAR_COUNT, star));
            // Dragging within one cell repeats the same value, so this check avoids redundant
            // callbacks.
            if (star != mStar) {
                setStar(star);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(star);
                }
            }
        }
        return true;
    }
}
