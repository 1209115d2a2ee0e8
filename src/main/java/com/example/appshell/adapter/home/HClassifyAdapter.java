/*
 * Binds category cells with Chinese and English names, laid out two per row, and hides divider
 * views by row and column.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HClassifyVO;

public class HClassifyAdapter extends BaseRvAdapter<HClassifyVO> {

    public HClassifyAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hclassify;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HClassifyVO vo) {
        holder.autoWithoutTextSize(R.id.hclassify_ll,
                R.id.hclassify_chinese, R.id.hclassify_english,
                R.id.hclassify_view1, R.id.hclassify_view2);
        // The layout assumes two items per row: odd positions are the right column and drop view1,
        // and the items in the last row drop view2.
        if (position % 2 == 1) {
            holder.setVisibity(R.id.hclassify_view1, View.GONE);
        } else {
            holder.setVisibity(R.id.hclassify_view1, View.VISIBLE);
        }
        // (getItemCount() - 1) / 2 is the index of the last row. With 5 items it is 2, so only
        // position 4 drops view2; with 6 items, positions 4 and 5 do. An odd last item at position
        // 4 still keeps view1, since it sits in the left column.
        if (position / 2 == (getItemCount() - 1) / 2) {
            holder.setVisibity(R.id.hclassify_view2, View.GONE);
        } else {
            holder.setVisibity(R.id.hclassify_view2, View.VISIBLE);
        }
        holder.setText(R.id.hclassify_chinese, vo.getChineseName());
        holder.setText(R.id.hclassify_english, vo.getEnglishName());
    }
}
