/*
 * Binds recommended products as tiles showing a thumbnail, name, code with movement type, a price
 * and an optional new or hot badge. Price display has three modes: channel 2 shows a points price;
 * a distinct non-zero sale price is shown with the list price struck through beside it; every
 * other case shows only the list price. The original-price view's visibility is set in every price
 * branch, and the badge's in every badge branch, so recycled tiles don't keep another product's
 * state.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.SpanUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 产品详情推荐
 */
public class ProductDetailRecommendAdapter extends BaseRvAdapter<CacheProductVO> {

    public ProductDetailRecommendAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final CacheProductVO item) {


        holder.autoBaseWidth(R.id.hwatch_img);

        TextView priceOld = (TextView) holder.getView(R.id.tv_hwatchOriginalPrice);
        // Adding the strike-through flag with a bitwise OR is idempotent, so repeating it on each
        // bind of a recycled view changes nothing.
        priceOld.getPaint().setFlags(priceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        List<CacheProductImageVO> images = item.getImages();
        if (!checkObject(images)) {

            // Only the first image, in middle size, is used as the thumbnail; an empty path
            // clears a recycled row's picture.
            CacheProductImageTypeVO imageSrc = images.get(0).getImg_src();
            if (!checkObject(imageSrc)) {
                holder.displayImage(R.id.hwatch_img, checkStr(imageSrc.getMiddle()));
            } else {
                holder.displayImage(R.id.hwatch_img, "");
            }
        } else {
            holder.displayImage(R.id.hwatch_img, "");
        }

        holder.setText(R.id.hwatch_name, item.getName());
        // Code and movement type are joined by one space.
        holder.setText(R.id.hwatch_type, item.getCode() + " " + checkStr(item.getMovement_type()));


        // Channel 2 shows the points price instead, and the original-price view is hidden in
        // that branch.
        if ("2".equals(item.getChannel_id())) {
            TextView hwatch_pointPrice = (TextView) holder.getView(R.id.hwatch_price);
            // The points figure is formatted together with the point price, which str2Double
            // converts from its string form.
            hwatch_pointPrice.setText(SpanUtils.formatPointColor(mContext, item.getPoints(), str2Double(item.getPoint_price())));
            holder.setVisibity(R.id.tv_hwatchOriginalPrice, View.GONE);
        }
        else if (checkObject(item.getSale_price())) {
            holder.setText(R.id.hwatch_price, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));

            holder.setVisibity(R.id.tv_hwatchOriginalPrice, View.GONE);
        } else if (item.getSale_price() != 0.0 && item.getSale_price() != item.getPrice()) {
            holder.setText(R.id.hwatch_price, priceUnit + NumberUtils.formatPriceWithComma(item.getSale_price()));
            holder.setVisibity(R.id.tv_hwatchOriginalPrice, View.VISIBLE);
            holder.setText(R.id.tv_hwatchOriginalPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
        } else {
            holder.setText(R.id.hwatch_price, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
            holder.setVisibity(R.id.tv_hwatchOriginalPrice, View.GONE);
        }

        // New takes precedence over hot when both flags are 1. With neither, the badge is
        // INVISIBLE, so it still occupies its space in the layout.
        if (item.getIs_new() == 1) {
            holder.setVisibity(R.id.iv_label, View.VISIBLE);
            holder.setImageResource(R.id.iv_label, R.drawable.ic_new);
        } else if (item.getIs_hot() == 1) {
            holder.setVisibity(R.id.iv_label, View.VISIBLE);
            holder.setImageResource(R.id.iv_label, R.drawable.ic_hot);
        } else {
            holder.setVisibity(R.id.iv_label, View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_homes_watch;
    }


}
