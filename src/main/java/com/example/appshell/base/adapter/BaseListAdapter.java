/*
 * Feeds a ListView from mList: getCount and getItem read the list, and getItemId is just the
 * position. getView gets a holder from BaseListViewHolder.create for the recycled convertView,
 * then hands it and the item to the subclass's onBindViewHolder. The fragment variant of create is
 * used only when the adapter was built from a fragment.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T; rows are recycled through BaseListViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity mActivity = null;
    protected Fragment mFragment = null;
    protected List<T> mList = new ArrayList<>();

    public BaseListAdapter(@NonNull Activity activity) {
        mActivity = activity;
    }

    public BaseListAdapter(@NonNull Fragment fragment) {
        // fragment.getActivity() returns null for a detached fragment, so build this adapter while
        // the fragment is attached.
        this(fragment.getActivity());
        mFragment = fragment;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void onBindViewHolder(BaseListViewHolder holder, int position, T data);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = mFragment == null
                ? BaseListViewHolder.create(mActivity, convertView, parent, getLayoutResourceId())
                : BaseListViewHolder.create(mActivity, mFragment, convertView, parent, getLayoutResourceId());
        onBindViewHolder(holder, position, getItem(position));
        return holder.getItemView();
    }
}
