/*
 * Shows product groups, each with a title and a set of selectable tags laid out by FlowLayout. The
 * type given at construction picks the title margins and is also passed to FlowLayout.addTags. Tag
 * selections from any row are forwarded to the single listener set through setOnSelectLisrtener.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductGroupVo;
import com.example.appshell.widget.FlowLayout;
import com.example.appshell.widget.MaxWidthTextView;
import com.hyphenate.util.DensityUtil;

public class ProductGroupAdapter extends BaseRvAdapter<CacheProductGroupVo.GroupItemsBean> {
    private OnSelectLisrtener onSelectLisrtener;

    /**
     * Layout variant: 1 selects the first margin set, and any other value selects the second.
     */
    private int type;

    public ProductGroupAdapter(@NonNull Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_product_group_item;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductGroupVo.GroupItemsBean bean) {
        holder.setText(R.id.tv_pdg_item_title, bean.getTitle());

        MaxWidthTextView titleTV = (MaxWidthTextView) holder.getView(R.id.tv_pdg_item_title);
        // The width is read in a posted runnable because it is known only after layout; it then
        // becomes the title's maximum width.
        titleTV.post(new Runnable() {
            @Override
            public void run() {
                //View.getWidth() must be called after the view has been layed out in RecylerView!
                titleTV.setWidthMax(titleTV.getWidth());
            }
        });

        // Margins are given in dp and converted with DensityUtil.dip2px: type 1 uses 23 dp right
        // and 6 dp top, others use 9 dp and 12 dp. The existing layout params object is changed in
        // place.
        if (type == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
            lp.rightMargin = DensityUtil.dip2px(mActivity, 23f);
            lp.topMargin = DensityUtil.dip2px(mActivity, 6.0f);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
            lp.rightMargin = DensityUtil.dip2px(mActivity, 9f);
            lp.topMargin = DensityUtil.dip2px(mActivity, 12.0f);
        }

        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.tfl_pdg_item_content);

        flowLayout.addTags(bean.getItems(), type);

        flowLayout.setOnSelectLisrtener(new FlowLayout.OnSelectLisrtener() {
            @Override
            public void onSelect(CacheProductGroupVo.GroupItemsBean.ItemsBean item) {
                // The listener field is used without a null check, so setOnSelectLisrtener must be
                // called before any tag can be selected.
                onSelectLisrtener.onSelect(item);
            }
        });

    }

    public interface OnSelectLisrtener {
        void onSelect(CacheProductGroupVo.GroupItemsBean.ItemsBean item);
    }

    public void setOnSelectLisrtener(OnSelectLisrtener onSelectLisrtener) {
        this.onSelectLisrtener = onSelectLisrtener;
    }

}
