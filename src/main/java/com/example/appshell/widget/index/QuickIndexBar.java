/*
 * Draws the brand index entries from a string array as equal-height cells down the view and
 * reports the cell under the finger. onDraw highlights mTouchIndex; onTouchEvent updates it on
 * down and move, calls the listener only when the cell changes, and clears it when the gesture
 * ends.
 */
package com.example.appshell.widget.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.appshell.R;

/**
 * 品牌首字母快速索引条：竖排显示 brandIndex 中的索引（第 0 项为热门），按下或滑动到某一项时回调该项
 */
public class QuickIndexBar extends View {

    public interface IndexChangedListener {
        void indexChanged(String index);
    }

    private String[] mIndexes;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is highlighted.
     */
    private int mTouchIndex = -1;
    private IndexChangedListener mIndexChangedListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndexes = getResources().getStringArray(R.array.brandIndex);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexChangedListener(IndexChangedListener listener) {
        mIndexChangedListener = listener;
    }

    private float getCellHeight() {
        return mIndexes.length == 0 ? 0 : getHeight() / (float) mIndexes.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getCellHeight();
        // The text fits the smaller of 70% of the cell height and 60% of the view width.
        mPaint.setTextSize(Math.min(cellHeight * 0.7f, getWidth() * 0.6f));
        for (int i = 0; i < mIndexes.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#B4925A") : Color.parseColor("#666666"));
            // 文字基线使其在格子中竖直居中
            float y = cellHeight * i + cellHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mIndexes[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = getCellHeight();
                // A zero cell height, from an empty list or a view with no height yet, makes
                // touches do nothing.
                if (cellHeight <= 0) break;
                // Clamped so drags above or below the bar map to the first or last entry; for
                // example, height 540 with 27 entries gives cells of 20, and y 95 gives index 4.
                int index = Math.max(0, Math.min(mIndexes.length - 1, (int) (event.getY() / cellHeight)));
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    invalidate();
                    if (mIndexChangedListener != null) {
                        mIndexChangedListener.indexChanged(mIndexes[index]);
                    }
                }
                break;
            default:
                // Up, cancel and any other action clear the highlight without a callback, so the
                // next press on the same cell reports it again.
                mTouchIndex = -1;
                invalidate();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
