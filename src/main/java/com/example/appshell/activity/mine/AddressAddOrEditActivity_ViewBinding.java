/*
 * Connects AddressAddOrEditActivity to its layout: the constructor looks up each required view by
 * id, assigns the activity's fields, and attaches listeners that forward checkbox changes to
 * OnCheckedChanged and province row clicks to onClick. unbind reverses this, clearing the fields
 * and listeners before calling the parent's unbind. It must run after the layout is in place, and
 * unbind may be called only once.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class AddressAddOrEditActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private AddressAddOrEditActivity target;

  /**
   * Kept only so unbind can remove the listener set on that view.
   */
  private View view2131296369;

  private View view2131296779;

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(AddressAddOrEditActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing or the view has another type.
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
    target.mEtAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'mEtAddressPhone'", EditText.class);
    target.mTvAddressProvince = Utils.findRequiredViewAsType(source, R.id.tv_address_province, "field 'mTvAddressProvince'", TextView.class);
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_switch, "field 'mCbSwitch' and method 'OnCheckedChanged'");
    target.mCbSwitch = Utils.castView(view, R.id.cb_switch, "field 'mCbSwitch'", CheckBox.class);
    view2131296369 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_province, "method 'onClick'");
    view2131296779 = view;
    // The debouncing listener drops a click that follows another too quickly, so the picker is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddOrEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAddressName = null;
    target.mEtAddressPhone = null;
    target.mTvAddressProvince = null;
    target.mEtAddressDetail = null;
    target.mCbSwitch = null;

    ((CompoundButton) view2131296369).setOnCheckedChangeListener(null);
    view2131296369 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;

    super.unbind();
  }
}
