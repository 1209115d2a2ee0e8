/*
 * Binds watch search results from CacheProductVO into item_tablere_result rows. A single pass
 * fills the image, alias, new or hot badge and name. It then derives two channel labels from the
 * sale modes, a sold-out label from both stock counts, the price pair and a formatted sales-volume
 * line. Each visibility is set in every branch, so recycled rows carry nothing over from earlier
 * items.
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
import com.example.appshell.entity.CacheProductSaleTypeVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.utils.NumberUtils;

import java.util.List;

/** @Description: 搜索结果表款列表适配器 */

public class TableReResultAdapter extends BaseRvAdapter<CacheProductVO> {

    public TableReResultAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_tablere_result;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductVO item) {
        holder.autoBaseWidth(R.id.iv_tableImg);
        TextView tv_tableOriginalPrice = holder.getView(R.id.tv_tableOriginalPrice);
        // Strike-through marks the original price; it is added to the paint's existing flags.
        tv_tableOriginalPrice.getPaint().setFlags(tv_tableOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        List<CacheProductImageVO> images = item.getImages();
        // Only the first image's middle-size source is shown. Without images or img_src, an empty
        // path clears a recycled row's picture.
        if (!checkObject(images)) {
            CacheProductImageVO cacheProductImageVO = images.get(0);
            CacheProductImageTypeVO img_src = cacheProductImageVO.getImg_src();
            if (!checkObject(img_src)) {
                holder.displayImage(R.id.iv_tableImg, checkStr(img_src.getMiddle()));
            } else {
                holder.displayImage(R.id.iv_tableImg, "");
            }
        } else {
            holder.displayImage(R.id.iv_tableImg, "");
        }
        if (checkObject(item.getAlias())) {
            holder.setVisibity(R.id.ll_tableType, View.GONE);
        } else {
            holder.setVisibity(R.id.ll_tableType, View.VISIBLE);
            holder.setText(R.id.tv_tableType, checkStr(item.getAlias()));
        }
        // is_new wins over is_hot. With neither flag, iv_watchHot is INVISIBLE, so its space is
        // kept.
        if (item.getIs_new() == 1) {
            holder.setVisibity(R.id.iv_watchHot, View.VISIBLE);
            holder.setImageResource(R.id.iv_watchHot, R.drawable.ic_new);
        } else {
            if (item.getIs_hot() == 1) {
                holder.setVisibity(R.id.iv_watchHot, View.VISIBLE);
                holder.setImageResource(R.id.iv_watchHot, R.drawable.ic_hot);
            } else {
                holder.setVisibity(R.id.iv_watchHot, View.INVISIBLE);
            }
        }
        holder.setText(R.id.tv_tableName, checkStr(item.getName()));
        boolean online = false;
        boolean appoint = false;
        // Every channel entry is scanned: sale_mode 1 sets online, 3 sets appoint, and any other
        // mode is ignored. Duplicate entries just set the same flag again, and an absent list
        // leaves both flags false.
        List<CacheProductSaleTypeVO> channel_on_sale = item.getChannel_on_sale();
        if (!checkObject(channel_on_sale)) {
            for (CacheProductSaleTypeVO saleType : channel_on_sale) {
                if (saleType.getSale_mode() == 1) {
                    online = true;
                } else {
                    if (saleType.getSale_mode() == 3) {
                        appoint = true;
                    }
                }
            }
        }
        // Each of the four flag combinations sets both labels. appoint drives tv_tableAppointLabel
        // and online drives tv_tablePreferentialLabel. For example, with only mode 3 present, the
        // appointment label shows and the other is hidden.
        if (appoint && online) {
            holder.setVisibity(R.id.tv_tableAppointLabel, View.VISIBLE);
            holder.setVisibity(R.id.tv_tablePreferentialLabel, View.VISIBLE);
        } else {
            if (appoint) {
                holder.setVisibity(R.id.tv_tableAppointLabel, View.VISIBLE);
                holder.setVisibity(R.id.tv_tablePreferentialLabel, View.GONE);
            } else {
                if (online) {
                    holder.setVisibity(R.id.tv_tableAppointLabel, View.GONE);
                    holder.setVisibity(R.id.tv_tablePreferentialLabel, View.VISIBLE);
                } else {
                    holder.setVisibity(R.id.tv_tableAppointLabel, View.GONE);
                    holder.setVisibity(R.id.tv_tablePreferentialLabel, View.GONE);
                }
            }
        }
        // The sold-out label shows only when in_stock and appointment_in_stock are both 0. Stock
        // in either one keeps it hidden.
        if (item.getIn_stock() == 0 && item.getAppointment_in_stock() == 0) {
            holder.setVisibity(R.id.tv_watchSoldOutLabel, View.VISIBLE);
        } else {
            holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
        }
        //显示价格
        if (checkObject(item.getSale_price())) {
            // When checkObject flags sale_price as absent, the list price is shown and both
            // original-price views are hidden.
            holder.setText(R.id.tv_tablePrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
            holder.setVisibity(R.id.tv_tableOriginalPrice, View.GONE);
            holder.setVisibity(R.id.tv_tableOriginalPriceTitle, View.GONE);
        } else {
            // With sale_price 800 and price 1000, the row shows 800, plus 1000 struck through with
            // its title. A sale_price of 0, or one equal to price, shows price alone, and both
            // original-price views are hidden.
            if (item.getSale_price() != 0 && item.getSale_price() != item.getPrice()) {
                holder.setText(R.id.tv_tablePrice, priceUnit + NumberUtils.formatPriceWithComma(item.getSale_price()));
                holder.setVisibity(R.id.tv_tableOriginalPrice, View.VISIBLE);
                holder.setVisibity(R.id.tv_tableOriginalPriceTitle, View.VISIBLE);
                holder.setText(R.id.tv_tableOriginalPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
            } else {
                holder.setText(R.id.tv_tablePrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
                holder.setVisibity(R.id.tv_tableOriginalPrice, View.GONE);
                holder.setVisibity(R.id.tv_tableOriginalPriceTitle, View.GONE);
            }
        }
        // The sales count is put into the tableRecommend_salesVolume string resource with
        // String.format, so the wording and placeholder live in resources. The placeholder must
        // match the type that getSales_volume returns, or format throws.
        holder.setText(R.id.tv_watchSalesVolume, String.format(mContext.getResources().getString(R.string.tableRecommend_salesVolume), item.getSales_volume()));
    }
}
