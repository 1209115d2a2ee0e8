/*
 * Wraps image loading behind fixed placeholder and error drawables, so screens pass only a context
 * or fragment, a source and a view or target. Most methods forward to GlideUtil with one of the
 * preset drawable pairs and, in some overloads, a trailing boolean; the SimpleTarget overloads
 * call Glide directly with no drawables. The Context and Fragment overloads of a method differ
 * only in which one is handed on as the request owner. Two helpers also drop or trim Glide's
 * memory cache.
 */
package com.example.appshell.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.base.glide.GlideUtil;

public class GlideManage {

    /**
     * Default placeholder used by most image methods; the next field is the black alternative,
     * used only by the displayImageWithBlackPlaceHolder overloads.
     */
    private final static int defaultPlaceHolderImageResourceId = R.drawable.ic_default_placeholder;
    private final static int defaultPlaceHolderImageResourceId1 = R.drawable.ic_default_placeholder_black;
    private final static int defaultErrorImageResourceId = R.drawable.ic_default_error;
    /**
     * Error drawable used only by displayStoreImage, which still keeps the default placeholder.
     */
    private final static int storeErrorImageResourceId = R.drawable.ic_store_error;
    /**
     * The avatar placeholder and the avatar error image refer to the same drawable, so a failed
     * avatar load looks the same as one still loading.
     */
    private final static int defaultPlaceHolderAvaterResourceId = R.drawable.ic_default_avater;
    private final static int defaultErrorAvaterResourceId = R.drawable.ic_default_avater;


    /**
     * Plain load with the default placeholder and error pair; the Uri overloads below take the
     * same path with a Uri instead of a URL string.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId);
    }

    public static void displayImage(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImage(fragment, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId);
    }

    public static void displayImage(Context context, Uri uri, ImageView imageView) {
        GlideUtil.displayImage(context, uri, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId);
    }

    public static void displayImage(Fragment fragment, Uri uri, ImageView imageView) {
        GlideUtil.displayImage(fragment, uri, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId);
    }

    /**
     * Rounded variant; passes true as the trailing flag, as every rounded method does except the
     * NoCache pair.
     */
    public static void displayImageWithRound(Context context, String url, ImageView imageView) {
        GlideUtil.displayImageWithRound(context, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId, true);
    }

    public static void displayImageWithRound(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImageWithRound(fragment, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId, true);
    }

    /**
     * Same call as displayImage, but with the avatar drawable for both the placeholder and the
     * error.
     */
    public static void displayAvater(Context context, String url, ImageView imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId);
    }

    public static void displayAvater(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImage(fragment, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId);
    }

    public static void displayAvaterWithRound(Context context, String url, ImageView imageView) {
        GlideUtil.displayImageWithRound(context, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId, true);
    }

    public static void displayAvaterWithRound(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImageWithRound(fragment, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId, true);
    }

    /**
     * Routes to GlideUtil.displayImageWithRoundAsGif, with the avatar drawables and true as the
     * trailing flag.
     */
    public static void displayAvaterWithRoundAsGif(Context context, String url, ImageView imageView) {
        GlideUtil.displayImageWithRoundAsGif(context, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId, true);
    }

    public static void displayAvaterWithRoundAsGif(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImageWithRoundAsGif(fragment, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId, true);
    }

    /**
     * Uses the avatar drawables, not the image ones, and passes false where the other rounded
     * methods pass true.
     */
    public static void displayImageWithRoundNoCache(Context context, String url, ImageView imageView) {
        GlideUtil.displayImageWithRound(context, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId, false);
    }

    public static void displayImageWithRoundNoCache(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImageWithRound(fragment, url, imageView, defaultPlaceHolderAvaterResourceId, defaultErrorAvaterResourceId, false);
    }

    /**
     * Swaps in the black placeholder; the error drawable stays the default one.
     */
    public static void displayImageWithBlackPlaceHolder(Context context, String url, ImageView imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId1, defaultErrorImageResourceId);
    }

    /**
     * Target overload: GlideUtil takes a sixth boolean, which the asGif overload that follows
     * fills from its parameter, so this one fixes it at false.
     */
    public static void displayImage(Context context, String url, GlideDrawableImageViewTarget imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId, false);
    }

    public static void displayImage(Context context, String url, boolean asGif, GlideDrawableImageViewTarget imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId, asGif);
    }

    /**
     * Black placeholder for a target, with the GIF flag fixed at false; the next overload lets the
     * caller choose it.
     */
    public static void displayImageWithBlackPlaceHolder(Context context, String url, GlideDrawableImageViewTarget imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId1, defaultErrorImageResourceId, false);
    }

    public static void displayImageWithBlackPlaceHolder(Context context, String url, boolean asGif, GlideDrawableImageViewTarget imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId1, defaultErrorImageResourceId, asGif);
    }

    /**
     * Fragment-owned target load; unlike the Context target overloads, it passes no trailing
     * boolean to GlideUtil.
     */
    public static void displayImage(Fragment fragment, String url, GlideDrawableImageViewTarget imageView) {
        GlideUtil.displayImage(fragment, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId);
    }

    /**
     * Passes true as an extra trailing argument to the ImageView form of GlideUtil.displayImage,
     * which the plain displayImage leaves out.
     */
    public static void displayImageGif(Context context, String url, ImageView imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId, true);
    }

    public static void displayImageGif(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImage(fragment, url, imageView, defaultPlaceHolderImageResourceId, defaultErrorImageResourceId, true);
    }

    /**
     * Bypasses GlideUtil, so no placeholder or error drawable is set, and the SimpleTarget
     * receives the raw GlideDrawable.
     */
    public static void displayImage(Context context, String url, SimpleTarget<GlideDrawable> glideDrawableSimpleTarget) {
        // An Activity goes through Glide.with(Activity), which ties the request to that activity's
        // lifecycle; any other context uses Glide.with(Context).
        if (context instanceof Activity) {
            Glide.with((Activity) context).load(url).into(glideDrawableSimpleTarget);
        } else {
            Glide.with(context).load(url).into(glideDrawableSimpleTarget);
        }
    }

    public static void displayImage(Fragment fragment, String url, SimpleTarget<GlideDrawable> glideDrawableSimpleTarget) {
        // The fragment form binds the request to the fragment's lifecycle, again with no
        // placeholder or error drawable.
        Glide.with(fragment).load(url).into(glideDrawableSimpleTarget);
    }

    public static void displayStoreImage(Context context, String url, ImageView imageView) {
        GlideUtil.displayImage(context, url, imageView, defaultPlaceHolderImageResourceId, storeErrorImageResourceId);
    }

    public static void displayStoreImage(Fragment fragment, String url, ImageView imageView) {
        GlideUtil.displayImage(fragment, url, imageView, defaultPlaceHolderImageResourceId, storeErrorImageResourceId);
    }


    /**
     * @param context
     * @note 清除图片缓存
     */
    public static void clearMemory(Context context) {
        // Drops Glide's in-memory caches; Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 按内存级别清理图片缓存
     *
     * @param context
     * @param level
     */
    public static void trimMemory(Context context, int level) {
        // level is a ComponentCallbacks2 trim level, such as one received in onTrimMemory, and
        // Glide shrinks its caches according to it.
        Glide.get(context).trimMemory(level);
    }
}
