/*
 * Binds the invoice-choice screen's views from a root view into the activity's fields, and sends
 * five clickable text views to the activity's single onViewClicked handler. The constructor looks
 * up each view by id, casts it and stores it. For the clickable ones it also keeps the view in a
 * private field and attaches a debouncing listener. unbind reverses this: it nulls the activity's
 * fields, detaches those listeners and then lets the base binding clear the toolbar views. The two
 * steps must run in that order, and unbind may run only once.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class InvoiceChooseActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first thing in unbind; a null here is how a second unbind is
   * detected.
   */
  private InvoiceChooseActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to this view.
   */
  private View invoiceType1View;

  private View invoiceType2View;

  private View invoiceType1PersonalView;

  private View invoiceType1CompanyView;

  private View invoiceSubmitView;

  @UiThread
  public InvoiceChooseActivity_ViewBinding(InvoiceChooseActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceChooseActivity_ViewBinding(final InvoiceChooseActivity target, View source) {
    // The base binding runs first and binds the toolbar views shared by every BaseTbActivity
    // screen.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_invoiceType1, "field 'mTvInvoiceType1' and method 'onViewClicked'");
    target.mTvInvoiceType1 = Utils.castView(view, R.id.tv_invoiceType1, "field 'mTvInvoiceType1'", TextView.class);
    invoiceType1View = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run, so quick double taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoiceType2, "field 'mTvInvoiceType2' and method 'onViewClicked'");
    target.mTvInvoiceType2 = Utils.castView(view, R.id.tv_invoiceType2, "field 'mTvInvoiceType2'", TextView.class);
    invoiceType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoiceType1Personal, "field 'mTvInvoiceType1Personal' and method 'onViewClicked'");
    target.mTvInvoiceType1Personal = Utils.castView(view, R.id.tv_invoiceType1Personal, "field 'mTvInvoiceType1Personal'", TextView.class);
    invoiceType1PersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoiceType1Company, "field 'mTvInvoiceType1Company' and method 'onViewClicked'");
    target.mTvInvoiceType1Company = Utils.castView(view, R.id.tv_invoiceType1Company, "field 'mTvInvoiceType1Company'", TextView.class);
    invoiceType1CompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings use findRequiredViewAsType, which finds and casts in one call; no view
    // is stored because no listener must be removed later.
    target.mLlInvoiceType1 = Utils.findRequiredViewAsType(source, R.id.ll_invoiceType1, "field 'mLlInvoiceType1'", LinearLayout.class);
    target.mEtInvoiceType1CompanyName = Utils.findRequiredViewAsType(source, R.id.et_invoiceType1CompanyName, "field 'mEtInvoiceType1CompanyName'", EditText.class);
    target.mEtInvoiceType1CompanyNumber = Utils.findRequiredViewAsType(source, R.id.et_invoiceType1CompanyNumber, "field 'mEtInvoiceType1CompanyNumber'", EditText.class);
    target.mLlInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.ll_invoiceType2, "field 'mLlInvoiceType2'", LinearLayout.class);
    target.mEtInvoiceType2CompanyName = Utils.findRequiredViewAsType(source, R.id.et_invoiceType2CompanyName, "field 'mEtInvoiceType2CompanyName'", EditText.class);
    target.mEtInvoiceType2CompanyNumber = Utils.findRequiredViewAsType(source, R.id.et_invoiceType2CompanyNumber, "field 'mEtInvoiceType2CompanyNumber'", EditText.class);
    target.mEtInvoiceType2Address = Utils.findRequiredViewAsType(source, R.id.et_invoiceType2Address, "field 'mEtInvoiceType2Address'", EditText.class);
    target.mEtInvoiceType2Phone = Utils.findRequiredViewAsType(source, R.id.et_invoiceType2Phone, "field 'mEtInvoiceType2Phone'", EditText.class);
    target.mEtInvoiceType2Bank = Utils.findRequiredViewAsType(source, R.id.et_invoiceType2Bank, "field 'mEtInvoiceType2Bank'", EditText.class);
    target.mEtInvoiceType2Account = Utils.findRequiredViewAsType(source, R.id.et_invoiceType1Account, "field 'mEtInvoiceType2Account'", EditText.class);
    target.mLlInvoiceType1Company = Utils.findRequiredViewAsType(source, R.id.ll_invoiceType1Company, "field 'mLlInvoiceType1Company'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invoiceSubmit, "field 'mTvInvoiceSubmit' and method 'onViewClicked'");
    target.mTvInvoiceSubmit = Utils.castView(view, R.id.tv_invoiceSubmit, "field 'mTvInvoiceSubmit'", TextView.class);
    invoiceSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceChooseActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvoiceType1 = null;
    target.mTvInvoiceType2 = null;
    target.mTvInvoiceType1Personal = null;
    target.mTvInvoiceType1Company = null;
    target.mLlInvoiceType1 = null;
    target.mEtInvoiceType1CompanyName = null;
    target.mEtInvoiceType1CompanyNumber = null;
    target.mLlInvoiceType2 = null;
    target.mEtInvoiceType2CompanyName = null;
    target.mEtInvoiceType2CompanyNumber = null;
    target.mEtInvoiceType2Address = null;
    target.mEtInvoiceType2Phone = null;
    target.mEtInvoiceType2Bank = null;
    target.mEtInvoiceType2Account = null;
    target.mLlInvoiceType1Company = null;
    target.mTvInvoiceSubmit = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    invoiceType1View.setOnClickListener(null);
    invoiceType1View = null;
    invoiceType2View.setOnClickListener(null);
    invoiceType2View = null;
    invoiceType1PersonalView.setOnClickListener(null);
    invoiceType1PersonalView = null;
    invoiceType1CompanyView.setOnClickListener(null);
    invoiceType1CompanyView = null;
    invoiceSubmitView.setOnClickListener(null);
    invoiceSubmitView = null;

    // Called last so the base class clears its own toolbar bindings after this class's fields are
    // gone.
    super.unbind();
  }
}
