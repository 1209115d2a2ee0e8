/*
 * Binds the order-number and phone text views of the step-five activity after the base binding has
 * run, and clears both fields on unbind. unbind may be called only once.
 */
package com.example.appshell.activity.repair;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class RepairAppointStep5Activity_ViewBinding extends BaseTbActivity_ViewBinding {
  private RepairAppointStep5Activity target;

  @UiThread
  public RepairAppointStep5Activity_ViewBinding(RepairAppointStep5Activity target) {
    // The window's decor view is the search root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAppointStep5Activity_ViewBinding(RepairAppointStep5Activity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view that is not a TextView throws here, and the message names the field.
    target.mTvStep5OrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_step5OrderNumber, "field 'mTvStep5OrderNumber'", TextView.class);
    target.mTvStep5Phone = Utils.findRequiredViewAsType(source, R.id.tv_step5Phone, "field 'mTvStep5Phone'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairAppointStep5Activity target = this.target;
    // target also serves as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStep5OrderNumber = null;
    target.mTvStep5Phone = null;

    super.unbind();
  }
}
