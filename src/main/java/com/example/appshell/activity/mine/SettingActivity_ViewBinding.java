/*
 * Connects SettingActivity's two TextView fields to the layout and sends taps on seven views to
 * SettingActivity.onClick through debouncing listeners. The constructor finds each required view
 * under the given root. unbind undoes that work: it clears the fields, detaches every listener and
 * then releases the base bindings.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
  private View view2131297640;

  private View view2131297435;

  private View view2131297101;

  private View view2131297296;

  private View view2131297359;

  private View view2131297594;

  private View view2131297631;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without a root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws if a required view is missing or has the wrong type, and the string names
    // the field in that error.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    // The logout view is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'mTvSettingLogout' and method 'onClick'");
    target.mTvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'mTvSettingLogout'", TextView.class);
    view2131297640 = view;
    // DebouncingOnClickListener ignores further taps until the next main-loop pass, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other six views are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_modifyPassword, "method 'onClick'");
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onClick'");
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutUs, "method 'onClick'");
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pushSetting, "method 'onClick'");
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onClick'");
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mTvVersionName = null;
    target.mTvSettingLogout = null;

    // Detaching the listeners drops the closures that hold the activity.
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;

    // The base class then releases its own bindings.
    super.unbind();
  }
}
