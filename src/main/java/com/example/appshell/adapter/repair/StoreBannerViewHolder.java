/*
 * Shows store pictures in a ConvenientBanner by acting as its own holder factory. createHolder
 * hands the banner a fresh instance for each page. createView builds a full-size, center-cropped
 * ImageView, and UpdateUI then loads the page's image URL into it.
 */
package com.example.appshell.adapter.repair;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.appshell.common.GlideManage;

/**
 * Description:门店详情轮播图（门店图片）
 */
public class StoreBannerViewHolder implements CBViewHolderCreator<Holder>, Holder<String> {

    /**
     * Each page gets its own holder from createHolder, so every holder keeps the view of its own page.
     */
    private ImageView mImageView = null;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Relies on createView having run first on this holder, since mImageView is only set
        // there.
        GlideManage.displayStoreImage(context, data, mImageView);
    }

    @Override
    public Holder createHolder() {
        return new StoreBannerViewHolder();
    }
}
