/*
 * Lists product channel categories in a side list, marking the checked one with its own
 * background, a marker view and an animated name.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductChannelCategoryVO;

/**商品分类List ITEM adapter
 */
public class ProductsTypeAdapter extends BaseRvAdapter<CacheProductChannelCategoryVO> {

    public ProductsTypeAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductChannelCategoryVO bean) {
        TextView tvPtName = (TextView)holder.getView(R.id.tv_ptName);

        // Both states set a background color resource, so a recycled row never keeps the checked
        // look.
        holder.getItemView().setBackgroundResource(bean.isChecked()?R.color.c_FFFFFF:R.color.c_F5F5F5);

        holder.setVisibity(R.id.view_pt,bean.isChecked() ? View.VISIBLE : View.GONE);

        tvPtName.setText(checkStr(bean.getCHANNEL_NAME()));

        // The animation is set only for checked rows; unchecked rows leave the view's animation
        // untouched.
        if (bean.isChecked()){
            tvPtName.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.anim_tablayout));
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_productstype;
    }
}
