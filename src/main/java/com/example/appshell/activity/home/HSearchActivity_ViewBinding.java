/*
 * Binds the search screen's views into HSearchActivity's fields and routes clicks from five views
 * to the activity's onClick. The constructor looks up each view under the source root and stores
 * it in the activity. Each clickable view is also kept in one of this class's view fields, so
 * unbind can still reach it after the activity's references are cleared. The constructor must run
 * before unbind, and unbind may run only once, because it nulls target and throws if called again.
 */
package com.example.appshell.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HSearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private HSearchActivity target;
    /**
     * These views carry click listeners and are kept only so unbind can detach them. Of the five,
     * only the clear button is also stored in an activity field.
     */
    private View view7f090232;
    private View view7f090360;
    private View view7f090501;
    private View view7f09023d;
    private View view7f090259;

    @UiThread
    public HSearchActivity_ViewBinding(HSearchActivity target) {
        // Passes the window's decor view as the root, so every id below is searched across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HSearchActivity_ViewBinding(final HSearchActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field. ButterKnife uses it in the exception thrown when
        // the id is missing or the view has a different type.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_hSearch, "field 'mScrollView'", ScrollView.class);
        target.mEtHSearch = Utils.findRequiredViewAsType(source, R.id.et_hSearch, "field 'mEtHSearch'", EditText.class);
        // The clear button is both a bound field and a click source. It is found once as a plain
        // View, cast for the field, and kept in view7f090232 for unbind.
        view = Utils.findRequiredView(source, R.id.iv_hSearchClear, "field 'mIvHSearchClear' and method 'onClick'");
        target.mIvHSearchClear = Utils.castView(view, R.id.iv_hSearchClear, "field 'mIvHSearchClear'", ImageView.class);
        view7f090232 = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // finished dispatching, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five listeners call the same onClick and pass the clicked view along.
                target.onClick(clicked);
            }
        });
        target.mFlHSearchHot = Utils.findRequiredViewAsType(source, R.id.fl_hSearchHot, "field 'mFlHSearchHot'", TagFlowLayout.class);
        target.mFlHSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_hSearchHistory, "field 'mFlHSearchHistory'", TagFlowLayout.class);
        target.mLlHSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_hSearchHot, "field 'mLlHSearchHot'", LinearLayout.class);
        target.mLlHSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_hSearchHistory, "field 'mLlHSearchHistory'", LinearLayout.class);
        target.mTvHSearchTypeProduct = Utils.findRequiredViewAsType(source, R.id.tv_hSearchTypeProduct, "field 'mTvHSearchTypeProduct'", TextView.class);
        // The tab underline views are bound as plain View, with no cast.
        target.mViewHSearchTypeProduct = Utils.findRequiredView(source, R.id.view_hSearchTypeProduct, "field 'mViewHSearchTypeProduct'");
        target.mTvHSearchTypeStore = Utils.findRequiredViewAsType(source, R.id.tv_hSearchTypeStore, "field 'mTvHSearchTypeStore'", TextView.class);
        target.mViewHSearchTypeStore = Utils.findRequiredView(source, R.id.view_hSearchTypeStore, "field 'mViewHSearchTypeStore'");
        target.mTvHSearchTypeNews = Utils.findRequiredViewAsType(source, R.id.tv_hSearchTypeNews, "field 'mTvHSearchTypeNews'", TextView.class);
        target.mViewHSearchTypeNews = Utils.findRequiredView(source, R.id.view_hSearchTypeNews, "field 'mViewHSearchTypeNews'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hSearch, "field 'mRecyclerView'", RecyclerView.class);
        // The cancel button and the three type rows are click-only and get no activity field. The
        // stored view reference is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.tv_hSearchCancel, "method 'onClick'");
        view7f090360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hSearchTypeProduct, "method 'onClick'");
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hSearchTypeStore, "method 'onClick'");
        view7f09023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hSearchTypeNews, "method 'onClick'");
        view7f090259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HSearchActivity target = this.target;
        // A second unbind fails here, before any field is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops holding view references.
        target.mScrollView = null;
        target.mEtHSearch = null;
        target.mIvHSearchClear = null;
        target.mFlHSearchHot = null;
        target.mFlHSearchHistory = null;
        target.mLlHSearchHot = null;
        target.mLlHSearchHistory = null;
        target.mTvHSearchTypeProduct = null;
        target.mViewHSearchTypeProduct = null;
        target.mTvHSearchTypeStore = null;
        target.mViewHSearchTypeStore = null;
        target.mTvHSearchTypeNews = null;
        target.mViewHSearchTypeNews = null;
        target.mRecyclerView = null;

        // Detaching the listeners releases the anonymous classes, which hold the activity through
        // the captured target.
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090360.setOnClickListener(null);
        view7f090360 = null;
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
        view7f09023d.setOnClickListener(null);
        view7f09023d = null;
        view7f090259.setOnClickListener(null);
        view7f090259 = null;
    }
}
