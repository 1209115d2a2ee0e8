/*
 * Binds one option cell in the filter grid. Brand options, those with attr_key brand_code, show a
 * card with logo and name, or only an "all" label when the id is -1; any other option shows a
 * single text view. The show flag, switched by the group's expand toggle, hides a cell with GONE,
 * and the checked flag drives the highlight and text color.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.glide.GlideUtil;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;

/**商品筛选框二级LIST ADAPTER  VIEW HOLDER
 */
public class ProductFilterTypeAttributeAdapter extends BaseRvAdapter<CacheAttrOptionsFilterVO> {

    public ProductFilterTypeAttributeAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_productfilter_type_attribute;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheAttrOptionsFilterVO bean) {
        /**品牌项显示品牌图和品牌名称，其它属性只显示文字*/
        holder.setVisibity(R.id.rl_productFilterAllBrand,View.GONE);

        if ("brand_code".equals(bean.getAttr_key())){

            holder.setVisibity(R.id.tv_productFilterAttribute,View.GONE);
            holder.setVisibity(R.id.rl_fliter_brand,bean.isShow()?View.VISIBLE:View.GONE);
            // The -1 entry shows only the "all" label; ProductFilterTypeAdapter opens the brand
            // drawer when it is tapped.
            if (-1 == bean.getId()){
                holder.setVisibity(R.id.iv_fliter_brand_img,View.GONE);
                holder.setVisibity(R.id.tv_fliter_brand_name,View.GONE);

                holder.setVisibity(R.id.tv_fliter_brand_name_all,bean.isShow()?View.VISIBLE:View.GONE);
            }else {
                holder.setVisibity(R.id.iv_fliter_brand_img,bean.isShow()?View.VISIBLE:View.GONE);
                holder.setVisibity(R.id.tv_fliter_brand_name,bean.isShow()?View.VISIBLE:View.GONE);
                holder.setVisibity(R.id.tv_fliter_brand_name_all,View.GONE);

                holder.setText(R.id.tv_fliter_brand_name,checkStr(bean.getName()));

                // The logo is loaded through GlideUtil into the recycled image view on every bind.
                GlideUtil.displayImage(mActivity,bean.getLogo(),(ImageView)holder.getView(R.id.iv_fliter_brand_img));

                RelativeLayout rlFilterBrand = (RelativeLayout) holder.getView(R.id.rl_fliter_brand);
                rlFilterBrand.setSelected(bean.isChecked());
                TextView tvFilterBrandName = (TextView) holder.getView(R.id.tv_fliter_brand_name);
                // Both branches set a color, so a recycled cell that was checked does not keep the
                // checked color.
                if (bean.isChecked()){
                    tvFilterBrandName.setTextColor(mActivity.getResources().getColor(R.color.c_d2b28b));
                }else {
                    tvFilterBrandName.setTextColor(mActivity.getResources().getColor(R.color.c_333333));
                }
            }
        }else {
            // For non-brand options the brand card is hidden, and the text's selected state
            // follows the checked flag.
            holder.setVisibity(R.id.tv_productFilterAttribute,bean.isShow()?View.VISIBLE:View.GONE);
            holder.setVisibity(R.id.rl_fliter_brand,View.GONE);

            TextView tvAttribute = (TextView) holder.getView(R.id.tv_productFilterAttribute);
            tvAttribute.setVisibility(bean.isShow()?View.VISIBLE:View.GONE);
            tvAttribute.setText(checkStr(bean.getName()));
            tvAttribute.setSelected(bean.isChecked());
        }
    }
}
