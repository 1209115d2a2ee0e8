/*
 * Two thumbs pick a range on a fixed 0–100000 scale, stored as fractions 0–1 that always satisfy
 * min ≤ max. Touch picks the nearer thumb on down and moves it on every move event. On up,
 * listeners get the raw values and then values rounded to 100. The same rounding labels each thumb
 * in onDraw. toValue, toNormalized, toScreenX and toNormalizedX convert between fraction, scale
 * value and pixel x.
 */
package com.example.appshell.widget.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 价格区间选择条：两个滑块选择 [最小值, 最大值]，范围 0 ~ 100000。
 * 松手时先回调滑块的实际值（OnRangeSeekBarChangeListener），再回调按 100 取整后的价格（OnRangeRateSeekBarChangeListener）。
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }

    public interface OnRangeRateSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue);
    }

    private static final int ABSOLUTE_MIN = 0;
    private static final int ABSOLUTE_MAX = 100000;
    /** 取整的价格单位 */
    private static final int RATE_STEP = 100;
    private static final int NO_THUMB = 0, MIN_THUMB = 1, MAX_THUMB = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    /** 两个滑块的位置，0 ~ 1 */
    private double mNormalizedMin = 0d;
    private double mNormalizedMax = 1d;
    private int mPressedThumb = NO_THUMB;
    private OnRangeSeekBarChangeListener<T> mListener;
    private OnRangeRateSeekBarChangeListener mRateListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public void setOnRangeRateSeekBarChangeListener(OnRangeRateSeekBarChangeListener listener) {
        mRateListener = listener;
    }

    public T getAbsoluteMinValue() {
        return toT(ABSOLUTE_MIN);
    }

    public T getAbsoluteMaxValue() {
        return toT(ABSOLUTE_MAX);
    }

    public T getSelectedMinValue() {
        return toT(toValue(mNormalizedMin));
    }

    public T getSelectedMaxValue() {
        return toT(toValue(mNormalizedMax));
    }

    public void setSelectedMinValue(T value) {
        // The clamp uses the current max, so call order matters. With min 0.2 and max 0.3, setting
        // min to 60000 first leaves min at 0.3. Set the max first when moving the range up.
        mNormalizedMin = Math.min(toNormalized(value), mNormalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        mNormalizedMax = Math.max(toNormalized(value), mNormalizedMin);
        invalidate();
    }

    /**
     * 滑块回到两端
     */
    public void resetSelectedValues() {
        mNormalizedMin = 0d;
        mNormalizedMax = 1d;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private T toT(int value) {
        // Always boxes an Integer, whatever T is declared as.
        return (T) Integer.valueOf(value);
    }

    private int toValue(double normalized) {
        // Fraction to scale value, rounded: 0.25 gives 25000, and 0.123456 gives 12346.
        return (int) Math.round(ABSOLUTE_MIN + normalized * (ABSOLUTE_MAX - ABSOLUTE_MIN));
    }

    private double toNormalized(T value) {
        double normalized = (value.doubleValue() - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN);
        // Out-of-range values snap to an end: -5 gives 0, and 250000 gives 1.
        return Math.max(0d, Math.min(1d, normalized));
    }

    private static long toRate(int value) {
        // Rounds half up to the nearest 100: 12345 gives 12300, and 12350 gives 12400.
        return Math.round(value / (double) RATE_STEP) * RATE_STEP;
    }

    private float toScreenX(double normalized) {
        // Insets by the thumb radius so thumbs at either end stay fully drawn. With width 300 and
        // radius 30, fraction 0 is x 30, 1 is x 270, and 0.5 is x 150.
        return (float) (mThumbRadius + normalized * (getWidth() - 2 * mThumbRadius));
    }

    private double toNormalizedX(float x) {
        float width = getWidth() - 2 * mThumbRadius;
        // Before layout the track width can be zero or negative; returning 0 avoids dividing by
        // it.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - mThumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for a full thumb plus about two text heights for the label above it; width defaults
        // to 200px.
        int height = Math.round(mThumbRadius * 2 + mPaint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(200, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits near the bottom so the labels drawn above the thumbs fit.
        float lineY = getHeight() - mThumbRadius - 2;
        float minX = toScreenX(mNormalizedMin);
        float maxX = toScreenX(mNormalizedMax);
        mPaint.setStrokeWidth(mThumbRadius / 3);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(mThumbRadius, lineY, getWidth() - mThumbRadius, lineY, mPaint);
        mPaint.setColor(Color.parseColor("#B4925A"));
        canvas.drawLine(minX, lineY, maxX, lineY, mPaint);
        for (float x : new float[]{minX, maxX}) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, lineY, mThumbRadius - 1, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1.5f);
            mPaint.setColor(Color.parseColor("#B4925A"));
            canvas.drawCircle(x, lineY, mThumbRadius - 1, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#333333"));
        float textY = lineY - mThumbRadius - mPaint.getTextSize() / 2;
        canvas.drawText(String.valueOf(toRate(toValue(mNormalizedMin))), minX, textY, mPaint);
        canvas.drawText(String.valueOf(toRate(toValue(mNormalizedMax))), maxX, textY, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下离得近的滑块；重合时往能移动的方向取
                float toMin = Math.abs(x - toScreenX(mNormalizedMin));
                float toMax = Math.abs(x - toScreenX(mNormalizedMax));
                if (toMin == toMax) {
                    mPressedThumb = x < toScreenX(mNormalizedMin) ? MIN_THUMB : MAX_THUMB;
                } else {
                    mPressedThumb = toMin < toMax ? MIN_THUMB : MAX_THUMB;
                }
                setPressed(true);
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTouch(x);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(x);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(x);
                mPressedThumb = NO_THUMB;
                setPressed(false);
                // Listeners fire only on release, after the final position is applied, not during
                // moves.
                notifyValuesChanged();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel keeps the thumbs where the last move left them but notifies no one.
                mPressedThumb = NO_THUMB;
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void trackTouch(float x) {
        double normalized = toNormalizedX(x);
        if (mPressedThumb == MIN_THUMB) {
            // A thumb stops at the other one rather than crossing it; the unpressed thumb never
            // moves.
            mNormalizedMin = Math.min(normalized, mNormalizedMax);
        } else if (mPressedThumb == MAX_THUMB) {
            mNormalizedMax = Math.max(normalized, mNormalizedMin);
        }
        invalidate();
    }

    private void notifyValuesChanged() {
        // Both listeners are computed from the same rounded scale values; the second only adds
        // rounding to 100.
        int min = toValue(mNormalizedMin);
        int max = toValue(mNormalizedMax);
        if (mListener != null) {
            mListener.onRangeSeekBarValuesChanged(this, toT(min), toT(max));
        }
        if (mRateListener != null) {
            mRateListener.onRangeSeekBarValuesChanged(this, toRate(min), toRate(max));
        }
    }
}
