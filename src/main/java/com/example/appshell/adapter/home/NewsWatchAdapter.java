/*
 * Binds product cards from CacheProductVO into item_homes_recommend rows: the first image, the
 * name, an optional alias, a price with a struck-through original, and a new or hot badge. Every
 * view is set on each bind, in both branches of each check, so recycled rows do not keep the
 * previous product's values.
 */
package com.example.appshell.adapter.home;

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

import java.util.List;

public class NewsWatchAdapter extends BaseRvAdapter<CacheProductVO> {

    public NewsWatchAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_homes_recommend;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductVO item) {
        holder.autoBaseWidth(R.id.hrecommendll_container, R.id.hrecommend_iv);
        TextView tv_hrecommendOriginalPrice = holder.getView(R.id.tv_hrecommendOriginalPrice);
        // Strike-through marks the original price; it is added to the paint's existing flags.
        tv_hrecommendOriginalPrice.getPaint().setFlags(tv_hrecommendOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        List<CacheProductImageVO> images = item.getImages();
        // Only the first image's middle-size source is used. Without images or img_src, an empty
        // path clears a recycled row's picture.
        if (!checkObject(images)) {
            CacheProductImageVO cacheProductImageVO = images.get(0);
            CacheProductImageTypeVO img_src = cacheProductImageVO.getImg_src();
            if (!checkObject(img_src)) {
                holder.displayImage(R.id.hrecommend_iv, checkStr(img_src.getMiddle()));
            } else {
                holder.displayImage(R.id.hrecommend_iv, "");
            }
        } else {
            holder.displayImage(R.id.hrecommend_iv, "");
        }
        holder.setText(R.id.hrecommend_name, checkStr(item.getName()));
        // An absent alias hides the whole hrecommendll_type row with GONE so the card closes up.
        // Otherwise the alias text is shown as it is.
        if (checkObject(item.getAlias())) {
            holder.setVisibity(R.id.hrecommendll_type, View.GONE);
        } else {
            holder.setVisibity(R.id.hrecommendll_type, View.VISIBLE);
            // The alias is set without checkStr, because checkObject has already ruled it out as
            // absent in this branch.
            holder.setText(R.id.hrecommend_type, item.getAlias());
        }
        if (checkObject(item.getSale_price())) {
            holder.setText(R.id.hrecommend_price, priceUnit + NumberUtils.formatPriceWithComma(item.getSale_price()));
            holder.setVisibity(R.id.tv_hrecommendOriginalPrice, View.GONE);
        } else {
            // The original price shows only when sale_price is non-zero and differs from price.
            // For example, sale_price 800 with price 1000 shows 800 as the price and 1000 struck
            // through. A sale_price of 0 or of 1000 shows just 1000, with the original hidden.
            if (item.getSale_price() != 0 && item.getSale_price() != item.getPrice()) {
                holder.setText(R.id.hrecommend_price, priceUnit + NumberUtils.formatPriceWithComma(item.getSale_price()));
                holder.setVisibity(R.id.tv_hrecommendOriginalPrice, View.VISIBLE);
                holder.setText(R.id.tv_hrecommendOriginalPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
            } else {
                holder.setText(R.id.hrecommend_price, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
                holder.setVisibity(R.id.tv_hrecommendOriginalPrice, View.GONE);
            }
        }
        // is_new is checked first, so a product flagged both new and hot shows the new badge. With
        // neither flag the badge is INVISIBLE, which keeps its space so the card layout does not
        // shift.
        if (item.getIs_new() == 1) {
            holder.setVisibity(R.id.iv_label, View.VISIBLE);
            holder.setImageResource(R.id.iv_label, R.drawable.ic_new);
        } else {
            if (item.getIs_hot() == 1) {
                holder.setVisibity(R.id.iv_label, View.VISIBLE);
                holder.setImageResource(R.id.iv_label, R.drawable.ic_hot);
            } else {
                holder.setVisibity(R.id.iv_label, View.INVISIBLE);
            }
        }
    }
}
