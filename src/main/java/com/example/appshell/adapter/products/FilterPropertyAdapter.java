/*
 * Shows each product attribute as a heading, with its options as tags in a TagFlowLayout. Stored
 * selections are restored on each bind. Each change of selection sends the attribute key and the
 * list of all currently selected option items to the ProductFilterDialog that is the parent of the
 * host fragment, so the host fragment must sit inside that dialog.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.dialog.ProductFilterDialog;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FilterPropertyAdapter extends BaseRvAdapter<CProductAttrOptionsVO> {
    public FilterPropertyAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final CProductAttrOptionsVO bean) {

        holder.setText(R.id.tv_filterParent, bean.getProduct_attr_name());

        TagFlowLayout tagFlowLayout = holder.getView(R.id.tfl_filterParent);

        // A new tag adapter is built on each bind from this attribute's own options, so the
        // positions in the select listener index this attribute's list.
        final FilterPropertyTagAdapter adapter = new FilterPropertyTagAdapter(mContext, bean.getTagVOs());

        tagFlowLayout.setAdapter(adapter);

        if (!checkObject(bean.getSelectedList())) {
            adapter.setSelectedList(bean.getSelectedList());
        }

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {


                // selectPosSet holds every selected position, not just the tapped one, so the
                // dialog gets the whole selection. For example, tags 0 and 2 selected yield two
                // items; clearing every tag yields an empty list.
                Iterator<Integer> it = selectPosSet.iterator();


                // Collect the selected tag items and pass them to the parent filter dialog
                List productAttrOptionVOS = new ArrayList<>();
                while (it.hasNext()) {
                    int pos = it.next();
                    productAttrOptionVOS.add(adapter.getItem(pos));
                }

                ((ProductFilterDialog) mFragment.getParentFragment()).buildCondition(bean.getProduct_attr_key(), productAttrOptionVOS);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_watchfilterproperty_item;
    }
}
