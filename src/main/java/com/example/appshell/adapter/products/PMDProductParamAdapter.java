/*
 * Binds attribute options as one line, "label : value". A missing value is drawn as a
 * line_productdetail drawable to the left of the value text instead of as text.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductAttrOptionVO;

/**
 * 新商品详情参数列表
 */

public class PMDProductParamAdapter extends BaseRvAdapter<CacheProductAttrOptionVO> {
    public PMDProductParamAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductAttrOptionVO data) {
        holder.setText(R.id.tv_pmdProductParamName, checkStr(data.getAttribute_label()) + " : ");
        TextView tv_pmdProductParamValue = (TextView) holder.getView(R.id.tv_pmdProductParamValue);
        Drawable tableLine = ContextCompat.getDrawable(mContext, R.drawable.line_productdetail);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is given its
        // minimum size here; it is fetched anew on each bind.
        tableLine.setBounds(0, 0, tableLine.getMinimumWidth(), tableLine.getMinimumHeight());
        //值为空时显示表格线
        if (checkObject(data.getOption_value())) {
            tv_pmdProductParamValue.setText("");
            tv_pmdProductParamValue.setCompoundDrawables(tableLine, null, null, null);
        } else {
            // Clearing the drawable is needed because rows are recycled; otherwise a row reused
            // from an empty value would show the line beside real text.
            tv_pmdProductParamValue.setCompoundDrawables(null, null, null, null);
            tv_pmdProductParamValue.setText(checkStr(data.getOption_value()));
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pmdproductparam;
    }

}
