/*
 * Connects RetailStoreActivity to its layout. The constructor stores the tab layout, pager and
 * city label in the activity's fields and routes clicks on left_iv and rl_rs to onViewClicked;
 * unbind clears all of it.
 */
package com.example.appshell.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class RetailStoreActivity_ViewBinding implements Unbinder {
    private RetailStoreActivity target;

    private View leftIvView;
    private View rlRsView;
    /**
     * Searches the decor view, so it must run after setContentView.
     */
    @UiThread
    public RetailStoreActivity_ViewBinding(RetailStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetailStoreActivity_ViewBinding(final RetailStoreActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched view type makes ButterKnife throw here, naming the field.
        target.mTlRs = Utils.findRequiredViewAsType(source, R.id.tl_rs, "field 'mTlRs'", TabLayout.class);
        target.mVpRs = Utils.findRequiredViewAsType(source, R.id.vp_rs, "field 'mVpRs'", ViewPager.class);
        target.mTvRsCityName = Utils.findRequiredViewAsType(source, R.id.tv_rsCityName, "field 'mTvRsCityName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
        // The two click views are kept only so unbind can remove their listeners. The debouncing
        // listener keeps a rapid double tap from running onViewClicked twice.
        leftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rs, "method 'onViewClicked'");
        rlRsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RetailStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled before the fields are cleared, so the check above fails on any later call.
        this.target = null;

        target.mTlRs = null;
        target.mVpRs = null;
        target.mTvRsCityName = null;

        leftIvView.setOnClickListener(null);
        leftIvView = null;
        rlRsView.setOnClickListener(null);
        rlRsView = null;
    }
}
