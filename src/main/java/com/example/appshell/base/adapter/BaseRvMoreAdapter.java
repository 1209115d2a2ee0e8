/*
 * Shows a "no more data" footer by switching the RecyclerView between this adapter and a
 * BaseRvWrapAdapter that wraps it. Each constructor builds the wrapper and inflates the footer
 * view once. setHasNoMoreData then adds or removes the footer and sets the matching adapter.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;

public abstract class BaseRvMoreAdapter<T> extends BaseRvAdapter<T> {

    private BaseRvWrapAdapter mWrapAdapter = null;

    private View mNoMoreDadaView = null;

    public BaseRvMoreAdapter(@NonNull Activity activity) {
        super(activity);

        this.mWrapAdapter = new BaseRvWrapAdapter(BaseRvMoreAdapter.this);
        mNoMoreDadaView = inflate.inflate(R.layout.common_nomoredata, null, false);
    }

    public BaseRvMoreAdapter(@NonNull Fragment fragment) {
        super(fragment);

        this.mWrapAdapter = new BaseRvWrapAdapter(BaseRvMoreAdapter.this);
        mNoMoreDadaView = inflate.inflate(R.layout.common_nomoredata, null, false);
    }


    public int getRealItemCount() {
        return mWrapAdapter.getItemCount();
    }

    /**
     * True when the wrapper's count differs from this adapter's own, which setHasNoMoreData reads
     * as the footer being attached, so repeated calls with the same flag do not add the footer
     * twice or reset the adapter.
     */
    public boolean isLoadingComplete() {
        return getItemCount() != getRealItemCount();
    }

    public void setHasNoMoreData(RecyclerView recyclerView, boolean isNoMoreData) {
        if (isNoMoreData) {
            if (!isLoadingComplete()) {
                mWrapAdapter.addFooterView(mNoMoreDadaView);
                recyclerView.setAdapter(mWrapAdapter);
            }
        } else {
            if (isLoadingComplete()) {
                mWrapAdapter.removeFooterView(mNoMoreDadaView);
                recyclerView.setAdapter(BaseRvMoreAdapter.this);
            }
        }
    }
}
