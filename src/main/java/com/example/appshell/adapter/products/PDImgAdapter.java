/*
 * Binds product-detail images into a list. Each image view is first sized with autoBaseWidth, then
 * the small image URL is loaded. A URL ending with the productDetail_Gif string resource goes
 * through GlideManage.displayImageGif; any other goes through the holder's displayImage.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;

/**
 * 商品详情专属适配器：商品详情遍历图片组件
 */

public class PDImgAdapter extends BaseRvAdapter<CacheProductImageVO> {
    public PDImgAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductImageVO data) {
        //设置图片宽
        holder.autoBaseWidth(R.id.iv_pdImg);
        //设置加载图片
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pdImg);
        CacheProductImageTypeVO imgType = data.getImg_src();
        // When checkObject flags img_src, nothing is loaded and the image view keeps whatever it
        // last showed.
        if (!checkObject(imgType)) {
            //适配GIF图
            if (checkStr(imgType.getSmall()).endsWith(mContext.getResources().getString(R.string.productDetail_Gif))) {
                GlideManage.displayImageGif(mContext, checkStr(imgType.getSmall()), imageView);
            } else {
                holder.displayImage(R.id.iv_pdImg, checkStr(imgType.getSmall()));
            }
        }
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pdimg;
    }

}
