/*
 * Shows hot-brand entries as images only. Each bind sizes the image view with autoBaseWidth and
 * loads the brand's image, with no text or click handling set here.
 */
package com.example.appshell.adapter.home;

import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HBrandVO;

//热门品牌
public class HHotBrandAdapter extends BaseRvAdapter<HBrandVO> {

    public HHotBrandAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_homes_brand;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HBrandVO vo) {
        holder.autoBaseWidth(R.id.hbrand_img);
        holder.displayImage(R.id.hbrand_img, vo.getBrandImg());
    }
}
