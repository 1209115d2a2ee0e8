/*
 * Looks up every view the step-four repair appointment screen needs from the activity's window,
 * stores each one in a field of the activity, and wires the submit view to the activity's
 * onViewClicked. The two-argument constructor does all the lookups after the base binding has
 * bound its own views. The one-argument form only supplies the decor view as the search root.
 * unbind reverses the work: it clears each field and the submit listener, then lets the base
 * binding clear its part. It may run only once per binding.
 */
package com.example.appshell.activity.repair;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class RepairAppointStep4Activity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private RepairAppointStep4Activity target;

  /**
   * Kept separately because the submit view has no activity field, yet its listener must still be
   * removed in unbind.
   */
  private View tvSubmitView;

  @UiThread
  public RepairAppointStep4Activity_ViewBinding(RepairAppointStep4Activity target) {
    // Using the decor view as the root means every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAppointStep4Activity_ViewBinding(final RepairAppointStep4Activity target,
      View source) {
    // The base binding runs first, so its views are bound before this screen's fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // class, and the quoted text names the field in that error.
    target.mIvPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'mIvPoint1'", ImageView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2Left = Utils.findRequiredView(source, R.id.view2_left, "field 'mView2Left'");
    target.mIvPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'mIvPoint2'", ImageView.class);
    target.mView2Right = Utils.findRequiredView(source, R.id.view2_right, "field 'mView2Right'");
    target.mView3Left = Utils.findRequiredView(source, R.id.view3_left, "field 'mView3Left'");
    target.mIvPoint3 = Utils.findRequiredViewAsType(source, R.id.iv_point3, "field 'mIvPoint3'", ImageView.class);
    target.mView3Right = Utils.findRequiredView(source, R.id.view3_right, "field 'mView3Right'");
    target.mView4Left = Utils.findRequiredView(source, R.id.view4_left, "field 'mView4Left'");
    target.mIvPoint4 = Utils.findRequiredViewAsType(source, R.id.iv_point4, "field 'mIvPoint4'", ImageView.class);
    target.mView4Right = Utils.findRequiredView(source, R.id.view4_right, "field 'mView4Right'");
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mIvPoint5 = Utils.findRequiredViewAsType(source, R.id.iv_point5, "field 'mIvPoint5'", ImageView.class);
    target.mEtPName = Utils.findRequiredViewAsType(source, R.id.et_pName, "field 'mEtPName'", TextView.class);
    target.mEtPSex = Utils.findRequiredViewAsType(source, R.id.et_pSex, "field 'mEtPSex'", TextView.class);
    target.mEtPPhone = Utils.findRequiredViewAsType(source, R.id.et_pPhone, "field 'mEtPPhone'", TextView.class);
    target.mEtPEmail = Utils.findRequiredViewAsType(source, R.id.et_pEmail, "field 'mEtPEmail'", TextView.class);
    target.mEtWBrand = Utils.findRequiredViewAsType(source, R.id.et_wBrand, "field 'mEtWBrand'", TextView.class);
    target.mEtWBuyDate = Utils.findRequiredViewAsType(source, R.id.et_wBuyDate, "field 'mEtWBuyDate'", TextView.class);
    target.mEtWBuyAddress = Utils.findRequiredViewAsType(source, R.id.et_wBuyAddress, "field 'mEtWBuyAddress'", TextView.class);
    target.mEtWBuyQuestion = Utils.findRequiredViewAsType(source, R.id.et_wBuyQuestion, "field 'mEtWBuyQuestion'", TextView.class);
    target.mEtWAttach = Utils.findRequiredViewAsType(source, R.id.et_wAttach, "field 'mEtWAttach'", TextView.class);
    target.mEtWTroubleType = Utils.findRequiredViewAsType(source, R.id.et_wTroubleType, "field 'mEtWTroubleType'", TextView.class);
    target.mEtWTroubleDescribe = Utils.findRequiredViewAsType(source, R.id.et_wTroubleDescribe, "field 'mEtWTroubleDescribe'", TextView.class);
    target.mRvWTroubleImage = Utils.findRequiredViewAsType(source, R.id.rv_wTroubleImage, "field 'mRvWTroubleImage'", RecyclerView.class);
    target.mTvWTroubleImage = Utils.findRequiredViewAsType(source, R.id.tv_wTroubleImage, "field 'mTvWTroubleImage'", TextView.class);
    target.mTvWDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_wDateTitle, "field 'mTvWDateTitle'", TextView.class);
    target.mTvWDate = Utils.findRequiredViewAsType(source, R.id.tv_wDate, "field 'mTvWDate'", TextView.class);
    target.mLlwDate = Utils.findRequiredViewAsType(source, R.id.ll_wDate, "field 'mLlwDate'", LinearLayout.class);
    target.mLlAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_addressInfo, "field 'mLlAddressInfo'", LinearLayout.class);
    target.mTvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_addressInfo, "field 'mTvAddressInfo'", TextView.class);
    // The submit view is looked up only for its click handler, so its error text names the method
    // rather than a field.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RepairAppointStep4Activity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the window's views.
    target.mIvPoint1 = null;
    target.mView1 = null;
    target.mView2Left = null;
    target.mIvPoint2 = null;
    target.mView2Right = null;
    target.mView3Left = null;
    target.mIvPoint3 = null;
    target.mView3Right = null;
    target.mView4Left = null;
    target.mIvPoint4 = null;
    target.mView4Right = null;
    target.mView5 = null;
    target.mIvPoint5 = null;
    target.mEtPName = null;
    target.mEtPSex = null;
    target.mEtPPhone = null;
    target.mEtPEmail = null;
    target.mEtWBrand = null;
    target.mEtWBuyDate = null;
    target.mEtWBuyAddress = null;
    target.mEtWBuyQuestion = null;
    target.mEtWAttach = null;
    target.mEtWTroubleType = null;
    target.mEtWTroubleDescribe = null;
    target.mRvWTroubleImage = null;
    target.mTvWTroubleImage = null;
    target.mTvWDateTitle = null;
    target.mTvWDate = null;
    target.mLlwDate = null;
    target.mLlAddressInfo = null;
    target.mTvAddressInfo = null;

    // The anonymous listener captures target, so it must be detached, or the view keeps a
    // reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The base binding clears its own views last, reversing the order used in the constructor.
    super.unbind();
  }
}
