/*
 * Shows each brand filter group as a heading, with the group's options laid out as tags in a
 * TagFlowLayout through FilterPropertyTagAdapter. Stored selections are restored on each bind, and
 * every change of selection tells the host FilterBrandFragment through onItemTagClick. For taps to
 * reach it, the adapter must be built with that fragment.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CBrandAttrOptionsVO;
import com.example.appshell.fragment.product.FilterBrandFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

// 品牌筛选项
public class FilterBrandAdapter extends BaseRvAdapter<CBrandAttrOptionsVO> {
    public FilterBrandAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FilterBrandAdapter(@NonNull Activity activity) {
        super(activity);
    }


    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, final int position, final CBrandAttrOptionsVO bean) {

        holder.setText(R.id.tv_filterParent, bean.getNAME());

        TagFlowLayout tagFlowLayout = holder.getView(R.id.tfl_filterParent);

        final FilterPropertyTagAdapter adapter = new FilterPropertyTagAdapter(mContext, bean.getTagVOs());

        tagFlowLayout.setAdapter(adapter);

        // The group's stored tag positions are applied only when checkObject does not flag the
        // stored list.
        if (!checkObject(bean.getSelectedList())) {
            adapter.setSelectedList(bean.getSelectedList());
        }

        // The selected positions are not passed on; only the fact that the selection changed
        // reaches the fragment.
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                ((FilterBrandFragment) mFragment).onItemTagClick();
            }
        });

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_watchfilterproperty_item;
    }
}
