/*
 * Fills one row per plain string in the home search's associated-keyword value list. Each row
 * inflates item_hsearch_associateketword_value and puts the string as-is into tv_associateValue,
 * with no null or empty handling here.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;

/**
 * Description: 主页搜索联想关键词对应的值
 */

public class HSearchAssociateKeyWordValueAdapter extends BaseRvAdapter<String> {
  
  public HSearchAssociateKeyWordValueAdapter(@NonNull Activity activity) {
    super(activity);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_hsearch_associateketword_value;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, String vo) {
    holder.setText(R.id.tv_associateValue, vo);
  }
  
}
