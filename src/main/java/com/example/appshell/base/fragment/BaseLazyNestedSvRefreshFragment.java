/*
 * Builds a lazily loaded page whose RecyclerView sits inside a pull-to-refresh NestedScrollView
 * and pages by the pull-up gesture. onCreateView lets the parent build the view, then attaches the
 * subclass's adapter and layout manager and calls initData. The first request is sent from
 * onLazyLoad. Pull-up loading is gated by mTotal, by any running request and by how many rows the
 * adapter already holds. updateViewState maps numbered states to the loading view, the
 * no-more-data footer and whether pull-up is allowed.
 */
package com.example.appshell.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * 懒加载Fragment -- NestedScrollView + RecyclerView with paging: the fragment side of
 * BaseTbRvRefreshActivity. initData reads the arguments when the view is built, so a page that an
 * event reloads before it is shown asks for its own data; the first visible load runs sendRequestData.
 */
public abstract class BaseLazyNestedSvRefreshFragment<T> extends BaseLazyNestedSvFragment implements BaseRvAdapter.onItemClickListener<T>, BaseRvAdapter.onItemLongClickListener<T> {
    @BindView(R.id.common_Rv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ll_pfRnoMoreData)
    protected LinearLayout mLlNoMoreData;
    protected BaseRvAdapter<T> mAdapter = null;
    /**
     * Set by the subclass from the response. While it stays 0, pull-up loading does nothing.
     */
    protected int mTotal;//返回的数据条数

    /**
     * Called once per view creation; the returned adapter becomes mAdapter and gets this fragment
     * as its click and long-click listener.
     */
    protected abstract BaseRvAdapter<T> getAdapter();

    /**
     * @return null for a NoLinearLayoutManager
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initLv uses mRecyclerView and mContext, so it runs only after the parent has built
        // mView.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initLv();
        initData();
        return mView;
    }

    private void initLv() {
        mAdapter = getAdapter();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager == null ? new NoLinearLayoutManager(mContext) : layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void setSvListener() {
        super.setSvListener();
        // In pull-to-refresh mode, pull-up loading is switched on and the scroll-to-last-item
        // listener is cleared, so reaching the bottom does not fetch a page; the pull-up gesture
        // does.
        if (getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW) {
            mPullToRefreshNestedScrollView.setPullLoadEnabled(true);
            mPullToRefreshNestedScrollView.setOnScrollLastItemListener(null);
        }
    }

    @Override
    protected void onLazyLoad() {
        sendRequestData();
    }

    @Override
    protected int getLayoutItemResourceId() {
        // Must contain common_Rv and ll_pfRnoMoreData.
        return R.layout.common_pullrefresh_rv_nomoredata;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView); //重置为第一页
        updateViewState(4);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (mTotal == 0) { //传输的信息为空
            return;
        }
        // A pull-up while the previous call is still running is dropped, not queued.
        if (mOkHttpRequest != null && mOkHttpRequest.exitRunningCall()) { //上次请求仍在执行
            return;
        }
        // Example: pageSize 10, 20 rows held and mTotal 35 gives pageIndex 20 / 10 = 2 before the
        // parent's pull-up handling runs (25 rows also give 2). With 35 of 35 rows held, state 5
        // ends the pull-up and shows the footer instead.
        if (getExitItemCount() < mTotal) {
            pageIndex = getExitItemCount() / pageSize;
            super.onPullUpToRefresh(refreshView);
        } else {
            updateViewState(5);
        }
    }

    /**
     * Empty by default; subclasses override it to react to a tap on a row.
     */
    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, T object) {
    }

    /**
     * Empty by default; subclasses override it to react to a long press on a row.
     */
    @Override
    public void onItemLongClick(BaseRvViewHolder holder, int position, T object) {
    }

    /**
     * Left empty, so in this class reaching the last item has no effect.
     */
    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * 1 loaded, 2 loading failed, 3 no data (2 and 3 change the view on page 1 only), 4 pull-down
     * refresh restores pull-up, 5 no more data.
     */
    @Override
    protected void updateViewState(int state) {
        // State 1 re-enables both pull gestures, undoing the pull-up switch-off that states 2 and
        // 3 apply on page 1.
        if (state == 1) {
            setLoadingVisibility(View.GONE);
            mPullToRefreshNestedScrollView.setPullRefreshEnabled(true);
            mPullToRefreshNestedScrollView.setPullLoadEnabled(true);
        } else if (state == 2 || state == 3) {
            // On page 1 the old rows are cleared and the footer hidden before the parent handles
            // the failure or no-data state; on later pages the rows already shown stay.
            if (pageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();
                mLlNoMoreData.setVisibility(View.GONE);
            }
            super.updateViewState(state);
            if (pageIndex == 1) {
                // Pull-up stays off after an empty or failed first page, since there is nothing to
                // append to; states 1 and 4 turn it back on.
                mPullToRefreshNestedScrollView.setPullLoadEnabled(false);
            }
        } else if (state == 4) {
            // Pull-down starts again from the first page, so the footer shown by an earlier state
            // 5 is hidden.
            mLlNoMoreData.setVisibility(View.GONE);
            mPullToRefreshNestedScrollView.setPullLoadEnabled(true);
        } else if (state == 5) {
            // Both completion calls end any pull-up in progress before the footer appears.
            mPullToRefreshNestedScrollView.onPullUpLoadComplete();
            mPullToRefreshNestedScrollView.onPullUpRefreshComplete();
            mLlNoMoreData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前Adapter中的元素个数
     */
    protected int getExitItemCount() {
        // This count feeds the paging arithmetic in onPullUpToRefresh, so any rows the adapter
        // counts beyond data rows would shift the computed page.
        return mAdapter.getItemCount();
    }
}
