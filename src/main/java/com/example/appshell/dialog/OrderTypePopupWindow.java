/*
 * Presents order types as a full-width drop-down popup with a four-column grid in which one entry
 * is marked checked. initView and resetSortStatus build the entries by pairing Order_Type names
 * with Order_TypeId codes by index, and they check the first entry. A tap on an unchecked entry
 * moves the check to it and notifies the listener given to showAsDropDown; every tap closes the
 * popup. This class acts as the adapter's item listener and forwards events through its own
 * onItemClickListener interface.
 */
package com.example.appshell.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.TagVO;
import com.example.appshell.utils.ScreenUtils;

import java.util.List;

public class OrderTypePopupWindow implements BaseRvAdapter.onItemClickListener<TagVO> {

    private Activity mActivity = null;
    private Context mContext = null;
    private View mView = null;
    private PopupWindow mPopupWindow = null;
    private RecyclerView mRecyclerView = null;
    private OrderTypeAdapter mAdapter = null;
    /**
     * Set by showAsDropDown; until then a tap still moves the check, but no listener is told.
     */
    private onItemClickListener<TagVO> mOnItemClickListener = null;

    public OrderTypePopupWindow(Activity activity) {
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.common_rv, null, false);
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth(mContext),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mRecyclerView = mView.findViewById(R.id.common_rv);
        mAdapter = new OrderTypeAdapter(mActivity);
        String[] orderType = mContext.getResources().getStringArray(R.array.Order_Type);
        String[] orderTypeId = mContext.getResources().getStringArray(R.array.Order_TypeId);
        // The loop runs over the name array, so Order_TypeId must have at least as many entries or
        // the index lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < orderType.length; i++) {
            mAdapter.add(new TagVO().setName(orderType[i]).setCode(orderTypeId[i]).setChecked(i == 0));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public void setData(List<TagVO> dataList) {
        if (mAdapter != null) {
            // Passes the list to the adapter's addAll; initView has already filled the adapter
            // from the resource arrays.
            mAdapter.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void resetSortStatus() {
        String[] orderType = mContext.getResources().getStringArray(R.array.Order_Type);
        String[] orderTypeId = mContext.getResources().getStringArray(R.array.Order_TypeId);
        // Clearing before rebuilding means the adapter afterward holds only the entries built from
        // the resource arrays.
        mAdapter.clear();
        for (int i = 0; i < orderType.length; i++) {
            // Rebuilt items carry their name and the matching code from Order_TypeId, and the first
            // entry is checked again.
            mAdapter.add(new TagVO().setName(orderType[i]).setCode(orderTypeId[i]).setChecked(i == 0));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The raw-typed listener replaces any earlier one and is stored right after the popup is
     * shown.
     */
    public void showAsDropDown(View view, onItemClickListener onItemClickListener) {
        mPopupWindow.showAsDropDown(view);
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        // A null argument is ignored, so an earlier dismiss listener on the popup stays in place.
        if (dismissListener != null) {
            mPopupWindow.setOnDismissListener(dismissListener);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, TagVO item) {
        TagVO tagVO = mAdapter.get(position);
        // Tapping the already-checked entry only closes the popup. Otherwise every entry is
        // unchecked and the tapped one checked. For example, with A checked and C tapped at
        // position 2, A becomes false and C true; the listener gets position 2 and C before the
        // grid redraws.
        if (!tagVO.isChecked()) {
            for (TagVO tagVO1 : mAdapter.getData()) {
                tagVO1.setChecked(false);
            }
            tagVO.setChecked(true);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, position, item);
            }
            mAdapter.notifyDataSetChanged();
        }
        dismiss();
    }

    /**
     * This is separate from BaseRvAdapter's listener, so callers hear only about changes of
     * selection, not repeat taps on the current entry.
     */
    public interface onItemClickListener<T> {
        void onItemClick(BaseRvViewHolder holder, int position, T item);
    }

    class OrderTypeAdapter extends BaseRvAdapter<TagVO> {

        public OrderTypeAdapter(Activity activity) {
            super(activity);
        }

        protected void onBindViewHolder(BaseRvViewHolder holder, int
                innerPos, TagVO model) {
            TextView textView = (TextView) holder.getView(R.id.tv_OrderTypeName);
            textView.setText(model.getName());
            // The checked flag is shown as the TextView's selected state.
            textView.setSelected(model.isChecked());
        }

        protected int getLayoutResourceId() {
            return R.layout.popupwindow_ordertype;
        }
    }
}
