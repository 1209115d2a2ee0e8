/*
 * Binds a VipUpgradeDialog: it finds rl_vipUpgrade and routes clicks on tv_vipUpgrade_submit to
 * onViewClicked through a debouncing listener. unbind clears the dialog's field and the listener,
 * and throws if bindings were already cleared.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class VipUpgradeDialog_ViewBinding implements Unbinder {
  private VipUpgradeDialog target;

  private View view2131297699;

  @UiThread
  public VipUpgradeDialog_ViewBinding(VipUpgradeDialog target) {
    // The one-argument form searches the dialog window's decor view. The layout must already be
    // set, or findRequiredView will not find the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipUpgradeDialog_ViewBinding(VipUpgradeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a RelativeLayout.
    target.mRlVipUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_vipUpgrade, "field 'mRlVipUpgrade'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vipUpgrade_submit, "method 'onViewClicked'");
    view2131297699 = view;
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
    VipUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlVipUpgrade = null;

    view2131297699.setOnClickListener(null);
    view2131297699 = null;
  }
}
