/*
 * Butter Knife binding for the version screen. It finds the version text view in the activity's
 * view tree and wires the download row to onClick through a debounced listener. unbind releases
 * both again.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class VersionUpdateActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private VersionUpdateActivity target;

  private View view2131297691;

  @UiThread
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_versionDownload, "method 'onClick'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // Clearing twice throws, so unbind must be called at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;

    // Detaches the click listener so the row no longer calls into the activity after unbind.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;

    super.unbind();
  }
}
