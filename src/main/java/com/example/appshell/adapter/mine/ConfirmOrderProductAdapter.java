/*
 * Binds one confirm-order product row: image, single-line title, quantity and a price whose source
 * depends on the cart type.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.COrderConfirmProductVO;
import com.example.appshell.utils.SpanUtils;

/**
 * 确认订单中的商品：价格按购物车类型显示（1/4 售价，2 积分+现金，3 定金）
 */
public class ConfirmOrderProductAdapter extends BaseRvAdapter<COrderConfirmProductVO> {

    public ConfirmOrderProductAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, COrderConfirmProductVO bean) {
        holder.displayImage(R.id.iv_orderProduct, checkStr(bean.getPRODUCT_IMG()));
        // Both line-break characters become spaces, so a name like "A\nB" reads "A B" on one line.
        holder.setText(R.id.tv_orderProductTitle, checkStr(bean.getNAME()).replace("\n", " ").replace("\r", " "));
        // A quantity of 3 shows as "x3".
        holder.setText(R.id.tv_orderProductNumber, "x" + bean.getQUANTITY());

        TextView tvPrice = (TextView) holder.getView(R.id.tv_orderProductPrice);
        // Type 2 shows the allowed points with the points-mode price, type 3 the deposit, and
        // every other type, unknown ones included, the sale price.
        if (bean.getCART_TYPE() == 2) {
            tvPrice.setText(SpanUtils.formatPointPriceColor(mContext, bean.getBONUS_ALLOWED(), bean.getBONUS_SALES_PRICE()));
        } else if (bean.getCART_TYPE() == 3) {
            tvPrice.setText(SpanUtils.formatPrice(bean.getDEPOSIT_PRICE()));
        } else {
            tvPrice.setText(SpanUtils.formatPrice(bean.getSALE_PRICE()));
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_myorder_product;
    }
}
