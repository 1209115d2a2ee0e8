/*
 * A list screen that shows a RecyclerView using NewsItemAdapter inside the base lazy nested-scroll
 * fragment, with pull-to-refresh scroll-view behaviour. initView attaches the adapter and layout
 * manager, initData does nothing, and sendRequest makes no network call; it only dismisses the
 * progress dialog, so the adapter stays empty.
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

/**
 * homefragment的周边梯子页面
 *
 */
@Deprecated
public class AroundMarketFragment extends BaseLazyNestedSvFragment {

    /**
     * Filled in by AroundMarketFragment_ViewBinding from the inflated layout, so it is usable from
     * initView onward and is nulled again on unbind.
     */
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
        // The base class inflates the layout named by getLayoutItemResourceId; the result is kept
        // in mView.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void initView() {
        // The adapter and layout manager are set here rather than in a field initializer because
        // mRecyclerView is only bound once the view exists.
        mAdapter = new NewsItemAdapter(mFragment);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void sendRequest() {
        // With no request to make, dismissing the dialog is the whole refresh cycle.
        dismissProgressDialog();
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_aroundmarket;
    }
}
