/*
 * Shows a specification filter page inside a ProductFilterDialog: chips for the chosen tags above
 * a list holding one CProductAttrOptionsVO row taken from the bundle. WatchFilterEB events
 * arriving on the main thread drive all later changes. The status code chooses between replacing
 * chips, showing the result count, resetting, or reloading from the ProductFilterManages
 * singleton. Chip taps delete the tag from that manager and post a reload event, and commit and
 * reset go to the parent dialog.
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
import com.example.appshell.adapter.products.FilterPropertyAdapter;
import com.example.appshell.adapter.products.FilterTagAdapter;
import com.example.appshell.base.fragment.BaseLazyFragment;
import com.example.appshell.dialog.ProductFilterDialog;
import com.example.appshell.dialog.ProductFilterManages;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.eventbusentity.BaseEB;
import com.example.appshell.eventbusentity.WatchFilterEB;
import com.example.appshell.widget.recyclerview.decoration.LinearItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 规格筛选
 */
@Deprecated
public class FilterFragment
    extends BaseLazyFragment implements TagFlowLayout.OnTagClickListener {

  private List<TagVO> mTagVOs = null;
  private FilterTagAdapter mTagAdapter = null;
  private FilterPropertyAdapter mPropertyAdapter = null;

  @Nullable @Override public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mView = super.onCreateView(inflater, container, savedInstanceState);
    initButterKnife();
    // Bindings must exist before initView touches the views, and initView must create
    // mPropertyAdapter before initData adds to it.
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

    mPropertyAdapter = new FilterPropertyAdapter(mFragment);
    mRvFilter.setLayoutManager(new NoLinearLayoutManager(mContext));
    mRvFilter.addItemDecoration(new LinearItemDecoration(20));
    mRvFilter.setAdapter(mPropertyAdapter);
  }

  @Override public void initData() {
    mTvFilterTitle.setText("");
    CProductAttrOptionsVO cProductAttrOptionsVO =
        getBundle().getParcelable(CProductAttrOptionsVO.class.getSimpleName());
    mPropertyAdapter.add(cProductAttrOptionsVO);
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

  @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
    // Deletes the tag from the manager and lets the requestCode5 handler rebuild the chips;
    // requestCode6 is posted in addition only for BRAND_CODE tags.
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
    if (eb.getStatus() == BaseEB.requestCode1) {
      if (!checkObject(mTagVOs) && !mTagVOs.isEmpty()) {
        mTagVOs.clear();
      }
      // Chips are replaced with the event's tags, not merged.
      mTagVOs.addAll(eb.getTagVOs());
      mTagAdapter.notifyDataChanged();
    } else if (eb.getStatus() == BaseEB.requestCode2) {
      // The total is shown in brackets, so 12 gives "(12款)".
      mTvFilterTitle.setText(String.format("(%s款)", eb.getTotal()));
    } else if (eb.getStatus() == BaseEB.requestCode4) {
      //重置筛选栏
      mTagVOs.clear();
      mTagAdapter.notifyDataChanged();

      //重置选中项
      mTagAdapter.setSelectedList();

      List<CProductAttrOptionsVO> data = mPropertyAdapter.getData();
      // Each option row loses its selected positions before the row list redraws.
      for (CProductAttrOptionsVO vo : data) {
        vo.setSelectedList(new int[0]);
      }
      mPropertyAdapter.notifyDataSetChanged();
    } else if (eb.getStatus() == BaseEB.requestCode5) {
      //已选择标签点击后
      List<TagVO> list = ProductFilterManages.getInstance(mContext).getDataListAll();
      mTagVOs.clear();
      mTagVOs.addAll(list);
      mTagAdapter.notifyDataChanged();

      // matchSelectedDataToOriginalOther receives the adapter's live data, and the redraw after it
      // shows whatever selections it leaves.
      ProductFilterManages.getInstance(mContext)
          .matchSelectedDataToOriginalOther(mPropertyAdapter.getData());
      mPropertyAdapter.notifyDataSetChanged();
    }
  }

  @BindView(R.id.tv_filterTitle) TextView mTvFilterTitle;
  @BindView(R.id.tfl_filter) TagFlowLayout mTflFilter;
  @BindView(R.id.rv_filter) RecyclerView mRvFilter;
}
