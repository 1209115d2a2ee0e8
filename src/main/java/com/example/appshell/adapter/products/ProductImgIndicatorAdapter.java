/*
 * Shows a row of indicator images, where each item is a drawable resource id set on the row's
 * image view.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;

public class ProductImgIndicatorAdapter extends BaseRvAdapter<Integer> {

    public ProductImgIndicatorAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, Integer bean) {
        // The Integer is passed straight to setImageResource, so each item must be a valid
        // drawable id.
        holder.setImageResource(R.id.iv_pdimg_indicator, bean);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_pdimg_indicator;
    }
}
