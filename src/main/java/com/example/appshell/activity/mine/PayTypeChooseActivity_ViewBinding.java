/*
 * Binds a payment-choice screen by storing its views in activity fields and sending clicks on
 * eight of those views to the activity's onViewClicked(View). That method receives the clicked
 * view, so it has to tell the sources apart by id. The CmbLife, AliPay, WeChat and UnionPay rows
 * get both a field and a listener, while the delivery row and the three operate views on the
 * success and failure panels get only a listener. The clickable views are also kept in private
 * fields here so that unbind can detach their listeners. Build the binding once on the UI thread
 * and unbind it only once.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class PayTypeChooseActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    private PayTypeChooseActivity target;

    /**
     * These eight references exist only so unbind can remove the click listeners; four of the
     * views have no field in the activity, so this class is the only place that still holds them.
     */
    private View rlPayCmbLifePayView;
    private View rlPayAliPayView;
    private View rlPayWeChatView;
    private View rlPayUnionPayView;
    private View rlPayDeliveryView;
    private View tvPaySuccessOperate1View;
    private View tvPaySuccessOperate2View;
    private View tvPayFailureOperate1View;

    @UiThread
    public PayTypeChooseActivity_ViewBinding(PayTypeChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayTypeChooseActivity_ViewBinding(PayTypeChooseActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each view that needs a listener, so the same instance gets cast into a field,
        // remembered below and wired for clicks.
        View view;
        target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_payTitle, "field 'mTvPayTitle'", TextView.class);
        target.mTvPayTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_payTotalPrice, "field 'mTvPayTotalPrice'", TextView.class);
        target.mLlPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'mLlPayType'", LinearLayout.class);
        target.mIvPayAliPay = Utils.findRequiredViewAsType(source, R.id.iv_payAliPay, "field 'mIvPayAliPay'", ImageView.class);
        target.mIvPayWeChat = Utils.findRequiredViewAsType(source, R.id.iv_payWeChat, "field 'mIvPayWeChat'", ImageView.class);
        target.mIvPayUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_payUnionPay, "field 'mIvPayUnionPay'", ImageView.class);
        target.mIvPayCmbLifePay = Utils.findRequiredViewAsType(source, R.id.iv_payCmbLifePay, "field 'mIvPayCmbLifePay'", ImageView.class);
        target.mIvPayDelivery = Utils.findRequiredViewAsType(source, R.id.iv_payDelivery, "field 'mIvPayDelivery'", ImageView.class);
        target.mTvPayTypeSubmit = Utils.findRequiredViewAsType(source, R.id.tv_payTypeSubmit, "field 'mTvPayTypeSubmit'", TextView.class);
        target.mLlPayTypeChoose = Utils.findRequiredViewAsType(source, R.id.ll_payTypeChoose, "field 'mLlPayTypeChoose'", RelativeLayout.class);
        // Lookup and cast are split so the raw view stays available for the listener. The quoted
        // text names both the field and the method, so a missing id reports what depended on it.
        view = Utils.findRequiredView(source, R.id.rl_payCmbLifePay, "field 'mRlPayCmbLifePay' and method 'onViewClicked'");
        target.mRlPayCmbLifePay = Utils.castView(view, R.id.rl_payCmbLifePay, "field 'mRlPayCmbLifePay'", RelativeLayout.class);
        rlPayCmbLifePayView = view;
        // Each listener is a debouncing listener, so a burst of rapid taps does not reach the
        // activity as several clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous class captures the constructor's target parameter, not
                // this.target, so each listener keeps the activity reachable until it is removed
                // in unbind.
                target.onViewClicked(v);
            }
        });
        target.mLlPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_paySuccess, "field 'mLlPaySuccess'", LinearLayout.class);
        target.mLlPayFailure = Utils.findRequiredViewAsType(source, R.id.ll_payFailure, "field 'mLlPayFailure'", LinearLayout.class);
        target.mTvPaySuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_paySuccessTitle, "field 'mTvPaySuccessTitle'", TextView.class);
        target.mTvPayFailureTitle = Utils.findRequiredViewAsType(source, R.id.tv_payFailureTitle, "field 'mTvPayFailureTitle'", TextView.class);
        target.mTvPayFailureOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_payFailureOrderNum, "field 'mTvPayFailureOrderNum'", TextView.class);
        target.mTvPayFailureErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_payFailureErrorCode, "field 'mTvPayFailureErrorCode'", TextView.class);
        // The AliPay, WeChat and UnionPay rows below repeat the CmbLife pattern: look up, cast
        // into the activity field, remember and attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.rl_payAliPay, "field 'rl_payAliPay' and method 'onViewClicked'");
        target.rl_payAliPay = Utils.castView(view, R.id.rl_payAliPay, "field 'rl_payAliPay'", RelativeLayout.class);
        rlPayAliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_payWeChat, "field 'rl_payWeChat' and method 'onViewClicked'");
        target.rl_payWeChat = Utils.castView(view, R.id.rl_payWeChat, "field 'rl_payWeChat'", RelativeLayout.class);
        rlPayWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_payUnionPay, "field 'rl_payUnionPay' and method 'onViewClicked'");
        target.rl_payUnionPay = Utils.castView(view, R.id.rl_payUnionPay, "field 'rl_payUnionPay'", RelativeLayout.class);
        rlPayUnionPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_pay_type_container = Utils.findRequiredViewAsType(source, R.id.ll_pay_type_container, "field 'll_pay_type_container'", LinearLayout.class);
        // The delivery row has no activity field, so only the raw view is kept and it is wired for
        // clicks.
        view = Utils.findRequiredView(source, R.id.rl_payDelivery, "method 'onViewClicked'");
        rlPayDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The operate views on the success and failure panels are handled the same way, with a
        // listener and no field. That leaves eight views in all that forward clicks to one
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_paySuccessOperate1, "method 'onViewClicked'");
        tvPaySuccessOperate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paySuccessOperate2, "method 'onViewClicked'");
        tvPaySuccessOperate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payFailureOperate1, "method 'onViewClicked'");
        tvPayFailureOperate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayTypeChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, a repeated call fails at the check above instead of touching views
        // that were already released.
        this.target = null;

        // Only the views the constructor assigned are nulled; the delivery row and operate views
        // never had activity fields.
        target.mTvPayTitle = null;
        target.mTvPayTotalPrice = null;
        target.mLlPayType = null;
        target.mIvPayAliPay = null;
        target.mIvPayWeChat = null;
        target.mIvPayUnionPay = null;
        target.mIvPayCmbLifePay = null;
        target.mIvPayDelivery = null;
        target.mTvPayTypeSubmit = null;
        target.mLlPayTypeChoose = null;
        target.mRlPayCmbLifePay = null;
        target.mLlPaySuccess = null;
        target.mLlPayFailure = null;
        target.mTvPaySuccessTitle = null;
        target.mTvPayFailureTitle = null;
        target.mTvPayFailureOrderNum = null;
        target.mTvPayFailureErrorCode = null;
        target.rl_payAliPay = null;
        target.rl_payWeChat = null;
        target.rl_payUnionPay = null;
        target.ll_pay_type_container = null;

        // Removing each listener drops its captured reference to the activity, and then the stored
        // view is released. The stored views are non-null only between construction and the first
        // unbind.
        rlPayCmbLifePayView.setOnClickListener(null);
        rlPayCmbLifePayView = null;
        rlPayAliPayView.setOnClickListener(null);
        rlPayAliPayView = null;
        rlPayWeChatView.setOnClickListener(null);
        rlPayWeChatView = null;
        rlPayUnionPayView.setOnClickListener(null);
        rlPayUnionPayView = null;
        rlPayDeliveryView.setOnClickListener(null);
        rlPayDeliveryView = null;
        tvPaySuccessOperate1View.setOnClickListener(null);
        tvPaySuccessOperate1View = null;
        tvPaySuccessOperate2View.setOnClickListener(null);
        tvPaySuccessOperate2View = null;
        tvPayFailureOperate1View.setOnClickListener(null);
        tvPayFailureOperate1View = null;

        // The base binding is released after this class's fields and listeners are cleared.
        super.unbind();
    }
}
