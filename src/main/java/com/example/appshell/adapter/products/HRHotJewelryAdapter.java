/*
 * Fills each hot-jewellery tile from its position alone. The position modulo 3 picks one of three
 * fixed remote images and a matching fixed label, so the pattern repeats every three tiles; for
 * example, position 4 leaves 1 and gets the second image and label.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HWatchVO;

public class HRHotJewelryAdapter extends BaseRvAdapter<HWatchVO> {

    public HRHotJewelryAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HWatchVO vo) {
        // For a position of zero or more the remainder is 0, 1 or 2, so exactly one branch runs.
        int num = position % 3;
        if (num == 0) {
            holder.displayImage(R.id.iv_hotWatchImg, "http://www.pandora.net/assets/packshot?sku=751003NBP&format=jpg&width=236&height=190");
            holder.setText(R.id.tv_hotWatchType, "串饰");
        } else if (num == 1) {
            holder.displayImage(R.id.iv_hotWatchImg, "http://www.pandora.net/assets/packshot?sku=590537EN105&format=jpg&width=236&height=190");
            holder.setText(R.id.tv_hotWatchType, "手镯");
        } else if (num == 2) {
            holder.displayImage(R.id.iv_hotWatchImg, "http://www.pandora.net/assets/packshot?sku=191023CZ&format=jpg&width=236&height=190");
            holder.setText(R.id.tv_hotWatchType, "戒指");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hr_hotjewelry;
    }
}
