/*
 * Shows activity banner images at near full screen width, with a height that keeps each image's
 * aspect ratio. Each bind starts one Glide load only to measure the image and a second one,
 * through holder.displayImage, to show it. The measuring target is kept in the view's tag so the
 * next bind of the recycled view can cancel it.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.utils.ScreenUtils;

public class HActivityAdapter extends BaseRvAdapter<HAdvertisementVO> {

    public HActivityAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_homes_activity;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final HAdvertisementVO vo) {
        holder.autoBaseWidth(R.id.homesActivity_img);
        final ImageView imageView = (ImageView) holder.getView(R.id.homesActivity_img);
        // Clearing the old target stops a load started for an earlier item from resizing the view
        // after it has been reused.
        Object previousTarget = imageView.getTag(R.id.homesActivity_img);
        if (previousTarget instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previousTarget);
        }
        SimpleTarget<GlideDrawable> sizeTarget = Glide.with(mContext).load(vo.getImgPath()).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    // The width is 95% of the screen, rounded. On a 1080 px screen that is 1026
                    // px, and a 750 by 300 image gets 1026 * 300 / 750 = 410 px.
                    layoutParams.height = (int) Math.round(ScreenUtils.getScreenWidth(mContext) * 0.95) * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imageView.setTag(R.id.homesActivity_img, sizeTarget);
        holder.displayImage(R.id.homesActivity_img, vo.getImgPath());
    }
}
