/*
 * Shows a full-width drop-down list of sort options in which tapping an option leaves only that
 * option checked. The constructor inflates the list and fills it from two parallel string arrays,
 * with the first entry checked. Taps go to onItemCLick, which moves the check, notifies the
 * listener given to showAsDropDown when the choice changed, and closes the popup. The reset and
 * clear methods restore the first-entry default or uncheck everything, and getSelectItem reads
 * back the title of the checked entry.
 */
package com.example.appshell.dialog;

import android.app.Activity;
import android.content.Context;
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
import com.example.appshell.entity.TagVO;
import com.example.appshell.utils.ScreenUtils;

import java.util.List;

public class SortPopupWindow implements BaseRvAdapter.onItemClickListener<TagVO>
{
    private Activity mActivity = null;
    private Context mContext = null;
    private View mView = null;
    private PopupWindow mPopupWindow = null;
    private RecyclerView mRecyclerView = null;
    private WatchSortAdapter mAdapter = null;
    private onItemClickListener<TagVO> mOnItemClickListener = null;

    public SortPopupWindow(Activity activity)
    {
        super();
        mActivity = activity;
        // Views are inflated with the application context, while the adapter receives the
        // activity.
        mContext = activity.getApplicationContext();
        initView();
    }

    public void initView()
    {
        mView = LayoutInflater.from(mContext).inflate(R.layout.common_rv, null, false);
        // The popup spans the full screen width, and its height fits the list.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mRecyclerView = mView.findViewById(R.id.common_rv);

        mAdapter = new WatchSortAdapter(mActivity);
        String[] sortData = mContext.getResources().getStringArray(R.array.product_sortData);
        String[] sortShowData = mContext.getResources().getStringArray(R.array.product_sortShowData);
        // sortShowData must have at least as many entries as sortData, because both are indexed by
        // the same i. The name is the label shown in the list, the title is what getSelectItem
        // returns, and only index 0 starts checked.
        for(int i=0; i<sortData.length; i++) {
            mAdapter.add(new TagVO().setName(sortData[i]).setTitle(sortShowData[i]).setChecked(i==0));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

    }

    public void setData(List<TagVO> data)
    {
        if (mAdapter == null) {
            return;
        }

        // Returns silently when the adapter is missing; otherwise it passes the items to addAll
        // and redraws.
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the title of the first checked option, or an empty string when none is checked, for
     * example after clearSortSelectStatus.
     */
    public String getSelectItem() {

        List<TagVO> data = mAdapter.getData();
        for(TagVO vo: data) {
            if(vo.isChecked()) {
                return vo.getTitle();
            }
        }
        return "";
    }

    /**
     * 重置排序选择状态
     */
    public void resetSortSelectStatus() {

        // Checks index 0 and unchecks the rest, which matches the state set in initView.
        List<TagVO> data = mAdapter.getData();
        for(int i=0; i<data.size(); i++) {
            if(i==0) {
                data.get(i).setChecked(true);
            }else {
                data.get(i).setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 清空排序选择状态
     */
    public void clearSortSelectStatus() {

        // Leaves no option checked, so getSelectItem returns an empty string until the next tap.
        List<TagVO> data = mAdapter.getData();
        for(TagVO vo: data) {
            if(vo.isChecked()) {
                vo.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View view, onItemClickListener listener)
    {
        // Anchors the popup below the given view and replaces the listener that onItemCLick
        // notifies.
        mPopupWindow.showAsDropDown(view);
        mOnItemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener)
    {
        // A null listener is ignored, so any listener set earlier is kept.
        if (listener != null)
        {
            mPopupWindow.setOnDismissListener(listener);
        }
    }

    public boolean isShowing()
    {
        return mPopupWindow.isShowing();
    }

    public void dismiss()
    {
        mPopupWindow.dismiss();
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, TagVO vo)
    {

        TagVO item = mAdapter.get(position);
        // Tapping the option that is already checked changes nothing and does not notify the
        // listener; the popup closes in both cases.
        if(!item.isChecked()) {

            List<TagVO> data = mAdapter.getData();
            for(TagVO v: data) {
                v.setChecked(false);
            }

            item.setChecked(true);
            mAdapter.notifyDataSetChanged();

            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClick(holder, position, vo);
            }
        }
        dismiss();
    }

    class WatchSortAdapter extends BaseRvAdapter<TagVO>
    {

        public WatchSortAdapter(Activity activity)
        {
            super(activity);
        }

        @Override
        protected int getLayoutResourceId()
        {
            return R.layout.popupwindow_sort;
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, TagVO vo)
        {
            TextView textView = (TextView) holder.getView(R.id.tv_sortName);
            textView.setText(vo.getName());
            // The checked option shows its text in the selected state with the iv_sortImg icon
            // visible; the other options hide the icon with GONE.
            textView.setSelected(vo.isChecked());

            holder.setVisibity(R.id.iv_sortImg, vo.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the holder, position and TagVO of a newly chosen option.
     */
    public interface onItemClickListener<T>
    {
        void onItemClick(BaseRvViewHolder holder, int position, T vo);
    }
}
