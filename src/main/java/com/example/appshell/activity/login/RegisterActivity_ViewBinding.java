/*
 * Connects RegisterActivity to its layout: each field is looked up by id and cast to its type, and
 * the two notice views, the graphical code frame and the password checkbox get listeners that
 * forward to the activity's onClick or onCheckedChanged. The views that carry listeners are kept
 * in fields only so that unbind can detach them. Unbind then clears both the activity's fields and
 * these references, and a second call throws.
 */
package com.example.appshell.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private RegisterActivity target;

  private View tvRNoticeView;

  private View tvRNoticeTitleView;

  private View cbPassWordVisibleView;

  private View flGraphicalCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtGraphicalCode = Utils.findRequiredViewAsType(source, R.id.et_GraphicalCode, "field 'mEtGraphicalCode'", EditText.class);
    target.mIvGraphicalCode = Utils.findRequiredViewAsType(source, R.id.iv_GraphicalCode, "field 'mIvGraphicalCode'", ImageView.class);
    target.mEtMessageCode = Utils.findRequiredViewAsType(source, R.id.et_MessageCode, "field 'mEtMessageCode'", EditText.class);
    target.mTvMessageCode = Utils.findRequiredViewAsType(source, R.id.tv_messageCode, "field 'mTvMessageCode'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    // This id is both a field and a click target, so the plain lookup is followed by a separate
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_rNotice, "field 'mTvRNotice' and method 'onClick'");
    target.mTvRNotice = Utils.castView(view, R.id.tv_rNotice, "field 'mTvRNotice'", TextView.class);
    tvRNoticeView = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click too closely, on top of
    // any throttling the activity does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rNoticeTitle, "field 'mTvRNoticeTitle' and method 'onClick'");
    target.mTvRNoticeTitle = Utils.castView(view, R.id.tv_rNoticeTitle, "field 'mTvRNoticeTitle'", TextView.class);
    tvRNoticeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound only for its listener, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.cb_passWordVisible, "method 'onCheckedChanged'");
    cbPassWordVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The frame around the graphical code image is clickable but has no matching activity field.
    view = Utils.findRequiredView(source, R.id.fl_GraphicalCode, "method 'onClick'");
    flGraphicalCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtGraphicalCode = null;
    target.mIvGraphicalCode = null;
    target.mEtMessageCode = null;
    target.mTvMessageCode = null;
    target.mEtPassword = null;
    target.mTvRegister = null;
    target.mTvRNotice = null;
    target.mTvRNoticeTitle = null;

    // Listeners are detached before dropping the views so that the views stop calling into the
    // activity.
    tvRNoticeView.setOnClickListener(null);
    tvRNoticeView = null;
    tvRNoticeTitleView.setOnClickListener(null);
    tvRNoticeTitleView = null;
    ((CompoundButton) cbPassWordVisibleView).setOnCheckedChangeListener(null);
    cbPassWordVisibleView = null;
    flGraphicalCodeView.setOnClickListener(null);
    flGraphicalCodeView = null;

    // The base bindings are cleared last, after this class's own views.
    super.unbind();
  }
}
