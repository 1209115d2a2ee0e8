/*
 * A staggered grid layout manager that refuses vertical scrolling; horizontal scrolling is left to
 * the parent class.
 */
package com.example.appshell.widget.recyclerview.layoutmanager;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 不能竖向滚动的瀑布流布局，用于嵌在滚动视图中的列表
 */
public class NoStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public NoStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
