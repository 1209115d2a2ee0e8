/*
 * Base screen that puts one subclass-supplied layout inside a pull-to-refresh nested scroll view
 * and loads its data as soon as the activity is created. onCreate runs a fixed order: build the
 * scroll content, set the pull mode from getRequestType, bind views, then send the first request
 * behind a progress dialog. Pull-down resets pageIndex to 1 and pull-up increments it before each
 * subclass sendRequest, and onAfter ends both refresh indicators. updateViewState switches the
 * loading overlay and pull-to-refresh on or off from a numeric state, acting on failures only
 * while pageIndex is 1.
 */
package com.example.appshell.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.appshell.R;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * 带图片，NestedScrollView的父类
 */
public abstract class BaseTbImgNestSvActivity extends BaseTbActivity implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshNestedScrollView.OnScrollLastItemListener {
    /**
     * One-based page number read by subclasses in sendRequest; set to 1 on pull-down and
     * incremented on pull-up.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    protected PullToRefreshNestedScrollView mPullToRefreshScrollView;
    protected NestedScrollView mScrollView = null;
    protected View mItemView;//添加到scrollView布局的view
    protected ImageView iv_productSlideTop;//商品图片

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
     * 布局文件
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.common_pullrefresh_nestedsv_img_loadingfailure;
    }

    protected abstract int getLayoutItemResourceId();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSv();
        setSvListener();
        initSvButterKnife();
        sendRequestData();
    }

    @Override
    public void initButterKnife() {
        //无需butterknife
    }

    public void initSvButterKnife() {
        //子类butterknife
        super.initButterKnife();
    }

    protected void initSv() {
        // With a null parent, the item root's layout_ attributes are not applied when it is
        // inflated.
        mItemView = LayoutInflater.from(mActivity).inflate(getLayoutItemResourceId(), null, false);
        mPullToRefreshScrollView = findViewById(R.id.common_pullrefreshNestedSv);
        iv_productSlideTop = findViewById(R.id.iv_productSlideTop);

        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.setVerticalScrollBarEnabled(false);
        // A NestedScrollView holds a single direct child, so mItemView is the whole scrollable
        // content.
        mScrollView.addView(mItemView);
    }

    protected void setSvListener() {
        // Neither mode enables pull-up loading; any other value leaves the container's defaults
        // untouched.
        if (getRequestType() == RequestType.PULLTOREFRESH_SCROLLVIEW) {
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
            mPullToRefreshScrollView.setPullLoadEnabled(false);
            mPullToRefreshScrollView.setOnRefreshListener(this, R.id.common_pullrefreshSv);
            mPullToRefreshScrollView.setOnScrollLastItemListener(this);
        } else if (getRequestType() == RequestType.SCROLLVIEW) {
            mPullToRefreshScrollView.setPullRefreshEnabled(false);
            mPullToRefreshScrollView.setPullLoadEnabled(false);
        }
    }

    protected void sendRequestData() {
        // Only this first-load path shows the progress dialog; refresh callbacks call sendRequest
        // directly.
        showProgressDialog(null);
        sendRequest();
    }

    public void setPullUpOrDownRefreshComplete() {
        //刷新完毕
        mPullToRefreshScrollView.onPullUpRefreshComplete();
        //刷新完毕
        mPullToRefreshScrollView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        sendRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageIndex++;
        sendRequest();
    }


    @Override
    protected void updateViewState(int loadingState) {
        // State 1 hides the overlay and re-enables pull-down; states 2 and 3 act only when
        // pageIndex is 1, e.g. a state 3 on page 2 changes nothing on screen.
        if (loadingState == 1) {
            setLoadingVisibility(View.GONE);
            mPullToRefreshScrollView.setPullRefreshEnabled(true);
        } else if (loadingState == 2) {
            if (pageIndex == 1)//说明是第一次进入应用界面加载数据的时候出现的情况,下拉时候及分页不显示
            {
                setLoadingVisibility(View.VISIBLE);
                mPullToRefreshScrollView.setPullRefreshEnabled(false);
            }
        } else if (loadingState == 3) {
            if (pageIndex == 1)//说明是第一次进入应用界面加载数据的时候出现的情况,下拉时候及分页不显示
            {
                // State 3 shows the failure icon and no-data title without a reload button, and
                // disables pull-down.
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
        // Ends both pull indicators after every request, whatever the result.
        setPullUpOrDownRefreshComplete();
    }

    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
