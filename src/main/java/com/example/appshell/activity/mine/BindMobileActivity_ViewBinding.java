/*
 * Fills BindMobileActivity's five view fields from the layout and clears them on unbind. Each
 * lookup is required and type-checked, throwing with the field name if the id is missing or has
 * another type. unbind throws on a second call, nulls the fields, then lets the base class release
 * its bindings.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class BindMobileActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private BindMobileActivity target;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity activity) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvBindMobileTitle = Utils.findRequiredViewAsType(source, R.id.tv_bindMobileTitle, "field 'mTvBindMobileTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtMessageCode = Utils.findRequiredViewAsType(source, R.id.et_MessageCode, "field 'mEtMessageCode'", EditText.class);
    target.mTvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_messageCode, "field 'mTvMessageCode'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
  }

  @Override public void unbind() {
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what makes the null checks in handleMessage skip ticks that arrive after
    // unbind.
    target.mTvBindMobileTitle = null;
    target.mEtPhone = null;
    target.mEtMessageCode = null;
    target.mTvMessageCode = null;
    target.mTvComplete = null;

    super.unbind();
  }
}
