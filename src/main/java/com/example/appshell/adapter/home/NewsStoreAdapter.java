/*
 * Binds nearby-store rows from WRetailStoreVO items into the item_retailstore_news layout. A
 * storeId of 0 marks a placeholder row that shows only the ll_newsStoreAll block, while any other
 * id fills in the image, distance, name and address. Both blocks are switched with INVISIBLE
 * rather than GONE, so each keeps its space and the row height is the same for either kind.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.utils.NumberUtils;

import java.util.List;

/** @Description: 附近门店Item适配器 */

public class NewsStoreAdapter extends BaseRvAdapter<WRetailStoreVO> {

    public NewsStoreAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_retailstore_news;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, WRetailStoreVO item) {
        holder.autoWithoutTextSize(R.id.fl_rs, R.id.iv_rsImg, R.id.tv_rsDistance, R.id.ll_rs, R.id.ll_rsContent, R.id.tv_rsName, R.id.tv_rsAddress);
        // Both visibility calls are made in each branch because rows are recycled: a row last used
        // for the placeholder must show its content block again, and the reverse.
        if (item.getStoreId() == 0) {
            holder.setVisibity(R.id.ll_newsStoreContent, View.INVISIBLE);
            holder.setVisibity(R.id.ll_newsStoreAll, View.VISIBLE);
        } else {
            holder.setVisibity(R.id.ll_newsStoreContent, View.VISIBLE);
            holder.setVisibity(R.id.ll_newsStoreAll, View.INVISIBLE);
            List<String> image = item.getImage();
            if (!checkObject(image)) {
                holder.displayStoreImage(R.id.iv_rsImg, checkStr(image.get(0)));
            } else {
                holder.displayStoreImage(R.id.iv_rsImg, "");
            }
            // A distance of 0 or less hides the label with GONE; a positive value is prefixed with
            // the fixed "距离您" text.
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
}
