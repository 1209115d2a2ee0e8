/*
 * A RecyclerView that neither intercepts nor consumes touches, so taps and drags go up to the
 * enclosing view, and its content cannot be scrolled by touch.
 */
package com.example.appshell.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在列表条目里的列表：自身不处理触摸，点击落到外层条目上
 */
public class RvInRecyclerView extends RecyclerView {

    public RvInRecyclerView(Context context) {
        super(context);
    }

    public RvInRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
