/*
 * Shows a brand filter page inside a ProductFilterDialog: a chip row (mTflFilter) of the chosen
 * filter tags above a list (mRvFilter) of brand option rows read from the bundle. WatchFilterEB
 * events delivered to update on the main thread drive all later changes. The status code picks one
 * of four actions: replace the chips, show the result count, reset, or reload from the
 * ProductFilterManages singleton. Tapping a chip removes its tag from that manager and posts a
 * reload event instead of editing mTagVOs directly. Commit, reset and condition building are
 * forwarded to the parent ProductFilterDialog.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.adapter.products.FilterBrandAdapter;
import com.example.appshell.adapter.products.FilterTagAdapter;
import com.example.appshell.base.fragment.BaseLazyFragment;
import com.example.appshell.dialog.ProductFilterDialog;
import com.example.appshell.dialog.ProductFilterManages;
import com.example.appshell.entity.CBrandAttrOptionsVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.eventbusentity.BaseEB;
import com.example.appshell.eventbusentity.WatchFilterEB;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.decoration.LinearItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌筛选
 */
@Deprecated
public class FilterBrandFragment
    extends BaseLazyFragment implements TagFlowLayout.OnTagClickListener {

  /**
   * Chip data handed to mTagAdapter in initView; later steps clear and refill this same list and
   * then call notifyDataChanged.
   */
  private List<TagVO> mTagVOs = null;
  private FilterTagAdapter mTagAdapter = null;
  private FilterBrandAdapter mPropertyAdapter = null;

  @Nullable @Override public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Order matters: the base call produces mView, ButterKnife then binds the @BindView fields,
    // and initView uses those views and creates the adapters that initData fills.
    mView = super.onCreateView(inflater, container, savedInstanceState);
    initButterKnife();
    initEventBus();
    initView();
    initData();
    return mView;
  }

  @Override public void initView() {
    mTagVOs = new ArrayList<>();
    mTagAdapter = new FilterTagAdapter(mContext, mTagVOs);
    mTflFilter.setAdapter(mTagAdapter);
    //添加删除事件
    mTflFilter.setOnTagClickListener(this);

    mPropertyAdapter = new FilterBrandAdapter(mFragment);
    mRvFilter.setLayoutManager(new NoLinearLayoutManager(mContext));
    mRvFilter.addItemDecoration(new LinearItemDecoration(20));
    mRvFilter.setAdapter(mPropertyAdapter);
  }

  @Override public void initData() {
    mTvFilterTitle.setText("");
    // Expects a serialized List<CBrandAttrOptionsVO> stored under the key "CBrandAttrOptionsVO";
    // the element type is unchecked, so wrongly typed elements fail only when they are used.
    List<CBrandAttrOptionsVO> cBrandAttrOptionsVOs = (List<CBrandAttrOptionsVO>) getBundle().getSerializable(
        CBrandAttrOptionsVO.class.getSimpleName());
    mPropertyAdapter.addAll(cBrandAttrOptionsVOs);
    mPropertyAdapter.notifyDataSetChanged();
  }

  @Override protected int getLayoutResourceId() {
    return R.layout.dialog_watchfilter_item;
  }

  @Override protected void sendRequest() {

  }

  @OnClick({ R.id.tv_filterCommit, R.id.tv_filterReset }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_filterCommit:
        ((ProductFilterDialog) mFragment.getParentFragment()).onCommit();
        break;
      case R.id.tv_filterReset:
        ((ProductFilterDialog) mFragment.getParentFragment()).onReset();
        break;
      default:
        break;
    }
  }

  /**
   * 移除某个筛选条件
   */
  @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
    // Removes the tapped chip's tag from the shared manager, then posts requestCode5 so update
    // reloads chips and rows from the manager; brand tags also post requestCode6.
    TagVO vo = mTagVOs.get(position);
    ProductFilterManages.getInstance(mContext).deleteDataFromMap(vo);
    //手动更新筛选项
    EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode5, vo));
    if ("BRAND_CODE".equals(vo.getProduct_attr_key())) {
      EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode6, vo));
    }
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void update(WatchFilterEB eb) {
    // requestCode1 replaces the chip list wholesale with the event's tags.
    if (eb.getStatus() == BaseEB.requestCode1) {
      if (!checkObject(mTagVOs) && !mTagVOs.isEmpty()) {
        mTagVOs.clear();
      }
      mTagVOs.addAll(eb.getTagVOs());
      mTagAdapter.notifyDataChanged();
    } else if (eb.getStatus() == BaseEB.requestCode2) {
      // A total of 42, for example, renders as "(42款)".
      mTvFilterTitle.setText(String.format("(%s款)", eb.getTotal()));
    } else if (eb.getStatus() == BaseEB.requestCode4) {
      //重置筛选栏
      mTagVOs.clear();
      mTagAdapter.notifyDataChanged();

      // Empties each option's selected positions so the redraw shows every brand row unselected.
      List<CBrandAttrOptionsVO> data = mPropertyAdapter.getData();
      for (CBrandAttrOptionsVO vo : data) {
        vo.setSelectedList(new int[0]);
      }
      mPropertyAdapter.notifyDataSetChanged();
    } else if (eb.getStatus() == BaseEB.requestCode5) {
      //已选择标签点击后
      List<TagVO> list = ProductFilterManages.getInstance(mContext).getDataListAll();
      logE(JsonUtils.toJson(list));
      mTagVOs.clear();
      mTagVOs.addAll(list);
      mTagAdapter.notifyDataChanged();

      // Passes the adapter's live option list to the manager's matching step, and the rows are
      // redrawn only after it returns.
      ProductFilterManages.getInstance(mContext)
          .matchSelectedDataToOriginalWithBrand(mPropertyAdapter.getData());
      mPropertyAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Collects, for each row, the tags at the positions selected in that row's TagFlowLayout,
   * relying on layout-manager child i being the view for adapter item i. key keeps only the last
   * row's property key, or "" when there are no rows: with rows A and B selected at {0} and {1,
   * 2}, list holds A[0], B[1], B[2] under B's key.
   */
  public void onItemTagClick() {
    List<TagVO> list = new ArrayList<>();
    String key = "";
    for (int i = 0; i < mPropertyAdapter.getItemCount(); i++) {
      key = mPropertyAdapter.get(i).getPropertyKey();
      List<TagVO> tagVOs = mPropertyAdapter.get(i).getTagVOs();
      Set<Integer> selectPosSet = ((TagFlowLayout) mRvFilter.getLayoutManager()
          .getChildAt(i)
          .findViewById(R.id.tfl_filterParent)).getSelectedList();
      for (Integer integer : selectPosSet) {
        list.add(tagVOs.get(integer));
      }
    }
    ((ProductFilterDialog) mFragment.getParentFragment()).buildCondition(key, list);
    ((ProductFilterDialog) mFragment.getParentFragment()).sendSeriesListRequest(list);
  }

  @BindView(R.id.tv_filterTitle) TextView mTvFilterTitle;
  @BindView(R.id.tfl_filter) TagFlowLayout mTflFilter;
  @BindView(R.id.rv_filter) RecyclerView mRvFilter;
}
