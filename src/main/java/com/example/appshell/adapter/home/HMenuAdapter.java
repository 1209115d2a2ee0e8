/*
 * Shows menu entries from advertisement records as image-only items. Each bind sizes the icon view
 * with autoBaseWidth and loads the record's image path, with no text or click handling set here.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HAdvertisementVO;

public class HMenuAdapter extends BaseRvAdapter<HAdvertisementVO> {

    public HMenuAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hmenu_item;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder,int position, HAdvertisementVO vo) {
        holder.autoBaseWidth(R.id.iv_hMenu);
        holder.displayImage(R.id.iv_hMenu, vo.getImgPath());
    }
}
