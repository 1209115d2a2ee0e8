/*
 * Hosts a fixed item layout inside a pull-to-refresh ScrollView from common_pullrefresh_sv.
 * onCreateView inflates the subclass's layout into the ScrollView, configures the gestures for the
 * request type, calls initButterKnife and sends the first request with a progress dialog.
 * Pull-down resets pageIndex to 1 and pull-up increments it, each followed by sendRequest. onAfter
 * ends both refresh indicators.
 */
package com.example.appshell.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshScrollView;

/**
 * Fragment -- ScrollView: the fragment side of BaseTbSvActivity. The subclass's item layout goes
 * into the pull-to-refresh ScrollView, then views are bound and the first request is sent.
 */
public abstract class BaseSvFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
    protected int pageIndex = 1; //下拉刷新，当前页
    protected int pageSize = 10; //下拉刷新，一页显示的数据量

    protected PullToRefreshScrollView mPullToRefreshScrollView;
    protected ScrollView mScrollView = null;
    protected View mItemView;

    /**
     * 刷新类型：默认只是Scrollview，下拉刷新Scrollview
     */
    protected enum RequestType {
        SCROLLVIEW, PULLTOREFRESH_SCROLLVIEW
    }

    protected abstract RequestType getRequestType();

    protected abstract void sendRequest();

    protected abstract int getLayoutItemResourceId();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.common_pullrefresh_sv;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // The item layout is added before initButterKnife is called, so its views are already in
        // mView's hierarchy when binding runs.
        initSv(inflater);
        setSvListener();
        initButterKnife();
        sendRequestData();
        return mView;
    }

    private void initSv(LayoutInflater inflater) {
        // With a null root, the item layout's own root layout params are dropped; the ScrollView
        // gives it default params when it is added below.
        mItemView = inflater.inflate(getLayoutItemResourceId(), null, false);
        mPullToRefreshScrollView = mView.findViewById(R.id.common_pullrefreshSv);
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.setVerticalScrollBarEnabled(false);
        // A ScrollView accepts only one direct child, so this runs once per created view.
        mScrollView.addView(mItemView);
    }

    private void setSvListener() {
        // Pull-up loading is disabled in both modes, so only pull-down can reach a listener; in
        // SCROLLVIEW mode no listener is registered at all.
        if (getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW) {
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
            mPullToRefreshScrollView.setPullLoadEnabled(false);
            mPullToRefreshScrollView.setOnRefreshListener(this, R.id.common_pullrefreshSv);
        } else if (getRequestType() == RequestType.SCROLLVIEW) {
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
     * Ends both indicators, since the caller may not know which gesture started the request.
     */
    public void setPullUpOrDownRefreshComplete() {
        mPullToRefreshScrollView.onPullUpRefreshComplete();
        mPullToRefreshScrollView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        sendRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances one page per pull-up, e.g. from 1 to 2; pull-down sets it back to 1.
        pageIndex++;
        sendRequest();
    }

    @Override
    public void onAfter(int requestType) {
        super.onAfter(requestType);
        setPullUpOrDownRefreshComplete();
    }
}
