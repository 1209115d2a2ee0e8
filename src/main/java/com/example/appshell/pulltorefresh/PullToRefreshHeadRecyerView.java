/*
 * Places a NestedScrollView inside the PullToRefreshBase refresh machinery. The scroll view holds
 * a vertical LinearLayout with an empty FrameLayout header slot above a RecyclerView. Pull-down
 * and pull-up readiness both read the outer scroll view's offset, because the RecyclerView has
 * nested scrolling turned off. When scroll loading is enabled, the RecyclerView's adapter is
 * wrapped in a HeaderAndFooterWrapper that carries a footer loading layout. An inner scroll
 * listener starts loading when scrolling goes idle at the bottom and forwards every event to one
 * caller-set listener. setAdapter must run before setScrollLoadEnabled(true), or no footer is
 * attached.
 */
package com.example.appshell.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.appshell.widget.recyclerview.HeaderAndFooterWrapper;

public class PullToRefreshHeadRecyerView extends PullToRefreshBase<NestedScrollView> {
    public FrameLayout headerShowView;
    private RecyclerView mRecyclerView;
    private LoadingLayout mLoadMoreFooterLayout;
    private RecyclerView.OnScrollListener mScrollListener;
    private NestedScrollView nestedScrollView;

    public PullToRefreshHeadRecyerView(Context context) {
        this(context, null);
    }

    public PullToRefreshHeadRecyerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshHeadRecyerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Gesture-driven pull-up loading starts disabled; the scroll-triggered footer is switched
        // on separately through setScrollLoadEnabled.
        setPullLoadEnabled(false);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        nestedScrollView = new NestedScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Public, initially empty container that callers fill with content shown above the list,
        // scrolling together with it.
        headerShowView = new FrameLayout(context);
        linearLayout.addView(headerShowView);

        mRecyclerView = new RecyclerView(context);
        // Scroll gestures are left to the enclosing NestedScrollView, whose offset
        // isReadyForPullDown and isReadyForPullUp read.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyerViewOnScrollListener());
        linearLayout.addView(mRecyclerView);
        nestedScrollView.addView(linearLayout);
        return nestedScrollView;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Pull-down is allowed only while the outer scroll view sits at its very top.
        return nestedScrollView.getScrollY() == 0;
    }
    @Override
    protected boolean isReadyForPullUp() {
        View scrollViewChild = nestedScrollView.getChildAt(0);
        if (null != scrollViewChild) {
            // Without this guard, content shorter than the view gives a negative threshold, and
            // scrollY 0 would count as ready for pull-up.
            if(nestedScrollView.getScrollY() == 0){
                return false;
            }
            // Example: a child 2000 px tall in an 800 px view is ready once scrollY reaches 1200,
            // the maximum scroll offset.
            return nestedScrollView.getScrollY() >=  (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // The footer exists only after setScrollLoadEnabled(true) has been called at least once,
        // so it may still be null here.
        if (null != mLoadMoreFooterLayout) {
            mLoadMoreFooterLayout.setState(LoadingLayout.State.REFRESHING);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        if (null != mLoadMoreFooterLayout) {
            // Returns the footer to its idle look once a load finishes, unless
            // setHasMoreData(false) sets NO_MORE_DATA afterwards.
            mLoadMoreFooterLayout.setState(LoadingLayout.State.RESET);
        }
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        if (enabled) {
            if (null == mLoadMoreFooterLayout) {
                mLoadMoreFooterLayout = new FooterLoadingLayout(getContext());
            }
            // Wrapping happens only while the footer has no parent and an adapter is set. With no
            // adapter the footer stays detached. A later setAdapter call replaces the wrapper and
            // leaves the footer out of the list.
            if (null == mLoadMoreFooterLayout.getParent() && null != mRecyclerView.getAdapter()) {

                HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mRecyclerView.getAdapter());
                headerAndFooterWrapper.addFootView(mLoadMoreFooterLayout);
                mRecyclerView.setAdapter(headerAndFooterWrapper);

            }

            // Visibility is toggled with show, and the footer stays in the wrapped adapter either
            // way.
            mLoadMoreFooterLayout.show(true);

        } else {
            if (null != mLoadMoreFooterLayout) {
                mLoadMoreFooterLayout.show(false);
            }
        }
    }
    @Override
    public LoadingLayout getFooterLoadingLayout() {
        // While scroll loading is on, callers get this class's list footer; otherwise they get the
        // footer from PullToRefreshBase.
        if (isScrollLoadEnabled()) {
            return mLoadMoreFooterLayout;
        }
        return super.getFooterLoadingLayout();
    }

    @Override
    public LoadingLayout getHeaderLoadingLayout() {
        return super.getHeaderLoadingLayout();
    }



    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so the current adapter, possibly the footer wrapper, stays in
        // place.
        if(adapter!=null){
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        // Passing true changes nothing, so NO_MORE_DATA is not cleared here. When scroll loading
        // is on, getFooterLoadingLayout returns the same footer, and it is set twice.
        if (!hasMoreData) {
            if (null != mLoadMoreFooterLayout) {
                mLoadMoreFooterLayout.setState(LoadingLayout.State.NO_MORE_DATA);
            }
            LoadingLayout footerLayout = getFooterLoadingLayout();
            if (null != footerLayout) {
                footerLayout.setState(LoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    /**
     * add the onscroll listener of the recyclerview
     *
     * @param onScrollListener OnScrollListener
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Only one listener is kept: each call replaces the previous one, and
        // RecyerViewOnScrollListener forwards events to it.
        this.mScrollListener = onScrollListener;
    }

    private boolean hasMoreData() {
        // With no footer created yet, the list counts as having more data.
        return mLoadMoreFooterLayout == null
                || mLoadMoreFooterLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // if not set adapter. return true
        if (null == adapter) {
            return true;
        }

        int mostTop = 0;
        if (mRecyclerView.getChildCount() > 0) {
            View firstVisibleChild = mRecyclerView.getChildAt(0);
            if (firstVisibleChild != null) {
                mostTop = firstVisibleChild.getTop();
            }
        }

        return mostTop >= 0;

    }

    private boolean isLastItemVisible() {
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // if not set adapter. return true
        if (null == adapter) {
            return true;
        }

        int pos = adapter.getItemCount() - 1;
        int lastVisiblePosition = 0;
        int firstVisiblePosition = 0;

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = lm.findFirstVisibleItemPosition();
            lastVisiblePosition = lm.findLastVisibleItemPosition();

        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) layoutManager;
            firstVisiblePosition = lm.findFirstVisibleItemPosition();
            lastVisiblePosition = lm.findLastVisibleItemPosition();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[lm.getSpanCount()];
            int[] firstPositions = new int[lm.getSpanCount()];

            lm.findFirstVisibleItemPositions(firstPositions);
            lm.findLastVisibleItemPositions(lastPositions);

            firstVisiblePosition = firstPositions[0];
            lastVisiblePosition = lastPositions[0];

            for (int fpos : firstPositions) {
                if (fpos < firstVisiblePosition) {
                    firstVisiblePosition = fpos;
                }
            }

            for (int lpos : lastPositions) {
                if (lpos > lastVisiblePosition) {
                    lastVisiblePosition = lpos;
                }
            }

        }

        if (lastVisiblePosition >= (pos - 1)) {
            int childIndex = Math.min(lastVisiblePosition - firstVisiblePosition, pos);
            final View lastVisibleChild = mRecyclerView.getChildAt(childIndex);
            return (lastVisibleChild != null && lastVisibleChild.getBottom() <= mRecyclerView.getBottom());
        }
        return false;
    }

    /***********************************************
     * <p/>
     * Listener to listen for when the RecyclerView
     * is scrolled to the end
     *
     ***********************************************/
    private class RecyerViewOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loading starts only when scroll loading is on, the footer is not in NO_MORE_DATA,
            // scrolling has just become idle and the outer view is at its bottom.
            if (isScrollLoadEnabled() && hasMoreData()) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isReadyForPullUp()) {
                    startLoading();
                }
            }

            // Forwarding happens whether or not loading was started, so the caller's listener sees
            // every state change.
            if (null != mScrollListener) {
                mScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scroll deltas are passed through unchanged; this class does no loading work on them.
            if (null != mScrollListener) {
                mScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }

    }
}
