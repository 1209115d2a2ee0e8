/*
 * Wires LoginActivity's views and click handlers from a root view, and undoes that wiring later.
 * The constructor looks up each required view by id and stores it in the activity's fields. It
 * attaches debouncing click listeners that forward to the activity's onClick or onClickBack
 * methods, and keeps those clickable views in private fields. unbind clears the activity fields
 * and detaches the listeners, and may be called only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener later.
   */
  private View view1301;

  private View view1304;

  private View view1250;

  private View view1454;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtMessageCode = Utils.findRequiredViewAsType(source, R.id.et_MessageCode, "field 'mEtMessageCode'", EditText.class);
    target.mTvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_messageCode, "field 'mTvMessageCode'", TextView.class);
    // One lookup feeds both the field and the click listener; the description string names both in
    // the error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_rNotice, "field 'mTvRNotice' and method 'onClick'");
    target.mTvRNotice = Utils.castView(view, R.id.tv_rNotice, "field 'mTvRNotice'", TextView.class);
    view1301 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending.
    // The same onClick receives the tapped view, which lets it tell the notice views and
    // tv_mPLogin apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rNoticeTitle, "field 'mTvRNoticeTitle' and method 'onClick'");
    target.mTvRNoticeTitle = Utils.castView(view, R.id.tv_rNoticeTitle, "field 'mTvRNoticeTitle'", TextView.class);
    view1304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat, "field 'mIvWeChat'", ImageView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    target.mIvSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'mIvSina'", ImageView.class);
    target.mLlLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_loginRoot, "field 'mLlLoginRoot'", LinearLayout.class);
    // The back arrow is bound only to a method, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_titleLeftBack, "method 'onClickBack'");
    view1250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // This view has no activity field; it only routes taps to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_mPLogin, "method 'onClick'");
    view1454 = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtMessageCode = null;
    target.mTvMessageCode = null;
    target.mTvRNotice = null;
    target.mTvRNoticeTitle = null;
    target.mTvLogin = null;
    target.mIvWeChat = null;
    target.mIvQq = null;
    target.mIvSina = null;
    target.mLlLoginRoot = null;

    // Removing the listeners stops them from holding the activity after the bindings are cleared.
    view1301.setOnClickListener(null);
    view1301 = null;
    view1304.setOnClickListener(null);
    view1304 = null;
    view1250.setOnClickListener(null);
    view1250 = null;
    view1454.setOnClickListener(null);
    view1454 = null;
  }
}
