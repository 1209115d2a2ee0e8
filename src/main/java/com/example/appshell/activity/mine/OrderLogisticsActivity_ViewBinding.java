/*
 * Finds the views of an order-logistics screen inside a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the whole window, and the two-argument one first lets the base binding handle its own
 * views through super. The binding is built once on the UI thread and unbound at most once,
 * because a second unbind finds the target already cleared and throws.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class OrderLogisticsActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private OrderLogisticsActivity target;

    @UiThread
    public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
        // Searching the window's decor view means the activity's content view must already be set,
        // or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.mIvOrderLogistics = Utils.findRequiredViewAsType(source, R.id.iv_orderLogistics, "field 'mIvOrderLogistics'", ImageView.class);
        target.mTvOrderLogisticsStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderLogisticsStatus, "field 'mTvOrderLogisticsStatus'", TextView.class);
        target.mTvOrderLogisticsFrom = Utils.findRequiredViewAsType(source, R.id.tv_orderLogisticsFrom, "field 'mTvOrderLogisticsFrom'", TextView.class);
        target.mTvOrderLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderLogisticsNumber, "field 'mTvOrderLogisticsNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_orderLogistics, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlOrderLogistics = Utils.findRequiredViewAsType(source, R.id.ll_orderLogistics, "field 'mLlOrderLogistics'", LinearLayout.class);
        target.mTvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tv_loading_title, "field 'mTvLoadingTitle'", TextView.class);
        target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderLogisticsActivity target = this.target;
        // Clearing the target first turns a repeated unbind into an exception instead of a silent
        // second pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvOrderLogistics = null;
        target.mTvOrderLogisticsStatus = null;
        target.mTvOrderLogisticsFrom = null;
        target.mTvOrderLogisticsNumber = null;
        target.mRecyclerView = null;
        target.mLlOrderLogistics = null;
        target.mTvLoadingTitle = null;
        target.mLlLoading = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
