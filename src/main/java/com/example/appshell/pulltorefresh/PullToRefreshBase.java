/*
 * Pull-to-refresh container that stacks a header, the wrapped refreshable view and a footer.
 * Header and footer are placed outside its bounds and revealed by scrolling the container itself:
 * a negative scrollY exposes the header, a positive one the footer. onInterceptTouchEvent claims a
 * vertical drag when the subclass reports the content at an edge, and onTouchEvent then moves the
 * layout by a damped amount and updates the header or footer state. On release it either starts
 * refreshing or loading and notifies the listener, or animates back to zero. Callers must call
 * onPullDownRefreshComplete or onPullUpRefreshComplete to return to RESET. The last refresh time
 * is shared across instances per refresh type.
 */
package com.example.appshell.pulltorefresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.ILoadingLayout.State;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载容器：头部加载布局、可刷新的View、底部加载布局自上而下排列，头部和底部在可见区域之外。
 * 可刷新的View在顶部时下拉超过头部高度松开即刷新；在底部时上拉超过底部高度松开即加载更多。
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * Receives the container when a pull-down refresh or a pull-up load starts, from
     * startRefreshing or startLoading respectively.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 手指移动距离与布局移动距离之比 */
    private static final float OFFSET_RADIO = 2.5f;
    /**
     * Duration in milliseconds of each animated scroll run by SmoothScrollRunnable.
     */
    private static final int SCROLL_DURATION = 150;
    /** 各刷新类型（setOnRefreshListener 的第二个参数）最后一次下拉刷新完成的时间 */
    private static final SparseLongArray LAST_REFRESH_TIMES = new SparseLongArray();

    /**
     * Created by the subclass in the constructor, then wrapped so it fills the container's
     * measured size.
     */
    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * Measured in onMeasure. It is also the pull distance beyond which the header turns to
     * RELEASE_TO_REFRESH, and the scroll target while refreshing.
     */
    private int mHeaderHeight;
    /**
     * The footer counterpart of mHeaderHeight, used the same way with positive scroll values.
     */
    private int mFooterHeight;
    private OnRefreshListener<T> mRefreshListener;
    /**
     * Key into LAST_REFRESH_TIMES; containers with the same type show the same last-update time.
     */
    private int mRefreshType;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * When true, startLoading does not scroll this container to reveal the footer.
     */
    private boolean mScrollLoadEnabled = false;
    /**
     * Whether the current gesture is being consumed as a pull. It is cleared on DOWN and after UP
     * or CANCEL.
     */
    private boolean mIsHandledTouchEvent = false;
    private float mLastMotionY;
    private int mTouchSlop;
    /**
     * Tracked here as well as in the layouts because the footer may stay in NO_MORE_DATA while
     * this value moves on.
     */
    private State mPullDownState = State.NONE;
    private State mPullUpState = State.NONE;
    /**
     * The latest animation, kept so that a new scroll can stop it before starting.
     */
    private SmoothScrollRunnable mSmoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * onLayout positions each child explicitly rather than relying on FrameLayout gravity.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scaled touch slop is the minimum drag before intercept considers taking the gesture.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The factory methods are called from this constructor, so overrides must not depend on
        // the subclass's own instance fields, which are not yet initialised.
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mFooterLayout = createFooterLoadingLayout(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mHeaderLayout);
        addView(mRefreshableViewWrapper);
        addView(mFooterLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的View是否滚动到了顶部 */
    protected abstract boolean isReadyForPullDown();

    /** 可刷新的View是否滚动到了底部 */
    protected abstract boolean isReadyForPullUp();

    /**
     * Override to supply a custom header; it must be a LoadingLayout so the container can drive
     * its state.
     */
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    /**
     * @param refreshType 刷新类型，相同类型共用“最后更新时间”
     */
    public void setOnRefreshListener(OnRefreshListener<T> listener, int refreshType) {
        mRefreshListener = listener;
        mRefreshType = refreshType;
        // SparseLongArray.get returns 0 for an unknown key, so a type that has never refreshed
        // leaves the label untouched.
        long time = LAST_REFRESH_TIMES.get(refreshType);
        if (time > 0) {
            updateLastRefreshLabel(time);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    /**
     * 重新开启上拉加载时，清除“没有更多数据”状态
     */
    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
        LoadingLayout footer = getFooterLoadingLayout();
        if (enabled && footer != null && footer.getState() == State.NO_MORE_DATA) {
            footer.setState(State.RESET);
        }
    }

    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    /**
     * 下拉刷新结束：头部复位并记录更新时间
     */
    public void onPullDownRefreshComplete() {
        // Ignored unless a pull-down refresh is running, so a duplicate completion call neither
        // resets a new pull nor overwrites the time.
        if (mPullDownState == State.REFRESHING) {
            setPullDownState(State.RESET);
            long now = System.currentTimeMillis();
            // Stored statically so that a container created later with the same refresh type shows
            // this time too.
            LAST_REFRESH_TIMES.put(mRefreshType, now);
            updateLastRefreshLabel(now);
            smoothScrollTo(0);
        }
    }

    /**
     * 上拉加载结束：底部复位（“没有更多数据”保留）
     */
    public void onPullUpRefreshComplete() {
        // Same guard as the header. setPullUpState leaves a footer already in NO_MORE_DATA
        // unchanged.
        if (mPullUpState == State.REFRESHING) {
            setPullUpState(State.RESET);
            smoothScrollTo(0);
        }
    }

    /**
     * 开始下拉刷新：显示头部并通知监听器
     */
    protected void startRefreshing() {
        // Guards against re-entry so the listener is notified once per refresh.
        if (mPullDownState == State.REFRESHING) {
            return;
        }
        setPullDownState(State.REFRESHING);
        // The header is laid out from -mHeaderHeight to 0, so this scroll shows exactly the whole
        // header.
        smoothScrollTo(-mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * 开始加载更多：上拉时显示底部，滚动加载时底部在列表中；然后通知监听器
     */
    protected void startLoading() {
        if (mPullUpState == State.REFRESHING) {
            return;
        }
        setPullUpState(State.REFRESHING);
        if (!isScrollLoadEnabled()) {
            // With scroll loading enabled, this step is skipped and the container stays where it
            // is.
            smoothScrollTo(mFooterHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void updateLastRefreshLabel(long time) {
        // A new formatter is created on each call. The formatted time is inserted into the
        // ptr_last_update string and passed to the header; the default footer ignores such labels.
        String date = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        mHeaderLayout.setLastUpdatedLabel(getResources().getString(R.string.ptr_last_update, date));
    }

    private void setPullDownState(State state) {
        mPullDownState = state;
        mHeaderLayout.setState(state);
    }

    private void setPullUpState(State state) {
        mPullUpState = state;
        LoadingLayout footer = getFooterLoadingLayout();
        // A footer showing NO_MORE_DATA keeps that state, while mPullUpState still records the new
        // value for touch handling.
        if (footer != null && footer.getState() != State.NO_MORE_DATA) {
            footer.setState(state);
        }
    }

    private boolean hasNoMoreData() {
        LoadingLayout footer = getFooterLoadingLayout();
        return footer != null && footer.getState() == State.NO_MORE_DATA;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 可刷新的View占满本布局，头部和底部按内容高度测量
        mRefreshableViewWrapper.measure(widthMeasureSpec, heightMeasureSpec);
        int width = mRefreshableViewWrapper.getMeasuredWidth();
        int height = mRefreshableViewWrapper.getMeasuredHeight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the header and footer report their natural heights, which are
        // stored for layout and for the pull thresholds.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderLayout.measure(childWidthSpec, childHeightSpec);
        mFooterLayout.measure(childWidthSpec, childHeightSpec);
        mHeaderHeight = mHeaderLayout.getMeasuredHeight();
        mFooterHeight = mFooterLayout.getMeasuredHeight();
        // The container takes the content's size, so the header and footer add nothing to it.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 头部在顶部之上、底部在底部之下，通过滚动本布局显示
        int width = right - left;
        int height = bottom - top;
        // For example, a 120 px header occupies -120 to 0 and becomes fully visible at scrollY
        // -120.
        mHeaderLayout.layout(0, -mHeaderHeight, width, 0);
        mRefreshableViewWrapper.layout(0, 0, width, height);
        mFooterLayout.layout(0, height, width, height + mFooterHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With both pulls disabled, every event is left to the children.
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        int action = ev.getActionMasked();
        // Clearing the flag here means the next gesture starts undecided.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastMotionY = ev.getY();
            mIsHandledTouchEvent = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mIsHandledTouchEvent) {
            float deltaY = ev.getY() - mLastMotionY;
            // A decision is made only once the drag passes the slop, or immediately when the
            // container is already offset, such as while the header stays shown during a refresh.
            if (Math.abs(deltaY) > mTouchSlop || getScrollY() != 0) {
                mLastMotionY = ev.getY();
                if (mPullRefreshEnabled && isReadyForPullDown()) {
                    // A pull-down is claimed if the header is already partly shown or the finger
                    // is moving down by more than 0.5 px.
                    mIsHandledTouchEvent = getScrollY() < 0 || deltaY > 0.5f;
                }
                // A pull-up is tried only if the pull-down did not claim the gesture, so at
                // content that is both at the top and at the bottom, downward drags go to the
                // header.
                if (!mIsHandledTouchEvent && mPullLoadEnabled && isReadyForPullUp()) {
                    mIsHandledTouchEvent = getScrollY() > 0 || deltaY < -0.5f;
                }
            }
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsHandledTouchEvent = false;
                // Claiming DOWN when a pull is enabled keeps later events coming here if no child
                // consumed the touch.
                return mPullRefreshEnabled || mPullLoadEnabled;
            case MotionEvent.ACTION_MOVE: {
                // The delta is measured from the previous event, so each MOVE shifts the layout
                // incrementally.
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                // The pull-down branch wins while the header is visible or when the finger moves
                // down at the top; otherwise the footer branch is tried.
                if (mPullRefreshEnabled && isReadyForPullDown() && (getScrollY() < 0 || deltaY > 0)) {
                    // Movement is divided by OFFSET_RADIO, so a 100 px finger move shifts the
                    // layout 40 px.
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    mIsHandledTouchEvent = true;
                } else if (mPullLoadEnabled && isReadyForPullUp() && (getScrollY() > 0 || deltaY < 0)) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    mIsHandledTouchEvent = true;
                } else {
                    mIsHandledTouchEvent = false;
                }
                return mIsHandledTouchEvent;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release that was not handled as a pull is left to others.
                if (!mIsHandledTouchEvent) {
                    return false;
                }
                mIsHandledTouchEvent = false;
                // A negative scroll means the header is showing. A release past the threshold
                // starts refreshing; otherwise resetHeaderLayout hides the header, or settles it
                // at full height if a refresh is already running.
                if (getScrollY() < 0) {
                    if (mPullDownState == State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        resetHeaderLayout();
                    }
                } else if (getScrollY() > 0) {
                    if (mPullUpState == State.RELEASE_TO_REFRESH) {
                        startLoading();
                    } else {
                        resetFooterLayout();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Example: at scrollY -30, a layout delta of 10 gives -40. Pushing back by 20 at -10 gives 0
     * rather than 10, so a header pull never reveals the footer.
     */
    private void pullHeaderLayout(float delta) {
        // 往回推时最多回到原位
        scrollTo(0, Math.min(0, getScrollY() - (int) delta));
        // While refreshing, only the position changes. Otherwise, moving past the header height
        // switches to RELEASE_TO_REFRESH; for example, scrollY -130 with a 120 px header.
        if (mPullDownState != State.REFRESHING) {
            setPullDownState(-getScrollY() > mHeaderHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
        }
    }

    private void pullFooterLayout(float delta) {
        // Mirror of the header case: scrollY is clamped at 0 from below, so a footer pull cannot
        // reveal the header.
        scrollTo(0, Math.max(0, getScrollY() - (int) delta));
        if (mPullUpState != State.REFRESHING) {
            // With NO_MORE_DATA the state stays PULL_TO_REFRESH at any distance, so releasing
            // never starts loading.
            setPullUpState(getScrollY() > mFooterHeight && !hasNoMoreData()
                    ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
        }
    }

    private void resetHeaderLayout() {
        // A refresh in progress keeps the header fully shown instead of hiding it.
        if (mPullDownState == State.REFRESHING) {
            smoothScrollTo(-mHeaderHeight);
        } else {
            setPullDownState(State.RESET);
            smoothScrollTo(0);
        }
    }

    private void resetFooterLayout() {
        if (mPullUpState == State.REFRESHING) {
            smoothScrollTo(mFooterHeight);
        } else {
            setPullUpState(State.RESET);
            smoothScrollTo(0);
        }
    }

    /**
     * Any running animation is stopped first so two runnables never drive scrollY at once. Nothing
     * is posted if the container is already at the target.
     */
    private void smoothScrollTo(int newScrollY) {
        if (mSmoothScrollRunnable != null) {
            mSmoothScrollRunnable.stop();
        }
        if (getScrollY() != newScrollY) {
            mSmoothScrollRunnable = new SmoothScrollRunnable(getScrollY(), newScrollY);
            post(mSmoothScrollRunnable);
        }
    }

    /**
     * 在 SCROLL_DURATION 内减速滚动到目标位置，每帧约 16ms
     */
    private final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator = new DecelerateInterpolator();
        private final int mFromY;
        private final int mToY;
        /**
         * Set on the first run, so the duration counts from when the runnable actually runs rather
         * than from when it was posted.
         */
        private long mStartTime = -1;
        private boolean mRunning = true;

        SmoothScrollRunnable(int fromY, int toY) {
            mFromY = fromY;
            mToY = toY;
        }

        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (mStartTime == -1) {
                mStartTime = now;
            }
            // Fraction of SCROLL_DURATION elapsed, capped at 1 so the last frame lands exactly on
            // mToY.
            float fraction = Math.min(1f, (now - mStartTime) / (float) SCROLL_DURATION);
            // DecelerateInterpolator gives 1-(1-t)^2. Scrolling from -120 to 0, at 75 ms t is 0.5,
            // the interpolated value is 0.75, and scrollY becomes -120 + 90 = -30.
            scrollTo(0, mFromY + Math.round((mToY - mFromY) * mInterpolator.getInterpolation(fraction)));
            // Reposts itself about every 16 ms until it finishes or is stopped.
            if (mRunning && fraction < 1f) {
                postDelayed(this, 16);
            }
        }

        void stop() {
            mRunning = false;
            // removeCallbacks drops a pending repost, and mRunning keeps a run that is already
            // executing from posting again.
            removeCallbacks(this);
        }
    }
}
