/*
 * Base for title-bar screens whose content is a child layout placed inside a pull-to-refresh
 * ScrollView. onCreate inflates that layout, sets which pull gestures are on from getRequestType,
 * binds views, then sends the first request. Before each sendRequest, pageIndex is reset to 1 on
 * pull-down and incremented on pull-up. onAfter stops both refresh indicators when a request ends.
 */
package com.example.appshell.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshScrollView;

/**
 * @Describe:带TitleBarActivity -- ScrollView
 */
public abstract class BaseTbSvActivity extends BaseTbActivity implements PullToRefreshBase.OnRefreshListener {
    /**
     * Pages start at 1.
     */
    protected int pageIndex = 1; //下拉刷新，当前页
    protected int pageSize = 10; //下拉刷新，一页显示的数据量

    protected PullToRefreshScrollView mPullToRefreshScrollView;
    protected ScrollView mScrollView = null;
    protected View mItemView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initSv must run before setSvListener, which uses the mPullToRefreshScrollView that
        // initSv finds.
        initSv();
        setSvListener();
        initSvButterKnife();
        sendRequestData();
    }

    /**
     * Left empty so binding runs only through initSvButterKnife, which calls the superclass
     * version directly.
     */
    @Override
    public void initButterKnife() {

    }

    //子布局加入ScrollView之后再绑定控件
    public void initSvButterKnife() {
        super.initButterKnife();
    }

    private void initSv() {
        // Inflated without a parent; it is added to the ScrollView a few lines below.
        mItemView = LayoutInflater.from(mActivity).inflate(this.getLayoutItemResourceId(), null, false);

        // This id must exist in common_pullrefresh_sv, the layout returned by getLayoutResourceId.
        mPullToRefreshScrollView = findViewById(R.id.common_pullrefreshSv);
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.setVerticalScrollBarEnabled(false); //隐藏滚动条
        mScrollView.addView(mItemView);
    }

    /**
     * 添加Scrollview子条目监听
     */
    private void setSvListener() {
        if (getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW) {
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
            // Pull-load starts off, so only pull-down refresh is available at first.
            mPullToRefreshScrollView.setPullLoadEnabled(false);
            // Registers this activity for both the pull-down and the pull-up callbacks.
            mPullToRefreshScrollView.setOnRefreshListener(this, R.id.common_pullrefreshSv);
        } else if (getRequestType() == RequestType.SCROLLVIEW) {
            // Plain mode turns both gestures off.
            mPullToRefreshScrollView.setPullRefreshEnabled(false);
            mPullToRefreshScrollView.setPullLoadEnabled(false);
        }
    }

    /**
     * 开启网络请求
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

    /**
     * 网络请求
     */
    protected abstract void sendRequest();

    /**
     * 刷新类型：默认只是Scrollview，下拉刷新Scrollview
     */
    protected enum RequestType {
        SCROLLVIEW, PULLTOREFRESH_SCROLLVIEW
    }

    /**
     * PullToRefreshScrollView刷新组件
     */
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

    @Override
    public void onAfter(int requestType) {
        super.onAfter(requestType);

        //请求结束后设置刷新为正常状态
        setPullUpOrDownRefreshComplete();
    }

    /**
     * 子类重写-获得刷新类型
     *
     * @return RequestType
     */
    protected abstract RequestType getRequestType();

    /**
     * 子类重写-获得当前页面子布局文件
     *
     * @return 布局ResourceId
     */
    protected abstract int getLayoutItemResourceId();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.common_pullrefresh_sv;
    }
}
