/*
 * Binds each product line of an order: the image, a single-line title, the quantity as x followed
 * by the count, and a price chosen by the order type set at construction or through setOrderType.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CMyOrderProductVO;
import com.example.appshell.utils.SpanUtils;

public class MyOrderProductAdapter extends BaseRvAdapter<CMyOrderProductVO> {
	
	
	/**
	 * Uses the same codes as ORDER_TYPE in MyOrderAdapter. It stays 0 under the Activity
	 * constructor until setOrderType is called, and with 0 no price text is set.
	 */
	private int mOrderType;

	public MyOrderProductAdapter(@NonNull Activity activity) {
		super(activity);
	}


	public MyOrderProductAdapter(@NonNull Fragment fragment,int orderType) {
		super(fragment);
		mOrderType = orderType;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public MyOrderProductAdapter setOrderType(int orderType) {
		mOrderType = orderType;
		return this;
	}
	
	
	@Override
	protected void onBindViewHolder(BaseRvViewHolder holder, int position, CMyOrderProductVO model) {
		holder.displayImage(R.id.iv_orderProduct, checkStr(model.getLIST_IMG_SRC()));
		// Only one kind of line break is replaced: a title containing \n has just its \n swapped
		// for spaces, so \r\n becomes \r followed by a space.
		if(model.getSKU_NAME()!=null && model.getSKU_NAME().contains("\n")){
			holder.setText(R.id.tv_orderProductTitle, checkStr(model.getSKU_NAME().replace("\n", " ")));
		}else if(model.getSKU_NAME()!=null && model.getSKU_NAME().contains("\r")){
			holder.setText(R.id.tv_orderProductTitle, checkStr(model.getSKU_NAME().replace("\r", " ")));
		}else{
			holder.setText(R.id.tv_orderProductTitle, checkStr(model.getSKU_NAME()));
		}

		holder.setText(R.id.tv_orderProductNumber, "x" + model.getQUANTITY());

		TextView tvPrice = (TextView) holder.getView(R.id.tv_orderProductPrice);

		// Type 1 shows SALE_PRICE only when it is present, non-zero and different from
		// MARKET_PRICE, and falls back to MARKET_PRICE otherwise. Type 2 pairs BONUS_ALLOWED
		// points with SALE_PRICE, and type 3 shows DEPOSIT_PRICE.
		if (mOrderType == 1) {
			if (checkObject(model.getSALE_PRICE())) {
				tvPrice.setText(SpanUtils.formatPrice(model.getMARKET_PRICE()));
			} else {
				if (model.getSALE_PRICE() == 0D || model.getSALE_PRICE() == model.getMARKET_PRICE()){
					tvPrice.setText(SpanUtils.formatPrice(model.getMARKET_PRICE()));
				}else{
					tvPrice.setText(SpanUtils.formatPrice(model.getSALE_PRICE()));
				}
			}
		} else if (mOrderType == 2) {
			tvPrice.setText(SpanUtils.formatPointPriceColor(mContext, model.getBONUS_ALLOWED(), model.getSALE_PRICE()));

		} else if (mOrderType == 3) {
			tvPrice.setText(SpanUtils.formatPrice(model.getDEPOSIT_PRICE()));
		}
	}


	@Override
	protected int getLayoutResourceId() {
		return R.layout.item_myorder_product;
	}
}
