/*
 * Binds the view fields of the step-one password-recovery screen, attaches its click handlers, and
 * undoes both in unbind. The constructor looks up each required view under the given root and
 * assigns the typed views to the activity's fields. It keeps the three clickable views in its own
 * fields so unbind can detach their listeners. unbind clears its activity reference first, so a
 * second call throws.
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

public class ForgetPassWordStep1Activity_ViewBinding implements Unbinder {
    private ForgetPassWordStep1Activity target;

    private View view2131296496;
    private View view2131297457;
    private View view2131296747;

    @UiThread
    public ForgetPassWordStep1Activity_ViewBinding(ForgetPassWordStep1Activity target) {
        // With only the activity given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassWordStep1Activity_ViewBinding(final ForgetPassWordStep1Activity target,
            View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws an exception naming the field when the layout lacks
        // the id or the view has another type, so a layout change shows up here at binding time.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtGraphicalCode = Utils.findRequiredViewAsType(source, R.id.et_GraphicalCode, "field 'mEtGraphicalCode'", EditText.class);
        target.mIvGraphicalCode = Utils.findRequiredViewAsType(source, R.id.iv_GraphicalCode, "field 'mIvGraphicalCode'", ImageView.class);
        target.mEtMessageCode = Utils.findRequiredViewAsType(source, R.id.et_MessageCode, "field 'mEtMessageCode'", EditText.class);
        target.mTvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_messageCode, "field 'mTvMessageCode'", TextView.class);
        target.mLlLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_loginRoot, "field 'mLlLoginRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_titleLeftBack, "method 'onClickBack'");
        view2131296747 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before the back handler
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // The graphical-code frame and the next button share the activity's onClick, which tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.fl_GraphicalCode, "method 'onClick'");
        view2131296496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        view2131297457 = view;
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
        ForgetPassWordStep1Activity target = this.target;
        // A null target means an earlier unbind already ran, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtGraphicalCode = null;
        target.mIvGraphicalCode = null;
        target.mEtMessageCode = null;
        target.mTvMessageCode = null;
        target.mLlLoginRoot = null;

        // Detaching the listeners means the views no longer reach the activity through these
        // anonymous handlers.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
        view2131297457.setOnClickListener(null);
        view2131297457 = null;
    }
}
