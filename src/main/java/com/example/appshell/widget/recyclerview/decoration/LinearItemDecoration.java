/*
 * Adds a bottom gap to each item in a vertical list except the last.
 */
package com.example.appshell.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表条目之间留 space 像素，最后一项下方不留
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public LinearItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 items, positions 0 and 1 get the gap and position 2 gets none. A view with no
        // adapter position also gets none.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1 ? mSpace : 0);
    }
}
