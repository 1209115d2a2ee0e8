/*
 * Connects TableRecommendActivity to its layout: it looks up the required views and casts them
 * into the activity's fields. It routes clicks on the complete button and both sex rows to the
 * activity's onClick, and copies the resource arrays into its array fields. unbind reverses this
 * by nulling the fields and detaching the listeners, and may run only once.
 */
package com.example.appshell.activity.home;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.example.appshell.widget.rangeseekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TableRecommendActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private TableRecommendActivity target;

  private View tvTrCompleteView;
  private View llTrMenView;
  private View llTrWomenView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public TableRecommendActivity_ViewBinding(TableRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableRecommendActivity_ViewBinding(final TableRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvTrMen = Utils.findRequiredViewAsType(source, R.id.iv_trMen, "field 'mIvTrMen'", ImageView.class);
    target.mIvTrWomen = Utils.findRequiredViewAsType(source, R.id.iv_trWomen, "field 'mIvTrWomen'", ImageView.class);
    target.mRvTrAge = Utils.findRequiredViewAsType(source, R.id.rv_trAge, "field 'mRvTrAge'", RecyclerView.class);
    target.mTflTrProfession = Utils.findRequiredViewAsType(source, R.id.tfl_trProfession, "field 'mTflTrProfession'", TagFlowLayout.class);
    target.mTflTrHobby = Utils.findRequiredViewAsType(source, R.id.tfl_trHobby, "field 'mTflTrHobby'", TagFlowLayout.class);
    // The complete button is both a field and a click source, so the one view is cast into the
    // field and also receives the listener.
    View view = Utils.findRequiredView(source, R.id.tv_trComplete, "field 'mTvTrComplete' and method 'onClick'");
    target.mTvTrComplete = Utils.castView(view, R.id.tv_trComplete, "field 'mTvTrComplete'", TextView.class);
    tvTrCompleteView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRsbTrPrice = Utils.findRequiredViewAsType(source, R.id.rsb_trPrice, "field 'mRsbTrPrice'", RangeSeekBar.class);
    // The sex rows are only click sources; they are kept in fields so that unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_trMen, "method 'onClick'");
    llTrMenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trWomen, "method 'onClick'");
    llTrWomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Arrays are read from the resources of the source view's context.
    Resources res = source.getContext().getResources();
    target.mStyleId = res.getIntArray(R.array.product_recommendStyleId);
    target.mWatchLocationId = res.getIntArray(R.array.tableRecommend_locationId);
    target.mWatchLocationName = res.getStringArray(R.array.tableRecommend_locationName);
    target.ages = res.getStringArray(R.array.tableRecommend_age);
    target.ageValues = res.getStringArray(R.array.tableRecommend_ageValue);
    target.dialsColorBelow40s = res.getIntArray(R.array.tableRecommend_DialsColor_below40Id);
    target.dialsColorAbove40s = res.getIntArray(R.array.tableRecommend_DialsColor_above40Id);
    target.professions = res.getStringArray(R.array.tableRecommend_profession);
    target.professionLocations = res.getStringArray(R.array.tableRecommend_profession_location);
    target.hobbies = res.getStringArray(R.array.tableRecommend_hobby);
    target.hobbyLocations = res.getStringArray(R.array.tableRecommend_hobby_location);
  }

  @Override
  public void unbind() {
    TableRecommendActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTrMen = null;
    target.mIvTrWomen = null;
    target.mRvTrAge = null;
    target.mTflTrProfession = null;
    target.mTflTrHobby = null;
    target.mTvTrComplete = null;
    target.mRsbTrPrice = null;

    // Detaches the listener before dropping the reference, so the view no longer calls into the
    // activity.
    tvTrCompleteView.setOnClickListener(null);
    tvTrCompleteView = null;
    llTrMenView.setOnClickListener(null);
    llTrMenView = null;
    llTrWomenView.setOnClickListener(null);
    llTrWomenView = null;

    // The parent's bindings are released after this class's own bindings are released.
    super.unbind();
  }
}
