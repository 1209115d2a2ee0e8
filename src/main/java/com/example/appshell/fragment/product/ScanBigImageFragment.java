/*
 * Loads one image from the URL returned by getString into the fragment's root view, which must be
 * a PhotoView. Glide's target callbacks open a progress HUD when loading starts and close it on
 * success or failure. On success, the view is resized to the full screen width at the image's
 * aspect ratio.
 */
package com.example.appshell.fragment.product;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyFragment;
import com.example.appshell.common.GlideManage;
import com.example.appshell.utils.ScreenUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 商品Fragment--->查看大图Fragment
 */

public class ScanBigImageFragment extends BaseLazyFragment {
    @Override
    public void showProgressDialog(final String label, final KProgressHUD.Style hudStyle) {
        try {
            // The HUD is created once and then reused, so a style passed on a later call is
            // ignored; a null style falls back to the indeterminate spinner.
            if (mHUDStyle == null) {
                mHUDStyle = KProgressHUD.create(mActivity)
                        .setStyle(hudStyle == null ? KProgressHUD.Style.SPIN_INDETERMINATE : hudStyle)
                        .setSize(60, 60)
                        .setDimAmount(0.5f);
            }
            if (!checkObject(label)) {
                mHUDStyle.setLabel(label);
            }
            // show and sendMessageByHandler run only when the HUD is not already visible, so
            // repeated calls while loading do not stack.
            if (mHUDStyle != null && !mHUDStyle.isShowing()) {
                mHUDStyle.show();
                sendMessageByHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void sendRequest() {
        // url
        final String url = getString();
        // photoview
        final PhotoView photoview = (PhotoView) mView;
        // isGif
        final boolean isGif = url.endsWith(getResources().getString(R.string.productDetail_Gif));
        // GlideManage
        GlideManage.displayImageWithBlackPlaceHolder(mActivity, url, isGif, new GlideDrawableImageViewTarget(photoview) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // Passing null twice gives an unlabelled spinner in the default style.
                showProgressDialog(null, null);
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                // Width becomes the screen width, and height keeps the aspect ratio: on a 1080 px
                // screen, an 800x600 image gets 1080*600/800 = 810 px, with the multiplication
                // done first so integer division loses less. An exception here, such as a zero
                // intrinsic width or params that are not ViewPager.LayoutParams, is printed, and
                // the dialog still closes.
                try {
                    ViewPager.LayoutParams params = (ViewPager.LayoutParams) photoview.getLayoutParams();
                    // width
                    params.width = ScreenUtils.getScreenWidth(mContext);
                    // height
                    params.height = ScreenUtils.getScreenWidth(mContext) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();// 设置图片的高度
                    // params
                    photoview.setLayoutParams(params);// 设置我们控件的高度
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The HUD is closed before the drawable is handed to the view, on both success and
                // failure, so it never outlives the load.
                dismissProgressDialog();
                super.onResourceReady(drawable, anim);
            }

            // load failed
            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                dismissProgressDialog();
                super.onLoadFailed(e, drawable);
            }
        });
    }

    /**
     * This layout's root is cast to PhotoView in sendRequest, so any other root type throws a
     * ClassCastException.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_scanbigimage_iv;
    }
}
