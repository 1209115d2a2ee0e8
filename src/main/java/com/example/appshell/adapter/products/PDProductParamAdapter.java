/*
 * Binds product parameters as key/value rows like PDAppearanceParamAdapter. It differs in trimming
 * name and value before testing them and in setting no image resource, so the divider shown is
 * whatever iv_pdValue already holds.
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

public class PDProductParamAdapter extends BaseRvAdapter<CWatchPropertyVO> {
    public PDProductParamAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CWatchPropertyVO data) {

        holder.setText(R.id.tv_pdKey, data.getName());
        // Trimming first means a value of "  " with name "Size" is treated as empty and shows the
        // divider rather than blank text.
        if (!checkObject(data.getValue().trim())) {
            holder.setVisibity(R.id.tv_pdValue, View.VISIBLE);
            holder.setVisibity(R.id.iv_pdValue, View.GONE);
            holder.setText(R.id.tv_pdValue, data.getValue().trim());
        } else {
            //通过表格线显示为空
            if (!checkObject(data.getName().trim())) {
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
