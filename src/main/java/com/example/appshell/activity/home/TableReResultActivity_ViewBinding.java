/*
 * Binds TableReResultActivity's scroll view, list and refresh text view from the given root, hooks
 * the refresh view's click to the activity's onClick, and fills its three integer array fields
 * from resources. All of this happens in the constructor, so the activity's fields are usable only
 * after binding. unbind reverses it once and throws IllegalStateException if called again.
 */
package com.example.appshell.activity.home;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

/**
 * Description : {@link TableReResultActivity} 的ViewBinding文件
 * PackageName : com.example.appshell.activity.home
 */
public class TableReResultActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private TableReResultActivity target;
    /**
     * Kept apart from the activity's field so that unbind can still remove the click listener
     * after the target's fields are cleared.
     */
    private View mTvTableRefreshView;

    @UiThread
    public TableReResultActivity_ViewBinding(TableReResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TableReResultActivity_ViewBinding(TableReResultActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_tableReResult, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_tableRefresh, "field 'mTvTableRefresh' and method 'onClick'");
        target.mTvTableRefresh = Utils.castView(view, R.id.tv_tableRefresh, "field 'mTvTableRefresh'", TextView.class);
        mTvTableRefreshView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // which limits the repeated page increments a double tap would cause.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        // The arrays are read from the source view's resources at bind time, before initData reads
        // them, including index 2 of the style ids.
        Resources resources = source.getContext().getResources();
        target.mStyleId = resources.getIntArray(R.array.product_recommendStyleId);
        target.mDialsColorBelow40Ids = resources.getIntArray(R.array.tableRecommend_DialsColor_below40Id);
        target.mDialsColorAbove40Ids = resources.getIntArray(R.array.tableRecommend_DialsColor_above40Id);
    }

    @Override
    public void unbind() {
        TableReResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNestedScrollView = null;
        target.mRecyclerView = null;
        target.mTvTableRefresh = null;

        // Removing the listener stops a late click from calling onClick on an activity whose views
        // have been cleared.
        mTvTableRefreshView.setOnClickListener(null);
        mTvTableRefreshView = null;

        super.unbind();
    }
}
