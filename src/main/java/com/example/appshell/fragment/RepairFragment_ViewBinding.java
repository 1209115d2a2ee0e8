/*
 * Binds the repair screen's layout views into a RepairFragment, routes their clicks to it, and
 * undoes both on unbind. The constructor looks up each view by resource id inside the source view
 * and stores it into the matching fragment field. Clickable views get a debouncing listener that
 * passes the clicked View to the fragment's onClick or onServiceClick, so the fragment tells the
 * sources apart by that view. Each clickable view is also kept in a private field here, which
 * unbind uses to detach its listener. The constructor runs before unbind, and unbind may succeed
 * only once.
 */
package com.example.appshell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

/**
 * Holding this Unbinder keeps the fragment reachable through target until unbind clears it.
 */
public class RepairFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private RepairFragment target;

  /**
   * This field and the View fields below it exist so that unbind can reach each clickable view and
   * remove its listener.
   */
  private View tvRepairTrNameView;

  private View tvRepairAddressView;

  private View llCleanMaintenanceView;

  private View llReplacePartView;

  private View llAppearanceFinishingView;

  private View llTravelTroubleView;

  private View llQuickServiceView;

  private View llSpecialServiceView;

  private View tvRepairQuestionView;

  /**
   * The fragment has no field for this view or the remaining views, so these private fields are
   * the only references unbind uses to detach their listeners.
   */
  private View ivRepairBackView;

  private View ivRepairOnlineView;

  private View ivRepairPhoneView;

  private View llRepairAppointView;

  private View tvKnowFlowView;

  private View tvScanMoreView;

  private View llRepairQuestionView;

  /**
   * Runs on the main thread because it reads the view hierarchy and sets listeners. Every lookup
   * is required: a missing id or a view of the wrong class throws at once. The quoted description
   * names the field or method in the error message, so the fragment's layout must contain every
   * listed id.
   */
  @UiThread
  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field if one
    // exists, saved for unbind, and then given a listener.
    View view;
    // Views without a click handler are found and cast in one call.
    target.mFlRepair = Utils.findRequiredViewAsType(source, R.id.fl_repair, "field 'mFlRepair'", FrameLayout.class);
    target.mIvRepairAd = Utils.findRequiredViewAsType(source, R.id.iv_repairAd, "field 'mIvRepairAd'", ImageView.class);
    target.mRlRepairStore = Utils.findRequiredViewAsType(source, R.id.rl_repairStore, "field 'mRlRepairStore'", RelativeLayout.class);
    // The view is found as a plain View first because the same instance is needed for the typed
    // field, for unbind and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_repair_trName, "field 'mTvRepairTrName' and method 'onClick'");
    target.mTvRepairTrName = Utils.castView(view, R.id.tv_repair_trName, "field 'mTvRepairTrName'", TextView.class);
    tvRepairTrNameView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicking, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick has to branch on it. The same method
        // serves every view wired to onClick here.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair_address, "field 'mTvRepairAddress' and method 'onClick'");
    target.mTvRepairAddress = Utils.castView(view, R.id.tv_repair_address, "field 'mTvRepairAddress'", TextView.class);
    tvRepairAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout and the five service layouts after it are routed to onServiceClick instead of
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_cleanMaintenance, "field 'mLlCleanMaintenance' and method 'onServiceClick'");
    target.mLlCleanMaintenance = Utils.castView(view, R.id.ll_cleanMaintenance, "field 'mLlCleanMaintenance'", LinearLayout.class);
    llCleanMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replacePart, "field 'mLlReplacePart' and method 'onServiceClick'");
    target.mLlReplacePart = Utils.castView(view, R.id.ll_replacePart, "field 'mLlReplacePart'", LinearLayout.class);
    llReplacePartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appearanceFinishing, "field 'mLlAppearanceFinishing' and method 'onServiceClick'");
    target.mLlAppearanceFinishing = Utils.castView(view, R.id.ll_appearanceFinishing, "field 'mLlAppearanceFinishing'", LinearLayout.class);
    llAppearanceFinishingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travelTrouble, "field 'mLlTravelTrouble' and method 'onServiceClick'");
    target.mLlTravelTrouble = Utils.castView(view, R.id.ll_travelTrouble, "field 'mLlTravelTrouble'", LinearLayout.class);
    llTravelTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quickService, "field 'mLlQuickService' and method 'onServiceClick'");
    target.mLlQuickService = Utils.castView(view, R.id.ll_quickService, "field 'mLlQuickService'", LinearLayout.class);
    llQuickServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_specialService, "field 'mLlSpecialService' and method 'onServiceClick'");
    target.mLlSpecialService = Utils.castView(view, R.id.ll_specialService, "field 'mLlSpecialService'", LinearLayout.class);
    llSpecialServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    // These display-only views between the service layouts and the question row get no listener.
    target.mTvRepairDiscount = Utils.findRequiredViewAsType(source, R.id.tv_repairDiscount, "field 'mTvRepairDiscount'", TextView.class);
    target.mLlRepairMaster = Utils.findRequiredViewAsType(source, R.id.ll_repairMaster, "field 'mLlRepairMaster'", LinearLayout.class);
    target.mRvRepairMaster = Utils.findRequiredViewAsType(source, R.id.rv_repairMaster, "field 'mRvRepairMaster'", RecyclerView.class);
    target.mTvRepairQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_repairQuestionTitle, "field 'mTvRepairQuestionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repairQuestion, "field 'mTvRepairQuestion' and method 'onClick'");
    target.mTvRepairQuestion = Utils.castView(view, R.id.tv_repairQuestion, "field 'mTvRepairQuestion'", TextView.class);
    tvRepairQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'mRlQuestion'", RelativeLayout.class);
    // From here on the views have no fragment field. The description names only the handler, so a
    // missing id is reported against the method.
    view = Utils.findRequiredView(source, R.id.iv_repair_back, "method 'onClick'");
    ivRepairBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_repair_online, "method 'onClick'");
    ivRepairOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_repair_phone, "method 'onClick'");
    ivRepairPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repairAppoint, "method 'onClick'");
    llRepairAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_knowFlow, "method 'onClick'");
    tvKnowFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scanMore, "method 'onClick'");
    tvScanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repairQuestion, "method 'onClick'");
    llRepairQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairFragment target = this.target;
    // A second call finds target already null and throws, so a double unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance itself lives on.
    target.mFlRepair = null;
    target.mIvRepairAd = null;
    target.mRlRepairStore = null;
    target.mTvRepairTrName = null;
    target.mTvRepairAddress = null;
    target.mLlCleanMaintenance = null;
    target.mLlReplacePart = null;
    target.mLlAppearanceFinishing = null;
    target.mLlTravelTrouble = null;
    target.mLlQuickService = null;
    target.mLlSpecialService = null;
    target.mTvRepairDiscount = null;
    target.mLlRepairMaster = null;
    target.mRvRepairMaster = null;
    target.mTvRepairQuestionTitle = null;
    target.mTvRepairQuestion = null;
    target.mRlQuestion = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped. Otherwise the view would keep the fragment reachable.
    tvRepairTrNameView.setOnClickListener(null);
    tvRepairTrNameView = null;
    tvRepairAddressView.setOnClickListener(null);
    tvRepairAddressView = null;
    llCleanMaintenanceView.setOnClickListener(null);
    llCleanMaintenanceView = null;
    llReplacePartView.setOnClickListener(null);
    llReplacePartView = null;
    llAppearanceFinishingView.setOnClickListener(null);
    llAppearanceFinishingView = null;
    llTravelTroubleView.setOnClickListener(null);
    llTravelTroubleView = null;
    llQuickServiceView.setOnClickListener(null);
    llQuickServiceView = null;
    llSpecialServiceView.setOnClickListener(null);
    llSpecialServiceView = null;
    tvRepairQuestionView.setOnClickListener(null);
    tvRepairQuestionView = null;
    ivRepairBackView.setOnClickListener(null);
    ivRepairBackView = null;
    ivRepairOnlineView.setOnClickListener(null);
    ivRepairOnlineView = null;
    ivRepairPhoneView.setOnClickListener(null);
    ivRepairPhoneView = null;
    llRepairAppointView.setOnClickListener(null);
    llRepairAppointView = null;
    tvKnowFlowView.setOnClickListener(null);
    tvKnowFlowView = null;
    tvScanMoreView.setOnClickListener(null);
    tvScanMoreView = null;
    llRepairQuestionView.setOnClickListener(null);
    llRepairQuestionView = null;
  }
}
