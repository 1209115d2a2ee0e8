/*
 * Binds HWatchVO entries into the upper list of the brand watch page, using the shared
 * item_homes_recommend layout. Each bind fills the image, the secondary title and an optional
 * alias badge. It then picks one price to show and then a new or hot label. Every branch sets
 * visibility explicitly, so a recycled row never keeps the previous watch's badge or label.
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
 * 品牌轮表中 上方的recyclerview
 */
public class HTopWatchAdapter extends BaseRvAdapter<HWatchVO> {
  
  public HTopWatchAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, HWatchVO vo) {
    holder.autoBaseWidth(R.id.hrecommendll_container, R.id.hrecommend_iv);
    TextView tvPrice = (TextView) holder.getView(R.id.tv_hrecommendOriginalPrice);
    // This runs on every bind because holders are recycled. Strike-through is added to the
    // paint's existing flags.
    tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    holder.displayImage(R.id.hrecommend_iv, vo.getWatchesImage());
    holder.setText(R.id.hrecommend_name, checkStr(vo.getWatchesSecondlyTitle()));
    if (checkObject(vo.getAlias())) {
      holder.setVisibity(R.id.hrecommendll_type, View.GONE);
    } else {
      holder.setVisibity(R.id.hrecommendll_type, View.VISIBLE);
      holder.setText(R.id.hrecommend_type, vo.getAlias());
    }
    // Price choice: with no sale price the market price is shown. A sale price that str2Double
    // turns into a nonzero value and that differs as text from the market price is shown instead,
    // and the market price goes into the original-price view. Example: sale "8800" with market
    // "9900" shows 8800. Sale "9900" with market "9900", or a sale price converting to 0, falls to
    // the last branch and shows 9900. The comparison is on raw strings, so "9900" and "9900.00"
    // count as different.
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
    // New takes priority over hot: an item flagged as both gets only ic_new. A flag counts as set
    // when it equals "1" or the escaped literal. Otherwise the label is made INVISIBLE rather than
    // GONE, so the row keeps its space.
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
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_homes_recommend;
  }
}
