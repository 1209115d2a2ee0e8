/*
 * Binds each CProductImageVO to the single image view of item_pd_brandhistory. On every bind,
 * autoBaseWidth is applied to the view and IMG_SRC is then loaded into it through the holder.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CProductImageVO;

public class ProductDetailBrandHistoryAdapter extends BaseRvAdapter<CProductImageVO> {

    public ProductDetailBrandHistoryAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CProductImageVO item) {

        holder.autoBaseWidth(R.id.iv_pdContent);
        holder.displayImage(R.id.iv_pdContent, item.getIMG_SRC());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pd_brandhistory;
    }
}
