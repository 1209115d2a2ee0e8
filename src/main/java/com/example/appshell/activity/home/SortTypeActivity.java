/*
 * Shows the entries of the top_menu string array as a four-column grid whose cells can be dragged
 * into a new order. initView builds the list and hands it to SortDragAdapter. It then attaches an
 * ItemTouchHelper, driven by the library's drag callback, to both the RecyclerView and the
 * adapter. A drag listener logs where a drag starts and ends, and on release logs the adapter's
 * data as JSON, which is the only place the new order is read.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.utils.gson.JsonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Description : 拖拽动画显示Activity
 * PackageName : com.example.appshell.activity.home
 *
 * @deprecated
 */
@Deprecated
public class SortTypeActivity extends BaseTbActivity {

    @BindView(R.id.rv_sort)
    RecyclerView mRecyclerView;

    private SortDragAdapter mAdapter = null;
    private List<String> mSorts = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView uses mRecyclerView without a null check, so the view binding must already have
        // run once super.onCreate returns.
        initView();
    }

    @Override
    public void initView() {
        // Arrays.asList gives a fixed-size list backed by the resource array: its elements can be
        // replaced but none can be added or removed.
        mSorts = Arrays.asList(getResources().getStringArray(R.array.top_menu));
        mAdapter = new SortDragAdapter(mSorts);
        // Four columns, so eight menu entries would fill two rows of four.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mAdapter);

        // 实例化ItemDragAndSwipeCallback，ItemTouchHelper的callback
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        // 用ItemTouchHelper和它的callback，来进行RecyclerView的Item拖拽或者滑动出项目的功能。
        // 把ItemTouchHelper和itemTouchHelperCallback绑定
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // enableDragItem below receives this same helper, so drags started from a cell go through
        // the touch handling attached here.
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        /**
         * 设置适配器
         * viewId 为0时 需要自行在适配器里setOnTouchListener()
         */
        mAdapter.enableDragItem(itemTouchHelper, R.id.tv_sort, true);
        // Only the start and end callbacks log anything; the moving callback is left empty.
        mAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                logE("start: " + position);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                logE("end: " + position);
                // Logging getData after the drop shows the list in its new order; moving the first
                // entry to index 2, for example, prints it third.
                logE(JsonUtils.toJson(mAdapter.getData()));
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sorttype;
    }

    /**
     * Description : 拖拽动画的Adapter
     */
    class SortDragAdapter extends BaseItemDraggableAdapter<String> {

        public SortDragAdapter(List<String> data) {
            super(R.layout.item_sorttype, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // tv_sort is both the label filled here and the handle given to enableDragItem, so
            // touching the text is what starts a drag.
            helper.setText(R.id.tv_sort, item);
        }
    }
}
