/*
 * Series page of the product filter dialog, hosted inside a parent ProductFilterDialog, which
 * shows the chosen filter tags in a flow layout and the attribute option groups in a list. Its
 * state changes arrive over EventBus: update reacts to WatchFilterEB events by status code to
 * refill tags, set the count title, or load, reset or re-match attribute options. Tapping a tag
 * removes it from the shared ProductFilterManages store and posts an event so that subscribers,
 * this fragment included, re-read the remaining tags. The reset and commit buttons delegate to the
 * parent dialog.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：筛选对话框之系列
 */
@Deprecated
public class FilterSeriesFragment extends BaseLazyFragment implements TagFlowLayout.OnTagClickListener {

    @BindView(R.id.tv_filterTitle)
    TextView mTvFilterTitle;
    @BindView(R.id.tfl_filter)
    TagFlowLayout mTflFilter;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;

    /**
     * update changes this list in place with clear and addAll and then calls notifyDataChanged on
     * mTagAdapter, which was built from this list in initView.
     */
    private List<TagVO> mTagVOs = null;// 筛选条件标签
    private FilterTagAdapter mTagAdapter = null;
    private FilterPropertyAdapter mPropertyAdapter = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_watchfilter_item;
    }

    @Override
    protected void sendRequest() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Butter Knife must bind before initView, which dereferences mTflFilter and mRvFilter; the
        // event bus is registered here as well so that update can receive events for this view.
        initButterKnife();
        initEventBus();
        initView();
        initData();
        return mView;
    }

    @Override
    public void initView() {
        mTagVOs = new ArrayList<>();
        mTagAdapter = new FilterTagAdapter(mContext, mTagVOs);
        mTflFilter.setAdapter(mTagAdapter);
        mTflFilter.setOnTagClickListener(this);

        mPropertyAdapter = new FilterPropertyAdapter(mFragment);
        mRvFilter.setLayoutManager(new LinearLayoutManager(mContext));
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(20);
        mRvFilter.addItemDecoration(linearItemDecoration);
        mRvFilter.setAdapter(mPropertyAdapter);
    }

    @Override
    public void initData() {
        // The title starts blank until a requestCode2 event supplies the total count.
        mTvFilterTitle.setText("");
    }

    @OnClick({R.id.tv_filterReset, R.id.tv_filterCommit})
    public void onClick(View view) {
        // Both buttons share this handler. The parent fragment is cast to ProductFilterDialog, so
        // this fragment must be a child of that dialog or the cast throws ClassCastException.
        switch (view.getId()) {
            case R.id.tv_filterReset:
                ((ProductFilterDialog) mFragment.getParentFragment()).onReset();
                break;
            case R.id.tv_filterCommit:
                ((ProductFilterDialog) mFragment.getParentFragment()).onCommit();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes mTagVOs directly, which matches the adapter as long as every change
        // to the list is followed by notifyDataChanged.
        TagVO tagVO = mTagVOs.get(position);// 标签
        // The tag is removed from the shared store first, so the requestCode5 event that follows
        // (handled in update) rebuilds mTagVOs from the already reduced store. Brand tags also
        // post a separate requestCode6 event.
        ProductFilterManages.getInstance(mContext).deleteDataFromMap(tagVO);
        EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode5, tagVO));
        if ("BRAND_CODE".equals(tagVO.getProduct_attr_key())) {// 移除品牌标签时另行通知
            EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode6, tagVO));
        }
        // Returning true marks the tag click as handled.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(WatchFilterEB eb) {
        // Replaces the tags with the event's list. The old list is cleared only when checkObject
        // finds it non-null and it is not empty.
        if (eb.getStatus() == BaseEB.requestCode1) {// 更新筛选标签
            if (checkObject(mTagVOs) || mTagVOs.isEmpty()) {
            } else {
                mTagVOs.clear();
            }
            mTagVOs.addAll(eb.getTagVOs());
            mTagAdapter.notifyDataChanged();
        } else if (eb.getStatus() == BaseEB.requestCode2) {// 总记录数
            // A total of 12, for example, shows as "(12款)".
            mTvFilterTitle.setText(String.format("(%s款)", eb.getTotal()));
        } else if (eb.getStatus() == BaseEB.requestCode3) {// 本地缓存产品属性对象
            CProductAttrOptionsVO productAttributesVO = eb.getProductAttributesVO();
            // The adapter is cleared in every case, so a null attribute object in the event leaves
            // the list empty instead of keeping the old options.
            mPropertyAdapter.clear();
            if (checkObject(productAttributesVO)) {
            } else {
                mPropertyAdapter.add(productAttributesVO);
            }
            mPropertyAdapter.notifyDataSetChanged();
        } else if (eb.getStatus() == BaseEB.requestCode4) {// 重置标签
            mTagVOs.clear();
            mTagAdapter.notifyDataChanged();
            mPropertyAdapter.clearAndNotifyDataSetChanged();
        } else if (eb.getStatus() == BaseEB.requestCode5) {// 移除筛选标签，条件重新匹配和勾选
            // The tags are re-read from the store rather than taken from the event, and then the
            // property list's check marks are re-matched against the store's selection.
            List<TagVO> tagVOs = ProductFilterManages.getInstance(mContext).getDataListAll();
            mTagVOs.clear();
            mTagVOs.addAll(tagVOs);
            mTagAdapter.notifyDataChanged();
            ProductFilterManages.getInstance(mContext).matchSelectedDataToOriginalOther(mPropertyAdapter.getData());
            mPropertyAdapter.notifyDataSetChanged();
        } else if (eb.getStatus() == BaseEB.requestCode7) {// 选择筛选标签，条件重新匹配和勾选
            // On a selection only the check marks change; the tag list is left as it is.
            ProductFilterManages.getInstance(mContext).matchSelectedDataToOriginalOther(mPropertyAdapter.getData());
            mPropertyAdapter.notifyDataSetChanged();
        }
    }
}
