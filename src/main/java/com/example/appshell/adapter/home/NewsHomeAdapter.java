/*
 * Shows the news home page as sections. Each CSNewsHomeVO row displays its name and nests a
 * vertical list of its news items. The nested adapter is a NewsHomeContentAdapter created with
 * this adapter's fragment. Tapping a nested item opens NewsDetailActivity with that item.
 */
package com.example.appshell.adapter.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.R;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsHomeContentVO;
import com.example.appshell.entity.CSNewsHomeVO;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * Description: 资讯首页条目 adapater
 */

public class NewsHomeAdapter extends BaseRvAdapter<CSNewsHomeVO> {
  public NewsHomeAdapter(@NonNull Fragment fragment) {
    super(fragment);
  }
  
  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_newshome;
  }
  
  @Override
  protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsHomeVO vo) {
    holder.setText(R.id.tv_newsHomeType, checkStr(vo.getName()));
    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_newsContent);
    // A fresh nested adapter and layout manager are created on each bind, so a recycled row never
    // shows the previous section's items.
    NewsHomeContentAdapter adapter = new NewsHomeContentAdapter(mFragment);
    recyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
    // When the news list is absent the nested adapter is still attached, but it is empty.
    if (!checkObject(vo.getNewslist()))
      adapter.addAll(vo.getNewslist());
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new onItemClickListener<CSNewsHomeContentVO>() {
      @Override
      public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsHomeContentVO vo) {
        // The detail screen receives type 2 and the tapped item, keyed by the simple class name
        // CSNewsHomeContentVO.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putParcelable(CSNewsHomeContentVO.class.getSimpleName(), vo);
        openActivity(NewsDetailActivity.class, bundle);
      }
    });
  }
}
