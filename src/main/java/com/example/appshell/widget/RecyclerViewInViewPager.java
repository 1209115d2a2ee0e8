/*
 * Keeps horizontal drags for this list by blocking parent interception on touch down, and releases
 * the block once a move is more vertical than horizontal.
 */
package com.example.appshell.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在 ViewPager / 横向滑动父布局中的横向列表：横向滑动时不让父布局拦截，竖向滑动时交还父布局
 */
public class RecyclerViewInViewPager extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public RecyclerViewInViewPager(Context context) {
        super(context);
    }

    public RecyclerViewInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each down sets the block again for the new gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 100), then a move to (110, 130): dy 30 beats dx 10, so
                // the parent may take over; once released, the block is not restored until the
                // next down.
                if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
