/*
 * Places a NestedScrollView inside the PullToRefreshBase refresh machinery and registers this view
 * as its scroll-change listener. Readiness for pull-down and pull-up is judged from the scroll
 * view's offset. Every scroll change is passed to an optional listener. A second optional listener
 * fires only when the offset equals the exact maximum.
 */
package com.example.appshell.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> implements NestedScrollView.OnScrollChangeListener {

    private OnScrollLastItemListener mOnScrollLastItemListener = null;

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public PullToRefreshNestedScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setOnScrollChangeListener(this);
        return scrollView;
    }
    @Override
    protected boolean isReadyForPullDown() {
        // Pull-down is allowed only at scroll offset 0.
        return mRefreshableView.getScrollY() == 0;
    }
    @Override
    protected boolean isReadyForPullUp() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        if (null != scrollViewChild) {

            // This guard stops content shorter than the view, whose threshold would be negative,
            // from counting as ready for pull-up at offset 0.
            if(mRefreshableView.getScrollY() == 0){
                return false;
            }

            return mRefreshableView.getScrollY() >=
                    (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

    public interface OnScrollLastItemListener{
        public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
    public void setOnScrollLastItemListener(OnScrollLastItemListener listener){
        mOnScrollLastItemListener = listener;
    }

    /**
     * Does nothing when there is no footer. Otherwise it shows NO_MORE_DATA and turns off pull
     * loading, so further pull-up gestures stop loading.
     */
    public void onPullUpLoadComplete() {
        LoadingLayout footerLoadingLayout = getFooterLoadingLayout();
        if (footerLoadingLayout != null) {
            footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            setPullLoadEnabled(false);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Reads the first child, so the scroll view must have one by the time it scrolls. Example:
        // child 2000 px in an 800 px view fires only at scrollY 1200.
        if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
                if(mOnScrollLastItemListener != null)
                    mOnScrollLastItemListener.onScrolledLastItem(v,scrollX,scrollY, oldScrollX, oldScrollY);
        }
        // Forwarded on every scroll change, including the one that reached the bottom.
        if(onScllListener != null){
            onScllListener.onChane(v,scrollX,scrollY, oldScrollX, oldScrollY);
        }
    }

    private OnScllListener onScllListener;

    public void setOnScllListener(OnScllListener onScllListener) {
        this.onScllListener = onScllListener;
    }

    public interface OnScllListener{
        public void onChane(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
