/*
 * Binds each first-level product category to a row holding its name and a nested three-column
 * RecyclerView of its child categories. On every bind it builds a fresh PCategoryItemAdapter over
 * the child list and attaches a click listener to it. The listener uses the clicked child's
 * channel id to pick the screen to open and what to put in the Bundle. Rows where checkObject
 * flags the child list get their nested list cleared instead.
 */
package com.example.appshell.adapter.products;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.R;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.util.List;

/**
 * 商品列表界面专属适配器：商品分类列表专属适配器
 * 即：一级分类Adapter
 */

public class PCategoryAdapter extends BaseRvAdapter<CacheProductCategoryObjVO> {
    public PCategoryAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO data) {
        holder.setText(R.id.tv_category, checkStr(data.getNAME()));
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_category);
        List<CacheProductCategoryObjVO> childCategoryList = data.getChildCategoryList();
        // A new inner adapter and NoGridLayoutManager are created on every bind, because the
        // nested RecyclerView may come from a recycled row that held another category's children.
        if (!checkObject(childCategoryList)) {
            rv.setPadding((int) mContext.getResources().getDimension(R.dimen.padding_20), 0, 0, 0);
            PCategoryItemAdapter pt = new PCategoryItemAdapter(mFragment);
            NoGridLayoutManager manager = new NoGridLayoutManager(mContext, 3);
            rv.setLayoutManager(manager);
            pt.addAll(childCategoryList);
            rv.setAdapter(pt);
            // 设置子分类点击事件
            pt.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheProductCategoryObjVO>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO clickData) {
                    clickData.setPRODUCT_TYPE_CODE(null);
                    // A channel id equal to str2Int("2") opens PointMallActivity with the whole
                    // clicked category parcelled under its class's simple name. Any other id opens
                    // ProductsActivity with a CacheProductParamVO built from the channel id,
                    // product type code and category code.
                    if (clickData.getCHANNEL_ID() == str2Int("2")) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(CacheProductCategoryObjVO.class.getSimpleName(), clickData);
                        openActivity(PointMallActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        CacheProductParamVO productParamVO = new CacheProductParamVO()
                                .setChannel_id(object2Str(clickData.getCHANNEL_ID()))
                                .setProduct_type_code(clickData.getPRODUCT_TYPE_CODE())
                                .setCategory_code(clickData.getCODE());
                        // The receiving screen must read this parcel under the key made of the
                        // full class name plus "qudao"; changing the key on only one side breaks
                        // the hand-off.
                        bundle.putParcelable(CacheProductParamVO.class.getName() + "qudao", productParamVO);
                        openActivity(ProductsActivity.class, bundle);
                    }
                }
            });
        } else {
            // Clearing padding and the adapter keeps a recycled row from showing another
            // category's children or indentation.
            rv.setPadding(0, 0, 0, 0);
            rv.setAdapter(null);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pcategory;
    }

}
