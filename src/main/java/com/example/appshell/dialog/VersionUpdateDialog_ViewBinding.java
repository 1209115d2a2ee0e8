/*
 * Binds a VersionUpdateDialog. It fills the content and cancel TextView fields from source and
 * sends clicks on both cancel and submit to onViewClicked(View). The clicked view is passed on so
 * the dialog can switch on its id. Both listened views are kept so unbind can remove their
 * listeners and clear the dialog's bound fields.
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

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  private View view2131297693;

  private View view2131297695;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mTvVersionUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_versionUpdateContent, "field 'mTvVersionUpdateContent'", TextView.class);
    // The cancel view is looked up once and serves both as the bound field and as a click source.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_versionUpdateCancel, "field 'mTvVersionUpdateCancel' and method 'onViewClicked'");
    target.mTvVersionUpdateCancel = Utils.castView(view, R.id.tv_versionUpdateCancel, "field 'mTvVersionUpdateCancel'", TextView.class);
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_versionUpdateSubmit, "method 'onViewClicked'");
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before this.target is cleared, so the following lines can still
    // null the dialog's fields. A second unbind throws.
    VersionUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionUpdateContent = null;
    target.mTvVersionUpdateCancel = null;

    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
  }
}
