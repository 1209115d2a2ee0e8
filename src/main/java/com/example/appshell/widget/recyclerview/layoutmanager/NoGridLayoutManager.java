/*
 * A grid layout manager that refuses vertical scrolling, so content cannot scroll vertically
 * inside it.
 */
package com.example.appshell.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不能竖向滚动的网格布局，用于嵌在滚动视图中的列表
 */
public class NoGridLayoutManager extends GridLayoutManager {

    public NoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
