/*
 * Base for RecyclerView adapters over mList. onCreateViewHolder inflates the subclass's item
 * layout into a BaseRvViewHolder. The two-argument onBindViewHolder attaches tap and long-tap
 * listeners that report the holder's current position, then calls the subclass's three-argument
 * onBindViewHolder with the item. The list mutators change mList without notifying, except the two
 * clear methods. The class also carries routing, logging, toast and value helpers: activities are
 * started through mActivity and toasts use the application context.
 */
package com.example.appshell.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.base.api.ILog;
import com.example.appshell.base.api.IRoute;
import com.example.appshell.base.api.IToast;
import com.example.appshell.base.api.IUtil;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses give the item layout and bind one item; a tap
 * or long tap on an item goes to the listeners set here.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvViewHolder> implements IRoute, ILog, IToast, IUtil {
    protected Activity mActivity = null;
    protected Fragment mFragment = null;
    /**
     * The application context, used for toasts; activity starts go through mActivity instead.
     */
    protected Context mContext = null;
    protected LayoutInflater inflate = null;
    protected List<T> mList = new ArrayList<>();
    /**
     * 价格单位, put before shown prices
     */
    protected String priceUnit = "¥";
    protected onItemClickListener<T> mOnItemClickListener = null;
    protected onItemLongClickListener<T> mOnItemLongClickListener = null;

    public interface onItemClickListener<T> {
        void onItemCLick(BaseRvViewHolder holder, int position, T data);
    }

    public interface onItemLongClickListener<T> {
        void onItemLongClick(BaseRvViewHolder holder, int position, T data);
    }

    public BaseRvAdapter(@NonNull Activity activity) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        inflate = LayoutInflater.from(activity);
    }

    /**
     * Images are then loaded through the fragment.
     */
    public BaseRvAdapter(@NonNull Fragment fragment) {
        // mActivity still comes from the fragment's activity, which is null until the fragment is
        // attached.
        this(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * 条目布局
     */
    protected abstract int getLayoutResourceId();

    /**
     * 绑定条目数据
     */
    protected abstract void onBindViewHolder(BaseRvViewHolder holder, int position, T data);

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached; the RecyclerView
        // attaches the view itself.
        return BaseRvViewHolder.create(mActivity, mFragment, inflate.inflate(getLayoutResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRvViewHolder holder, final int position) {
        final T data = mList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a row shifted by later inserts or removals
                // still reports its current index and item; NO_POSITION, e.g. a row being removed,
                // is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (mOnItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemCLick(holder, currentPosition, mList.get(currentPosition));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    mOnItemLongClickListener.onItemLongClick(holder, currentPosition, mList.get(currentPosition));
                    // true consumes the long press; returning false leaves it unconsumed, so
                    // releasing the press can still fire the tap listener.
                    return true;
                }
                return false;
            }
        });
        onBindViewHolder(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(onItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(onItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public List<T> getData() {
        // The live list, not a copy; changes made through it still need a notify call.
        return mList;
    }

    public T get(int position) {
        return mList.get(position);
    }

    /**
     * set, add and remove change mList only; the caller must call a notify method so the
     * RecyclerView shows the change.
     */
    public void set(int position, T data) {
        mList.set(position, data);
    }

    public void add(T data) {
        mList.add(data);
    }

    public void add(int position, T data) {
        mList.add(position, data);
    }

    /**
     * A null list adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null) {
            mList.addAll(data);
        }
    }

    public void remove(int position) {
        mList.remove(position);
    }

    public void remove(T data) {
        mList.remove(data);
    }

    /**
     * Empties the list and tells the RecyclerView so: callers refill it and notify only the rows
     * they add back (a reload that brings fewer rows than were shown must not leave stale ones).
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Same steps as clear().
     */
    public void clearAndNotifyDataSetChanged() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public String getClassName() {
        // The runtime subclass's simple name, used as the prefix of the log lines below.
        return getClass().getSimpleName();
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz) {
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull int value) {
        Intent intent = new Intent(mActivity, clazz);
        // setFlags replaces every flag already on the intent with value, e.g.
        // Intent.FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull long value) {
        Intent intent = new Intent(mActivity, clazz);
        // The extra's key is the target class's simple name, so the started activity reads it
        // under its own name.
        intent.putExtra(clazz.getSimpleName(), value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull String value) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra(clazz.getSimpleName(), value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull Bundle value) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(value);
        mActivity.startActivity(intent);
    }

    /**
     * The result comes back to the activity's onActivityResult.
     */
    public void openActivity(@NonNull Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void logI(String msg) {
        // For a subclass OrderAdapter and msg "ok", this logs "OrderAdapter---》ok".
        LogUtils.i(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logW(String msg) {
        LogUtils.w(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logE(String msg) {
        LogUtils.e(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public boolean checkObject(Object object) {
        return QMUtil.isEmpty(object);
    }

    @Override
    public String checkStr(String value) {
        return QMUtil.checkStr(value);
    }

    @Override
    public int str2Int(String value) {
        return QMUtil.strToInt(value);
    }

    @Override
    public long str2Long(String value) {
        return QMUtil.strToLong(value);
    }

    @Override
    public float str2Float(String value) {
        return QMUtil.strToFloat(value);
    }

    @Override
    public double str2Double(String value) {
        return QMUtil.strToDouble(value);
    }

    @Override
    public String object2Str(Object value) {
        // Only boxed Integer, Long, Float or Double become text: 3L gives "3" and 2.5f gives
        // "2.5", while a String, null or any other type gives an empty string.
        return value instanceof Integer || value instanceof Long || value instanceof Float || value instanceof Double ? String.valueOf(value) : "";
    }

    @Override
    public String formatPrice(String value) {
        // The text is parsed with str2Double before formatting; priceUnit is not added here.
        return NumberUtils.formatDouble2String(str2Double(value));
    }

    @Override
    public String formatTime(long time) {
        return DateUtils.formateDateLongToString(time);
    }
}
