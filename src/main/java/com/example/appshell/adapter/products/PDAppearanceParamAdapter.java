/*
 * Binds product-detail parameters as key/value rows, choosing for each row between a value text
 * and a divider image in the same slot.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CWatchPropertyVO;

/**
 * 商品详情专属适配器：商品详情参数列表适配器
 */

public class PDAppearanceParamAdapter extends BaseRvAdapter<CWatchPropertyVO> {
    public PDAppearanceParamAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CWatchPropertyVO data) {
        holder.setText(R.id.tv_pdKey, data.getName());
        // Each branch sets both visibilities because rows are recycled. For example, value "Steel"
        // shows the text, while an empty value with name "Case" shows only the line_productdetail
        // image.
        if (!checkObject(data.getValue())) {
            holder.setVisibity(R.id.tv_pdValue, View.VISIBLE);
            holder.setVisibity(R.id.iv_pdValue, View.GONE);
            holder.setText(R.id.tv_pdValue, data.getValue());
        } else {
            // When both value and name fail checkObject, the text view is shown empty.
            if (!checkObject(data.getName())) {
                holder.setVisibity(R.id.tv_pdValue, View.GONE);
                holder.setVisibity(R.id.iv_pdValue, View.VISIBLE);
                // The divider image is set on every bind, so what appears does not depend on what
                // the layout declares for iv_pdValue.
                holder.setImageResource(R.id.iv_pdValue, R.drawable.line_productdetail);
            } else {
                holder.setVisibity(R.id.tv_pdValue, View.VISIBLE);
                holder.setVisibity(R.id.iv_pdValue, View.GONE);
                holder.setText(R.id.tv_pdValue, "");
            }
        }
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pdparamter;
    }

}
