/*
 * A linear layout manager that refuses vertical scrolling. Horizontal scrolling is left to the
 * parent class, so a horizontal list still scrolls.
 */
package com.example.appshell.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不能竖向滚动的线性布局，用于嵌在滚动视图中的列表（横向的仍可横向滚动）
 */
public class NoLinearLayoutManager extends LinearLayoutManager {

    public NoLinearLayoutManager(Context context) {
        super(context);
    }

    public NoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
