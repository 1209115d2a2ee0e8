/*
 * Lays advertisement images out in a two-column staggered grid and sizes each cell from its
 * image's own aspect ratio. Binding runs in two passes. An item not yet measured is loaded through
 * Glide into a SimpleTarget that stores the image's pixel width and height on the bean and marks
 * it ready. Once every item has reported, the whole list is refreshed, and each ready item then
 * gets a scaled cell height, column margins and its image.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.glide.GlideUtil;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.ScreenUtils;
import com.hyphenate.util.DensityUtil;

public class AdvPageWaterfallAdapter extends BaseRvAdapter<HAdvertisementVO> {

    /**
     * Counts items that have reported, successful or failed, in the current measuring pass; a
     * second report for the same item (a rebind while measuring) is not counted again. It goes
     * back to zero after the refresh.
     */
    private int count = 0;

    public AdvPageWaterfallAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_adv_page_waterfall_item;
    }


    @Override
    protected void onBindViewHolder(final BaseRvViewHolder holder, final int position, final HAdvertisementVO bean) {
        if (bean != null) {
            // A measured item stays ready, so a later rebind sizes the cell and shows the image again.
            if (getData().get(position).isSizeReady()) {
                try {
                    //视图规划
                    LinearLayout mLinearLayout = (LinearLayout) holder.getView(R.id.ll_adv_page_waterfall_item);
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) mLinearLayout.getLayoutParams();

                    // The check is posted so it runs after layout, when getLeft holds the cell's
                    // real position. A cell starting left of half the screen minus 50 px is the
                    // left column and gets a 5 dp right margin; any other cell gets a 5 dp left
                    // margin; both get 10 dp on top. On a 1080 px screen the cut-off is 490 px.
                    mLinearLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            //布局完成后按左右列设置间距
                            if (holder.getView(R.id.ll_adv_page_waterfall_item).getLeft() < ScreenUtils.getScreenWidth(mContext) / 2 - 50) {
                                ((StaggeredGridLayoutManager.LayoutParams) holder.getView(R.id.ll_adv_page_waterfall_item).getLayoutParams()).rightMargin = DensityUtil.dip2px(mActivity, 5f);
                            } else {
                                ((StaggeredGridLayoutManager.LayoutParams) holder.getView(R.id.ll_adv_page_waterfall_item).getLayoutParams()).leftMargin = DensityUtil.dip2px(mActivity, 5f);
                            }
                            ((StaggeredGridLayoutManager.LayoutParams) holder.getView(R.id.ll_adv_page_waterfall_item).getLayoutParams()).topMargin = DensityUtil.dip2px(mActivity, 10f);
                        }
                    });
                    // The cell height is half of the screen width less 30 dp, scaled by height
                    // over width in integer steps from left to right. With a 1080 px screen and 30
                    // dp as 90 px, a 400 by 600 image gives 495 * 600 / 400 = 742. An unparsable
                    // or zero width throws, the exception is caught below, and the cell is left
                    // unsized.
                    layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mActivity, 30)) / 2 * Integer.parseInt(bean.getHeight()) / Integer.parseInt(bean.getWidth());
                    mLinearLayout.setLayoutParams(layoutParams);
                    LogUtils.e("position   " + position + "   " + bean.getWidth() + "    " + bean.getHeight());
                    ImageView imageLeft = (ImageView) holder.getView(R.id.iv_adv_page_waterfall_item);
                    LinearLayout.LayoutParams imageLeftParasm = (LinearLayout.LayoutParams) imageLeft.getLayoutParams();
                    // The image gets the same height as its cell.
                    imageLeftParasm.height = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mActivity, 30)) / 2 * Integer.parseInt(bean.getHeight()) / Integer.parseInt(bean.getWidth());

                    GlideUtil.displayImage(mActivity, bean.getImgPath(), (ImageView) holder.getView(R.id.iv_adv_page_waterfall_item));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The placeholder shows while the size is unknown. The downloaded image is only
                // measured here and is not put into a view.
                Glide.with(mActivity).load(bean.getImgPath()).placeholder(R.drawable.ic_default_placeholder_black).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // count is raised before the bean is marked ready, so the ready check
                        // keeps one item from being counted twice.
                        if (!getData().get(position).isSizeReady()) count++;
                        LogUtils.e("position   " + position + "   " + resource.getIntrinsicWidth() + "    " + resource.getIntrinsicHeight());
                        getData().get(position).setWidth(resource.getIntrinsicWidth() + "");
                        getData().get(position).setHeight(resource.getIntrinsicHeight() + "");
                        getData().get(position).setSizeReady(true);
                        // The refresh needs as many reports as getData().size(). Resetting count
                        // lets a later measuring pass start from zero.
                        if (count == getData().size()) {
                            notifyDataSetChanged();
                            count = 0;
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load still counts and is marked ready without a size, so one
                        // broken image does not hold back the refresh.
                        if (!getData().get(position).isSizeReady()) count++;
                        getData().get(position).setSizeReady(true);
                        if (count == getData().size()) {
                            notifyDataSetChanged();
                            count = 0;
                        }
                    }
                });
            }
        }
    }
}
