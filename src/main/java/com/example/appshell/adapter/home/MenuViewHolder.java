/*
 * Serves the home banner as both page creator and page holder: createHolder returns this same
 * instance. createView inflates a RecyclerView and keeps it in mRecyclerView. UpdateUI then fills
 * that view with a three-column HMenuAdapter built from the page's advertisement list. A menu tap
 * records a tracking point on the HomePageFragment and then hands the item to ProductDataManage
 * for routing.
 */
package com.example.appshell.adapter.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.fragment.home.HomePageFragment;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * Description:轮播图上方3个Menu
 */

public class MenuViewHolder implements CBViewHolderCreator<Holder>, Holder<List<HAdvertisementVO>> {

  private Fragment mFragment = null;
  /**
   * Null until createView runs, so UpdateUI must not be called on this instance before createView.
   */
  private RecyclerView mRecyclerView = null;

  public MenuViewHolder(Fragment fragment) {
    this.mFragment = fragment;
  }

  /**
   * 创建ViewHolder
   */
  @Override
  public View createView(Context context) {
    mRecyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_hmenu, null, false);
    return mRecyclerView;
  }

  /**
   * 初始化View,和我们正常的在 onBindViewHolder 一样
   */
  @Override
  public void UpdateUI(final Context context, int position, List<HAdvertisementVO> data) {
    // A new adapter and layout manager are built on every UpdateUI call, replacing whatever the
    // RecyclerView held before.
    final HMenuAdapter adapter = new HMenuAdapter(mFragment);
    mRecyclerView.setLayoutManager(new NoGridLayoutManager(context, 3));
    adapter.addAll(data);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HAdvertisementVO>() {
      @Override
      public void onItemCLick(BaseRvViewHolder holder, int position, HAdvertisementVO vo) {
        // Taps do nothing unless the fragment is a HomePageFragment, since both tracking and
        // routing go through it.
        if (mFragment instanceof HomePageFragment) {
          HomePageFragment homePageFragment = (HomePageFragment) mFragment;
          HashMap parmas = new HashMap<>();
          // 点位序号、广告类型id（自增id）、广告标题
          parmas.put("0", "2");
          // String concatenation turns a null id or title into the text "null" rather than
          // failing.
          parmas.put("1", vo.getId() + "");
          parmas.put("2", vo.getTitle() + "");
          homePageFragment.setZhuGePoint(1, parmas);
          ProductDataManage.handlerAdvertisementRoute(homePageFragment, vo);
        }
      }
    });
  }

  @Override
  public Holder createHolder() {
    // Returning this means every page created by the banner shares the one instance and its
    // mRecyclerView field.
    return this;
  }
}
