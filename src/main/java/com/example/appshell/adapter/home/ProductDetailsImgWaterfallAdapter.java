/*
 * Lays out product-detail images in a two-column staggered grid. Each bind picks side margins from
 * the item's stored left position, then posts a task that records the measured left and, once per
 * item, asks for a rebind so the margins match the column the view actually landed in. Row height
 * follows the image's aspect ratio at half the screen width minus 30dp. An item with width 0 gets
 * a fixed 200dp row and a default image.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.glide.GlideUtil;
import com.example.appshell.entity.ProductImgVo;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.ScreenUtils;
import com.hyphenate.util.DensityUtil;

/**
 *     @Description: 产品详情图片列表适配器  瀑布流
 */

public class ProductDetailsImgWaterfallAdapter extends BaseRvAdapter<ProductImgVo> {


    public ProductDetailsImgWaterfallAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_adv_page_waterfall_item;
    }

    @Override
    protected void onBindViewHolder(final BaseRvViewHolder holder, final int position, final ProductImgVo bean) {
        try {
            final LinearLayout view = holder.getView(R.id.ll_adv_page_waterfall_item);
            StaggeredGridLayoutManager.LayoutParams ll = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int left = bean.getLeft();
            LogUtils.e("    left+++"+left + "  ++"+ScreenUtils.getScreenWidth(mContext)/2);
            // The threshold is half the screen minus 30px. On a 1080px screen, a left below 510
            // counts as the left column and gets 10dp on the outer side and 5dp toward the gutter.
            // A left of 0 from an item not yet measured also lands here.
            if (left < (ScreenUtils.getScreenWidth(mContext) / 2 - 30)) {
                ll.rightMargin = DensityUtil.dip2px(mActivity,5);
                ll.leftMargin = DensityUtil.dip2px(mActivity,10);
            } else {
                ll.leftMargin = DensityUtil.dip2px(mActivity,5);
                ll.rightMargin = DensityUtil.dip2px(mActivity,10);
            }
            ll.topMargin = DensityUtil.dip2px(mActivity,10);
            view.post(new Runnable() {
                @Override
                public void run() {
                    bean.setLeft(holder.getView(R.id.ll_adv_page_waterfall_item).getLeft());
                    // rebind once with the measured left position so the margins match the column
                    if (!bean.isNotify()) {
                        bean.setNotify(true);
                        notifyItemChanged(position);
                    }
                }
            });

            ImageView iv = holder.getView(R.id.iv_adv_page_waterfall_item);
            // A width of 0 would divide by zero in the ratio below, so such items get a fixed
            // 200dp height and the error drawable instead of loading a picture.
            if(bean.getWidth()==0){
                ll.height = DensityUtil.dip2px(mActivity,200);
                view.setLayoutParams(ll);
                LogUtils.e("position   "+ position +"   "+ bean.getWidth() + "    " + bean.getHeight());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(mActivity,200);
                iv.setImageResource(R.drawable.ic_default_error);
            }else{
                // The division by 2 comes before the scaling. With a 1080px screen and 30dp =
                // 90px, (1080 - 90) / 2 = 495, and a 400x600 image gives 495 * 600 / 400 = 742px.
                ll.height = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mActivity,30)) / 2 * bean.getHeight() / bean.getWidth();
                view.setLayoutParams(ll);
                LogUtils.e("position   "+ position +"   "+ bean.getWidth() + "    " + bean.getHeight());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mActivity,30)) / 2 * bean.getHeight() / bean.getWidth();
                GlideUtil.displayImage(mActivity,bean.getImgSmall(),iv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
