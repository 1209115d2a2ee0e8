/*
 * Connects MpLoginActivity to its layout. The constructor finds each required view by id, assigns
 * the seven view fields, and attaches listeners for the password-visibility checkbox, the back
 * button and the forgot-password link. unbind reverses all of it. The three listener views are
 * kept as fields so that unbind can detach their listeners.
 */
package com.example.appshell.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class MpLoginActivity_ViewBinding implements Unbinder {
    private MpLoginActivity target;

    private View viewCbPassWordVisible;
    private View viewIvTitleLeftBack;
    private View viewEtForgetPassword;

    @UiThread
    public MpLoginActivity_ViewBinding(MpLoginActivity target) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MpLoginActivity_ViewBinding(final MpLoginActivity target, View source) {
        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat, "field 'mIvWeChat'", ImageView.class);
        target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
        target.mIvSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
        target.mLlLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_loginRoot, "field 'mLlLoginRoot'", LinearLayout.class);
        View view;
        // The checkbox gets a plain change listener; only the two click targets below are
        // debounced.
        view = Utils.findRequiredView(source, R.id.cb_passWordVisible, "method 'onCheckedChanged'");
        viewCbPassWordVisible = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_titleLeftBack, "method 'onClickBack'");
        viewIvTitleLeftBack = view;
        // DebouncingOnClickListener drops a click that follows another one too closely, so a
        // double tap calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_forgetPassword, "method 'onClick'");
        viewEtForgetPassword = view;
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
        MpLoginActivity target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtPassword = null;
        target.mTvLogin = null;
        target.mIvWeChat = null;
        target.mIvQq = null;
        target.mIvSina = null;
        target.mLlLoginRoot = null;

        ((CompoundButton) viewCbPassWordVisible).setOnCheckedChangeListener(null);
        viewCbPassWordVisible = null;
        viewIvTitleLeftBack.setOnClickListener(null);
        viewIvTitleLeftBack = null;
        viewEtForgetPassword.setOnClickListener(null);
        viewEtForgetPassword = null;
    }
}
