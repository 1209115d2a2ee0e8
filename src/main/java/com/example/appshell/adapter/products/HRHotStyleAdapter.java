/*
 * Shows each hot style as a tile holding a bundled image resource and its name. The image view's
 * width is adjusted through autoBaseWidth before the image resource is set on it.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.LocalProductImgVO;

public class HRHotStyleAdapter extends BaseRvAdapter<LocalProductImgVO> {

    public HRHotStyleAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, LocalProductImgVO vo) {
        holder.autoBaseWidth(R.id.iv_hotWatchImg);
        holder.setImageResource(R.id.iv_hotWatchImg, vo.getImageResourceId());
        holder.setText(R.id.tv_hotWatchType, vo.getName());


    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hr_hotstyle;
    }
}
