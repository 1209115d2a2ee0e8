/*
 * Shows a price filter page inside a ProductFilterDialog: chips for the chosen tags and a
 * RangeSeekBar for a custom price range. The Integer range callback records the last unequal range
 * in realMinValue and realMaxValue. The long callback turns a finished range into a CUSTOM_PRICE
 * tag for the parent dialog's buildCondition. WatchFilterEB events on the main thread replace
 * chips, show the count, reset chips and bar, or reload chips from ProductFilterManages. On
 * reload, the bar is restored from any stored CUSTOM_PRICE tag, whose title is parsed back as
 * "min-max".
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.adapter.products.FilterTagAdapter;
import com.example.appshell.base.fragment.BaseLazyFragment;
import com.example.appshell.dialog.ProductFilterDialog;
import com.example.appshell.dialog.ProductFilterManages;
import com.example.appshell.entity.TagVO;
import com.example.appshell.eventbusentity.BaseEB;
import com.example.appshell.eventbusentity.WatchFilterEB;
import com.example.appshell.widget.rangeseekbar.RangeSeekBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 价格筛选
 */
@Deprecated
public class FilterPriceFragment extends BaseLazyFragment
    implements TagFlowLayout.OnTagClickListener, RangeSeekBar.OnRangeRateSeekBarChangeListener,
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

  private List<TagVO> mTagVOs = null;
  private FilterTagAdapter mTagAdapter = null;
  /**
   * Last accepted range ends, set by the Integer callback or parsed from a stored CUSTOM_PRICE
   * title; used as the tag title and to restore the bar when a chosen range collapses.
   */
  private int realMaxValue;
  private int realMinValue;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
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

    // Both listeners sit on the same bar: the long one builds conditions, the Integer one only
    // records values.
    mRsbFilter.setOnRangeRateSeekBarChangeListener(this);
    mRsbFilter.setOnRangeSeekBarChangeListener(this);
  }

  @Override public void initData() {
    mTvFilterTitle.setText("");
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
    // Removes the tag in the manager and posts requestCode5, whose handler rebuilds the chips and
    // re-syncs the bar from the manager's CUSTOM_PRICE entry.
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
      mTagVOs.addAll(eb.getTagVOs());
      mTagAdapter.notifyDataChanged();
    } else if (eb.getStatus() == BaseEB.requestCode2) {
      mTvFilterTitle.setText(String.format("(%s款)", eb.getTotal()));
    } else if (eb.getStatus() == BaseEB.requestCode4) {
      //重置筛选栏
      mTagVOs.clear();
      mTagAdapter.notifyDataChanged();

      //重置选中项
      mTagAdapter.setSelectedList();

      mRsbFilter.resetSelectedValues();
    } else if (eb.getStatus() == BaseEB.requestCode5) {
      List<TagVO> totalList = ProductFilterManages.getInstance(mContext).getDataListAll();
      mTagVOs.clear();
      mTagVOs.addAll(totalList);
      mTagAdapter.notifyDataChanged();

      //自定义价格单独匹配处理
      List<TagVO> priceList =
          ProductFilterManages.getInstance(mContext).getDataListByKey("CUSTOM_PRICE");
      // When checkObject flags the CUSTOM_PRICE list the bar is reset; otherwise only the first
      // entry counts. Its title must read "min-max", so "1000-5000" sets realMinValue 1000 and
      // realMaxValue 5000 and moves both thumbs there.
      if (checkObject(priceList)) {
        mRsbFilter.resetSelectedValues();
      } else {
        String price = priceList.get(0).getTitle();
        String[] split = price.split("-");
        realMinValue = str2Int(split[0]);
        realMaxValue = str2Int(split[1]);
        mRsbFilter.setSelectedMinValue(str2Int(split[0]));
        mRsbFilter.setSelectedMaxValue(str2Int(split[1]));
      }
    }
  }

  @Override
  public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue) {
    // Equal ends are rejected with a toast and no condition is sent. If both are 0 the bar resets;
    // any other value puts the thumbs back at the last stored range.
    if (minValue == maxValue) {
      showToast("最低价格不能等于最高价格");
      if (minValue == 0 && maxValue == 0) {
        mRsbFilter.resetSelectedValues();
      } else {
        mRsbFilter.setSelectedMinValue(realMinValue);
        mRsbFilter.setSelectedMaxValue(realMaxValue);
      }
      return;
    }
    List<TagVO> list = new ArrayList<>();
    String min = String.valueOf(minValue);
    // Reaching the bar's absolute maximum means no upper limit, so the display name uses "无限"; min
    // 800 with the top thumb at the end gives "800-无限".
    String max = maxValue == mRsbFilter.getAbsoluteMaxValue() ? "无限" : object2Str(maxValue);
    TagVO tagVO = new TagVO().setProduct_attr_key("CUSTOM_PRICE")
        .setName(min + "-" + max)
        .setTitle(realMinValue + "-" + realMaxValue);
    list.add(tagVO);
    //构建筛选项
    ((ProductFilterDialog) mFragment.getParentFragment()).buildCondition("CUSTOM_PRICE", list);
  }

  @Override public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue,
      Integer maxValue) {
    // Equal ends are ignored, leaving the previous range stored.
    if (minValue.intValue() == maxValue.intValue()) {
      return;
    }
    realMinValue = minValue;
    realMaxValue = maxValue;
  }

  @Override protected int getLayoutResourceId() {
    return R.layout.dialog_watchfilter_price_item;
  }

  @Override protected void sendRequest() {

  }

  @BindView(R.id.rsb_filter) RangeSeekBar<Integer> mRsbFilter;
  @BindView(R.id.tv_filterTitle) TextView mTvFilterTitle;
  @BindView(R.id.tfl_filter) TagFlowLayout mTflFilter;
}
