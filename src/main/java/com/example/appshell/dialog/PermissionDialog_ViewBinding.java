/*
 * Wires a PermissionDialog to its layout: it looks up the message, cancel and submit text views
 * from a source view, stores them in the dialog's fields, and sends clicks on cancel and submit to
 * the dialog's single onClick method, while unbind clears those fields and listeners once.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View viewCancel;
  private View viewSubmit;

  @UiThread
  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent from source, so the dialog layout must
    // contain all three ids.
    target.mTvPermissionMessage = Utils.findRequiredViewAsType(source, R.id.tv_permissionMessage, "field 'mTvPermissionMessage'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_permissionCancel, "field 'mTvPermissionCancel' and method 'onClick'");
    target.mTvPermissionCancel = Utils.castView(view, R.id.tv_permissionCancel, "field 'mTvPermissionCancel'", TextView.class);
    // The raw view is kept here so unbind can still detach its listener after the target's fields
    // are nulled.
    viewCancel = view;
    // Cancel and submit both call the same onClick, so the dialog has to tell them apart by the id
    // of v; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permissionSubmit, "field 'mTvPermissionSubmit' and method 'onClick'");
    target.mTvPermissionSubmit = Utils.castView(view, R.id.tv_permissionSubmit, "field 'mTvPermissionSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of touching released views
    // again.
    this.target = null;

    target.mTvPermissionMessage = null;
    target.mTvPermissionCancel = null;
    target.mTvPermissionSubmit = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
