/*
 * Binds each second-level category to one cell of the nested grid built by PCategoryAdapter,
 * showing its image from IMG_URL and its name, both passed through checkStr.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductCategoryObjVO;

/**
 * 商品列表界面专属适配器：商品分类二级分类列表适配器
 */

public class PCategoryItemAdapter extends BaseRvAdapter<CacheProductCategoryObjVO> {
    public PCategoryItemAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO data) {
        // Clicks are not handled here; PCategoryAdapter sets the listener on this adapter after
        // filling it.
        holder.displayImage(R.id.iv_categoryImg, checkStr(data.getIMG_URL()));
        holder.setText(R.id.tv_categoryName, checkStr(data.getNAME()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pcategory_item;
    }

}
