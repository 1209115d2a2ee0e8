/*
 * Binds the fields and listeners of the step-two password-recovery screen to a root view and
 * releases them in unbind. The two visibility checkboxes pass their changes to the activity's
 * shared onCheckedChanged, and the back icon calls onClickBack. The three views given listeners
 * are kept in fields, so unbind can remove those listeners after clearing the activity's view
 * references.
 */
package com.example.appshell.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class ForgetPassWordStep2Activity_ViewBinding implements Unbinder {
    private ForgetPassWordStep2Activity target;

    private View view2131296366;
    private View view2131296364;
    private View view2131296747;

    @UiThread
    public ForgetPassWordStep2Activity_ViewBinding(ForgetPassWordStep2Activity target) {
        // Uses the window's decor view as the search root when no view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassWordStep2Activity_ViewBinding(final ForgetPassWordStep2Activity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is missing from the layout or
        // the view has another type.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'mEtConfirmPassword'", EditText.class);
        target.mTvConplete = Utils.findRequiredViewAsType(source, R.id.tv_conplete, "field 'mTvConplete'", TextView.class);
        target.mLlLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_loginRoot, "field 'mLlLoginRoot'", LinearLayout.class);
        // The view is cast to CompoundButton so it can report check changes, so a layout that
        // gives this id to another widget type makes the cast throw ClassCastException.
        view = Utils.findRequiredView(source, R.id.cb_newPassWordVisible, "method 'onCheckedChanged'");
        view2131296366 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The button and its new state pass straight through, and the activity tells the
                // two boxes apart by id.
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_confirmPassWordVisible, "method 'onCheckedChanged'");
        view2131296364 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_titleLeftBack, "method 'onClickBack'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPassWordStep2Activity target = this.target;
        // A null target means unbind has already run, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's view references. The listeners are removed
        // next so the views no longer reach the activity.
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;
        target.mTvConplete = null;
        target.mLlLoginRoot = null;

        ((CompoundButton) view2131296366).setOnCheckedChangeListener(null);
        view2131296366 = null;
        ((CompoundButton) view2131296364).setOnCheckedChangeListener(null);
        view2131296364 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
    }
}
