/*
 * Shows each hot watch as a tile with an image loaded from the item's image address and its
 * secondary title as the label. The title passes through checkStr before display.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HWatchVO;

public class HRHotWatchAdapter extends BaseRvAdapter<HWatchVO> {

    public HRHotWatchAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HWatchVO vo) {
        holder.displayImage(R.id.iv_hotWatchImg, vo.getWatchesImage());
        holder.setText(R.id.tv_hotWatchType, checkStr(vo.getWatchesSecondlyTitle()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hr_hotwatch;
    }
}
