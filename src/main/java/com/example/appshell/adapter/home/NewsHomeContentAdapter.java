/*
 * Binds the news items inside one news home section, choosing between three layouts per item.
 * getItemViewType maps the item's model to 0, 1 or 2, matching the positions of the three listed
 * layouts. onBindViewHolder then fills title, date and keyword tags for each type. Type 0 shows a
 * side image and type 1 a grid of all images. Type 2 shows a top image.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvTypeAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsHomeContentVO;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.widget.recyclerview.RvInRecyclerView;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 资讯首页-内容
 */

public class NewsHomeContentAdapter extends BaseRvTypeAdapter<CSNewsHomeContentVO> {
  
  public NewsHomeContentAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }
  
  @Override
  protected int[] getLayoutResourceIds() {
    return new int[]{R.layout.item_newshome_content1, R.layout.item_newshome_content2, R.layout.item_newshome_content3};
  }
  
  @Override
  public int getItemViewType(int position) {
    CSNewsHomeContentVO vo = mList.get(position);
    if (vo.getModel() == 0) {
      return 0;
    } else if (vo.getModel() == 1) {
      return 1;
    }
    return 2;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsHomeContentVO vo) {
    // The view type is recomputed from the item instead of being taken from the holder, so it
    // always agrees with getItemViewType for this position.
    int viewType = getItemViewType(position);
    List<String> image = vo.getImage();
    // The date string is reformatted by DateUtils, and the result is wrapped in checkStr again
    // before display.
    String time = DateUtils.fomatDateString2MonthDayString(checkStr(vo.getCrdate()));
    if (viewType == 0) {// 左侧图片 右侧内容
      holder.autoBaseWidth(R.id.rl_newsHomeContent);
      // Only the first image is used in this layout. An absent image list skips the load entirely.
      if (!checkObject(image)) {
        holder.displayImage(R.id.iv_newHomeContent, image.get(0));
      }
      holder.setText(R.id.iv_newsHomeContentTitle, checkStr(vo.getTitle()));
      holder.setText(R.id.tv_newsHomeContentTime, checkStr(time));
      TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_newsHomeContent);
      List<String> list = new ArrayList<>();
      List<String> keywords = vo.getKeywords();
      // At most three keywords become tags. Example: five keywords yield the first three, and two
      // keywords yield both. A new, possibly empty, tag adapter is set on every bind, so a
      // recycled row drops its old tags.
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
    } else if (viewType == 1) { // 上面内容 下面图片
      holder.setText(R.id.iv_newsHomeContentTitle, checkStr(vo.getTitle()));
      holder.setText(R.id.tv_newsHomeContentTime, checkStr(time));
      RvInRecyclerView recyclerView = (RvInRecyclerView) holder.getView(R.id.rv_newsHomeContent);
      // All images go into a fresh three-column grid adapter. An absent image list leaves that
      // grid empty.
      NewsImgAdapter adapter = new NewsImgAdapter(mFragment);
      recyclerView.setLayoutManager(new NoGridLayoutManager(mContext, 3));
      if (!checkObject(image))
        adapter.addAll(image);
      recyclerView.setAdapter(adapter);
      TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_newsHomeContent);
      List<String> list = new ArrayList<>();
      List<String> keywords = vo.getKeywords();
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
    } else if (viewType == 2) { // 上面图片 下面内容
      if (!checkObject(image)) {
        holder.displayImage(R.id.iv_newHomeContent, image.get(0));
      }
      holder.setText(R.id.iv_newsHomeContentTitle, checkStr(vo.getTitle()));
      holder.setText(R.id.tv_newsHomeContentTime, checkStr(time));
      TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_newsHomeContent);
      List<String> list = new ArrayList<>();
      List<String> keywords = vo.getKeywords();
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
  
}
