/*
 * Binds each brand group row in one of two forms. When checkObject is false for the group's
 * hot-brand list, the row shows a three-column grid of recommended brands. Otherwise it shows the
 * group's English name as a heading over a vertical list of its child brands. Both forms build a
 * fresh nested adapter on every bind. Both send item taps to the host's handlerBrandRoute, so the
 * adapter must be created with a BrandActivity or the tap's cast fails.
 */
package com.example.appshell.adapter.repair;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.repair.BrandActivity;
import com.example.appshell.adapter.products.BrandAllItemAdapter;
import com.example.appshell.adapter.products.BrandHotAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

public class BrandSelectAllAdapter extends BaseRvAdapter<CBrandVO> {

    public BrandSelectAllAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CBrandVO data) {
        // Only one of the two containers is visible at a time. Each branch sets both visibilities
        // because the holder may be reused from a row of the other kind.
        if (!checkObject(data.gethBrands())) {
            holder.setVisibity(R.id.ll_brandAll, View.GONE);
            holder.setVisibity(R.id.ll_brandTop, View.VISIBLE);

            // 推荐品牌
            RecyclerView brandTopRv = (RecyclerView) holder.getView(R.id.rv_hotBrand);
            BrandHotAdapter brandAdapter = new BrandHotAdapter(mActivity);
            brandTopRv.setLayoutManager(new NoGridLayoutManager(mContext, 3));
            // Decorations pile up on a RecyclerView, so the divider is added only on the first
            // bind of this view and a recycled holder keeps the one it has.
            if (brandTopRv.getItemDecorationCount() == 0) brandTopRv.addItemDecoration(new DividerItemDecoration(14));
            brandAdapter.addAll(data.gethBrands());
            brandTopRv.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener(new onItemClickListener<HBrandVO>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, HBrandVO itemData) {
                    // The host is cast when a brand is tapped, not at bind time, so a host of
                    // another type only fails on the first tap.
                    BrandActivity activity = (BrandActivity) mActivity;
                    activity.handlerBrandRoute(itemData);
                }
            });
        } else {
            holder.setVisibity(R.id.ll_brandAll, View.VISIBLE);
            holder.setVisibity(R.id.ll_brandTop, View.GONE);

            // 按A-Z 顺序分组显示品牌
            holder.setText(R.id.tv_brandName, data.getENG_NAME());

            RecyclerView brandRv = (RecyclerView) holder.getView(R.id.rv_allBrand);
            BrandAllItemAdapter brandAdapter = new BrandAllItemAdapter(mActivity, 1);
            // A new layout manager and adapter replace the previous ones on every bind, so a
            // reused holder never shows the last group's child brands.
            brandRv.setLayoutManager(new NoLinearLayoutManager(mContext));
            brandAdapter.addAll(data.getChildBrands());
            brandRv.setAdapter(brandAdapter);
            // 点击选择事件
            brandAdapter.setOnItemClickListener(new onItemClickListener<CBrandVO>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, CBrandVO itemData) {
                    BrandActivity brandActivity = (BrandActivity) mActivity;
                    brandActivity.handlerBrandRoute(itemData);
                }
            });
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_brandlist;
    }
}
