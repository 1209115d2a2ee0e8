/*
 * Shows news advertisements as images only, one per row, each loaded from the item's image path
 * into item_news_advertisement.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HAdvertisementVO;

public class NewsAdvertisementAdapter extends BaseRvAdapter<HAdvertisementVO> {
  
  /**
   * 资讯广告
   *
   * @param activity
   */
  public NewsAdvertisementAdapter(@NonNull Activity activity) {
    super(activity);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_news_advertisement;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, HAdvertisementVO vo) {
    // The width adjustment is applied before the image load, so the image goes into an already
    // sized view.
    holder.autoBaseWidth(R.id.iv_newsAdvertisement);
    holder.displayImage(R.id.iv_newsAdvertisement, vo.getImgPath());
  }
}
