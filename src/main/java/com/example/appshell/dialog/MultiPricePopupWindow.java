/*
 * Shows price entries in a full-width drop-down popup with a two-column grid, dimming the host
 * activity while it is open. The constructor inflates the layout and wires the adapter at once,
 * setData feeds TagVO items into the grid, and showAsDropDown anchors the popup and lowers the
 * activity window's alpha. The class listens for the popup's own dismissal so it can restore full
 * opacity before passing the event on to the caller's listener.
 */
package com.example.appshell.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.TagVO;
import com.example.appshell.utils.ScreenUtils;

import java.util.List;

public class MultiPricePopupWindow implements PopupWindow.OnDismissListener {

    private Activity mActivity = null;
    private Context mContext = null;
    private View mView = null;
    private PopupWindow mPopupWindow = null;
    private RecyclerView mRecyclerView = null;
    private MutilPriceAdapter mAdapter = null;
    /**
     * This is held separately because the popup's own dismiss listener is this object, so a
     * caller's listener is forwarded to rather than replacing the alpha reset.
     */
    private PopupWindow.OnDismissListener mOnDismissListener = null;

    public MultiPricePopupWindow(Activity activity) {
        mActivity = activity;
        // Inflation and the grid layout manager use the application context, while the adapter
        // gets the activity.
        mContext = mActivity.getApplicationContext();
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_multiprice, null, false);
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth(mContext),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(this);
        mRecyclerView = mView.findViewById(R.id.common_rv);
        mAdapter = new MutilPriceAdapter(mActivity);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<TagVO> dataList) {
        if (mAdapter != null) {
            // Each call passes the list to the adapter's addAll and then redraws the whole grid.
            mAdapter.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showAsDropDown(View view) {
        mPopupWindow.showAsDropDown(view);
        // Dimming to 0.7 happens after the popup is shown; onDismiss sets it back to 1.
        setWindowAlpha(0.7f);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        // With a null activity this does nothing, so no window change is attempted.
        if (mActivity != null) {
            WindowManager.LayoutParams layoutParams = mActivity.getWindow()
                    .getAttributes();
            layoutParams.alpha = alpha;
            mActivity.getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    class MutilPriceAdapter extends BaseRvAdapter<TagVO> {
        public MutilPriceAdapter(Activity activity) {
            super(activity);
        }

        protected void onBindViewHolder(BaseRvViewHolder holder, int
                innerPos, TagVO model) {
            holder.setText(R.id.tv_mutliPriceTitle, model.getProduct_attr_key());
            // If checkObject is true for either the code or the name, the unit and value texts are
            // hidden and the image is shown. Only when both checks are false do code and name
            // appear as unit and value. Every bind sets visibility both ways because RecyclerView
            // reuses row views.
            if (checkObject(model.getCode()) || checkObject(model.getName())) {
                holder.setVisibity(R.id.tv_mutliPriceUnit, View.GONE);
                holder.setVisibity(R.id.tv_mutliPriceValue, View.GONE);
                holder.setVisibity(R.id.iv_mutliPrice, View.VISIBLE);
            } else {
                holder.setVisibity(R.id.iv_mutliPrice, View.GONE);
                holder.setVisibity(R.id.tv_mutliPriceUnit, View.VISIBLE);
                holder.setVisibity(R.id.tv_mutliPriceValue, View.VISIBLE);
                holder.setText(R.id.tv_mutliPriceUnit, model.getCode());
                holder.setText(R.id.tv_mutliPriceValue, model.getName());
            }
        }

        protected int getLayoutResourceId() {
            return R.layout.popupwindow_mutliprice;
        }
    }
}
