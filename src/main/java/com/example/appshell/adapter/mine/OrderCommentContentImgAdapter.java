/*
 * Shows a list of image paths, one per row, handing each string directly to the holder's image
 * display, with no click handling or other state.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;

public class OrderCommentContentImgAdapter extends BaseRvAdapter<String> {
  public OrderCommentContentImgAdapter(@NonNull Activity activity) {
    super( activity );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, final int position, String bean) {
    viewHolder.displayImage(R.id.iv_OrderComment, bean);
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_ordercommentcontentimg;
  }
}
