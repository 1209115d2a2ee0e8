/*
 * A lazy fragment whose page is a pull-to-refresh NestedScrollView holding the subclass's item
 * layout. onCreateView builds the base layout, puts the item layout into the scroll view, binds
 * views, sets up refresh according to getRequestType and then calls initView. Pull-down resets
 * pageIndex to 1, and onAfter ends the refresh animation. updateViewState shows the failure or
 * empty view only for page 1.
 */
package com.example.appshell.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * 懒加载Fragment -- NestedScrollView. The subclass's item layout goes into the pull-to-refresh
 * NestedScrollView (base_nestsv_loading, which also holds the loading / reload / empty state).
 * initView runs when the view is built, initData on the first visible load.
 */
public abstract class BaseLazyNestedSvFragment extends BaseLazyFragment implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshNestedScrollView.OnScrollLastItemListener {
    /**
     * Starts at 1. Pull-down and reload reset it to 1, pull-up adds one, and updateViewState shows
     * failure or empty only while it is 1.
     */
    protected int pageIndex = 1; //下拉刷新，当前页
    protected int pageSize = 10; //下拉刷新，一页显示的数据量

    @BindView(R.id.common_pullrefreshNestedSv)
    protected PullToRefreshNestedScrollView mPullToRefreshNestedScrollView;
    @BindView(R.id.ll_loading)
    protected LinearLayout mLlLoading;
    @BindView(R.id.iv_loading)
    protected ImageView mIvLoading;
    @BindView(R.id.tv_loading_title)
    protected TextView mTvLoadingTitle;
    @BindView(R.id.tv_loading_reloading)
    protected TextView mTvLoadingReloading;
    /**
     * Set in initSv to the scroll view inside the pull-to-refresh view.
     */
    protected NestedScrollView mNestedScrollView = null;
    protected View mItemView;

    /**
     * 刷新类型：默认只是Scrollview，下拉刷新Scrollview
     */
    public enum RequestType {
        SCROLLVIEW, PULLTOREFRESH_SCROLLVIEW
    }

    protected abstract RequestType getRequestType();

    /**
     * 子布局, added into the NestedScrollView
     */
    protected abstract int getLayoutItemResourceId();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.base_nestsv_loading;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The item layout must be inside the scroll view before binding, so the subclass binding
        // finds its views.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initSv(inflater);
        initButterKnife();
        setSvListener();
        initView();
        return mView;
    }

    private void initSv(LayoutInflater inflater) {
        // Inflated without a parent, then added as the scroll view's child.
        mItemView = inflater.inflate(getLayoutItemResourceId(), null, false);
        // Found by id rather than through the bound field, because initButterKnife runs only after
        // initSv.
        PullToRefreshNestedScrollView refreshView = mView.findViewById(R.id.common_pullrefreshNestedSv);
        mNestedScrollView = refreshView.getRefreshableView();
        mNestedScrollView.setVerticalScrollBarEnabled(false);
        mNestedScrollView.addView(mItemView);
        ((ImageView) mView.findViewById(R.id.iv_loading)).setImageResource(R.drawable.ic_loading_failure);
    }

    protected void setSvListener() {
        // Pull-up loading is off in both modes. Only the pull-to-refresh mode registers the
        // refresh listener and the last-item listener, whose callback here is empty.
        if (getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW) {
            mPullToRefreshNestedScrollView.setPullRefreshEnabled(true);
            mPullToRefreshNestedScrollView.setPullLoadEnabled(false);
            mPullToRefreshNestedScrollView.setOnRefreshListener(this, R.id.common_pullrefreshNestedSv);
            mPullToRefreshNestedScrollView.setOnScrollLastItemListener(this);
        } else if (getRequestType() == RequestType.SCROLLVIEW) {
            mPullToRefreshNestedScrollView.setPullRefreshEnabled(false);
            mPullToRefreshNestedScrollView.setPullLoadEnabled(false);
        }
    }

    @Override
    protected void onLazyLoad() {
        // The first visible load calls initData, not sendRequestData, so initData decides what is
        // requested.
        initData();
    }

    /**
     * 开启网络请求 with the progress dialog
     */
    @Override
    protected void sendRequestData() {
        // Pull-to-refresh requests skip this dialog; only this path and onClickReloading show it.
        showProgressDialog(null);
        sendRequest();
    }

    public void setPullUpOrDownRefreshComplete() {
        // Both are ended because the direction of the refresh is not tracked.
        mPullToRefreshNestedScrollView.onPullUpRefreshComplete();
        mPullToRefreshNestedScrollView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        sendRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Only reached if a subclass turns pull-load on, since setSvListener leaves it off.
        pageIndex++;
        sendRequest();
    }

    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    @Override
    public void onAfter(int requestType) {
        super.onAfter(requestType);
        // Ends the refresh animation after every request, whether it succeeded or failed.
        setPullUpOrDownRefreshComplete();
    }

    /**
     * 重新加载: reloads from page 1.
     */
    public void onClickReloading() {
        showProgressDialog(null);
        // Restarting at page 1 lets updateViewState show the failure view again if the reload
        // fails.
        onPullDownToRefresh(mPullToRefreshNestedScrollView);
    }

    protected void setLoadingVisibility(int visibility) {
        mLlLoading.setVisibility(visibility);
    }

    protected void setLoadingReloadingVisibility(int visibility) {
        mTvLoadingReloading.setVisibility(visibility);
    }

    /**
     * 1 hides the loading view and turns pull-down back on. 2 (failure) and 3 (no data) show it and
     * turn pull-down off, on page 1 only, so later pages keep their content.
     */
    @Override
    protected void updateViewState(int loadingState) {
        if (loadingState == 1) {
            setLoadingVisibility(View.GONE);
            // Pull-down comes back only in the pull-to-refresh mode; the plain mode keeps it off.
            mPullToRefreshNestedScrollView.setPullRefreshEnabled(getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW);
        } else if (loadingState == 2) {
            // A failure on page 3, for example, leaves the loading view hidden and earlier pages
            // on screen.
            if (pageIndex == 1) {
                mIvLoading.setImageResource(R.drawable.ic_loading_failure);
                mTvLoadingTitle.setText(getResources().getString(R.string.base_load_failure));
                setLoadingReloadingVisibility(View.VISIBLE);
                setLoadingVisibility(View.VISIBLE);
                mPullToRefreshNestedScrollView.setPullRefreshEnabled(false);
            }
        } else if (loadingState == 3) {
            if (pageIndex == 1) {
                mIvLoading.setImageResource(R.drawable.ic_loading_failure);
                mTvLoadingTitle.setText(getResources().getString(R.string.load_nodata));
                // Unlike a failure, the empty state shows no reload button.
                setLoadingReloadingVisibility(View.GONE);
                setLoadingVisibility(View.VISIBLE);
                mPullToRefreshNestedScrollView.setPullRefreshEnabled(false);
            }
        }
    }
}
