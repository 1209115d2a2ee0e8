/*
 * Calls the listener when the last adapter item becomes visible during a scroll. mLastItemVisible
 * keeps the previous result, so the call happens only on a change from not visible to visible. The
 * last item has to leave view before the listener can fire again.
 */
package com.example.appshell.widget.recyclerview.api;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 列表最后一项出现时回调一次；最后一项离开（如加载了新数据）后再次出现时再回调
 */
public class RvOnScrollListener extends RecyclerView.OnScrollListener {

    public interface onScrollLastItemListener {
        void onScrolledLastItem(RecyclerView recyclerView, int dx, int dy);
    }

    private onScrollLastItemListener mListener;
    private boolean mLastItemVisible = false;

    public RvOnScrollListener(onScrollLastItemListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int itemCount = layoutManager == null ? 0 : layoutManager.getItemCount();
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, so the largest is taken.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // Other layout managers leave lastVisible at -1, so they never match. An empty list never
        // matches either.
        boolean visible = itemCount > 0 && lastVisible == itemCount - 1;
        if (visible && !mLastItemVisible && mListener != null) {
            mListener.onScrolledLastItem(recyclerView, dx, dy);
        }
        // Updated on every scroll even without a listener, so the edge check stays correct.
        mLastItemVisible = visible;
    }
}
