/*
 * Attaches LocationServiceDialog's cancel and confirm buttons to its onClick method through
 * debouncing listeners. The dialog has no bound fields, so the binding only keeps the two views so
 * it can detach them later.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class LocationServiceDialog_ViewBinding implements Unbinder {
  private LocationServiceDialog target;

  private View cancelView;
  private View submitView;


  @UiThread
  public LocationServiceDialog_ViewBinding(final LocationServiceDialog target, View source) {
    this.target = target;

    View view;

    view = Utils.findRequiredView(source, R.id.tv_permissionCancel, "method 'onClick'");
    cancelView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_permissionSubmit, "method 'onClick'");
    submitView=view;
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
    // Calling unbind twice throws IllegalStateException because target is already null; the first
    // call removes both click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;

  }
}
