/*
 * Runs a RecyclerView page inside a pull-to-refresh wrapper from the base_ptr_rv_loading layout.
 * onCreateView finds the views by id, installs the subclass's adapter and layout manager, calls
 * initView and sends the first request. Pull-down resets to page 1, while pull-up and scrolling to
 * the last item both go through onPullUpToRefresh, which computes the next page from the rows
 * held. mLoadingMore blocks overlapping page requests until onAfter clears it and ends both
 * refresh indicators. updateViewState shows the failure or empty view only for page 1.
 */
package com.example.appshell.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshHeadRecyerView;
import com.example.appshell.widget.recyclerview.api.RvOnScrollListener;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * Fragment -- RecyclerView with pull-down refresh, paging when the last item shows, and the
 * loading / reload / empty state (base_ptr_rv_loading).
 */
public abstract class BaseRvFragment<T> extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        RvOnScrollListener.onScrollLastItemListener {
    /**
     * Set to 1 by pull-down and derived from the adapter count on pull-up; updateViewState reads
     * it to tell a first-page result from a later one.
     */
    protected int pageIndex = 1; //下拉刷新，当前页
    /**
     * Also the test for a full page: a row count not divisible by it means the last page was
     * short.
     */
    protected int pageSize = 10; //下拉刷新，一页显示的数据量
    protected PullToRefreshHeadRecyerView mPullToRefreshRecyclerView;
    protected RecyclerView mRecyclerView;
    protected BaseRvAdapter<T> mAdapter = null;
    protected LinearLayout mLlLoading;
    protected ImageView mIvLoading;
    protected TextView mTvLoadingTitle;
    protected TextView mTvLoadingReloading;
    /**
     * True from the moment onPullUpToRefresh sends a page request until onAfter, so a scroll event
     * and a pull gesture cannot both request the same page.
     */
    private boolean mLoadingMore = false;

    /**
     * 刷新类型：默认只是RecyclerView，下拉刷新RecyclerView
     */
    protected enum RequestType {
        RECYCLERVIEW, PULLTOREFRESH_RECYCLERVIEW
    }

    protected abstract RequestType getRequestType();

    protected abstract void sendRequest();

    protected abstract BaseRvAdapter<T> getAdapter();

    /**
     * @return null for a NoLinearLayoutManager
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.base_ptr_rv_loading;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initRv();
        initView();
        sendRequestData();
        return mView;
    }

    private void initRv() {
        mPullToRefreshRecyclerView = mView.findViewById(R.id.ptrRv_base);
        mLlLoading = mView.findViewById(R.id.ll_loading);
        mIvLoading = mView.findViewById(R.id.iv_loading);
        mTvLoadingTitle = mView.findViewById(R.id.tv_loading_title);
        mTvLoadingReloading = mView.findViewById(R.id.tv_loading_reloading);
        // The failure image is set up front; updateViewState sets it again, along with the title,
        // for states 2 and 3.
        mIvLoading.setImageResource(R.drawable.ic_loading_failure);
        mTvLoadingReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReloading();
            }
        });

        // The RecyclerView belongs to the pull-to-refresh wrapper, so it is taken from there
        // rather than looked up in the layout.
        mRecyclerView = mPullToRefreshRecyclerView.getmRecyclerView();
        mAdapter = getAdapter();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager == null ? new NoLinearLayoutManager(mContext) : layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // With plain RECYCLERVIEW both gestures are off and no listeners are attached, so no
        // gesture or scroll triggers a load.
        boolean refresh = getRequestType() == RequestType.PULLTOREFRESH_RECYCLERVIEW;
        mPullToRefreshRecyclerView.setPullRefreshEnabled(refresh);
        mPullToRefreshRecyclerView.setPullLoadEnabled(refresh);
        if (refresh) {
            mPullToRefreshRecyclerView.setOnRefreshListener(this, R.id.ptrRv_base);
            // Reaching the last item calls onScrolledLastItem, which reuses the pull-up path.
            mRecyclerView.addOnScrollListener(new RvOnScrollListener(this));
        }
    }

    /**
     * 开启网络请求
     */
    protected void sendRequestData() {
        // sendRequestData and onClickReloading show a progress dialog; pull-down and pull-up call
        // sendRequest without one.
        showProgressDialog(null);
        sendRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        sendRequest();
    }

    /**
     * Requests the page after the rows already held, e.g. 20 rows with pageSize 10 ask for page 3.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (mLoadingMore) {
            return;
        }
        int count = mAdapter.getItemCount();
        // A partial page means there are no more rows: 25 rows with pageSize 10 leave 5, so the
        // pull-up ends without a request. With 0 rows the remainder is 0 and page 1 is requested.
        if (count % pageSize != 0) {
            mPullToRefreshRecyclerView.onPullUpRefreshComplete();
            return;
        }
        mLoadingMore = true;
        pageIndex = count / pageSize + 1;
        sendRequest();
    }

    /**
     * 滚动到最后一项: loads the next page
     */
    @Override
    public void onScrolledLastItem(RecyclerView recyclerView, int dx, int dy) {
        // Goes through the same guards, so repeated scroll callbacks while a page is loading are
        // ignored.
        onPullUpToRefresh(mPullToRefreshRecyclerView);
    }

    /**
     * 重新加载
     */
    public void onClickReloading() {
        showProgressDialog(null);
        // Reloads from page 1, so updateViewState again treats a failure as a first-page failure.
        onPullDownToRefresh(mPullToRefreshRecyclerView);
    }

    @Override
    public void onAfter(int requestType) {
        super.onAfter(requestType);
        // Clearing the flag after either success or failure lets the next pull-up proceed; both
        // completions are called because the request may have come from either gesture.
        mLoadingMore = false;
        mPullToRefreshRecyclerView.onPullUpRefreshComplete();
        mPullToRefreshRecyclerView.onPullDownRefreshComplete();
    }

    protected void setLoadingVisibility(int visibility) {
        mLlLoading.setVisibility(visibility);
    }

    protected void setLoadingReloadingVisibility(int visibility) {
        mTvLoadingReloading.setVisibility(visibility);
    }

    /**
     * 1 hides the loading view; 2 (failure) and 3 (no data) show it on page 1.
     */
    @Override
    protected void updateViewState(int state) {
        // Unknown states are ignored. States 2 and 3 differ only in the title and in whether the
        // reload button is shown.
        if (state == 1) {
            setLoadingVisibility(View.GONE);
        } else if (state == 2) {
            if (pageIndex == 1) {
                mIvLoading.setImageResource(R.drawable.ic_loading_failure);
                mTvLoadingTitle.setText(getResources().getString(R.string.base_load_failure));
                setLoadingReloadingVisibility(View.VISIBLE);
                setLoadingVisibility(View.VISIBLE);
            }
        } else if (state == 3) {
            if (pageIndex == 1) {
                mIvLoading.setImageResource(R.drawable.ic_loading_failure);
                mTvLoadingTitle.setText(getResources().getString(R.string.load_nodata));
                setLoadingReloadingVisibility(View.GONE);
                setLoadingVisibility(View.VISIBLE);
            }
        }
    }
}
