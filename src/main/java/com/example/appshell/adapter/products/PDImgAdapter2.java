/*
 * Binds images for the panorama viewer the same way PDImgAdapter does: each image view is widened
 * with autoBaseWidth and the small URL is loaded as a GIF or a static image. The two adapters
 * differ only in the item layout, which is item_pdimg2 here.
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
 * 全景查看专属适配器：遍历图片组件
 */

public class PDImgAdapter2 extends BaseRvAdapter<CacheProductImageVO> {
    public PDImgAdapter2(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductImageVO data) {

        //设置图片宽
        holder.autoBaseWidth(R.id.iv_pdImg);
        //设置加载图片
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pdImg);
        CacheProductImageTypeVO imgType = data.getImg_src();
        // When checkObject flags img_src, loading is skipped and a recycled view keeps its
        // previous image.
        if (!checkObject(imgType)) {
            // The suffix compared against comes from the productDetail_Gif string resource, so
            // changing that resource changes which URLs are treated as GIFs.
            if (checkStr(imgType.getSmall()).endsWith(mContext.getResources().getString(R.string.productDetail_Gif))) {
                //适配GIF图
                GlideManage.displayImageGif(mContext, checkStr(imgType.getSmall()), imageView);
            } else {
                holder.displayImage(R.id.iv_pdImg, checkStr(imgType.getSmall()));
            }

        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pdimg2;
    }

}
