/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them, in one list. Positions map as headers, then inner items shifted by the header count,
 * then footers. getItemViewType returns a header or footer key for the outer ranges, and
 * onCreateViewHolder maps those keys back to the stored views. Header and footer rows take the
 * full span in grid layouts, and every successful add or remove calls notifyDataSetChanged.
 */
package com.example.appshell.base.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.utils.recyclerview.WrapperUtils;

public class BaseRvWrapAdapter extends RecyclerView.Adapter{

    /**
     * Header view types start at 100000 and footer types at 200000; each new one takes the last key
     * plus one. Two headers get 100000 and 100001. The inner adapter's view types
     * must avoid these keys, or onCreateViewHolder returns a header or footer holder for them.
     */
    private static final int VIEW_HEADTYPE_KEY = 100000;
    private static final int VIEW_FOTTERTYPE_KEY = 200000;
    /**
     * Keys are view types and values are the caller's views. Keys stay sorted and new ones only
     * grow, so keyAt order is display order.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();
    protected RecyclerView.Adapter mInnerAdapter = null;

    public BaseRvWrapAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            // Each header view gets a holder wrapping that same view instance, so nothing is
            // inflated or copied.
            return createHeaderOrFooterViewHolder(mHeaderViews.get(viewType));
        }

        if (isFooterViewType(viewType)) {
            return createHeaderOrFooterViewHolder(mFooterViews.get(viewType));
        }

        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows need no binding: their content is the view passed to
        // addHeaderView or addFooterView.
        if (isHeaderPosition(position)) {

        } else if (isFooterPosition(position)) {

        } else {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 inner items and 1 footer, the count is 8. Position 1 gives key 100001.
        // Position 4 gives the inner type at position 2. Position 7 gives the footer at index 7 -
        // 2 - 5 = 0, key 200000.
        if (isHeaderPosition(position)) {
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return mFooterViews.keyAt(position - mHeaderViews.size() - mInnerAdapter.getItemCount());
        } else {
            return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Span is decided by view type. Header or footer keys span the whole row. Other
                // types defer to the lookup that was set before wrapping, or take one column if
                // there was none.
                int viewType = getItemViewType(position);
                if (mHeaderViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (mFooterViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The holder's layout position decides which rows count as headers or footers. Those rows
        // are marked full span through WrapperUtils, after the inner adapter has been told of the
        // attach.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    private RecyclerView.ViewHolder createHeaderOrFooterViewHolder(View view) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) { };
    }

    public void addHeaderView(View view) {
        // Adding a view that is already present keeps its key and order, though the list is still
        // refreshed.
        if (mHeaderViews.indexOfValue(view) < 0) {
            mHeaderViews.put(mHeaderViews.size() == 0 ? VIEW_HEADTYPE_KEY
                    : mHeaderViews.keyAt(mHeaderViews.size() - 1) + 1, view);
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (mFooterViews.indexOfValue(view) < 0) {
            mFooterViews.put(mFooterViews.size() == 0 ? VIEW_FOTTERTYPE_KEY
                    : mFooterViews.keyAt(mFooterViews.size() - 1) + 1, view);
        }
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        // Removing leaves the other keys unchanged, and the next add takes the last remaining key
        // plus one.
        int index = mHeaderViews.indexOfValue(view);
        if (index < 0) {
            return;
        }
        mHeaderViews.removeAt(index);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        int index = mFooterViews.indexOfValue(view);
        if (index < 0) {
            return;
        }
        mFooterViews.removeAt(index);
        notifyDataSetChanged();
    }

    private boolean isHeaderViewType(int itemViewType) {
        return mHeaderViews.indexOfKey(itemViewType) >= 0;
    }

    private boolean isFooterViewType(int itemViewType) {
        return mFooterViews.indexOfKey(itemViewType) >= 0;
    }

    private boolean isHeaderPosition(int position) {
        return position < mHeaderViews.size();
    }

    /**
     * Everything at or past the header count plus the inner count is a footer; this relies on the
     * position lying within getItemCount.
     */
    private boolean isFooterPosition(int position) {
        return position >= mHeaderViews.size() + mInnerAdapter.getItemCount();
    }
}
