/*
 * Binds the bottom watch list: image, title, code with movement type, a price line and a new or
 * hot label. The shown price is chosen from the sale and market prices. The struck-through
 * original price appears only when a distinct, non-zero sale price is shown.
 */
package com.example.appshell.adapter.home;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HWatchVO;
import com.example.appshell.utils.NumberUtils;

//底部名表
public class HBottomWatchAdapter extends BaseRvAdapter<HWatchVO> {

    public HBottomWatchAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_homes_watch;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, HWatchVO vo) {
        holder.autoBaseWidth(R.id.hwatch_img);
        TextView tv_hwatchOriginalPrice= (TextView) holder.getView(R.id.tv_hwatchOriginalPrice);
        // Strike-through is added to the existing paint flags. The line is hidden whenever no
        // original price applies.
        tv_hwatchOriginalPrice.getPaint().setFlags(tv_hwatchOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.displayImage(R.id.hwatch_img, vo.getWatchesImage());
        holder.setText(R.id.hwatch_name, vo.getWatchesSecondlyTitle());
        holder.setText(R.id.hwatch_type, vo.getWatchesCode()+" "+vo.getMovementType());
        // There are three cases. When checkObject flags the sale price, the market price shows
        // alone. When the sale price is zero or equals the market price as text, the market price
        // also shows alone. Otherwise the sale price shows with the market price struck through.
        // The match is on text, so "100" and "100.00" count as different.
        if (checkObject(vo.getSalePrice())) {
            holder.setText(R.id.hwatch_price, priceUnit +  NumberUtils.formatPriceWithComma(str2Double(vo.getMarketPrice())));
            holder.setVisibity(R.id.tv_hwatchOriginalPrice,View.GONE);
        } else if (str2Double(vo.getSalePrice()) != 0d && !vo.getSalePrice().equals(checkStr(vo.getMarketPrice()))) {
            holder.setText(R.id.hwatch_price, priceUnit +  NumberUtils.formatPriceWithComma(str2Double(vo.getSalePrice())));
            holder.setVisibity(R.id.tv_hwatchOriginalPrice,View.VISIBLE);
            holder.setText(R.id.tv_hwatchOriginalPrice, priceUnit +  NumberUtils.formatPriceWithComma(str2Double(vo.getMarketPrice())));
        } else {
            holder.setText(R.id.hwatch_price, priceUnit +  NumberUtils.formatPriceWithComma(str2Double(vo.getMarketPrice())));
            holder.setVisibity(R.id.tv_hwatchOriginalPrice,View.GONE);
        }
           // The new label wins over the hot one, and each flag counts when it is "是" or "1".
           // INVISIBLE keeps the label's space in the layout instead of removing it.
           if ("是".equals(checkStr(vo.getIsNewProduct())) || "1".equals(checkStr(vo.getIsNewProduct()))) {
               holder.setVisibity(R.id.iv_label,View.VISIBLE);
               holder.setImageResource(R.id.iv_label,R.drawable.ic_new);
           } else if("是".equals(checkStr(vo.getIsHotProduct())) || "1".equals(checkStr(vo.getIsHotProduct()))) {
               holder.setVisibity(R.id.iv_label,View.VISIBLE);
               holder.setImageResource(R.id.iv_label,R.drawable.ic_hot);
           }else{
               holder.setVisibity(R.id.iv_label,View.INVISIBLE);
           }
    }
}
