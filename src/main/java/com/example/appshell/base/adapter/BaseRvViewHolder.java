/*
 * Wraps one RecyclerView item view and gives adapters id-based setters for text, images,
 * visibility and background. Every setter goes through getView, which looks a child up once and
 * keeps it in mViews, so repeated binds of a reused holder skip the view search. Remote images go
 * to GlideManage with the fragment when one was given, else with the activity, so create the
 * holder with the owner whose lifecycle should govern the load. The auto methods scale chosen
 * children through AutoUtils once per holder, guarded by one shared flag.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.appshell.common.GlideManage;
import com.zhy.autolayout.utils.AutoUtils;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by auto, autoWithoutTextSize and autoBaseWidth. Whichever of them runs first on this
     * holder sets it, and every later call of any of the three does nothing, so they can sit in a
     * bind method that runs on each reuse.
     */
    private boolean isAuto;

    protected SparseArray<View> mViews = null;
    protected View mItemView = null;
    protected Activity mActivity = null;
    protected Fragment mFragment = null;

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mViews = new SparseArray<>();
        // The whole item view is scaled here at construction, before any per-child scaling by the
        // auto methods.
        AutoUtils.auto(mItemView);
    }

    public BaseRvViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        this(itemView);
        mActivity = activity;
    }

    public BaseRvViewHolder(@NonNull Activity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        this(itemView);
        mActivity = activity;
        mFragment = fragment;
    }

    public static BaseRvViewHolder create(@NonNull View itemView) {
        return new BaseRvViewHolder(itemView);
    }

    public static BaseRvViewHolder create(@NonNull Activity activity, @NonNull View itemView) {
        return new BaseRvViewHolder(activity, itemView);
    }

    public static BaseRvViewHolder create(@NonNull Activity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        return new BaseRvViewHolder(activity, fragment, itemView);
    }

    public View getItemView() {
        return mItemView;
    }

    /**
     * Lookups are cached by id. A missed id stores null, which SparseArray.get reports as a miss,
     * so the search repeats on the next call. The cast is unchecked, so asking for the wrong type
     * fails with ClassCastException where the result is assigned, e.g. TextView tv =
     * getView(imageId).
     */
    public <T extends View> T getView(@IdRes int resId) {
        View view = mViews.get(resId);
        if (view == null) {
            view = mItemView.findViewById(resId);
            mViews.put(resId, view);
        }

        return (T) view;
    }

    public void setVisibity(@IdRes int resId, int visibity) {
        View view = getView(resId);
        view.setVisibility(visibity);
    }

    public void setText(@IdRes int resId, @NonNull String text) {
        TextView view = getView(resId);
        view.setText(text);
    }

    public void setText(@IdRes int resId, @NonNull Spannable text) {
        TextView view = getView(resId);
        view.setText(text);
    }

    public void setImageResource(@IdRes int resId, @DrawableRes int drawableResId) {
        ImageView view = getView(resId);
        view.setImageResource(drawableResId);
    }

    public void setImageDrawable(@IdRes int resId, @NonNull Drawable drawable) {
        ImageView view = getView(resId);
        view.setImageDrawable(drawable);
    }

    public void setBackgroundColor(@IdRes int resId, @ColorInt int color) {
        View view = getView(resId);
        view.setBackgroundColor(color);
    }

    /**
     * The fragment wins over the activity when both were given. The other display methods below
     * choose the owner the same way and differ only in the GlideManage call they make.
     */
    public void displayImage(@IdRes int resId, @Nullable String url) {
        ImageView view = getView(resId);
        if (mFragment != null) {
            GlideManage.displayImage(mFragment, url, view);
        } else {
            GlideManage.displayImage(mActivity, url, view);
        }
    }

    public void displayStoreImage(@IdRes int resId, @Nullable String url) {
        ImageView view = getView(resId);
        if (mFragment != null) {
            GlideManage.displayStoreImage(mFragment, url, view);
        } else {
            GlideManage.displayStoreImage(mActivity, url, view);
        }
    }

    public void displayAvater(@IdRes int resId, @Nullable String url) {
        ImageView view = getView(resId);
        if (mFragment != null) {
            GlideManage.displayAvater(mFragment, url, view);
        } else {
            GlideManage.displayAvater(mActivity, url, view);
        }
    }

    public void displayImageWithRound(@IdRes int resId, @Nullable String url) {
        ImageView view = getView(resId);
        if (mFragment != null) {
            GlideManage.displayImageWithRound(mFragment, url, view);
        } else {
            GlideManage.displayImageWithRound(mActivity, url, view);
        }
    }

    public void displayAvaterWithRound(@IdRes int resId, @Nullable String url) {
        ImageView view = getView(resId);
        if (mFragment != null) {
            GlideManage.displayAvaterWithRound(mFragment, url, view);
        } else {
            GlideManage.displayAvaterWithRound(mActivity, url, view);
        }
    }

    public void displayAvaterWithRoundAsGif(@IdRes int resId, @Nullable String url) {
        ImageView view = getView(resId);
        if (mFragment != null) {
            GlideManage.displayAvaterWithRoundAsGif(mFragment, url, view);
        } else {
            GlideManage.displayAvaterWithRoundAsGif(mActivity, url, view);
        }
    }

    /**
     * Only the ids passed on the first call are scaled: calling auto(a) and then auto(b) leaves b
     * unscaled, because isAuto is already set.
     */
    public void auto(@IdRes int... resId) {
        if (!isAuto) {
            for (int i = 0; i < resId.length; i++) {
                View view = getView(resId[i]);
                AutoUtils.auto(view);
            }
            isAuto = true;
        }
    }

    /**
     * Scales size, padding and margin but, unlike auto, not text size.
     */
    public void autoWithoutTextSize(@IdRes int... resId) {
        if (!isAuto) {
            for (int i = 0; i < resId.length; i++) {
                View view = getView(resId[i]);
                AutoUtils.autoSize(view);
                AutoUtils.autoPadding(view);
                AutoUtils.autoMargin(view);
            }
            isAuto = true;
        }
    }

    /**
     * Scales each view through the three-argument AutoUtils.auto overload. The flag is set after
     * the check, so only the first call scales, as with the other two methods.
     */
    public void autoBaseWidth(@IdRes int... resId) {
        if (!isAuto) {
            for (int i = 0; i < resId.length; i++) {
                View view = getView(resId[i]);
                AutoUtils.auto(view, 27, 1);
            }
        }
        isAuto = true;
    }
}
