/*
 * Shows product detail images one per row, always using the "big" variant of each
 * CacheProductImageVO. Images of type 6 are also fetched through Glide into a SimpleTarget only to
 * learn their intrinsic size, so the row height can be set to match the screen width. The
 * displayed picture is loaded separately: as a GIF when the URL ends with the productDetail_Gif
 * string, and through the holder otherwise.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.utils.ScreenUtils;

/**
 * <pre>
 *     desc   : 产品详情
 */
public class ProductDetailContentAdapter extends BaseRvAdapter<CacheProductImageVO> {

    public ProductDetailContentAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductImageVO item) {
        holder.autoBaseWidth(R.id.iv_pdContent);
        final ImageView iv = (ImageView) holder.getView(R.id.iv_pdContent);

        CacheProductImageTypeVO imageSrc = item.getImg_src();
        if (!checkObject(imageSrc)) {

            // Height is screen width times intrinsic height divided by intrinsic width, in integer
            // arithmetic. For example, a 1080-pixel screen and a 750×1500 image give 2160.
            if (item.getImg_type_id() == 6) {
                Glide.with(mContext).load(checkStr(imageSrc.getBig())).dontAnimate().into(new SimpleTarget<GlideDrawable>() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {

                        // A non-FrameLayout params object fails the cast here, and a zero
                        // intrinsic width throws on division. The catch logs either case and
                        // leaves the height unchanged.
                        try {
                            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) iv.getLayoutParams();
                            ll.height = ScreenUtils.getScreenWidth(mContext) * glideDrawable.getIntrinsicHeight() / glideDrawable.getIntrinsicWidth();
                            iv.setLayoutParams(ll);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }

            if (checkStr(imageSrc.getBig()).endsWith(mContext.getResources().getString(R.string.productDetail_Gif))) {
                GlideManage.displayImageGif(mContext, checkStr(imageSrc.getBig()), iv);
            } else {
                holder.displayImage(R.id.iv_pdContent, checkStr(imageSrc.getBig()));
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_pd_content;
    }
}
