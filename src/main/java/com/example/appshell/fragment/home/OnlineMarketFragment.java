/*
 * Sets up a RecyclerView that uses NewsItemAdapter inside a pull-to-refresh scroll layout. The
 * base fragment inflates the layout that getLayoutItemResourceId names, and initView then gives
 * the bound list its layout manager and adapter. sendRequest makes no network call. The class is
 * marked deprecated.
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
public class OnlineMarketFragment extends BaseLazyNestedSvFragment{
   private NewsItemAdapter mAdapter = null;
    @BindView(R.id.rv_evaluate)
    RecyclerView mRecyclerView;

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return (mView = super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void initView() {
        // mRecyclerView must already be bound from rv_evaluate when this runs, or these calls
        // throw a NullPointerException.
        mAdapter = new NewsItemAdapter(mFragment);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void sendRequest() {
        // With no request made, any progress dialog opened for a load just closes, and the list
        // keeps whatever the adapter holds.
        dismissProgressDialog();

    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_onlinemarket;
    }
}
