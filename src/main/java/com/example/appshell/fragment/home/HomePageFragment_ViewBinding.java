/*
 * Connects HomePageFragment's fields and click handling to its inflated layout, after the base
 * class has done its own binding. The constructor looks up fourteen required views and stores them
 * in the fragment. It also attaches debouncing click listeners to six views, and each listener
 * forwards the clicked view to the fragment's single onClick method. Two of those views are also
 * fields; the other four are kept only in this binding. unbind reverses all of this: it nulls the
 * fields, removes the six listeners, and then hands off to the parent, and calling it twice
 * throws.
 */
package com.example.appshell.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment_ViewBinding;
import com.example.appshell.widget.RecyclerViewInViewPager;

public class HomePageFragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
  private HomePageFragment target;

  /**
   * The six private View fields keep the click targets so that unbind can detach their listeners,
   * including the four that the fragment never stores.
   */
  private View tvHomeTopBrandMoreView;

  private View maintenanceAppointmentView;

  private View retailStoreView;

  private View tableRecommendView;

  private View watchCustomizeView;

  private View outletsView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing from the layout or has the wrong
    // type; the quoted string names the field in that error.
    target.mHomesCBanner = Utils.findRequiredViewAsType(source, R.id.homes_cbanner, "field 'mHomesCBanner'", ConvenientBanner.class);
    target.mHomesMenuCBanner = Utils.findRequiredViewAsType(source, R.id.homes_menu_cbanner, "field 'mHomesMenuCBanner'", ConvenientBanner.class);
    target.mHomesActivityRv = Utils.findRequiredViewAsType(source, R.id.homes_activity_rv, "field 'mHomesActivityRv'", RecyclerView.class);
    target.mHomesRecommendRv = Utils.findRequiredViewAsType(source, R.id.homes_recommend_rv, "field 'mHomesRecommendRv'", RecyclerViewInViewPager.class);
    target.mLlHomeHotNews = Utils.findRequiredViewAsType(source, R.id.ll_homeHotNews, "field 'mLlHomeHotNews'", LinearLayout.class);
    target.mHomesNewsRv = Utils.findRequiredViewAsType(source, R.id.homes_news_rv, "field 'mHomesNewsRv'", RecyclerView.class);
    target.mHomesBrandWatchRv = Utils.findRequiredViewAsType(source, R.id.homes_brandWatch_rv, "field 'mHomesBrandWatchRv'", RecyclerView.class);
    target.mHomesClassifyRv = Utils.findRequiredViewAsType(source, R.id.homes_classify_rv, "field 'mHomesClassifyRv'", RecyclerView.class);
    target.mLlHomeHotBrand = Utils.findRequiredViewAsType(source, R.id.ll_homeHotBrand, "field 'mLlHomeHotBrand'", LinearLayout.class);
    target.mHomesHotBrandRv = Utils.findRequiredViewAsType(source, R.id.homes_hotbrand_rv, "field 'mHomesHotBrandRv'", RecyclerViewInViewPager.class);
    // A view that is both a field and a click target is first found as a plain View, then cast for
    // the field, so the same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_homeTopBrandMore, "field 'mTvHomeTopBrandMore' and method 'onClick'");
    target.mTvHomeTopBrandMore = Utils.castView(view, R.id.tv_homeTopBrandMore, "field 'mTvHomeTopBrandMore'", TextView.class);
    tvHomeTopBrandMoreView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has moved
    // on, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, which receives the clicked view, so
        // telling the sources apart happens inside the fragment.
        target.onClick(p0);
      }
    });
    target.mHomesWatchRv = Utils.findRequiredViewAsType(source, R.id.homes_watch_rv, "field 'mHomesWatchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.homes_maintenance_appointment, "field 'mHomesMaintenanceAppointment' and method 'onClick'");
    target.mHomesMaintenanceAppointment = Utils.castView(view, R.id.homes_maintenance_appointment, "field 'mHomesMaintenanceAppointment'", ImageView.class);
    maintenanceAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllHomes = Utils.findRequiredViewAsType(source, R.id.ll_homes, "field 'mllHomes'", LinearLayout.class);
    // Four layout containers bound from here down are click-only: the message names only the
    // method, and no field of the fragment is set.
    view = Utils.findRequiredView(source, R.id.ll_home_retailStore, "method 'onClick'");
    retailStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_tableRecommend, "method 'onClick'");
    tableRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_watchCustomize, "method 'onClick'");
    watchCustomizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_Outlets, "method 'onClick'");
    outletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds views from a destroyed layout.
    target.mHomesCBanner = null;
    target.mHomesMenuCBanner = null;
    target.mHomesActivityRv = null;
    target.mHomesRecommendRv = null;
    target.mLlHomeHotNews = null;
    target.mHomesNewsRv = null;
    target.mHomesBrandWatchRv = null;
    target.mHomesClassifyRv = null;
    target.mLlHomeHotBrand = null;
    target.mHomesHotBrandRv = null;
    target.mTvHomeTopBrandMore = null;
    target.mHomesWatchRv = null;
    target.mHomesMaintenanceAppointment = null;
    target.mllHomes = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // keeping the fragment reachable.
    tvHomeTopBrandMoreView.setOnClickListener(null);
    tvHomeTopBrandMoreView = null;
    maintenanceAppointmentView.setOnClickListener(null);
    maintenanceAppointmentView = null;
    retailStoreView.setOnClickListener(null);
    retailStoreView = null;
    tableRecommendView.setOnClickListener(null);
    tableRecommendView = null;
    watchCustomizeView.setOnClickListener(null);
    watchCustomizeView = null;
    outletsView.setOnClickListener(null);
    outletsView = null;

    // The parent unbinds last, matching the order in which the constructor bound its views.
    super.unbind();
  }
}
