/*
 * Binds sales-store rows from WRetailStoreVO into item_retailstore, the layout that
 * RepairStoreAdapter also uses, with the same steps: the first image, the distance when it is
 * positive, then the name and address. It reads the name from getStoreName and accepts either an
 * Activity or a Fragment host.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.utils.NumberUtils;

import java.util.List;

/** @Description: 销售门店Item适配器 */

public class RetailStoreAdapter extends BaseRvAdapter<WRetailStoreVO> {

    public RetailStoreAdapter(@NonNull Activity context) {
        super(context);
    }

    public RetailStoreAdapter(@NonNull Fragment context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_retailstore;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, WRetailStoreVO item) {
        holder.autoWithoutTextSize(R.id.fl_rs, R.id.iv_rsImg, R.id.tv_rsDistance, R.id.ll_rs, R.id.ll_rsContent, R.id.tv_rsName, R.id.tv_rsAddress);
        List<String> image = item.getImage();
        // Only image.get(0) is used. An absent list still calls displayStoreImage with an empty
        // path, so the view is reset on recycled rows.
        if (!checkObject(image)) {
            holder.displayStoreImage(R.id.iv_rsImg, checkStr(image.get(0)));
        } else {
            holder.displayStoreImage(R.id.iv_rsImg, "");
        }
        // The distance label is set to VISIBLE or GONE on every bind. A value of 0 or less removes
        // it from the layout.
        if (item.getDistance() > 0) {
            holder.setVisibity(R.id.tv_rsDistance, View.VISIBLE);
            holder.setText(R.id.tv_rsDistance, "距离您" + NumberUtils.translateDistance(item.getDistance()));
        } else {
            holder.setVisibity(R.id.tv_rsDistance, View.GONE);
        }
        holder.setText(R.id.tv_rsName, checkStr(item.getStoreName()));
        holder.setText(R.id.tv_rsAddress, checkStr(item.getAddress()));
    }
}
