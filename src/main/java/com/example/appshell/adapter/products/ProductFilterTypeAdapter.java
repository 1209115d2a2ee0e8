/*
 * Lists the product filter attribute groups; each row shows the group title, a summary of the
 * chosen options or an "all" label, an expand arrow, and a three-column grid of options drawn by
 * ProductFilterTypeAttributeAdapter. Tapping an option toggles its checked flag and its membership
 * in the group's selection list, rebinds the row and reports the option to the ProductFilterManage
 * singleton, while the brand group's id -1 option opens the brand drawer instead. As an observer,
 * the adapter receives the drawer's brand choice through initFilterBrandData and
 * updateFilterBrandData. The constructors register with the singleton, and unregisterObserver
 * removes the registration.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.coupon.CouponProductsActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductFilterManage;
import com.example.appshell.base.callback.ProductFilterObserverListener;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.fragment.PointMallFragment;
import com.example.appshell.utils.ViewsUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**ProductFilterAdapter
 */
public class ProductFilterTypeAdapter extends BaseRvAdapter<CacheAttrsFilterVO> implements ProductFilterObserverListener {

    /**
     * Brands carried in from the drawer; while this list is non-empty, the next tap in the brand
     * group first discards the carried-over selection.
     */
    private List<CBrandVO> mSelectBrandVOs = new ArrayList<>();

    public ProductFilterTypeAdapter(@NonNull Activity activity) {
        super(activity);
        ProductFilterManage.getInstance().registerObserver(this);
    }

    public ProductFilterTypeAdapter(@NonNull Fragment fragment) {
        super(fragment);
        ProductFilterManage.getInstance().registerObserver(this);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, final int position, final CacheAttrsFilterVO bean) {
        holder.setText(R.id.tv_productFilterTypeTitle,bean.getProduct_attr_name());
        final TextView tvSelectedName = (TextView) holder.getView(R.id.tv_productFilterSelectName);
        final ImageView ivSelect = (ImageView) holder.getView(R.id.iv_productFilterType);
        final RecyclerView rvAttributes = (RecyclerView) holder.getView(R.id.rv_productFilterType);

        //如果选择的属性 为空，显示 全部
        if (checkObject(bean.getSelectAttributeName())){
            if (bean.isShow()){
                tvSelectedName.setSelected(false);
                //获取字符串资源文件
                tvSelectedName.setText(mContext.getResources().getString(R.string.productFilter_selectName_All));
                tvSelectedName.setVisibility(View.VISIBLE);
            }else {
                tvSelectedName.setVisibility(View.GONE);
            }
        }else {
            tvSelectedName.setSelected(true);
            tvSelectedName.setText(bean.getSelectAttributeName());
            tvSelectedName.setVisibility(View.VISIBLE);
        }

        if (bean.isShow()){
            ivSelect.setSelected(bean.isExpanded());
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }

        // A new option adapter is built on each bind, so the grid always redraws from the options'
        // checked and show flags.
        final ProductFilterTypeAttributeAdapter adapter = new ProductFilterTypeAttributeAdapter(mActivity);

        // With no options the grid gets no adapter, and the title toggle below then works on an
        // empty list.
        if (!checkObject(bean.getAttr_options())){
            adapter.addAll(bean.getAttr_options());
            rvAttributes.setLayoutManager(new NoGridLayoutManager(mContext,3));
            rvAttributes.setAdapter(adapter);
            ViewsUtils.cancelAnimations(rvAttributes);

            //商品筛选属性下 LIST item 监听事件
            adapter.setOnItemClickListener(new onItemClickListener<CacheAttrOptionsFilterVO>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position2, CacheAttrOptionsFilterVO bean3) {
                    //如果是品牌，且 LIST item id 为 -1，打开品牌界面
                    if ("brand_code".equals(bean.getProduct_attr_key()) && -1L == bean3.getId()){
                        if (mFragment != null){
                            ((PointMallFragment)mFragment).openDrawerLayout();
                        }else if (mActivity instanceof ProductsActivity){
                            ((ProductsActivity)mActivity).openDrawerLayout();
                        }else if (mActivity instanceof CouponProductsActivity){
                            ((CouponProductsActivity)mActivity).openDrawerLayout();
                        }
                        return;
                    }

                    List<CacheAttrOptionsFilterVO> selectAttrOptions = bean.getSelectAttrOptions();

                    /**从品牌筛选带入的已选品牌，在这里选择时先清空*/
                    if ("brand_code".equals(bean.getProduct_attr_key())){
                        // The carried-over entries are objects built in updateFilterBrandData, not
                        // the grid's own options, so they are cleared along with mSelectBrandVOs
                        // on the first tap; later taps skip this because that list is then empty.
                        if (mSelectBrandVOs.size() > 0){
                            selectAttrOptions.clear();
                            mSelectBrandVOs.clear();
                        }
                    }

                    if (bean3.isChecked()){
                        selectAttrOptions.remove(bean3);
                        bean3.setChecked(false);
                    }else {
                        selectAttrOptions.add(bean3);
                        bean3.setChecked(true);
                    }
                    // Rebinds the whole outer row, which rebuilds its grid and summary, not only
                    // the tapped cell.
                    notifyItemChanged(position);

                    // ProductFilterBrandAdapter.updateFilterAttributeData clears the drawer's
                    // brand state when the reported option's attr_key is brand_code.
                    ProductFilterManage.getInstance().notifyFilterAttributeDataSetChanged(bean3);
                }
            });
        }

        holder.getView(R.id.ll_productFilterSelectTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!bean.isShow()){
                    return;
                }

                List<CacheAttrOptionsFilterVO> data = adapter.getData();

                if (bean.isExpanded()){
                    // Only options from index 9 onward change, so the first nine, three full grid
                    // rows, always stay visible; with 14 options, indices 9 to 13 are hidden or
                    // shown. With nine or fewer options the loop does nothing, yet the expanded
                    // flag still flips.
                    for (int i = (data.size()-1); i >= 9; i--) {
                        data.get(i).setShow(false);
                    }
                    bean.setExpanded(false);
                }else {
                    for (int i = (data.size()-1); i >= 9; i--) {
                        data.get(i).setShow(true);
                    }
                    bean.setExpanded(true);
                }
                // Only the nested grid is refreshed here, so the arrow's state is set by hand on
                // the next line.
                adapter.notifyDataSetChanged();
                ivSelect.setSelected(bean.isExpanded());
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_productfilter_type;
    }

    @Override
    public void updateFilterBrandData(List<CBrandVO> filterBrandVOs) {
        // Replaces the selection of the first brand_code group with one new option per brand,
        // keyed brand_code and holding the brand's PKID, CODE and NAME; two brands give two
        // entries. Every grid option in that group is then unchecked and the row is rebound, and
        // the loop stops after that group.
        for (int i = 0; i < getItemCount(); i++) {
            CacheAttrsFilterVO bean = get(i);
            if ("brand_code".equals(bean.getProduct_attr_key())){
                List<CacheAttrOptionsFilterVO> attr_options = new ArrayList<>();
                for (CBrandVO filterBrandVO : filterBrandVOs) {
                    CacheAttrOptionsFilterVO optionsFilterVO = new CacheAttrOptionsFilterVO();
                    optionsFilterVO
                            .setAttr_key("brand_code")
                            .setId(filterBrandVO.getPKID())
                            .setCode(filterBrandVO.getCODE())
                            .setName(filterBrandVO.getNAME());
                    attr_options.add(optionsFilterVO);
                }
                bean.setSelectAttrOptions(attr_options);

                List<CacheAttrOptionsFilterVO> attr_optionsAll = bean.getAttr_options();
                for (CacheAttrOptionsFilterVO optionsFilterVO : attr_optionsAll) {
                    optionsFilterVO.setChecked(false);
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void updateFilterAttributeData(CacheAttrOptionsFilterVO optionsFilterVO) {
    }

    /**初始化 品牌数据
     * @param filterBrandVOs*/
    @Override
    public void initFilterBrandData(List<CBrandVO> filterBrandVOs) {
        // Appends without clearing; only a tap in the brand group empties this list.
        mSelectBrandVOs.addAll(filterBrandVOs);
    }

    public void unregisterObserver(){
        ProductFilterManage.getInstance().unregisterObserver(this);
    }
}
