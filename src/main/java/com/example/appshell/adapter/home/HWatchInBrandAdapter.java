/*
 * Binds HWatchVO entries into the brand page's scrolling watch list, reusing the
 * item_homes_recommend layout. Unlike the brand page's upper list, only the image is passed to
 * autoBaseWidth. The rest of the bind runs in a fixed order: image, secondary title, optional
 * alias badge, one chosen price, then a new or hot label. Each branch sets visibility itself, so
 * recycled rows carry nothing over.
 */
package com.example.appshell.adapter.home;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HWatchVO;
import com.example.appshell.utils.NumberUtils;

/**
 * Description: 品牌页 手表滚动列表
 */

public class HWatchInBrandAdapter extends BaseRvAdapter<HWatchVO> {

  public HWatchInBrandAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_homes_recommend;
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, HWatchVO vo) {
    holder.autoBaseWidth(R.id.hrecommend_iv);
    TextView tvPrice = (TextView) holder.getView(R.id.tv_hrecommendOriginalPrice);
    // Strike-through is reapplied on each bind for recycled views, added to the existing paint
    // flags.
    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    holder.displayImage(R.id.hrecommend_iv, vo.getWatchesImage());
    holder.setText(R.id.hrecommend_name, checkStr(vo.getWatchesSecondlyTitle()));
    if (checkObject(vo.getAlias())) {
      holder.setVisibity(R.id.hrecommendll_type, View.GONE);
    } else {
      holder.setVisibity(R.id.hrecommendll_type, View.VISIBLE);
      holder.setText(R.id.hrecommend_type, vo.getAlias());
    }
    // A missing sale price shows the market price. A sale price whose str2Double value is nonzero
    // and whose text differs from the market price is shown, and the market price is written into
    // the original-price view. Example: sale "5200", market "6000" shows 5200. Sale "6000", market
    // "6000" reaches the last branch and shows 6000. Because the strings are compared as-is,
    // "6000" and "6000.0" are treated as different prices.
    if (checkObject(vo.getSalePrice())) {
      holder.setText(R.id.hrecommend_price, priceUnit + NumberUtils.formatPriceWithComma(str2Double(vo.getMarketPrice()))); //价格
      holder.setVisibity(R.id.tv_hrecommendOriginalPrice, View.GONE);//原价
    } else if (str2Double(vo.getSalePrice()) != 0 && !vo.getSalePrice().equals(checkStr(vo.getMarketPrice()))) {
      holder.setText(R.id.hrecommend_price, priceUnit + NumberUtils.formatPriceWithComma(str2Double(vo.getSalePrice()))); //价格
      holder.setVisibity(R.id.tv_hrecommendOriginalPrice, View.GONE);//原价
      holder.setText(R.id.tv_hrecommendOriginalPrice, priceUnit + NumberUtils.formatPriceWithComma(str2Double(vo.getMarketPrice()))); //原价
    } else {
      holder.setText(R.id.hrecommend_price, priceUnit + NumberUtils.formatPriceWithComma(str2Double(vo.getMarketPrice()))); //价格
      holder.setVisibity(R.id.tv_hrecommendOriginalPrice, View.GONE);//原价
    }
    // The new check runs first, so an item marked both new and hot shows ic_new. Values other than
    // "1" or the escaped literal leave the label INVISIBLE, which keeps its layout space.
    if ("\u662f".equals(checkStr(vo.getIsNewProduct())) || "1".equals(checkStr(vo.getIsNewProduct()))) {
      holder.setVisibity(R.id.iv_label, View.VISIBLE);
      holder.setImageResource(R.id.iv_label, R.drawable.ic_new);
    } else if ("\u662f".equals(checkStr(vo.getIsHotProduct())) || "1".equals(checkStr(vo.getIsHotProduct()))) {
      holder.setVisibity(R.id.iv_label, View.VISIBLE);
      holder.setImageResource(R.id.iv_label, R.drawable.ic_hot);
    } else {
      holder.setVisibity(R.id.iv_label, View.INVISIBLE);
    }
  }

}
