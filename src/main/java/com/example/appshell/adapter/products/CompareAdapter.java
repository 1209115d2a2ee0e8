/*
 * Shows the products picked for comparison, each with a check image, a thumbnail, a name, a price
 * and a delete button. Tapping the check image or the row body toggles the product's checked flag,
 * refreshes that row and passes the product to the host CompareActivity's buildCondition. The
 * delete button hands the product to that activity's delete, so the adapter must be built with a
 * CompareActivity.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.example.appshell.R;
import com.example.appshell.activity.product.CompareActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.utils.NumberUtils;

import java.util.List;

public class CompareAdapter extends BaseRvAdapter<CacheProductDetailVO> {

    public CompareAdapter(@NonNull Activity activity) {
        super(activity);
    }


    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, final int position, final CacheProductDetailVO bean) {

        ImageView imageView = holder.getView(R.id.iv_compare);

        // The check image's selected state comes from the data on every bind, so a recycled row
        // cannot keep another product's state.
        imageView.setSelected(bean.isChecked());

        List<CacheProductImageVO> images = bean.getImages();
        // Only the first image's middle size is shown. With no images, or a first image without a
        // source, an empty path clears a recycled row's picture.
        if(!checkObject(images)){
            CacheProductImageTypeVO img_src = images.get(0).getImg_src();
            if(!checkObject(img_src)){
                holder.displayImage(R.id.iv_compareImg,checkStr(img_src.getMiddle()));
            }else{
                holder.displayImage(R.id.iv_compareImg,"");
            }

        }else{
            holder.displayImage(R.id.iv_compareImg,"");
        }
        holder.setText(R.id.tv_compareName, checkStr(bean.getName()));

        // Show the sale price only when it is set and differs from the regular price
        if(checkObject(bean.getSale_price())){
            holder.setText(R.id.tv_comparePrice, NumberUtils.formatPriceWithComma(bean.getPrice()));
        }else{
            // With price 5000 and sale price 4500, 4500 is shown; with a sale price of 0 or of
            // 5000, the regular 5000 is shown.
            if(bean.getSale_price()!=0&&bean.getSale_price()!=bean.getPrice()){
                holder.setText(R.id.tv_comparePrice, NumberUtils.formatPriceWithComma(bean.getSale_price()));
            }else{
                holder.setText(R.id.tv_comparePrice, NumberUtils.formatPriceWithComma(bean.getPrice()));
            }
        }

        // The check image and the row body run the same toggle, so either tap changes the item in
        // the same way.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.setChecked(!bean.isChecked());
                // Only this row is rebound, so its check image follows the new flag without
                // redrawing the rest of the list.
                notifyItemChanged(position);


                ((CompareActivity)mActivity).buildCondition(bean);
            }
        });

        holder.getView(R.id.ll_compare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.setChecked(!bean.isChecked());
                notifyItemChanged(position);


                ((CompareActivity)mActivity).buildCondition(bean);
            }
        });

        // Removal is left to the activity's delete; the adapter changes no data on this tap.
        holder.getItemView().findViewById(R.id.btn_compareDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ((CompareActivity)mActivity).delete(bean);
            }
        });

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_compare;
    }
}
