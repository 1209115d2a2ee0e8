/*
 * Pages a RecyclerView inside the parent's pull-to-refresh scroll view. onCreate lets the parent
 * build the screen, then sets up the adapter and item listeners and sends the first request
 * through sendRequestData2, because the inherited sendRequestData is emptied. Pull-down goes back
 * to page one through the parent and re-enables pull-up. Pull-up works out the next page from the
 * rows already in the adapter and mTotal, or shows the no-more-data footer. updateViewState maps
 * the numbered load states onto the loading view, the footer and the pull directions.
 */
package com.example.appshell.base.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * @Describe:带TitleBarActivity -- 带图片，RecyclerView (BaseTbRvRefreshActivity on BaseTbImgNestSvActivity)
 */
public abstract class BaseTbImgRvRefreshActivity<T> extends BaseTbImgNestSvActivity implements BaseRvAdapter.onItemClickListener<T>, BaseRvAdapter.onItemLongClickListener<T> {
    @BindView(R.id.common_Rv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ll_pfRnoMoreData)
    protected LinearLayout mLlNoMoreData;
    protected BaseRvAdapter<T> mAdapter = null;
    /**
     * Zero makes onPullUpToRefresh return at once; otherwise it is compared with the adapter's row
     * count to choose between loading another page and state 5.
     */
    protected int mTotal;//返回的数据条数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mRecyclerView must already be bound by the parent's onCreate, and mAdapter must exist
        // before any request, since updateViewState and getExitItemCount dereference it.
        initLv();
        setLvListener();
        sendRequestData2();
    }

    /**
     * 初始化Recyclerview
     */
    private void initLv() {
        mAdapter = getAdapter();

        // A null layout manager from the subclass falls back to NoLinearLayoutManager.
        mRecyclerView.setLayoutManager(getLayoutManager() == null ? new NoLinearLayoutManager(mContext) : getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 添加子条目监听
     */
    private void setLvListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void setSvListener() {
        super.setSvListener();

        if (getRequestType() == BaseTbImgNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW) {
            // Pull-up is turned on here, and the null listener below detaches scroll-to-last-item,
            // so pull-up is what asks for more rows.
            mPullToRefreshScrollView.setPullLoadEnabled(true);

            //滚动到最后一项
            mPullToRefreshScrollView.setOnScrollLastItemListener(null);
        }
    }

    @Override
    protected void sendRequestData() {
        //此处必须为空，防止父类sendRequestData（）方法自动加载数据
    }

    /**
     * 改变
     */
    protected void sendRequestData2() {
        showProgressDialog(null);
        sendRequest();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView); //重置为第一页

        // State 4 hides the no-more-data footer and re-enables pull-up, which state 5 or a page-1
        // load may have left off.
        updateViewState(4);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (mTotal == 0) { //传输的信息为空
            return;
        }

        if (mOkHttpRequest != null && mOkHttpRequest.exitRunningCall()) { //上次请求仍在执行
            return;
        }

        if (getExitItemCount() < mTotal) {
            // Next page from rows held: with pageSize 10, 20 rows give pageIndex 2, and 25 rows
            // also give 2 because integer division drops the partial page; the parent's pull-up
            // handler then runs with it.
            pageIndex = getExitItemCount() / pageSize;
            super.onPullUpToRefresh(refreshView);
        } else {
            // Every reported row is shown, e.g. 30 of 30, so no request is sent and the footer
            // appears.
            updateViewState(5);
        }
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, T object) {

    }

    @Override
    public void onItemLongClick(BaseRvViewHolder holder, int position, T object) {

    }

    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!showNoNetMsg()) {
            return;
        }
    }

    @Override
    public void onClickReloading() {
        // A pull-down pass then restarts from page one, and state 4 re-enables pull-up.
        super.onClickReloading();

        // 设置刷新状态 Enabled
        onPullDownToRefresh(mPullToRefreshScrollView);
    }

    /**
     * 刷新下拉刷新、上拉加载 —  状态
     *
     * @param state 状态
     */
    @Override
    protected void updateViewState(int state) {
        if (state == 1) { //初始化完成

            setLoadingVisibility(View.GONE);
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
            mPullToRefreshScrollView.setPullLoadEnabled(true);

        } else if (state == 2) { //加载数据中...

            // Only a page-1 load wipes the list and covers it with the loading view, with both
            // pulls off until state 1; later pages keep their rows.
            if (pageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();
                mLlNoMoreData.setVisibility(View.GONE);
                setLoadingVisibility(View.VISIBLE);
                mPullToRefreshScrollView.setPullRefreshEnabled(false);
                mPullToRefreshScrollView.setPullLoadEnabled(false);
            }

        } else if (state == 3) { //加载无数据

            if (pageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();
                mLlNoMoreData.setVisibility(View.GONE);
                setLoadingIcon(R.drawable.ic_loading_failure);
                setLoadingVisibility(View.VISIBLE);
                setLoadingReloadingVisibility(View.GONE);
                setLoadingTitle(getResources().getString(R.string.load_nodata));
                mPullToRefreshScrollView.setPullRefreshEnabled(false);
                mPullToRefreshScrollView.setPullLoadEnabled(false);
            }
        } else if (state == 4) { //下拉刷新，恢复上拉加载
            mLlNoMoreData.setVisibility(View.GONE);
            mPullToRefreshScrollView.setPullLoadEnabled(true);
        } else if (state == 5) { //没有更多数据

            // Ends the pull-up in progress before the footer is shown.
            mPullToRefreshScrollView.onPullUpLoadComplete();
            mPullToRefreshScrollView.onPullUpRefreshComplete();
            mLlNoMoreData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化Adapter
     *
     * @return BaseRvAdapter 对象
     */
    protected abstract BaseRvAdapter<T> getAdapter();

    /**
     * 获取LayoutManager
     *
     * @return RecyclerView.LayoutManager 对象
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * 获取当前Adapter中的元素个数
     */
    protected int getExitItemCount() {
        // onPullUpToRefresh compares this with mTotal and derives the next page from it.
        return mAdapter.getItemCount();
    }

    /**
     * 设置当前界面布局XML文件
     *
     * @return 布局ResourceId
     */
    @Override
    protected int getLayoutItemResourceId() {
        // The binding looks up common_Rv and ll_pfRnoMoreData and fails if either is missing, so a
        // layout replacing this one must keep both ids.
        return R.layout.common_pullrefresh_rv_nomoredata;
    }

}
