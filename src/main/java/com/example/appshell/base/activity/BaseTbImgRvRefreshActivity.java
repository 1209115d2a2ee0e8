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

import java.util.List;

/**
 * @Describe:带TitleBarActivity -- 带图片，RecyclerView (BaseTbRvRefreshActivity on BaseTbImgNestSvActivity)
 */
public abstract class BaseTbImgRvRefreshActivity<T> extends BaseTbImgNestSvActivity implements BaseRvAdapter.onItemClickListener<T>, BaseRvAdapter.onItemLongClickListener<T> {
    /**
     * The RecyclerView and the no-more-data footer live in the child layout from
     * getLayoutItemResourceId, so they are bound only after that layout is added to the
     * ScrollView.
     */
    @BindView(R.id.common_Rv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ll_pfRnoMoreData)
    protected LinearLayout mLlNoMoreData;
    protected BaseRvAdapter<T> mAdapter = null;
    /**
     * Set by the subclass from the response. While it stays 0, pull-up loading does nothing.
     */
    protected int mTotal;//返回的数据条数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLv();
        setLvListener();
        // Loading starts here, after the adapter and listeners exist, because sendRequestData is
        // kept empty so the parent cannot request earlier.
        sendRequestData2();
    }

    /**
     * 初始化Recyclerview
     */
    private void initLv() {
        // getAdapter must not return null, since the listeners below and every state update
        // dereference mAdapter.
        mAdapter = getAdapter();

        // getLayoutManager may be called twice here, so it should return the same manager each
        // time. Null falls back to NoLinearLayoutManager.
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

    /**
     * 刷新下拉刷新、上拉加载 —  数据
     *
     * @param list 数据源
     */
    public void updateRefreshAndData(List<T> list) {
        switch (getRequestType()) {
            case PULLTOREFRESH_SCROLLVIEW:
                // A page shorter than pageSize is the last one, so pull-up is switched off. For
                // example, pageSize 10 and 7 rows. The list must not be null.
                if (list.size() < pageSize) {
                    mPullToRefreshScrollView.setPullLoadEnabled(false);
                } else {
                    mPullToRefreshScrollView.setPullRefreshEnabled(true);
                }

                if (pageIndex == 1) { //初始化or下啦刷新，都需要清除原先老数据
                    mAdapter.clear();
                }

                mAdapter.addAll(list);
                mAdapter.notifyDataSetChanged();

                break;

            // Without paging, each response replaces the whole content.
            case SCROLLVIEW: //默认
                mAdapter.clear();
                mAdapter.addAll(list);
                mAdapter.notifyDataSetChanged();

                break;

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView); //重置为第一页

        // Pull-down reloads from page 1, so the footer is hidden and pull-up loading is allowed
        // again.
        updateViewState(4);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (mTotal == 0) { //传输的信息为空
            return;
        }

        // Skipped while the previous call still runs, so pages are not requested twice.
        if (mOkHttpRequest != null && mOkHttpRequest.exitRunningCall()) { //上次请求仍在执行
            return;
        }

        if (getExitItemCount() < mTotal) {
            // Page number is derived from the rows already held. For example, 20 rows with
            // pageSize 10 gives 2, and 25 rows also gives 2 through integer division. The parent's
            // pull-up handling then runs.
            pageIndex = getExitItemCount() / pageSize;
            super.onPullUpToRefresh(refreshView);
        } else {
            // All mTotal rows are shown, so the footer is shown instead of requesting more.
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
        // States 2 and 3 change the view only when pageIndex is 1, so a later page that loads or
        // comes back empty keeps the rows already shown.
        if (state == 1) { //初始化完成

            setLoadingVisibility(View.GONE);
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
            mPullToRefreshScrollView.setPullLoadEnabled(true);

        } else if (state == 2) { //加载数据中...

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

            // Both pull-up indicators are stopped before the footer appears, so the spinner does
            // not stay visible under it.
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
        // Used as the count of loaded rows in the paging math, so the adapter must hold only data
        // rows.
        return mAdapter.getItemCount();
    }

    /**
     * 设置当前界面布局XML文件
     *
     * @return 布局ResourceId
     */
    @Override
    protected int getLayoutItemResourceId() {
        // This is the child layout placed inside the ScrollView. It must contain common_Rv and
        // ll_pfRnoMoreData.
        return R.layout.common_pullrefresh_rv_nomoredata;
    }

}
