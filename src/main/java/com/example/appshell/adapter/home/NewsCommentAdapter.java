/*
 * Fills comment rows for a news article: a round avatar, nickname, time and content. Each value
 * passes through checkStr before binding.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsCommentVO;

public class NewsCommentAdapter extends BaseRvAdapter<CSNewsCommentVO> {
  
  public NewsCommentAdapter(@NonNull Activity activity) {
    super(activity);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_newscomment;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsCommentVO vo) {
    // The avatar uses a rounded image display rather than the plain displayImage used by the other
    // adapters here.
    holder.displayAvaterWithRound(R.id.iv_commentAvater, checkStr(vo.getAvatar()));
    holder.setText(R.id.tv_commentName, checkStr(vo.getNickname()));
    holder.setText(R.id.tv_commentTime, checkStr(vo.getDatetime()));
    holder.setText(R.id.tv_commentContent, checkStr(vo.getContent()));
  }
  
}
