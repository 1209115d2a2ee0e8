/*
 * Gives every item the same padding on all four sides, about half the space, so neighbours sum to
 * the full space.
 */
package com.example.appshell.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目四周各留 space/2 像素，相邻条目之间的间距为 space（网格、横向列表通用）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public DividerItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = mSpace / 2;
        // Odd spaces split unevenly: space 5 gives 2 left and top, 3 right and bottom, and any two
        // neighbours still sum to 5.
        outRect.set(half, half, mSpace - half, mSpace - half);
    }
}
