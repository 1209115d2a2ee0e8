/*
 * Binds MyOrderActivity's title views. midTitle, view_bg and left_iv each get a debouncing
 * listener that passes the tapped view to onClickTitle, which switches on its id. unbind removes
 * the three listeners, clears the stored views and then runs the base unbind. A second call
 * throws.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class MyOrderActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private MyOrderActivity target;

    /**
     * These three fields keep the bound views, title, background and left icon in that order, so
     * unbind can detach their listeners.
     */
    private View view2131231080;
    private View view2131231188;
    private View view2131231022;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.midTitle, "method 'onClickTitle'");
        view2131231080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on because all three ids share one handler method.
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_bg, "method 'onClickTitle'");
        view2131231188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_iv, "method 'onClickTitle'");
        view2131231022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // Clearing target first makes a repeated unbind fail right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131231080.setOnClickListener(null);
        view2131231080 = null;
        view2131231188.setOnClickListener(null);
        view2131231188 = null;
        view2131231022.setOnClickListener(null);
        view2131231022 = null;

        super.unbind();
    }
}
