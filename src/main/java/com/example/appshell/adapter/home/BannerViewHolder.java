package com.example.appshell.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.HAdvertisementVO;

/**
 * Description:轮播图（广告图片）
 */
public class BannerViewHolder implements CBViewHolderCreator<Holder>, Holder<HAdvertisementVO> {

    private ImageView mImageView = null;

    /**
     * 创建ViewHolder: one full-size image per banner page
     */
    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    /**
     * 显示广告图片
     */
    @Override
    public void UpdateUI(Context context, int position, HAdvertisementVO data) {
        GlideManage.displayImage(context, data == null ? "" : data.getImgPath(), mImageView);
    }

    @Override
    public Holder createHolder() {
        // Every page gets its own holder, so each keeps its own image view.
        return new BannerViewHolder();
    }
}
