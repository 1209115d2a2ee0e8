/*
 * Attaches click listeners for AppointManageActivity's three entries and detaches them on unbind.
 * The constructor looks each view up as required and keeps it in a field so that unbind can reach
 * it later. Clicks are routed to target.onClick through ButterKnife's DebouncingOnClickListener,
 * which suppresses near-simultaneous repeat clicks.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class AppointManageActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private AppointManageActivity target;

  private View tvMaintainView;
  private View tvCustomizationView;
  private View tvOfflineBuyView;

  @UiThread
  public AppointManageActivity_ViewBinding(AppointManageActivity activity) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AppointManageActivity_ViewBinding(final AppointManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.tv_maintain, "method 'onClick'");
    tvMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customization, "method 'onClick'");
    tvCustomizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_buy, "method 'onClick'");
    tvOfflineBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    // A second unbind fails fast. Listeners and fields are cleared before super.unbind, so the
    // base class releases its own bindings last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvMaintainView.setOnClickListener(null);
    tvMaintainView = null;
    tvCustomizationView.setOnClickListener(null);
    tvCustomizationView = null;
    tvOfflineBuyView.setOnClickListener(null);
    tvOfflineBuyView = null;

    super.unbind();
  }
}
