package com.example.appshell.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * @Describe:带TitleBarActivity -- NestedScrollView. The subclass's item layout goes into the
 * pull-to-refresh NestedScrollView; mFlRight is the title bar's right container for extra views.
 */
public abstract class BaseTbNestSvActivity extends BaseTbActivity implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshNestedScrollView.OnScrollLastItemListener {
    /**
     * pageIndex is 1-based. A value of 1 tells updateViewState to use the full-page loading and
     * failure view.
     */
    protected int pageIndex = 1; //下拉刷新，当前页
    protected int pageSize = 10; //下拉刷新，一页显示的数据量
    protected PullToRefreshNestedScrollView mPullToRefreshScrollView;
    protected NestedScrollView mScrollView = null;
    protected View mItemView;//添加到scrollView布局的view
    protected FrameLayout mFlRight;//标题栏右边的容器

    /**
     * 刷新类型：默认只是Scrollview，下拉刷新Scrollview
     */
    public enum RequestType {
        SCROLLVIEW,
        PULLTOREFRESH_SCROLLVIEW
    }

    /**
     * 请求方式
     */
    protected abstract RequestType getRequestType();

    /**
     * 请求接口
     */
    protected abstract void sendRequest();

    /**
     * 子布局文件, added into the NestedScrollView
     */
    protected abstract int getLayoutItemResourceId();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.base_nestsv;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are created before listeners are set, subclass binding only finds views inside
        // mItemView after initSv has added it, and the request goes last.
        super.onCreate(savedInstanceState);
        initSv();
        setSvListener();
        initSvButterKnife();
        sendRequestData();
    }

    @Override
    public void initButterKnife() {
        //子布局加入ScrollView之后再绑定控件
    }

    public void initSvButterKnife() {
        super.initButterKnife();
    }

    protected void initSv() {
        mItemView = LayoutInflater.from(mActivity).inflate(getLayoutItemResourceId(), null, false);
        mPullToRefreshScrollView = findViewById(R.id.common_pullrefreshNestedSv);
        mFlRight = findViewById(R.id.fl_baseTitleRight);

        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.addView(mItemView);
    }

    /**
     * 添加Scrollview子条目监听: only pull-down here; paging comes from onScrolledLastItem.
     */
    protected void setSvListener() {
        if (getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW) {
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
            mPullToRefreshScrollView.setPullLoadEnabled(false);
            mPullToRefreshScrollView.setOnRefreshListener(this, R.id.common_pullrefreshNestedSv);
            mPullToRefreshScrollView.setOnScrollLastItemListener(this);
        } else if (getRequestType() == RequestType.SCROLLVIEW) {
            mPullToRefreshScrollView.setPullRefreshEnabled(false);
            mPullToRefreshScrollView.setPullLoadEnabled(false);
        }
    }

    /**
     * 开启网络请求: the progress dialog appears on the first load only.
     */
    protected void sendRequestData() {
        showProgressDialog(null);
        sendRequest();
    }

    /**
     * 设置下拉上啦刷新停止状态
     */
    public void setPullUpOrDownRefreshComplete() {
        mPullToRefreshScrollView.onPullUpRefreshComplete();
        mPullToRefreshScrollView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //重置为第一页
        pageIndex = 1;
        sendRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageIndex++;
        sendRequest();
    }

    /**
     * 1 hides the loading view and turns pull-down back on. 2 (failure) and 3 (no data) show it and
     * turn pull-down off, on page 1 only, so later pages keep their content.
     */
    @Override
    protected void updateViewState(int loadingState) {
        if (loadingState == 1) {
            setLoadingVisibility(View.GONE);
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
        } else if (loadingState == 2) {
            if (pageIndex == 1) {
                setLoadingVisibility(View.VISIBLE);
                mPullToRefreshScrollView.setPullRefreshEnabled(false);
            }
        } else if (loadingState == 3) {
            if (pageIndex == 1) {
                setLoadingIcon(R.drawable.ic_loading_failure);
                setLoadingVisibility(View.VISIBLE);
                setLoadingReloadingVisibility(View.GONE);
                setLoadingTitle(getResources().getString(R.string.load_nodata));
                mPullToRefreshScrollView.setPullRefreshEnabled(false);
            }
        }
    }

    @Override
    public void onAfter(int requestType) {
        super.onAfter(requestType);
        //请求结束后设置刷新为正常状态
        setPullUpOrDownRefreshComplete();
    }

    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
