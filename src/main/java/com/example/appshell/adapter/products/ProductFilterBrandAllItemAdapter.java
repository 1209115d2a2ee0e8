/*
 * Binds one child brand row in the brand drawer's nested list, showing the Chinese and English
 * names through checkStr. The row has no click logic of its own: ProductFilterBrandAdapter sets
 * the listener and flips the brand's selected flag.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CBrandVO;

/**品牌筛选品牌名对应的品牌下所有 Adapter
 */
public class ProductFilterBrandAllItemAdapter extends BaseRvAdapter<CBrandVO> {

    public ProductFilterBrandAllItemAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public ProductFilterBrandAllItemAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CBrandVO bean) {
        TextView brandChinese = (TextView) holder.getView(R.id.tv_brandChinese);
        TextView brandEngTv = (TextView) holder.getView(R.id.tv_brandEnglish);
        holder.setText(R.id.tv_brandChinese,checkStr(bean.getNAME()));
        holder.setText(R.id.tv_brandEnglish,checkStr(bean.getENG_NAME()));

        // The selected flag is the only source of the highlight on both names and of the
        // checkmark, so rebinding a row after its flag flips redraws it.
        brandChinese.setSelected(bean.isSelected());
        brandEngTv.setSelected(bean.isSelected());
        holder.setVisibity(R.id.iv_brandSelected,bean.isSelected()?View.VISIBLE:View.GONE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_productfilterbrandlist_item;
    }
}
