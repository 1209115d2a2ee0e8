/*
 * Binds attribute options as key/value rows, using the same text-or-divider slot as
 * PDProductParamAdapter but reading attribute_label and option_value.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductAttrOptionVO;

/**
 * 新商品详情参数列表
 */

public class PMDProductParamExtraAdapter extends BaseRvAdapter<CacheProductAttrOptionVO> {
    public PMDProductParamExtraAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductAttrOptionVO data) {
        holder.setText(R.id.tv_pdKey, checkStr(data.getAttribute_label()));
        // The outer check runs first, so trim is called only on a value that checkObject accepted.
        // A value such as "  " then falls to the inner else and shows the divider.
        if (!checkObject(data.getOption_value())) {
            if (!checkObject(data.getOption_value().trim())) {
                holder.setVisibity(R.id.tv_pdValue, View.VISIBLE);
                holder.setVisibity(R.id.iv_pdValue, View.GONE);
                // The trimmed value decides the branch, but the untrimmed value is what gets
                // displayed.
                holder.setText(R.id.tv_pdValue, checkStr(data.getOption_value()));
            } else {
                //通过表格线显示为空
                if (!checkObject(data.getAttribute_label())) {
                    holder.setVisibity(R.id.tv_pdValue, View.GONE);
                    holder.setVisibity(R.id.iv_pdValue, View.VISIBLE);
                }
            }
        } else {
            //通过表格线显示为空
            if (!checkObject(data.getAttribute_label())) {
                holder.setVisibity(R.id.tv_pdValue, View.GONE);
                holder.setVisibity(R.id.iv_pdValue, View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pdproductparamter;
    }

}
