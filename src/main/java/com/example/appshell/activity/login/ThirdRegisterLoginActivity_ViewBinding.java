/*
 * Binds ThirdRegisterLoginActivity's annotated fields to views found in a source view and wires
 * their click handlers, then undoes both in unbind. The one-argument constructor uses the window's
 * decor view as the source. Each clickable view is kept in a field so unbind can detach its
 * listener. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.example.appshell.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class ThirdRegisterLoginActivity_ViewBinding implements Unbinder {
    private ThirdRegisterLoginActivity target;

    /**
     * Views that carry click listeners, held here so unbind can detach them.
     */
    private View view2131296747;
    private View view2131296496;
    private View view2131297612;
    private View view2131297613;

    @UiThread
    public ThirdRegisterLoginActivity_ViewBinding(ThirdRegisterLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdRegisterLoginActivity_ViewBinding(final ThirdRegisterLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.mIvThirdAvater = Utils.findRequiredViewAsType(source, R.id.iv_thirdAvater, "field 'mIvThirdAvater'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtGraphicalCode = Utils.findRequiredViewAsType(source, R.id.et_GraphicalCode, "field 'mEtGraphicalCode'", EditText.class);
        target.mIvGraphicalCode = Utils.findRequiredViewAsType(source, R.id.iv_GraphicalCode, "field 'mIvGraphicalCode'", ImageView.class);
        target.mEtMessageCode = Utils.findRequiredViewAsType(source, R.id.et_MessageCode, "field 'mEtMessageCode'", EditText.class);
        target.mTvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_messageCode, "field 'mTvMessageCode'", TextView.class);
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        // tv_rNotice is both a field and a click target, so it is found once, cast to TextView,
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_rNotice, "field 'mTvRNotice' and method 'onClick'");
        target.mTvRNotice = Utils.castView(view, R.id.tv_rNotice, "field 'mTvRNotice'", TextView.class);
        view2131297612 = view;
        // DebouncingOnClickListener forwards taps to doClick. The view is passed on so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rNoticeTitle, "field 'mTvRNoticeTitle' and method 'onClick'");
        target.mTvRNoticeTitle = Utils.castView(view, R.id.tv_rNoticeTitle, "field 'mTvRNoticeTitle'", TextView.class);
        view2131297613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_loginRoot, "field 'mLlLoginRoot'", LinearLayout.class);
        // The back button and the captcha frame only need click handlers, so no field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_titleLeftBack, "method 'onClickBack'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_GraphicalCode, "method 'onClick'");
        view2131296496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdRegisterLoginActivity target = this.target;
        // target is cleared first, so a repeated unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvThirdAvater = null;
        target.mEtPhone = null;
        target.mEtGraphicalCode = null;
        target.mIvGraphicalCode = null;
        target.mEtMessageCode = null;
        target.mTvMessageCode = null;
        target.mTvRegister = null;
        target.mTvRNotice = null;
        target.mTvRNoticeTitle = null;
        target.mLlLoginRoot = null;

        // Removing the listeners stops these views from holding on to the activity after
        // unbinding.
        view2131297612.setOnClickListener(null);
        view2131297612 = null;
        view2131297613.setOnClickListener(null);
        view2131297613 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
    }
}
