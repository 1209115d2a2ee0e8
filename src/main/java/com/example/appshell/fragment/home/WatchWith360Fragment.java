/*
 * Sets up a linear list bound to rv_evaluate with a NewsItemAdapter but never fills it, because
 * sendRequest only closes the progress dialog. The layout is fragment_watchwith360, and no other
 * data path exists in the class.
 */
package com.example.appshell.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.adapter.home.NewsItemAdapter;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

@Deprecated
public class WatchWith360Fragment extends BaseLazyNestedSvFragment {
    @BindView(R.id.rv_evaluate)
    RecyclerView mRecyclerView;

    private NewsItemAdapter mAdapter = null;

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void initView() {
        // The adapter is created empty and nothing adds to it later.
        mAdapter = new NewsItemAdapter(mFragment);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void sendRequest() {
        // The only step is closing the progress dialog; no data is requested.
        dismissProgressDialog();
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_watchwith360;
    }
}
