/*
 * Caches the child views of one ListView or GridView row, so that binding the row again skips
 * findViewById. create inflates a row only when no convertView is given, and stores the holder as
 * the row's tag, so a recycled row returns the same holder with its SparseArray cache. The setters
 * fetch views through getView. The image helpers pass the row's Fragment to GlideManage when one
 * was given, and the Activity otherwise. The two auto methods share one flag, so only the first
 * call on a holder scales anything.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.appshell.common.GlideManage;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * @Describe: 优化容器因为项目使用到ListView，声明GridView的ViewHolder（convertView）
 * @Called: 1、因为项目使用传统的ListView来实现抽屉布局ListView(PullToRefreshListView),
 * 所以声明GridViewHolder 取代传统 holder.listView = view.findViewById(R.id.lv_dragLvPtfLv);
 * 2、优化滑动时候的卡顿问题（多次执行findViewId()）
 */
public class BaseListViewHolder {
    /**
     * Id-to-view cache, filled lazily by getView.
     */
    private SparseArray<View> mViews = null;
    private Activity mActivity = null;
    private Fragment mFragment = null;
    private View mItemView = null;
    /**
     * Set by whichever auto method runs first; both methods check it.
     */
    private boolean isAuto;

    private BaseListViewHolder(@NonNull Activity activity, @LayoutRes int layoutId, ViewGroup parent) {
        mActivity = activity;
        mViews = new SparseArray<View>();
        // Inflated with the application context and not attached; parent is used only to build the
        // layout params.
        mItemView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(layoutId, parent, false);
        // The tag is how create finds this holder again when the row is recycled.
        mItemView.setTag(this);

        //适配手机屏幕
        AutoUtils.auto(mItemView);
    }

    private BaseListViewHolder(@NonNull Activity activity, @NonNull Fragment fragment, @LayoutRes int layoutId, ViewGroup parent) {
        this(activity, layoutId, parent);
        // Set after the shared constructor, so the image helpers use the fragment.
        mFragment = fragment;
    }

    /**
     * private 私有化，使用create()方法创建
     *
     * @param activity    activity上下文
     * @param convertView 创建出来的convertView
     * @param parent      父容器
     * @param layoutId    布局文件id
     * @return BaseListViewHolder
     */
    public static BaseListViewHolder create(Activity activity, View convertView, ViewGroup parent, @LayoutRes int layoutId) {
        BaseListViewHolder holder = null;

        // A recycled convertView must come from this class, since its tag is cast to the holder.
        // layoutId and parent are then ignored, and the row keeps the layout it was built with.
        if (convertView == null) {
            holder = new BaseListViewHolder(activity, layoutId, parent);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }

        return holder;
    }

    /**
     * private 私有化，使用create()方法创建
     *
     * @param activity    activity上下文
     * @param fragment    fragment上下文
     * @param convertView 创建出来的convertView
     * @param parent      父容器
     * @param layoutId    布局文件id
     * @return BaseListViewHolder
     */
    public static BaseListViewHolder create(Activity activity, Fragment fragment, View convertView, ViewGroup parent, @LayoutRes int layoutId) {
        BaseListViewHolder holder = null;

        // Same rule as the Activity-only create.
        if (convertView == null) {
            holder = new BaseListViewHolder(activity, fragment, layoutId, parent);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }

        return holder;
    }

    /**
     * 通过控件的id获取当前条目布局文件中相应的控件
     *
     * @param viewId 控件id
     * @return 控件
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // On a cache miss, falls back to findViewById and stores the result, so later lookups of
        // that id are a map read.
        View view = mViews.get(viewId);

        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: the caller's target type must match the real view, or the
        // assignment throws ClassCastException.
        return (T) view;
    }

    /**
     * @param viewId     控件id
     * @param visibility 可见性
     */
    public void setVisibity(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
    }

    /**
     * @param viewId 控件ID
     * @param text   显示的文字
     */
    public void setText(@IdRes int viewId, @NonNull String text) {
        // The id must name a TextView in this row.
        TextView view = getView(viewId);
        view.setText(text);
    }

    /**
     * 控件设置图片资源
     *
     * @param viewId ImageView控件ID
     * @param resId  图片资源ID
     */
    public void setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    public void setImageDrawable(@IdRes int viewId, @NonNull Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    /**
     * 显示图片 --  GlideManage版本
     *
     * @param viewId   控件ID
     * @param imageUrl 图片地址
     */
    public void displayImage(@IdRes int viewId, @Nullable String imageUrl) {
        ImageView view = getView(viewId);

        // Uses the fragment when the holder was created with one, and the activity otherwise.
        if (mFragment != null) {
            GlideManage.displayImage(mFragment, imageUrl, view);
        } else {
            GlideManage.displayImage(mActivity, imageUrl, view);
        }
    }

    /**
     * 显示图片(方形) --  GlideManage版本
     *
     * @param viewId   控件ID
     * @param imageUrl 图片地址
     */
    public void displayAvater(@IdRes int viewId, @Nullable String imageUrl) {
        ImageView view = getView(viewId);

        if (mFragment != null) {
            GlideManage.displayAvater(mFragment, imageUrl, view);
        } else {
            GlideManage.displayAvater(mActivity, imageUrl, view);
        }
    }

    /**
     * 显示图片(圆角) --  GlideManage版本
     *
     * @param viewId   控件ID
     * @param imageUrl 图片地址
     */
    public void displayImageWithRound(@IdRes int viewId, @Nullable String imageUrl) {
        ImageView view = getView(viewId);

        if (mFragment != null) {
            GlideManage.displayImageWithRound(mFragment, imageUrl, view);
        } else {
            GlideManage.displayImageWithRound(mActivity, imageUrl, view);
        }
    }

    /**
     * 显示图片(方形 + 圆角) --  GlideManage版
     *
     * @param viewId   控件ID
     * @param imageUrl 图片地址
     */
    public void displayAvaterWithRound(@IdRes int viewId, @Nullable String imageUrl) {
        ImageView view = getView(viewId);

        if (mFragment != null) {
            GlideManage.displayAvaterWithRound(mFragment, imageUrl, view);
        } else {
            GlideManage.displayAvaterWithRound(mActivity, imageUrl, view);
        }
    }

    /**
     * 判断是否自动适配一次后就不再适配
     *
     * @param viewIds 多个控件id
     */
    public void auto(@IdRes int... viewIds) {
        // Runs once per holder: a second call, even with other ids, changes nothing because isAuto
        // is already true.
        if (!isAuto) {
            for (int i = 0; i < viewIds.length; i++) {
                AutoUtils.auto(this.getView(viewIds[i]));
            }
            isAuto = true;
        }
    }


    /**
     * 判断是否自动适配一次后就不再适配
     * 不包括字体适配
     *
     * @param viewIds 多个控件id
     */
    public void autoWithoutTextSize(@IdRes int... viewIds) {
        // Shares isAuto with auto, so if auto ran first this method does nothing, and the reverse
        // also holds.
        if (!isAuto) {

            for (int i = 0; i < viewIds.length; i++) {
                // Scales size, padding and margin, but not text size.
                AutoUtils.autoSize(this.getView(viewIds[i]));
                AutoUtils.autoPadding(this.getView(viewIds[i]));
                AutoUtils.autoMargin(this.getView(viewIds[i]));
            }

            isAuto = true;
        }
    }

    public View getItemView() {
        // The adapter returns this as the row view, and its tag carries this holder.
        return mItemView;
    }
}
