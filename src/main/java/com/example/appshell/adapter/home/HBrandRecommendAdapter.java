/*
 * Shows each brand's banner above a horizontal list of that brand's recommended watches. Each bind
 * builds a fresh HWatchInBrandAdapter filled from the brand's watch list and installs it with a
 * horizontal LinearLayoutManager. A watch tap is forwarded to the hosting fragment.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.HWatchVO;
import com.example.appshell.fragment.home.HomePageFragment;
import com.example.appshell.widget.RecyclerViewInViewPager;

public class HBrandRecommendAdapter extends BaseRvAdapter<HBrandVO> {//品牌+商品推荐

    public HBrandRecommendAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hbrandactivity;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HBrandVO vo) {
        holder.autoBaseWidth(R.id.hbrandR_img, R.id.hbrandR_rv);
        holder.displayImage(R.id.hbrandR_img, vo.getBrandImg());
        RecyclerViewInViewPager recyclerView = (RecyclerViewInViewPager) holder.getView(R.id.hbrandR_rv);
        // A new inner adapter per bind keeps a recycled row from showing the previous brand's
        // watches.
        final HWatchInBrandAdapter adapter = new HWatchInBrandAdapter(mFragment);
        adapter.addAll(vo.getWatchesRecommendVos());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // The cast means this adapter must be created with a HomePageFragment.
        adapter.setOnItemClickListener(new onItemClickListener<HWatchVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, HWatchVO vo) {
                ((HomePageFragment) mFragment).handlerProductRoute(vo);
            }
        });

    }
}
