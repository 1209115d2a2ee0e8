/*
 * Binds a flat news list with the single item_newshome_content3 layout, and can be built from
 * either an Activity or a Fragment. Each row shows one image, the title, a date from the start
 * field reformatted by DateUtils, and up to three tags.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.utils.DateUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 资讯list
 */

public class NewsItemAdapter extends BaseRvAdapter<CSNewsItemVO> {
  
  public NewsItemAdapter(@NonNull Activity activity) {
    super(activity);
  }
  
  public NewsItemAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_newshome_content3;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsItemVO vo) {
    holder.displayImage(R.id.iv_newHomeContent, vo.getImage());
    holder.setText(R.id.iv_newsHomeContentTitle, checkStr(vo.getTitle()));
    String time = DateUtils.fomatDateString2MonthDayString(checkStr(vo.getStart()));
    holder.setText(R.id.tv_newsHomeContentTime, checkStr(time));
    TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_newsHomeContent);
    List<String> list = new ArrayList<>();
    List<String> tags = vo.getTags();
    // Tags are cut to the first three. Example: four tags keep indexes 0 to 2. An empty or absent
    // tag list still sets an empty tag adapter, which clears tags left from a recycled row.
    if (!checkObject(tags)) {
      if (tags.size() <= 3) {
        list.addAll(tags);
      } else {
        for (int j = 0; j < 3; j++) {
          list.add(tags.get(j));
        }
      }
    }
    tagFlowLayout.setAdapter(new NewsTagAdapter(mContext, list));
  }
}
