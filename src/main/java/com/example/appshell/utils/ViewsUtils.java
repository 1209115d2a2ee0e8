/*
 * Small view helpers: turning off RecyclerView change animations, measuring a view before layout,
 * and scrolling a NestedScrollView back to the top.
 */
package com.example.appshell.utils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

/**
 * View 相关
 */
public class ViewsUtils {

    /**
     * 关闭条目刷新时的闪烁动画
     */
    public static void cancelAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 测量还未显示的View的宽高 {width, height}
     */
    public static int[] getUnDisplayViewSize(View view) {
        // UNSPECIFIED with size 0 sets no limit, so the view reports its natural size; the view is
        // only measured, not laid out.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * 平滑滚动到顶部
     */
    public static void smoothScrollToTop(NestedScrollView scrollView) {
        // A zero-velocity fling replaces any fling still running before the smooth scroll starts.
        scrollView.fling(0);
        scrollView.smoothScrollTo(0, 0);
    }
}
