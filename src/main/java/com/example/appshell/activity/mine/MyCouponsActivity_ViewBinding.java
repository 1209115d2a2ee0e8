/*
 * Binds MyCouponsActivity by loading the Coupons_Menu string array from the source view's
 * resources into mCouponsMenu after the base binding runs. It binds no views or listeners, so it
 * does not override unbind.
 */
package com.example.appshell.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class MyCouponsActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    @UiThread
    public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
        // With no root given, the activity window's decor view is used as the source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mCouponsMenu = res.getStringArray(R.array.Coupons_Menu);
    }
}
