/*
 * Connects the tv_commit view of a TokenInvalidDialog to onViewClicked through a debouncing click
 * listener. It keeps that view so unbind can later remove the listener.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class TokenInvalidDialog_ViewBinding implements Unbinder {
  private TokenInvalidDialog target;

  private View view2131297342;

  @UiThread
  public TokenInvalidDialog_ViewBinding(TokenInvalidDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_commit is missing from source, and the string names this
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws instead of touching the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
