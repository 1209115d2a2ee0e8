/*
 * Wires up the personal-info screen. The constructor looks up each view the activity needs in a
 * source view and stores typed references in the activity's fields. It also attaches a debouncing
 * click listener to each of fifteen clickable views, and every listener forwards to the activity's
 * single onClick. Each clickable view is also kept in a field here, so unbind can detach its
 * listener later. Construct once, after the layout is set, and unbind exactly once. Unbind clears
 * the activity's fields, removes the listeners and then hands over to the base binding.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

/**
 * Binds PersonalInfoActivity's views and listeners, as ButterKnife would generate it.
 */
public class PersonalInfoActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which treats the
   * null as its already-unbound marker.
   */
  private PersonalInfoActivity target;
  /**
   * These fields hold each clickable view only so that unbind can clear its listener. They are set
   * whether or not the same view is also copied into an activity field.
   */
  private View llAddressView;
  private View llBirthdayView;
  private View llBuyIntentionView;
  private View llCardTypeView;
  private View llEarnsView;
  private View llGenderView;
  private View llMartialStatusView;
  private View llMobileView;
  private View llNameView;
  private View llNickNameView;
  private View llProfessionView;
  private View rlHeadImgView;
  private View rlPersonalInfoBaseView;
  private View rlPersonalInfoMoreView;
  private View tvPersonalInfoVipPlanView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's content. The layout must already be inflated when this runs, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    // The base binding receives the same target and source before any of this screen's views are
    // looked up.
    super(target, source);
    this.target = target;
    // A scratch variable reused for each clickable view in turn. Its value is copied into the
    // matching field before it is overwritten.
    View view;
    // These are display-only fields. findRequiredViewAsType fails at once if the id is absent from
    // the source or the view has another type, and its message includes the quoted field name.
    target.mLlInfoBase = Utils.findRequiredViewAsType(source, R.id.ll_personal_info_base, "field 'mLlInfoBase'", LinearLayout.class);
    target.mLlInfoMore = Utils.findRequiredViewAsType(source, R.id.ll_personal_info_more, "field 'mLlInfoMore'", LinearLayout.class);
    target.mIvInfoBase = Utils.findRequiredViewAsType(source, R.id.iv_personalInfoBbase, "field 'mIvInfoBase'", ImageView.class);
    target.mIvInfoMore = Utils.findRequiredViewAsType(source, R.id.iv_personalInfoMore, "field 'mIvInfoMore'", ImageView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'mIvHeadImg'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // EditText inputs are bound here only as references; this class attaches no listeners to them.
    target.mEtRecommendName = Utils.findRequiredViewAsType(source, R.id.et_recommendName, "field 'mEtRecommendName'", EditText.class);
    target.mEtRecommendVipNumber = Utils.findRequiredViewAsType(source, R.id.et_recommendVipNumber, "field 'mEtRecommendVipNumber'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'mTvCardType'", TextView.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'mEtCardNumber'", EditText.class);
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    target.mTvEarns = Utils.findRequiredViewAsType(source, R.id.tv_earns, "field 'mTvEarns'", TextView.class);
    target.mTvMarryStatus = Utils.findRequiredViewAsType(source, R.id.tv_marryStatus, "field 'mTvMarryStatus'", TextView.class);
    target.mEtWeChat = Utils.findRequiredViewAsType(source, R.id.et_weChat, "field 'mEtWeChat'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mTvBuyIntention = Utils.findRequiredViewAsType(source, R.id.tv_buyIntention, "field 'mTvBuyIntention'", TextView.class);
    // Clickable views are first looked up untyped, because the listener needs only a View. The
    // "method" label names the click binding in the failure message.
    view = Utils.findRequiredView(source, R.id.ll_address, "method");
    // castView then checks that the same view is a LinearLayout before the activity gets it as a
    // typed field, so one lookup serves both the field and the listener.
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    llAddressView = view;
    // DebouncingOnClickListener filters clicks that come too soon after a previous one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method");
    target.mLlBirthday = Utils.castView(view, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyIntention, "method");
    target.mLlBuyIntention = Utils.castView(view, R.id.ll_buyIntention, "field 'mLlBuyIntention'", LinearLayout.class);
    llBuyIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cardType, "method");
    target.mLlCardType = Utils.castView(view, R.id.ll_cardType, "field 'mLlCardType'", LinearLayout.class);
    llCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earns, "method");
    target.mLlEarns = Utils.castView(view, R.id.ll_earns, "field 'mLlEarns'", LinearLayout.class);
    llEarnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method");
    target.mLlGender = Utils.castView(view, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_martialStatus, "method");
    target.mLlMartialStatus = Utils.castView(view, R.id.ll_martialStatus, "field 'mLlMartialStatus'", LinearLayout.class);
    llMartialStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile, "method");
    target.mLlMobile = Utils.castView(view, R.id.ll_mobile, "field 'mLlMobile'", LinearLayout.class);
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and nickname rows get a listener but no activity field, as do the head image,
    // base-info and VIP plan views below. The activity can reach them only through the view passed
    // to onClick.
    view = Utils.findRequiredView(source, R.id.ll_name, "method");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickName, "method");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method");
    target.mLlProfession = Utils.castView(view, R.id.ll_profession, "field 'mLlProfession'", LinearLayout.class);
    llProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_headImg, "method");
    rlHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personalInfoBase, "method");
    rlPersonalInfoBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personalInfoMore, "method");
    // Cast to RelativeLayout, unlike the other clickable views that are exposed as fields, which
    // are all LinearLayout.
    target.mRlPersonalInfoMore = Utils.castView(view, R.id.rl_personalInfoMore, "field 'mRlPersonalInfoMore'", RelativeLayout.class);
    rlPersonalInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personalInfoVipPlan, "method");
    tvPersonalInfoVipPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared before the activity's references are nulled.
    PersonalInfoActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this binding as unbound for any later call.
    this.target = null;

    // Every activity field the constructor assigned is nulled, including the rows that also carry
    // listeners, so the activity keeps no view references from this binding.
    target.mRlPersonalInfoMore = null;
    target.mLlInfoBase = null;
    target.mLlInfoMore = null;
    target.mIvInfoBase = null;
    target.mIvInfoMore = null;
    target.mIvHeadImg = null;
    target.mTvNickname = null;
    target.mLlMobile = null;
    target.mTvMobile = null;
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvBirthday = null;
    target.mTvAddress = null;
    target.mEtRecommendName = null;
    target.mEtRecommendVipNumber = null;
    target.mEtEmail = null;
    target.mTvCardType = null;
    target.mEtCardNumber = null;
    target.mTvProfession = null;
    target.mTvEarns = null;
    target.mTvMarryStatus = null;
    target.mEtWeChat = null;
    target.mEtQq = null;
    target.mTvBuyIntention = null;
    target.mLlAddress = null;
    target.mLlBirthday = null;
    target.mLlGender = null;
    target.mLlCardType = null;
    target.mLlProfession = null;
    target.mLlEarns = null;
    target.mLlMartialStatus = null;
    target.mLlBuyIntention = null;
    // Each stored view loses its listener, which captures the activity, and then the stored
    // reference itself is dropped.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llBuyIntentionView.setOnClickListener(null);
    llBuyIntentionView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
    llEarnsView.setOnClickListener(null);
    llEarnsView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llMartialStatusView.setOnClickListener(null);
    llMartialStatusView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llProfessionView.setOnClickListener(null);
    llProfessionView = null;
    rlHeadImgView.setOnClickListener(null);
    rlHeadImgView = null;
    rlPersonalInfoBaseView.setOnClickListener(null);
    rlPersonalInfoBaseView = null;
    rlPersonalInfoMoreView.setOnClickListener(null);
    rlPersonalInfoMoreView = null;
    tvPersonalInfoVipPlanView.setOnClickListener(null);
    tvPersonalInfoVipPlanView = null;

    // The base binding is unbound last, after this screen's own references are gone.
    super.unbind();
  }
}
