/*
 * Binds ModifyPassWordActivity's fields and check-box handlers on top of the base binding. The
 * constructor first lets BaseTbActivity_ViewBinding bind the base views, then finds the three
 * password fields and the complete button. It routes all three visibility check boxes to one
 * onCheckedChanged method. unbind reverses this in the opposite order, clearing this class's
 * fields and listeners before calling super.unbind.
 */
package com.example.appshell.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class ModifyPassWordActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private ModifyPassWordActivity target;

  private View view1040;

  private View view1042;

  private View view1041;

  @UiThread
  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
    // Uses the window's decor view as the search root, so any view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassWordActivity_ViewBinding(final ModifyPassWordActivity target, View source) {
    // The base binding is set up before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.mEtPrePassword = Utils.findRequiredViewAsType(source, R.id.et_prePassword, "field 'mEtPrePassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'mEtNewPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'mEtConfirmPassword'", EditText.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_conplete, "field 'mTvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_prePassWordVisible, "method 'onCheckedChanged'");
    view1040 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_newPassWordVisible, "method 'onCheckedChanged'");
    view1042 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_confirmPassWordVisible, "method 'onCheckedChanged'");
    view1041 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPassWordActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPrePassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;
    target.mTvComplete = null;

    ((CompoundButton) view1040).setOnCheckedChangeListener(null);
    view1040 = null;
    ((CompoundButton) view1042).setOnCheckedChangeListener(null);
    view1042 = null;
    ((CompoundButton) view1041).setOnCheckedChangeListener(null);
    view1041 = null;

    // The base bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
