/*
 * Wraps Glide image loading behind static methods. The displayImage overloads cover plain,
 * placeholder, GIF and Uri loads, and the displayImageWithRound overloads draw the result as a
 * circle. Each method builds one Glide request chain from a source, optional placeholder and error
 * drawables, cache settings and a target, then starts it with into. Context overloads pass an
 * Activity to Glide.with when they get one, so the request follows that Activity's lifecycle,
 * while Fragment overloads bind to the support Fragment. The class keeps no state beyond one
 * constant error drawable, so calls are independent and need no order.
 */
package com.example.appshell.base.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.example.appshell.R;

public class GlideUtil {

    /**
     * Error drawable for the three-argument displayImage overloads; the four-argument displayImage
     * and three-argument displayImageWithRound overloads name the same resource directly.
     */
    private static final int defaultErrorResourceId = R.drawable.ic_default_error;

    /**
     * 显示图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        // An Activity goes to Glide.with(Activity) so the request is paused and cleared with that
        // Activity; any other context goes to Glide.with(Context). Every Context overload below
        // repeats this split.
        if (context instanceof Activity) {
            Glide.with((Activity) context).load(url).error(defaultErrorResourceId).into(imageView);
        } else {
            Glide.with(context).load(url).error(defaultErrorResourceId).into(imageView);
        }
    }

    /**
     * Binds the request to the support Fragment's lifecycle, so it stops with the fragment and is
     * cleared when the fragment is destroyed. No placeholder is set, so the view shows nothing
     * while loading.
     */
    public static void displayImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).error(defaultErrorResourceId).into(imageView);
    }

    /**
     * 显示带错误图片的图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultDrawable
     */
    public static void displayImage(Context context, String url, ImageView imageView,
                                    int defaultDrawable) {
        // defaultDrawable is only the placeholder shown while loading. crossFade animates from it
        // to the loaded image, and a failed load shows the shared default error image.
        if (context instanceof Activity) {
            Glide.with((Activity) context)
                    .load(url)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(R.drawable.ic_default_error)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(R.drawable.ic_default_error)
                    .into(imageView);
        }
    }

    public static void displayImage(Fragment fragment, String url, ImageView imageView,
                                    int defaultDrawable) {
        Glide.with(fragment)
                .load(url)
                .placeholder(defaultDrawable)
                .crossFade()
                .error(R.drawable.ic_default_error)
                .into(imageView);
    }

    /**
     * 显示带错误图片的图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultDrawable
     * @param errorDrawable
     */
    public static void displayImage(Context context, String url, ImageView imageView,
                                    int defaultDrawable, int errorDrawable) {
        // DiskCacheStrategy.SOURCE stores the original downloaded data on disk rather than the
        // resized result, so a later load of the same URL at another view size decodes from disk
        // instead of fetching again.
        if (context instanceof Activity) {
            Glide.with((Activity) context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(errorDrawable)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(errorDrawable)
                    .into(imageView);
        }
    }

    /**
     * Unlike the Context overload, this one also skips the memory cache, so each call decodes
     * again from the disk cache or the source.
     */
    public static void displayImage(Fragment fragment, String url, ImageView imageView,
                                    int defaultDrawable, int errorDrawable) {
        Glide.with(fragment)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(defaultDrawable)
                .crossFade()
                .error(errorDrawable)
                .into(imageView);
    }

    /**
     * 显示带错误图片的图片
     *
     * @param context
     * @param url
     * @param target
     * @param defaultDrawable
     * @param errorDrawable
     * @param isGif
     */
    public static void displayImage(Context context, String url, GlideDrawableImageViewTarget target,
                                    int defaultDrawable, int errorDrawable, boolean isGif) {
        DrawableTypeRequest<String> request;
        if (context instanceof Activity) {
            request = Glide.with((Activity) context).load(url);
        } else {
            request = Glide.with(context).load(url);
        }
        // asGif yields a request whose into expects Target<GifDrawable>. The double cast through
        // Target<?> lets the GlideDrawable target be passed, and it can hold the result because
        // GifDrawable extends GlideDrawable. If the data is not a GIF, the load fails and shows
        // errorDrawable.
        if (isGif)
            request.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(errorDrawable)
                    .into((Target<GifDrawable>) (Target<?>) target);
        else if (request != null) {
            // The non-GIF path uses the general drawable request, which can still deliver an
            // animated GifDrawable, since a DrawableTypeRequest decodes either bitmaps or GIFs.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(errorDrawable)
                    .into(target);
        }
    }

    /**
     * Fragment variant with no GIF switch: it always uses the general drawable request, with the
     * memory cache skipped and the source cached on disk.
     */
    public static void displayImage(Fragment fragment, String url, GlideDrawableImageViewTarget target,
                                    int defaultDrawable, int errorDrawable) {
        Glide.with(fragment)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(defaultDrawable)
                .crossFade()
                .error(errorDrawable)
                .into(target);
    }

    /**
     * Loads from a Uri, for example a content or file Uri, with Glide's default disk caching plus
     * placeholder and cross-fade.
     */
    public static void displayImage(Context context, Uri uri, ImageView imageView,
                                    int defaultDrawable, int errorDrawable) {
        if (context instanceof Activity) {
            Glide.with((Activity) context)
                    .load(uri)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(errorDrawable)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(uri)
                    .placeholder(defaultDrawable)
                    .crossFade()
                    .error(errorDrawable)
                    .into(imageView);
        }
    }

    public static void displayImage(Fragment fragment, Uri uri, ImageView imageView,
                                    int defaultDrawable, int errorDrawable) {
        Glide.with(fragment)
                .load(uri)
                .placeholder(defaultDrawable)
                .crossFade()
                .error(errorDrawable)
                .into(imageView);
    }

    /**
     * 显示带错误图片的图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultDrawable
     * @param errorDrawable
     * @param isGif
     */
    public static void displayImage(Context context, String url, ImageView imageView,
                                    int defaultDrawable, int errorDrawable, boolean isGif) {
        DrawableTypeRequest<String> request;
        if (context instanceof Activity) {
            request = Glide.with((Activity) context).load(url);
        } else {
            request = Glide.with(context).load(url);
        }
        // With isGif, non-GIF data makes the load fail to errorDrawable. The GIF path caches the
        // source on disk, while the else path keeps Glide's default caching.
        if (isGif)
            request.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultDrawable).crossFade().error(errorDrawable).into(imageView);
        else if (request != null) {
            request.placeholder(defaultDrawable).crossFade().error(errorDrawable).into(imageView);
        }
    }

    public static void displayImage(Fragment fragment, String url, ImageView imageView,
                                    int defaultDrawable, int errorDrawable, boolean isGif) {
        // Fragment form of the isGif overload; both branches build the same chains as the Context
        // version.
        DrawableTypeRequest<String> request = Glide.with(fragment).load(url);
        if (isGif)
            request.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(defaultDrawable).crossFade().error(errorDrawable).into(imageView);
        else
            request.placeholder(defaultDrawable).crossFade().error(errorDrawable).into(imageView);
    }

    /**
     * asBitmap forces a static Bitmap decode, so a GIF yields one frame and setResource below
     * receives a Bitmap. centerCrop first crops it to the view's bounds.
     */
    public static void displayImageWithRound(final Context context, String url, final ImageView imageView) {
        if (context instanceof Activity) {
            Glide.with((Activity) context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.ic_default_error)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // setResource is overridden so the loaded bitmap is wrapped before
                            // display instead of being set directly. The context's resources give
                            // the drawable the screen density. The error drawable does not pass
                            // through here, so it appears unrounded.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // setCircular makes the corner radius half the smaller side, so a
                            // 200x120 bitmap is drawn as a circle of diameter 120.
                            circularBitmapDrawable.setCircular(true);
                            // Setting the drawable on the view replaces the plain bitmap that the
                            // base target would otherwise show.
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.ic_default_error)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Same circular load bound to the fragment; the fragment's resources are read only when the
     * image arrives, inside setResource.
     */
    public static void displayImageWithRound(final Fragment fragment, String url, final ImageView imageView) {
            Glide.with(fragment)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.ic_default_error)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
    }

    /**
     * Here defaultDrawable serves only as the error image, and there is no placeholder, so the
     * view is blank while loading.
     */
    public static void displayImageWithRound(final Context context, String url, final ImageView imageView,
                                             int defaultDrawable) {
        if (context instanceof Activity) {
            Glide.with((Activity) context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .error(defaultDrawable)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .error(defaultDrawable)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    public static void displayImageWithRound(final Fragment fragment, String url, final ImageView imageView,
                                             int defaultDrawable) {
        Glide.with(fragment)
                .load(url)
                .asBitmap()
                .centerCrop()
                .error(defaultDrawable)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * When cache is true, Glide's default memory and disk caching apply. When it is false, both
     * are turned off, so every call fetches and decodes the source again and a changed image at
     * the same URL shows up.
     */
    public static void displayImageWithRound(final Context context, String url, final ImageView imageView,
                                             int defaultDrawable, int errorDrawable, boolean cache) {
        if (context instanceof Activity) {
            BitmapRequestBuilder<String, Bitmap> stringBitmapBitmapRequestBuilder = Glide.with((Activity) context)
                    .load(url).asBitmap().centerCrop().placeholder(defaultDrawable).error(errorDrawable);
            if (!cache) {
                // The builder is changed in place and returns itself, so the returned value need
                // not be kept.
                stringBitmapBitmapRequestBuilder.skipMemoryCache(true);
                stringBitmapBitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            // Same circular wrapping as displayImageWithRound; placeholder and error drawables
            // bypass setResource and stay square.
            stringBitmapBitmapRequestBuilder.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } else {
            BitmapRequestBuilder<String, Bitmap> stringBitmapBitmapRequestBuilder = Glide.with(context)
                    .load(url).asBitmap().centerCrop().placeholder(defaultDrawable).error(errorDrawable);
            if (!cache) {
                stringBitmapBitmapRequestBuilder.skipMemoryCache(true);
                stringBitmapBitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            stringBitmapBitmapRequestBuilder.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    /**
     * Fragment form of the cache-switch method. Calling error before placeholder changes nothing,
     * since both are only stored on the builder until into runs.
     */
    public static void displayImageWithRound(final Fragment fragment, String url, final ImageView imageView,
                                             int defaultDrawable, int errorDrawable, boolean cache) {
        BitmapRequestBuilder<String, Bitmap> stringBitmapBitmapRequestBuilder = Glide.with(fragment)
                .load(url).asBitmap().centerCrop().error(errorDrawable).placeholder(defaultDrawable);
        if (!cache) {
            stringBitmapBitmapRequestBuilder.skipMemoryCache(true);
            stringBitmapBitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        stringBitmapBitmapRequestBuilder.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });

    }


    /**
     * On an Activity context the data is decoded as a GIF, but only its first frame is drawn, so
     * the circle is static. On any other context this is a plain bitmap load like
     * displayImageWithRound.
     */
    public static void displayImageWithRoundAsGif(final Context context, String url, final ImageView imageView,
                                             int defaultDrawable, int errorDrawable, boolean cache) {
        if (context instanceof Activity) {
            // SOURCE caching is set first for the GIF. With cache false, the later
            // diskCacheStrategy(NONE) call replaces it, because the last setting on the builder
            // wins.
            GifRequestBuilder<String> stringGifRequestBuilder = Glide.with((Activity) context)
                    .load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().placeholder(defaultDrawable).error(errorDrawable);
            if (!cache) {
                stringGifRequestBuilder.skipMemoryCache(true);
                stringGifRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            // ImageViewTarget<GifDrawable> matches the GIF result. getFirstFrame gives a Bitmap
            // that RoundedBitmapDrawable can wrap, and the animation is never started.
            stringGifRequestBuilder.into(new ImageViewTarget<GifDrawable>(imageView) {
                @Override
                protected void setResource(GifDrawable resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource.getFirstFrame());
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } else {
            // The non-Activity path decodes as a bitmap, so a GIF URL still shows a single frame,
            // and no SOURCE disk strategy is set here.
            BitmapRequestBuilder<String, Bitmap> stringBitmapBitmapRequestBuilder = Glide.with(context)
                    .load(url).asBitmap().centerCrop().placeholder(defaultDrawable).error(errorDrawable);
            if (!cache) {
                stringBitmapBitmapRequestBuilder.skipMemoryCache(true);
                stringBitmapBitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            stringBitmapBitmapRequestBuilder.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    /**
     * Fragment form of the GIF circle: the data is always decoded as a GIF, so non-GIF data fails
     * to errorDrawable.
     */
    public static void displayImageWithRoundAsGif(final Fragment fragment, String url, final ImageView imageView,
                                                       int defaultDrawable, int errorDrawable, boolean cache) {
            GifRequestBuilder<String> stringBitmapBitmapRequestBuilder = Glide.with(fragment)
                    .load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().error(errorDrawable).placeholder(defaultDrawable);
            // As in the Activity branch, NONE replaces the earlier SOURCE strategy and the memory
            // cache is bypassed.
            if (!cache) {
                stringBitmapBitmapRequestBuilder.skipMemoryCache(true);
                stringBitmapBitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            stringBitmapBitmapRequestBuilder.into(new ImageViewTarget<GifDrawable>(imageView) {
                @Override
                protected void setResource(GifDrawable resource) {
                    // Only the first frame is shown, and the fragment's resources supply the
                    // density when the result arrives.
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(fragment.getResources(), resource.getFirstFrame());
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });

    }


}
