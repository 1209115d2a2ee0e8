/*
 * Binds coupon entries for a BaseQuickAdapter list using layout_pd_couppn_adapter, writing each
 * coupon's display type name as the title and its display description as the name. A null item or
 * null field writes an empty string, so a recycled row never keeps another coupon's text.
 */
package com.example.appshell.adapter.products;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appshell.R;
import com.example.appshell.entity.PdCouponVo;

import java.util.List;

public class ProductCouponAdapter extends BaseQuickAdapter<PdCouponVo.COUPONSBean> {
    public ProductCouponAdapter(List<PdCouponVo.COUPONSBean> data) {
        super(R.layout.layout_pd_couppn_adapter,data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PdCouponVo.COUPONSBean item) {
            if(item!=null && item.getDISPLAY_TYPE_NAME()!=null){
                viewHolder.setText(R.id.tv_pd_coupon_title,item.getDISPLAY_TYPE_NAME());
            }else{
                viewHolder.setText(R.id.tv_pd_coupon_title,"");
            }

        if(item!=null && item.getDISPLAY_DESCRIPTION()!=null){
            viewHolder.setText(R.id.tv_pd_coupon_name,item.getDISPLAY_DESCRIPTION());
        }else{
            viewHolder.setText(R.id.tv_pd_coupon_name,"");
        }

    }
}
