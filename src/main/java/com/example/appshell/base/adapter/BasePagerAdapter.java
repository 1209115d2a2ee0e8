/*
 * Backs a ViewPager with a list of T items, inflating one page per position from the layout a
 * subclass supplies and passing it to getView for binding. Pages are cached by position in mViews,
 * so instantiateItem reuses a page the next time that position is shown, and destroyItem only
 * detaches it from the container. Each page forwards clicks and long clicks, with its position and
 * item, to optional listeners. The class also provides helpers for loading images, screen
 * adaptation, starting activities, logging, toasts and converting strings and numbers, using the
 * Fragment when one was given and the Activity otherwise.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.appshell.base.api.ILog;
import com.example.appshell.base.api.IRoute;
import com.example.appshell.base.api.IToast;
import com.example.appshell.base.api.IUtil;
import com.example.appshell.common.GlideManage;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.ToastUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter implements IRoute, ILog, IToast, IUtil {

	/**
	 * Both listeners stay null until their setters are called, and the page handlers check for
	 * null before forwarding.
	 */
	protected onItemClickListener mOnItemClickListener = null;
	protected onItemLongClickListener mOnItemLongClickListener = null;

	/**
	 * The application context taken from the activity, used for inflating pages, building intents
	 * and showing toasts.
	 */
	protected Context mContext;

	protected Activity mActivity;

	/**
	 * Set only by the Fragment constructor; the image helpers use it instead of mActivity whenever
	 * it is non-null.
	 */
	protected Fragment mFragment;

	/**
	 * Starts empty, and getCount reads its size; add, addAll, remove and clear do not call
	 * notifyDataSetChanged, so the caller must do it before the pager sees the change.
	 */
	protected List<T> mList;

	private boolean isAuto;

	/**
	 * Maps a page position to its inflated view; entries are never evicted, so a view is reused
	 * for the lifetime of the adapter.
	 */
	protected SparseArray<View> mViews;

	protected abstract int getLayoutResourceId();

	public abstract void getView(View convertView, int positon, T data);

	public BasePagerAdapter(Activity activity) {
		this.mContext = activity.getApplicationContext();
		this.mActivity = activity;

		mList = new ArrayList<>();
		mViews = new SparseArray<>();
	}

	/**
	 * The fragment must already be attached, because getActivity() returns null before that and
	 * the delegated constructor dereferences the activity.
	 */
	public BasePagerAdapter(Fragment fragment) {
		this(fragment.getActivity());
		this.mFragment = fragment;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Reuses the cached page if there is one; getView still runs on every call, so a reused
		// page is rebound to the current item at that position.
		View view = mViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(getLayoutResourceId(), null, false);
			mViews.put(position, view);
		}
		// mList.get throws if position is past the end of the list, so getCount and the list must
		// agree when the pager asks for a page.
		getView(view, position, mList.get(position));
		container.addView(view);
		// position is captured when the page is created, but the list may shrink before the tap,
		// so the guard passes null instead of throwing; with 2 items left, tapping the page at
		// position 3 reports null.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemCLick(position, position >= mList.size() ? null : mList.get(position));
				}
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mOnItemLongClickListener != null) {
					mOnItemLongClickListener.onItemLongClick(position, position >= mList.size() ? null : mList.get(position));
					// The long press is consumed only when a listener is set; otherwise false lets
					// the event continue as normal.
					return true;
				}
				return false;
			}
		});
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the cached view for the position rather than the passed object, and keeps it in
		// mViews so instantiateItem can reuse it.
		container.removeView(mViews.get(position));
	}


	/******************  获取数据 ******************/
	/**
	 * 获得数据
	 */
	public List<T> getData() {
		return mList;
	}


	/******************  添加数据 ******************/
	/**
	 * 添加一条数据
	 *
	 * @param data 数据类型
	 */
	public void add(T data) {
		if (data != null) {
			mList.add(data);
		}
	}

	/**
	 * 添加多条数据
	 */
	public void addAll(List<T> datas) {
		if (datas != null) {
			mList.addAll(datas);
		}
	}


	/******************  删除数据  ******************/
	/**
	 * 根据下标删除一条数据
	 */
	public T remove(int location) {
		// An out-of-range index returns null instead of throwing; remove(5) on a 3-item list gives
		// null and leaves the list unchanged.
		if (location >=0 && location < mList.size()) {
		return mList.remove(location);
		}
		return null;
	}

	/**
	 * 清空所有数据
	 *
	 */
	public void clear() {
		if (!mList.isEmpty()) {
			if (mList.size() > 0) {
				mList.clear();
			}
		}
	}


	/**
	 * 判断数据是否为空
	 */
	public boolean isEmpty() {
		return mList.isEmpty();
	}

	public boolean isNotEmpty() {
		return !mList.isEmpty();
	}


	/**
	 * 点击事件
	 */
	public void setOnItemClickListener(@NonNull onItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
	public interface onItemClickListener<T> {
		void onItemCLick(int position, T data);
	}

	public void setOnItemLongClickListener(@NonNull onItemLongClickListener onItemLongClickListener) {
		this.mOnItemLongClickListener = onItemLongClickListener;
	}
	public interface onItemLongClickListener<T> {
		void onItemLongClick(int position, T data);
	}


	/**
	 * 加载图片
	 */
	public void displayImage(ImageView imageView, @Nullable String imageUrl) {
		// Each image helper chooses the Fragment when one was given and the Activity otherwise,
		// then hands the URL, which may be null, to GlideManage.
		if (mFragment != null) {
			GlideManage.displayImage(mFragment, imageUrl, imageView);
		} else {
			GlideManage.displayImage(mActivity, imageUrl, imageView);
		}
	}


	/**
	 * 加载头像
	 */
	public void displayAvater(ImageView imageView, @Nullable String imageUrl) {
		if (mFragment != null) {
			GlideManage.displayAvater(mFragment, imageUrl, imageView);
		} else {
			GlideManage.displayAvater(mActivity, imageUrl, imageView);
		}
	}

	public void displayImageWithRound(ImageView imageView, @Nullable String imageUrl) {
		if (mFragment != null) {
			GlideManage.displayImageWithRound(mFragment, imageUrl, imageView);
		} else {
			GlideManage.displayImageWithRound(mActivity, imageUrl, imageView);
		}
	}


	public void displayAvaterWithRound(ImageView imageView, @Nullable String imageUrl) {
		if (mFragment != null) {
			GlideManage.displayAvaterWithRound(mFragment, imageUrl, imageView);
		} else {
			GlideManage.displayAvaterWithRound(mActivity, imageUrl, imageView);
		}
	}

	/**
	 * Applies AutoUtils to each view only while isAuto is false.
	 */
	public void auto(View... views) {
		if (!isAuto) {
			for (int i = 0; i < views.length; i++) {
				AutoUtils.auto(views[i]);
			}
			isAuto = false;
		}
	}

	public void autoWithoutTextSize(View... views) {
		if (!isAuto) {
			for (int i = 0; i < views.length; i++) {
				AutoUtils.autoSize(views[i]);
				AutoUtils.autoPadding(views[i]);
				AutoUtils.autoMargin(views[i]);
			}
			isAuto = false;
		}
	}


	@Override
	public String getClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public void openActivity(@NonNull Class<?> clazz) {
		// The intent is built from the application context but started from mActivity, so it needs
		// no new-task flag.
		Intent intent = new Intent(mContext, clazz);
		mActivity.startActivity(intent);
	}

	@Override
	public void openActivity(@NonNull Class<?> clazz, @NonNull int flags) {
		Intent intent = new Intent(mContext, clazz);
		intent.setFlags(flags);
		mActivity.startActivity(intent);
	}

	@Override
	public void openActivity(@NonNull Class<?> clazz, @NonNull long beanId) {
		Intent intent = new Intent(mContext, clazz);
		// The extra is keyed by the target class's simple name, so a target named DetailActivity
		// reads it under "DetailActivity"; the String overload below uses the same key.
		intent.putExtra(clazz.getSimpleName(), beanId);
		mActivity.startActivity(intent);
	}

	@Override
	public void openActivity(@NonNull Class<?> clazz, @NonNull String beanId) {
		Intent intent = new Intent(mContext, clazz);
		intent.putExtra(clazz.getSimpleName(), beanId);
		mActivity.startActivity(intent);
	}

	@Override
	public void openActivity(@NonNull Class<?> clazz, @NonNull Bundle bundle) {
		Intent intent = new Intent(mContext, clazz);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	public void logI(String content) {
		// Each log line is prefixed with the class name, e.g. "MyAdapter---》loaded" for content
		// "loaded".
		LogUtils.i(String.format("%s---》%s", getClassName(), content));
	}

	@Override
	public void logW(String content) {
		LogUtils.w(String.format("%s---》%s", getClassName(), content));
	}

	@Override
	public void logE(String content) {
		LogUtils.e(String.format("%s---》%s", getClassName(), content));
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.showToast(mContext, msg);
	}

	@Override
	public boolean checkObject(Object obj) {
		return QMUtil.isEmpty(obj);
	}

	@Override
	public String checkStr(String str) {
		return QMUtil.checkStr(str);
	}

	@Override
	public int str2Int(String intStr) {
		return QMUtil.strToInt(intStr);
	}

	@Override
	public long str2Long(String longStr) {
		return QMUtil.strToLong(longStr);
	}

	@Override
	public float str2Float(String floatStr) {
		return QMUtil.strToFloat(floatStr);
	}

	@Override
	public double str2Double(String doubleStr) {
		return QMUtil.strToDouble(doubleStr);
	}

	/**
	 * Handles only boxed Integer, Long, Float and Double; any other type, including null, gives
	 * "". For example, 5 gives "5" and 1.5d gives "1.5".
	 */
	@Override
	public String object2Str(Object numObj) {
		if (numObj instanceof Integer) {
			return String.valueOf(((Integer) numObj).intValue());
		} else if (numObj instanceof Long){
			return String.valueOf(((Long) numObj).longValue());
		} else if (numObj instanceof Float) {
			return String.valueOf(((Float) numObj).floatValue());
		} else if (numObj instanceof Double) {
			return String.valueOf(((Double) numObj).doubleValue());
		} else {
			return "";
		}
	}

	@Override
	public String formatPrice(String price) {
		// Parses the price string with str2Double, then formats the number through NumberUtils.
		return NumberUtils.formatDouble2String(str2Double(price));
	}

	@Override
	public String formatTime(long time) {
		return DateUtils.formateDateLongToString(time);
	}
}
