/*
 * A ViewPager whose intercept and touch handlers both return false, so it never takes touches.
 * Swipes cannot change pages, and only code can switch them.
 */
package com.example.appshell.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指滑动切换的 ViewPager，只能通过代码切换页面；触摸交给页面内容
 */
public class ViewPagerNoSlide extends ViewPager {

    public ViewPagerNoSlide(Context context) {
        super(context);
    }

    public ViewPagerNoSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
