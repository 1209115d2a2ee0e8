/*
 * Supports several row layouts by using the view type as an index into getLayoutResourceIds.
 * getItemViewType must therefore return values from 0 to the array length minus one.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public abstract class BaseRvTypeAdapter<T> extends BaseRvAdapter<T> {

    public BaseRvTypeAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public BaseRvTypeAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    protected abstract int[] getLayoutResourceIds();

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseRvViewHolder.create(mActivity, mFragment, inflate.inflate(getLayoutResourceIds()[viewType], parent, false));
    }

    @Override
    protected int getLayoutResourceId() {
        // Returns 0 because onCreateViewHolder here takes its layouts from getLayoutResourceIds.
        return 0;
    }
}
