/*
 * Binds each order row: the order code and time, the price and type label by ORDER_TYPE, a nested
 * product list built from ORDER_ITEMS, and status text plus two action buttons by WEB_STATUS. Both
 * buttons pick their action from WEB_STATUS at click time. They open the payment, logistics or
 * comment screens, or ask for confirmation before a cancel or delete. Confirmation dialogs come
 * from MyOrderActivity and requests go out through MyOrderFragment, so the adapter needs to be
 * hosted in that fragment inside that activity.
 */
package com.example.appshell.adapter.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.mine.MyOrderActivity;
import com.example.appshell.activity.mine.OrderCommentListActivity;
import com.example.appshell.activity.mine.OrderLogisticsActivity;
import com.example.appshell.activity.mine.PayTypeChooseActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CMyOrderProductVO;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.fragment.mine.MyOrderFragment;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.widget.recyclerview.RvInRecyclerView;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

import java.util.List;

public class MyOrderAdapter extends BaseRvAdapter<CMyOrderVO> {


    public MyOrderAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final CMyOrderVO bean) {
        holder.setText(R.id.tv_orderNumber, checkStr(bean.getCODE()));
        TextView tvTotalPrice = (TextView) holder.getView(R.id.tv_orderTotalPrice);
        // ORDER_TYPE 1 and 3 show PAY_PRICE alone, while type 2 combines BONUS_PAY points with
        // PAY_PRICE. Any other type leaves the price and type label unset by this method.
        if (bean.getORDER_TYPE() == 1) {  //普通订单
            tvTotalPrice.setText(SpanUtils.formatPrice(bean.getPAY_PRICE()));
            holder.setText(R.id.tv_orderType, mContext.getResources().getString(R.string.myOrder_type1));

        } else if (bean.getORDER_TYPE() == 2) { //积分订单
            tvTotalPrice.setText(SpanUtils.formatPointPriceColor(mContext,bean.getBONUS_PAY(), bean.getPAY_PRICE()));
            holder.setText(R.id.tv_orderType, mContext.getResources().getString(R.string.myOrder_type3));

        } else if (bean.getORDER_TYPE() == 3) {
            tvTotalPrice.setText(SpanUtils.formatPrice(bean.getPAY_PRICE()));
            holder.setText(R.id.tv_orderType, mContext.getResources().getString(R.string.myOrder_type2));
        }
        holder.setText(R.id.tv_orderTime, checkStr(bean.getORDER_TIME()));

        List<CMyOrderProductVO> orderItems = bean.getORDER_ITEMS();

        // Null or empty items show a count of 0, and rv_order is cleared in that case.
        if (checkObject(orderItems)) {
            holder.setText(R.id.tv_orderTotalNumber,
                    String.format(mContext.getResources().getString(R.string.myOrder_number), 0));
            ((RvInRecyclerView) holder.getView(R.id.rv_order)).setAdapter(null);
        } else {
            holder.setText(R.id.tv_orderTotalNumber,
                    String.format(mContext.getResources().getString(R.string.myOrder_number), orderItems.size()));

            //内嵌订单商品
            RvInRecyclerView rv_order = (RvInRecyclerView) holder.getView(R.id.rv_order);
            // A new product adapter and layout manager are created on every bind. The adapter
            // receives ORDER_TYPE so that item prices follow the same rule as the order total.
            MyOrderProductAdapter myOrderProductAdapter = new MyOrderProductAdapter(mFragment, bean.getORDER_TYPE());
            rv_order.setLayoutManager(new NoLinearLayoutManager(mContext));
            myOrderProductAdapter.addAll(orderItems);
            rv_order.setAdapter(myOrderProductAdapter);
        }

        //设置可选操作
        switch (bean.getWEB_STATUS()) {
            //待付款
            case 1: {
                // WEB_STATUS 1 and 3 show both buttons, while 2 and 4 hide the first one. These
                // labels must match the actions chosen in the click listeners below. Other values
                // leave the status text and buttons untouched.
                holder.setText(R.id.tv_orderStatus, mContext.getResources().getString(R.string.myOrder_status1));
                holder.setVisibity(R.id.tv_orderOperate1, View.VISIBLE);
                holder.setText(R.id.tv_orderOperate1, mContext.getResources().getString(R.string.myOrder_operate6));
                holder.setText(R.id.tv_orderOperate2, mContext.getResources().getString(R.string.myOrder_operate1));

            }
            break;
            //待收货
            case 2: {
                holder.setText(R.id.tv_orderStatus, mContext.getResources().getString(R.string.myOrder_status2));
                holder.setVisibity(R.id.tv_orderOperate1, View.GONE);
                holder.setText(R.id.tv_orderOperate2, mContext.getResources().getString(R.string.myOrder_operate3));
            }
            break;
            //待评价
            case 3: {
                holder.setText(R.id.tv_orderStatus, mContext.getResources().getString(R.string.myOrder_status3));
                holder.setVisibity(R.id.tv_orderOperate1, View.VISIBLE);
                holder.setText(R.id.tv_orderOperate1, mContext.getResources().getString(R.string.myOrder_operate4));
                holder.setText(R.id.tv_orderOperate2, mContext.getResources().getString(R.string.myOrder_operate5));
            }
            break;
            //已完结
            case 4: {
                holder.setText(R.id.tv_orderStatus, mContext.getResources().getString(R.string.myOrder_status4));
                holder.setVisibity(R.id.tv_orderOperate1, View.GONE);
                holder.setText(R.id.tv_orderOperate2, mContext.getResources().getString(R.string.myOrder_operate4));
            }
            break;
        }


        // 取消订单
        holder.getView(R.id.tv_orderOperate1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only WEB_STATUS 1 (cancel) and 3 (delete) act; in 2 and 4 this button is hidden.
                Bundle bundle = new Bundle();
                bundle.putParcelable(CMyOrderVO.class.getSimpleName(), bean);
                switch (bean.getWEB_STATUS()) {
                    case 1:
                        // 待付款：取消订单
                        showCancelOrderDialog(bean);
                        break;
                    case 3:
                        // 待评价：删除订单
                        showDeleteOrderDialog(bean);
                        break;
                }
            }
        });

        //付款
        holder.getView(R.id.tv_orderOperate2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(CMyOrderVO.class.getSimpleName(), bean);
                switch (bean.getWEB_STATUS()) {
                    // Payment receives the order Parcelable plus the int 1 under the
                    // PayTypeChooseActivity simple-name key. The logistics and comment screens
                    // receive only the order.
                    case 1:
                        // 待付款：付款
                        bundle.putInt(PayTypeChooseActivity.class.getSimpleName(), 1);
                        openActivity(PayTypeChooseActivity.class, bundle);
                        break;
                    case 2:
                        // 待收货：查看物流
                        openActivity(OrderLogisticsActivity.class, bundle);
                        break;
                    case 3:
                        // 待评价：评价
                        openActivity(OrderCommentListActivity.class, bundle);
                        break;
                    // A completed order is deleted through its second button, using the same
                    // confirmation that status 3 reaches through its first button.
                    case 4:
                        // 已完结：删除订单
                        showDeleteOrderDialog(bean);
                        break;
                }
            }
        });
    }

    /**
     * Casts mActivity to MyOrderActivity and mFragment to MyOrderFragment, so hosting the adapter
     * elsewhere throws ClassCastException. Only dialog item position 1 sends the cancel request;
     * any other choice does nothing.
     */
    private void showCancelOrderDialog(final CMyOrderVO bean) {
        ((MyOrderActivity) mActivity).showCancelOrderDialog(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    ((MyOrderFragment) mFragment).sendCancelOrderRequest(bean);
                }
            }
        });
    }

    /**
     * Same flow as cancelling, but choosing position 1 sends the delete request for this order.
     */
    private void showDeleteOrderDialog(final CMyOrderVO bean) {
        ((MyOrderActivity) mActivity).showDeleteOrderDialog(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    ((MyOrderFragment) mFragment).sendDeleteOrderRequest(bean);
                }
            }
        });
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_myorder;
    }
}
