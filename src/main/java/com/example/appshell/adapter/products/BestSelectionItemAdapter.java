/*
 * Draws one option tile of a selection grid in one of two looks. Checked shows a gold outline, a
 * triangle marker, the second image and a running animation; unchecked shows a white background,
 * the first image and no animation. The checked flag is read from the item on every bind, so
 * callers change it on the data and then notify the adapter.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.LocalProductImgVO;

public class BestSelectionItemAdapter extends BaseRvAdapter<LocalProductImgVO> {

    public BestSelectionItemAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }


    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, LocalProductImgVO vo) {


        // An image id of zero means the option has no picture, so the icon view is hidden; the
        // first id alone decides visibility, in both looks.
        if (vo.getImageResourceId() == 0) {
            holder.setVisibity(R.id.iv_bestSelectionImg, View.GONE);
        } else {
            holder.setVisibity(R.id.iv_bestSelectionImg, View.VISIBLE);
        }
        holder.setText(R.id.tv_bestSelectionName, vo.getName());
        if (vo.isChecked()) {
            holder.getItemView().setBackgroundResource(R.drawable.rectangle_goldline_bg);
            holder.setVisibity(R.id.iv_triangle, View.VISIBLE);

            // A zero second id leaves whatever image the view already holds.
            if (vo.getImageResourceId2() != 0) {
                holder.setImageResource(R.id.iv_bestSelectionImg, vo.getImageResourceId2());
            }
            holder.getView(R.id.iv_bestSelectionImg).setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_tablayout));
            holder.getView(R.id.tv_bestSelectionName).setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_tablayout));
        } else {
            holder.getItemView().setBackgroundResource(R.color.c_FFFFFF);
            holder.setVisibity(R.id.iv_triangle, View.GONE);

            if (vo.getImageResourceId() != 0) {
                holder.setImageResource(R.id.iv_bestSelectionImg, vo.getImageResourceId());
            }

            // Clearing matters for recycled tiles, which could otherwise keep running the checked
            // animation.
            holder.getView(R.id.iv_bestSelectionImg).clearAnimation();
            holder.getView(R.id.tv_bestSelectionName).clearAnimation();
        }

    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pbestselection_item;
    }
}
