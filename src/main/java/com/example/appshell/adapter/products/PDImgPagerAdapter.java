/*
 * Fills each page of the product-detail carousel with the big image of one CacheProductImageVO. A
 * custom Glide target shows a SpinBlackView spinner in place of the image while it loads.
 * GlideManage.displayImage receives the URL, a GIF flag derived from the URL suffix, and that
 * target.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.appshell.R;
import com.example.appshell.base.adapter.BasePagerAdapter;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.widget.progress.SpinBlackView;

/**
 * 商品详情专属适配器：大图轮播图适配器
 */

public class PDImgPagerAdapter extends BasePagerAdapter<CacheProductImageVO> {
    public PDImgPagerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void getView(View convertView, int position, CacheProductImageVO data) {
        final ImageView iv = convertView.findViewById(R.id.iv_pdVp);
        final SpinBlackView sbv = convertView.findViewById(R.id.sbv_pdVp);
        CacheProductImageTypeVO imgType = data.getImg_src();
        // Without img_src no target is created, no request is made and neither view's visibility
        // is changed.
        if (!checkObject(imgType)) {
            boolean isGif = checkStr(imgType.getBig()).endsWith(mContext.getResources().getString(R.string.productDetail_Gif));
            // Each callback switches the two views and then calls super, which still lets the base
            // target put the placeholder, loaded drawable or error drawable into the ImageView;
            // the image is hidden only while loading.
            GlideDrawableImageViewTarget glidePic = new GlideDrawableImageViewTarget(iv) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    iv.setVisibility(View.INVISIBLE);
                    sbv.setVisibility(View.VISIBLE);
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    iv.setVisibility(View.VISIBLE);
                    sbv.setVisibility(View.GONE);
                    super.onResourceReady(resource, animation);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    iv.setVisibility(View.VISIBLE);
                    sbv.setVisibility(View.GONE);
                    super.onLoadFailed(e, errorDrawable);
                }
            };
            GlideManage.displayImage(mContext, checkStr(imgType.getBig()), isGif, glidePic);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pdimg_pager;
    }

}
