/*
 * Shows a two-level category picker in a PopupWindow dropped below an anchor view: each top-level
 * category row shows its name over a three-column grid of its child categories. setData appends
 * categories, checkItem marks the child that matches a product type code, or the child with a
 * fixed name when the code is empty, and reports it to a listener. A tap on a child marks it,
 * reports it to the listener given to showAsDropDown and closes the popup. The checked state lives
 * on the CacheProductCategoryObjVO objects themselves, which the outer adapter and every inner
 * grid adapter share and read when binding.
 */
package com.example.appshell.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.util.List;

public class PointMallTypePopupWindow {
    private Activity mActivity = null;
    private Fragment mFragment = null;
    private Context mContext = null;
    private View mView = null;
    private PopupWindow mPopupWindow = null;
    private RecyclerView mRecyclerView = null;
    private PointMallTypeAdapter mAdapter = null;
    private onItemClickListener<CacheProductCategoryObjVO> mCategoryOnItemClickListener = null;

    /**
     * Inflation and sizing use the application context, while the activity is kept for building
     * the adapters.
     */
    public PointMallTypePopupWindow(Activity context) {
        this.mActivity = context;
        this.mContext = context.getApplicationContext();
        initView();
    }

    /**
     * f.getActivity() is dereferenced at once, so the fragment must already be attached.
     */
    public PointMallTypePopupWindow(Fragment f) {
        this.mFragment = f;
        this.mActivity = f.getActivity();
        this.mContext = f.getActivity().getApplicationContext();
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.common_rv, null, false);
        // setHeight below replaces the WRAP_CONTENT height, giving a popup that is full screen
        // width and 70% of screen height, e.g. 1344 px on a 1920 px tall screen.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.7));
        mRecyclerView = mView.findViewById(R.id.common_rv);
        mRecyclerView.setPadding(0, (int) mContext.getResources().getDimension(R.dimen.padding_14), 0, 0);
        mRecyclerView.setBackgroundResource(R.color.white);
        // With clipToPadding off, rows scroll through the top padding instead of being cut off at
        // its edge.
        mRecyclerView.setClipToPadding(false);
        if (mFragment != null) {
            mAdapter = new PointMallTypeAdapter(mFragment);
        } else {
            mAdapter = new PointMallTypeAdapter(mActivity);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * addAll appends to the rows already present, so call removeAllData first to replace the list
     * rather than extend it.
     */
    public void setData(List<CacheProductCategoryObjVO> list) {
        if (mAdapter != null) {
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    //清空所有数据
    public void removeAllData() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    //判断哪个二级目录应该被选中
    public void checkItem(String catoryplanid,PointMallTypePopupWindow.onItemClickListener onItemClickListener) {
        if (mAdapter != null) {
            CacheProductCategoryObjVO clickedBean= null;
            for (CacheProductCategoryObjVO topBean : mAdapter.getData()) {
                List<CacheProductCategoryObjVO> childList = topBean.getChildCategoryList();
                if (childList != null) {
                    for (int i = 0; i < childList.size(); i++) {
                        CacheProductCategoryObjVO childBean = childList.get(i);
                        if (QMUtil.isNotEmpty(catoryplanid)){
                            if ( catoryplanid.equals(childBean.getPRODUCT_TYPE_CODE())) {
                                childBean.setChecked(true);
                                clickedBean = childBean;
                                if(onItemClickListener != null){
                                  onItemClickListener.onItemClick(null,i,clickedBean);
                                }
                            } else {
                                childBean.setChecked(false);
                            }
                        }else {
                            // When QMUtil reports the id as empty, the child whose NAME equals
                            // this fixed string is selected instead of a code match.
                            if ("全部商品".equals(childBean.getNAME()) ) {
                                childBean.setChecked(true);
                                clickedBean = childBean;
                                if(onItemClickListener != null){
                                    onItemClickListener.onItemClick(null,i,clickedBean);
                                }
                            } else {
                                childBean.setChecked(false);
                            }
                        }

                    }
                }
            }
           // A single refresh after the whole walk; rebinding the outer rows builds new inner
           // adapters, which show the updated flags.
           mAdapter.notifyDataSetChanged();

        }
    }

  public void showAsDropDown(View anchor, onItemClickListener itemClickListener) {
        mPopupWindow.showAsDropDown(anchor);
        // The child-tap listener is stored only here, so taps before the first call reach no
        // listener and a later call replaces it.
        mCategoryOnItemClickListener = itemClickListener;
    }

    //设置对话框消失监听
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // A null listener is ignored rather than clearing one set earlier.
        if (listener != null) {
            mPopupWindow.setOnDismissListener(listener);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    class PointMallTypeAdapter extends BaseRvAdapter<CacheProductCategoryObjVO> {

        public PointMallTypeAdapter(@NonNull Activity c) {
            super(c);
        }

        public PointMallTypeAdapter(@NonNull Fragment f) {
            super(f);
        }
        @Override
        protected int getLayoutResourceId() {
            return R.layout.popupwindow_pointmalltype;
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO bean) {
            TextView tv = (TextView) holder.getView(R.id.tv_PointMallTypeName);
            RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_PointMall);

            tv.setText(bean.getNAME());
            List<CacheProductCategoryObjVO> childList = bean.getChildCategoryList();
            // An inner adapter is built only when checkObject(childList) is false; each bind
            // creates a fresh one, so the grid always reflects the current checked flags.
            if (!checkObject(childList)) {
                // The activity constructor is used even when the popup was built from a fragment.
                final PointMallItemTypeAdapter adapter = new PointMallItemTypeAdapter(mActivity);
                rv.setLayoutManager(new NoGridLayoutManager(mContext, 3));
                adapter.addAll(childList);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheProductCategoryObjVO>() {
                    @Override
                    public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO clicked) {
                        // position is the index within this row's child list, so the item comes
                        // from this row's inner adapter.
                        CacheProductCategoryObjVO clickedBean = adapter.get(position);
                        //遍历所有数据 将原来的选择处理
                        for (CacheProductCategoryObjVO topBean : mAdapter.getData()) {
                            List<CacheProductCategoryObjVO> childList = topBean.getChildCategoryList();
                            if (!checkObject(childList)) {
                                for (CacheProductCategoryObjVO m : childList) {
                                    if (m.isChecked()) {
                                        m.setChecked(false);
                                        break;
                                    }
                                }
                            }
                        }
                        clickedBean.setChecked(true);
                        // Rebinds every row so both the old and the new selection are redrawn.
                        mAdapter.notifyDataSetChanged();
                        if (mCategoryOnItemClickListener != null) {
                            mCategoryOnItemClickListener.onItemClick(holder, position, clicked);
                        }
                        // Each child tap ends by closing the popup, after the listener has run.
                        PointMallTypePopupWindow.this.dismiss();
                    }
                });
            }
        }
    }

    class PointMallItemTypeAdapter extends BaseRvAdapter<CacheProductCategoryObjVO> {
        public PointMallItemTypeAdapter(@NonNull Activity c) {
            super(c);
        }

        public PointMallItemTypeAdapter(@NonNull Fragment f) {
            super(f);
        }
        @Override
        protected int getLayoutResourceId() {
            return R.layout.popupwindow_pointmalltype_item;
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductCategoryObjVO data) {
            TextView tv = (TextView) holder.getView(R.id.tv_OrderTypeName);
            tv.setText(data.getNAME());
            // The text view's selected state mirrors the checked flag set by checkItem or by a
            // tap.
            tv.setSelected(data.isChecked());
        }
    }

    /**
     * Callback for a chosen child category; holder is null when the call comes from checkItem.
     */
    public interface onItemClickListener<T> {
        void onItemClick(BaseRvViewHolder holder, int position, T bean);
    }
}
