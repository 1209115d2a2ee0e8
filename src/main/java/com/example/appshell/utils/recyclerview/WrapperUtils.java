/*
 * Helps wrapper adapters give header and footer rows the full width. With a GridLayoutManager this
 * is done through a replacement SpanSizeLookup that defers to a callback; with a
 * StaggeredGridLayoutManager it is done by marking the item as full span.
 */
package com.example.appshell.utils.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * 包装Adapter(头部、尾部)在网格和瀑布流中占满整行
 */
public class WrapperUtils {

    /**
     * Receives the lookup that was installed before, so it can defer to it for positions that are
     * not headers or footers.
     */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * 通知内部Adapter，并在网格布局下由 callback 决定每个位置占的列数
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView,
                                                final SpanSizeCallback callback) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before the replacement; the new lookup never calls it itself and only hands
            // it to the callback.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
        }
    }

    /**
     * 瀑布流中让该条目占满整行
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Any other layout params, including null, leave the item unchanged.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
