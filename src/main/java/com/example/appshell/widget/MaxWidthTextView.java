/*
 * Keeps a static maximum width shared by every instance: setWidthMax raises it, and onMeasure
 * widens each title to it within the parent's limit.
 */
package com.example.appshell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 宽度不小于所有同类标题中最宽的一个，使各组标签左侧对齐。maxWidth 为共享的最大宽度，重新展示前置 0。
 */
public class MaxWidthTextView extends TextView {

    public static int maxWidth = 0;

    public MaxWidthTextView(Context context) {
        super(context);
    }

    public MaxWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用本标题的宽度更新共享的最大宽度，并按最大宽度重新布局
     */
    public void setWidthMax(int width) {
        if (width > maxWidth) {
            maxWidth = width;
        }
        // Only this view is laid out again; instances measured earlier at a smaller maximum keep
        // their width until they are measured again.
        if (getWidth() < maxWidth) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(getMeasuredWidth(), maxWidth);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (width != getMeasuredWidth()) {
            // Example: a natural width of 80, a maximum of 120 and an AT_MOST 100 spec give 100,
            // so the text is measured again at exactly 100.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
