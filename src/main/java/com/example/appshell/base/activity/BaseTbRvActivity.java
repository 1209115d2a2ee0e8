/*
 * Shows a list in a pull-to-refresh RecyclerView under the title bar. BaseTbActivity's onCreate
 * places base_ptr_rv in the content frame. initRv then finds the RecyclerView and installs the
 * subclass's adapter and layout manager, setRvListener wires item and refresh listeners, and the
 * first request is sent. pageIndex is 1-based: pull-down resets it to 1 and pull-up adds one, and
 * both call sendRequest. onAfter ends both pull animations after each request, and updateViewState
 * drives the loading view.
 */
package com.example.appshell.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshHeadRecyerView;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * @Describe:带TitleBarActivity -- RecyclerView (pull-to-refresh when the subclass asks for it)
 */
public abstract class BaseTbRvActivity<T> extends BaseTbActivity implements PullToRefreshBase.OnRefreshListener,
        BaseRvAdapter.onItemClickListener<T>, BaseRvAdapter.onItemLongClickListener<T> {
    protected int pageIndex = 1; //下拉刷新，当前页
    protected int pageSize = 10; //下拉刷新，一页显示的数据量
    protected PullToRefreshHeadRecyerView mPullToRefreshRecyclerView;
    protected RecyclerView mRecyclerView;
    protected BaseRvAdapter<T> mAdapter = null;

    /**
     * 刷新类型：默认只是RecyclerView，下拉刷新RecyclerView
     */
    public enum RequestType {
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
        return R.layout.base_ptr_rv;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRv();
        setRvListener();
        sendRequestData();
    }

    private void initRv() {
        // Works only after super.onCreate, which installed base_ptr_rv through
        // getLayoutResourceId.
        mPullToRefreshRecyclerView = findViewById(R.id.ptrRv_base);
        mRecyclerView = mPullToRefreshRecyclerView.getmRecyclerView();
        mAdapter = getAdapter();
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager == null ? new NoLinearLayoutManager(mContext) : layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setRvListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // Both pull directions are enabled or disabled together, and the refresh listener is
        // attached only in PULLTOREFRESH_RECYCLERVIEW mode, so a plain list gets no pull callbacks
        // from this view.
        boolean refresh = getRequestType() == RequestType.PULLTOREFRESH_RECYCLERVIEW;
        mPullToRefreshRecyclerView.setPullRefreshEnabled(refresh);
        mPullToRefreshRecyclerView.setPullLoadEnabled(refresh);
        if (refresh) {
            mPullToRefreshRecyclerView.setOnRefreshListener(this, R.id.ptrRv_base);
        }
    }

    /**
     * 开启网络请求
     */
    protected void sendRequestData() {
        showProgressDialog(null);
        sendRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        sendRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: with pages 1 and 2 loaded, a pull-up sets pageIndex to 3 before sendRequest.
        pageIndex++;
        sendRequest();
    }

    @Override
    public void onAfter(int requestType) {
        super.onAfter(requestType);
        // Ends both pull animations, whichever direction started the request.
        mPullToRefreshRecyclerView.onPullUpRefreshComplete();
        mPullToRefreshRecyclerView.onPullDownRefreshComplete();
    }

    /**
     * 1 hides the loading view; 2 (failure) and 3 (no data) show it on page 1.
     */
    @Override
    protected void updateViewState(int state) {
        if (state == 1) {
            setLoadingVisibility(View.GONE);
        } else if (state == 2) {
            // On later pages the rows already shown stay and the loading view stays hidden.
            if (pageIndex == 1) {
                setLoadingVisibility(View.VISIBLE);
            }
        } else if (state == 3) {
            if (pageIndex == 1) {
                // Rows from an earlier load are dropped before the no-data view covers the list.
                mAdapter.clearAndNotifyDataSetChanged();
                setLoadingIcon(R.drawable.ic_loading_failure);
                setLoadingVisibility(View.VISIBLE);
                setLoadingReloadingVisibility(View.GONE);
                setLoadingTitle(getResources().getString(R.string.load_nodata));
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to taps.
     */
    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, T data) {
    }

    @Override
    public void onItemLongClick(BaseRvViewHolder holder, int position, T data) {
    }
}
