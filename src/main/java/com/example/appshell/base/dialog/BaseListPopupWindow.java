/*
 * Shows a list popup anchored to a view, with rows from an adapter that the subclass supplies.
 * Construction runs initView, which installs that adapter and makes the popup its own click
 * handler, then initData. show records the anchor and the caller's listener before opening. A row
 * click passes that row's data to the listener and then closes the popup.
 */
package com.example.appshell.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import com.example.appshell.base.adapter.BaseListAdapter;
import com.example.appshell.base.api.IView;

public abstract class BaseListPopupWindow<T> extends ListPopupWindow implements AdapterView.OnItemClickListener, IView {

    protected Context mContext = null;
    protected Activity mActivity = null;
    protected Fragment mFragment = null;
    protected BaseListAdapter<T> mAdapter = null;
    protected onItemClickListener<T> mOnItemClickListener = null;

    public interface onItemClickListener<T> {
        void onItemClick(AdapterView<?> parent, int position, T data);
    }

    public BaseListPopupWindow(@NonNull Activity activity) {
        super(activity.getApplicationContext());
        mContext = activity.getApplicationContext();
        mActivity = activity;
        initView();
        initData();
    }

    public BaseListPopupWindow(@NonNull Fragment fragment) {
        // initView and initData have already run through this(...) by now, so they see mFragment
        // as null.
        this(fragment.getActivity());
        mFragment = fragment;
    }

    @Override
    public void initView() {
        // If getAdapter returns null, no adapter is installed and mAdapter stays null.
        if (null != getAdapter()) {
            mAdapter = getAdapter();
            setAdapter(getAdapter());
        }
        setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    public void show(View anchor, onItemClickListener listener) {
        setAnchorView(anchor);
        mOnItemClickListener = listener;
        super.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener, a click still closes the popup.
        if (null != mOnItemClickListener) {
            // the row id is used as the index into the adapter
            mOnItemClickListener.onItemClick(parent, (int) id, mAdapter.getItem((int) id));
        }
        dismiss();
    }

    /**
     * Runs inside the base constructor, before subclass field initializers have run.
     */
    public abstract BaseListAdapter getAdapter();

}
