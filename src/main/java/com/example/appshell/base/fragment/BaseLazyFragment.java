package com.example.appshell.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment: the first load (onLazyLoad) runs once the view exists and the fragment is
 * visible to the user, e.g. when its ViewPager page is selected. It runs again after the view
 * has been destroyed and rebuilt.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * onCreateView has run
     */
    protected boolean isPrepared = false;
    /**
     * onLazyLoad has run for the current view
     */
    protected boolean isLoaded = false;

    /**
     * 网络请求
     */
    protected abstract void sendRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        isPrepared = true;
        isLoaded = false;
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isPrepared || isLoaded || !getUserVisibleHint()) {
            return;
        }
        isLoaded = true;
        onLazyLoad();
    }

    /**
     * 第一次可见时加载
     */
    protected void onLazyLoad() {
        sendRequestData();
    }

    /**
     * 开启网络请求
     */
    protected void sendRequestData() {
        sendRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }
}
