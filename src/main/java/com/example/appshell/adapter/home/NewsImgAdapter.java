/*
 * Shows one image per string in a news item's image grid. The string is passed to displayImage
 * after the width adjustment on the same view.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;

/**
 * Description: 图片adapter
 */
public class NewsImgAdapter extends BaseRvAdapter<String> {
  
  public NewsImgAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_newshome_contentimg;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, String vo) {
    holder.autoBaseWidth(R.id.iv_newHomeContent);
    holder.displayImage(R.id.iv_newHomeContent, vo);
  }
  
}
