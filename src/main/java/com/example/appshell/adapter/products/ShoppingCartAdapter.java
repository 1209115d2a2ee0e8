/*
 * Binds each cart group to a row with a title, an optional banner button, a group check toggle and
 * a nested list of its products. On every bind the products go to a fresh ShoppingCartItemAdapter.
 * Selection uses one of two flags on both groups and products: operate type 0 uses the pay flag
 * and any other value uses the edit flag. Tapping the group title flips that flag on the group and
 * its matching products, rebinds the row, then asks the hosting ShoppingCartFragment or
 * ShoppingCartActivity to recompute its overall selection state.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.product.ShoppingCartActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.CShopCartTypeVO;
import com.example.appshell.entity.UrlConfigurationVO;
import com.example.appshell.fragment.ShoppingCartFragment;
import com.example.appshell.utils.ViewsUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * 购物车
 */

public class ShoppingCartAdapter extends BaseRvAdapter<CShopCartTypeVO> {

    public ShoppingCartAdapter(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * The Fragment form keeps the fragment in the base adapter so the nested product adapter built
     * in onBindViewHolder can be handed the same fragment and route its actions there.
     */
    public ShoppingCartAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_shoppingcart;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder viewHolder, final int position, final CShopCartTypeVO bean) {
        // For cart types 1 to 4 the group's own CART_NAME is shown when present, and the type's
        // string resource is only a fallback when checkObject flags the name.
        TextView tvType = ((TextView) viewHolder.getView(R.id.tv_shoppingCartType));
        RecyclerView mRecyclerView = ((RecyclerView) viewHolder.getView(R.id.rv_shoppingCart));
        //处理大类型
        if (bean.getCART_TYPE() == 1) {
            //普通购物车
            if (checkObject(bean.getCART_NAME())) {
                tvType.setText(mContext.getResources().getString(R.string.shoppingCart_preferential));
            } else {
                tvType.setText(bean.getCART_NAME());
            }
        } else if (bean.getCART_TYPE() == 2) {
            //积点购物车
            if (checkObject(bean.getCART_NAME())) {
                tvType.setText(mContext.getResources().getString(R.string.shoppingCart_point));
            } else {
                tvType.setText(bean.getCART_NAME());
            }
        } else if (bean.getCART_TYPE() == 3) {
            //预约购物车
            if (checkObject(bean.getCART_NAME())) {
                tvType.setText(mContext.getResources().getString(R.string.shoppingCart_appoint));
            } else {
                tvType.setText(bean.getCART_NAME());
            }
        } else if (bean.getCART_TYPE() == 4) {
            //预卖购物车
            if (checkObject(bean.getCART_NAME())) {
                tvType.setText(mContext.getResources().getString(R.string.shoppingCart_oms));
            } else {
                tvType.setText(bean.getCART_NAME());
            }
        }

        TextView carAdvTypeBtn = ((TextView) viewHolder.getView(R.id.tv_car_type_adv));
        carAdvTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlConfigurationVO urlConfigurationVO = bean.getUrlConfigurationVO();
                // Without a configuration or with an empty address the banner tap does nothing, so
                // no activity is opened.
                if (urlConfigurationVO == null || TextUtils.isEmpty(urlConfigurationVO.getAddress())) {
                    return;
                }

                Intent intent = new Intent(mActivity, UrlConfigurationActivity.class);
                intent.setFlags(urlConfigurationVO.getId() - 6);
                String carAdvTitle = urlConfigurationVO.getRemark();
                intent.putExtra("KEY_CAR_ADV_TITLE", carAdvTitle);
                mActivity.startActivity(intent);
            }
        });

        // The VO is tested first, so getRemark is only read once that check passes; with no remark
        // the button is hidden instead of showing empty text.
        if (checkObject(bean.getUrlConfigurationVO()) || checkObject(bean.getUrlConfigurationVO().getRemark())) {
            carAdvTypeBtn.setVisibility(View.GONE);
        } else {
            carAdvTypeBtn.setVisibility(View.VISIBLE);
            carAdvTypeBtn.setText(bean.getUrlConfigurationVO().getRemark());
        }

        //是否选中
        if (bean.getOperateType() == 0) {
            // The group title acts as the group's check mark, reflecting the pay flag in checkout
            // mode (0) and the edit flag otherwise.
            tvType.setSelected(bean.isPayChecked());
        } else {
            tvType.setSelected(bean.isEditChecked());
        }
        ViewsUtils.cancelAnimations(mRecyclerView);
        if (!checkObject(bean.getCART_GOODS())) {
            // A new inner adapter is built on each bind, so the nested list always reflects the
            // group's current CART_GOODS and checked flags after notifyItemChanged.
            ShoppingCartItemAdapter mAdapter = null;
            //兼容Fragment
            if (mFragment != null) {
                // Preferring the fragment lets the product adapter route quantity, delete and
                // check actions to ShoppingCartFragment; otherwise they go to the activity.
                mAdapter = new ShoppingCartItemAdapter(mFragment);
            } else {
                mAdapter = new ShoppingCartItemAdapter(mActivity);
            }
            mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
            mAdapter.addAll(bean.getCART_GOODS());
            mRecyclerView.setAdapter(mAdapter);
        }

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getOperateType() == 0) {
                    if (bean.getCART_GOODS() != null) {
                        for (CShopCartProductVO vo : bean.getCART_GOODS()) {
                            // Only products whose CART_TYPE equals the group's are touched, and
                            // each takes the negation of the group's old flag before the group
                            // itself flips. For example, a group at false sets matching products
                            // to true, then becomes true itself.
                            if (bean.getCART_TYPE() == vo.getCART_TYPE()) {
                                vo.setPayChecked(!bean.isPayChecked());
                            }
                        }
                    }
                    bean.setPayChecked(!bean.isPayChecked());
                } else {
                    if (bean.getCART_GOODS() != null) {
                        for (CShopCartProductVO vo : bean.getCART_GOODS()) {
                            if (bean.getCART_TYPE() == vo.getCART_TYPE()) {
                                vo.setEditChecked(!bean.isEditChecked());
                            }
                        }
                    }
                    bean.setEditChecked(!bean.isEditChecked());
                }
                // Rebinding this row rebuilds the nested adapter, so the product check marks
                // update with the title.
                notifyItemChanged(position);
                // Runs after the flags change so the host computes its select-all state from the
                // new values.
                updateLargeTypeStatus();
            }
        });
    }

    /**
     * 更新全选状态
     */
    private void updateLargeTypeStatus() {
        // The fragment host takes precedence; if neither host matches the expected type, no
        // overall state is updated.
        if (mFragment != null && mFragment instanceof ShoppingCartFragment) {
            ((ShoppingCartFragment) mFragment).updateLargeTypeStatus();
        } else if (mActivity != null && mActivity instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) mActivity).updateLargeTypeStatus();
        }
    }
}
