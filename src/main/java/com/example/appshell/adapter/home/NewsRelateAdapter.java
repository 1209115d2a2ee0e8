/*
 * Lists articles related to a news item. Each row shows the title, the date and up to three
 * keyword tags in item_news_relative.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsRelateVO;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:相关文章Adapter
 */

public class NewsRelateAdapter extends BaseRvAdapter<CSNewsRelateVO> {
  /**
   * 资讯相关文章adapter
   *
   * @param activity
   */
  public NewsRelateAdapter(@NonNull Activity activity) {
    super(activity);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_news_relative;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsRelateVO vo) {
    holder.setText(R.id.iv_newsHomeContentTitle, checkStr(vo.getTitle()));
    // The creation date is shown as checkStr returns it, without the DateUtils month-day
    // formatting used in the other news adapters.
    holder.setText(R.id.tv_newsHomeContentTime, checkStr(vo.getCrdate()));
    TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_newsHomeContent);
    List<String> list = new ArrayList<>();
    List<String> keywords = vo.getKeywords();
    // Keywords beyond the third are dropped. Example: six keywords show indexes 0, 1 and 2. With
    // none, an empty tag adapter is still set.
    if (!checkObject(keywords)) {
      if (keywords.size() <= 3) {
        list.addAll(keywords);
      } else {
        for (int j = 0; j < 3; j++) {
          list.add(keywords.get(j));
        }
      }
    }
    tagFlowLayout.setAdapter(new NewsTagAdapter(mContext, list));
  }
}
