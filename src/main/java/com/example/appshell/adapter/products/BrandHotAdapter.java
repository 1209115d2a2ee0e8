/*
 * Shows each hot brand as a single image loaded from the brand's image address.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HBrandVO;

public class BrandHotAdapter extends BaseRvAdapter<HBrandVO> {

    public BrandHotAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public BrandHotAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HBrandVO vo) {
        // The view's width is adjusted through autoBaseWidth before the load, so the image is
        // displayed into the already-sized view.
        holder.autoBaseWidth(R.id.iv_brandHot);
        holder.displayImage(R.id.iv_brandHot, vo.getBrandImg());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_brandhot;
    }
}
