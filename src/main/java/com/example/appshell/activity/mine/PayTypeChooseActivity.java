/*
 * Runs the payment screen for an order that was just created or reopened. It reads the order from
 * the launching bundle, asks the backend which payment channels are enabled, lets the user pick
 * one and submits the payment. Every backend call is a POST to one gateway whose "url" parameter
 * names the backend method. onResponse and onError dispatch on request codes: 1 for pay, 2 for
 * status check, 3 for points payment and 4 for the channel list. After a third-party SDK reports
 * success, the order status is polled through mHandler up to six times before the failure view is
 * shown. mPayType, mOrderType and mPointType decide which request the submit button sends and
 * which titles the result views use.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.AvailablePayTypeVo;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.entity.COrderCreateVO;
import com.example.appshell.entity.COrderPayResultVO;
import com.example.appshell.entity.COrderPayVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.COrderPayParamVO;
import com.example.appshell.entity.request.COrderPayResultParamVO;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.eventbusentity.UserVipPointInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.pay.alipay.AlipayManage;
import com.example.appshell.ttpapi.pay.cmblife.CmbLifeManage;
import com.example.appshell.ttpapi.pay.pingpp.PingPpManage;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NetUtils;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.utils.dialog.DialogFragmentUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 功能描述：选择支付方式
 */

public class PayTypeChooseActivity extends BaseTbActivity {

    @BindView(R.id.tv_payTotalPrice) TextView mTvPayTotalPrice;
    @BindView(R.id.iv_payAliPay) ImageView mIvPayAliPay;
    @BindView(R.id.rl_payAliPay) RelativeLayout rl_payAliPay;
    @BindView(R.id.iv_payWeChat) ImageView mIvPayWeChat;
    @BindView(R.id.rl_payWeChat) RelativeLayout rl_payWeChat;
    @BindView(R.id.iv_payUnionPay) ImageView mIvPayUnionPay;
    @BindView(R.id.rl_payUnionPay) RelativeLayout rl_payUnionPay;
    @BindView(R.id.iv_payCmbLifePay) ImageView mIvPayCmbLifePay;
    @BindView(R.id.rl_payCmbLifePay) RelativeLayout mRlPayCmbLifePay;
    @BindView(R.id.iv_payDelivery) ImageView mIvPayDelivery;
    @BindView(R.id.tv_paySuccessTitle) TextView mTvPaySuccessTitle;
    @BindView(R.id.tv_payTypeSubmit) TextView mTvPayTypeSubmit;
    @BindView(R.id.tv_payFailureTitle) TextView mTvPayFailureTitle;
    @BindView(R.id.tv_payFailureOrderNum) TextView mTvPayFailureOrderNum;
    @BindView(R.id.tv_payTitle) TextView mTvPayTitle;
    @BindView(R.id.tv_payFailureErrorCode) TextView mTvPayFailureErrorCode;
    /**
     * Parent of the whole selection UI. Success and failure states hide it, while state 4 hides
     * only mLlPayType to drop the channel rows for points-only orders.
     */
    @BindView(R.id.ll_payTypeChoose) RelativeLayout mLlPayTypeChoose;
    /**
     * Holds the four channel rows; sortPayType detaches and re-adds them so their order follows
     * the backend's list.
     */
    @BindView(R.id.ll_pay_type_container) LinearLayout ll_pay_type_container;

    @BindView(R.id.ll_payType) LinearLayout mLlPayType;
    @BindView(R.id.ll_paySuccess) LinearLayout mLlPaySuccess;
    @BindView(R.id.ll_payFailure) LinearLayout mLlPayFailure;

    /**
     * -1 until a row is chosen, then 1 to 5 for the rl_payAliPay, rl_payWeChat, rl_payUnionPay,
     * rl_payCmbLifePay and rl_payDelivery rows. Only updatePayTypeViewState sets it.
     */
    private int mPayType = -1;
    private AvailablePayTypeVo availablePayTypeVo;
    /**
     * Maps each channel's netpaycode to its valid flag, in the order of the sorted list. That
     * insertion order drives sortPayType, and a missing key or the value "F" hides the row.
     */
    private LinkedHashMap<Object, Object> availablePayTypeMap;
    /**
     * 1 while choosing, 2 after success, 3 after failure. openMyOrderActivity reads it to decide
     * whether the order list must be reopened.
     */
    private int mPayResult = 1;
    /**
     * Read from the bundle under getClassName(). The values 0, 1 and 2 pick how
     * openMyOrderActivity leaves this screen; any other value makes it do nothing.
     */
    private int mType;

    /**
     * initData recreates this pay request body, so the click handler sets the channel on it right
     * before each send.
     */
    private COrderPayParamVO mCOrderPayParamVO = null;
    private COrderPayResultParamVO mCOrderPayResultParamVO = null;

    /**
     * Types 1 and 3 are paid in money, and type 2 may be paid in points. When both order objects
     * are in the bundle, the one read last in initData wins.
     */
    private int mOrderType;
    /**
     * 1 when the order still has a non-zero PAY_PRICE, 2 when PAY_PRICE is exactly 0.0 and the
     * order is settled in points only.
     */
    private int mPointType;
    /**
     * Number of status checks already scheduled; handlerPay resets it and checkPayTimes caps it at
     * 6.
     */
    private int mPayResultTimes = 0;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("支付", "", "全部订单", 0, 0);
        setLeftIconVisibility(View.GONE);
        setDividerVisibility(View.VISIBLE);
        // The channel list is requested at creation; its reply later re-runs initData and selects
        // a default row.
        sendAvailablePayType();
        handlerClick();
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.activity_paytype_choose;
    }

    @Override public void initView() {
    }

    /**
     * Both request objects are rebuilt on every call, so the second call from
     * initAvailAblePayTypeView starts them fresh and refills them from the bundle.
     */
    @Override public void initData() {
        mCOrderPayParamVO = new COrderPayParamVO();
        mCOrderPayResultParamVO = new COrderPayResultParamVO();

        Bundle bundle = getBundle();
        // When checkObject flags the bundle, nothing else is set up: mOrderType stays 0 and no
        // view state is applied.
        if (checkObject(bundle)) return;
        COrderCreateVO cOrderCreateVO = bundle.getParcelable(COrderCreateVO.class.getSimpleName());
        CMyOrderVO cMyOrderVO = bundle.getParcelable(CMyOrderVO.class.getSimpleName());
        mType = bundle.getInt(getClassName());

        // Only order types 1 and 3 record the price. Otherwise it stays 0.0, and it is used only
        // for the comparison against CMBLIFEPAY_LIMIT_PRICE.
        double pay_price = 0.0;
        mCOrderPayParamVO.setClientIp(NetUtils.getIPAddress(true)).setSuccessUrl("success");
        UserInfoVO userInfoVO = getUserInfo();
        if (!checkObject(userInfoVO)) {
            // The token is needed by the status check, which does no user lookup of its own.
            mCOrderPayResultParamVO.setTOKEN(userInfoVO.getToken());
        }
        // Handles an order that was just created; the block for a reopened order below overwrites
        // every value set here if both are passed.
        if (!checkObject(cOrderCreateVO)) {
            mOrderType = cOrderCreateVO.getORDER_TYPE();
            // For example, PAY_PRICE 0.0 gives 2 (points only), and PAY_PRICE 88.5 gives 1.
            mPointType = cOrderCreateVO.getPAY_PRICE() != 0.0 ? 1 : 2;

            mCOrderPayParamVO.setOrderNo(cOrderCreateVO.getCODE());
            mCOrderPayResultParamVO.setCODE(cOrderCreateVO.getCODE());
            if (mOrderType == 1 || mOrderType == 3) {
                mTvPayTotalPrice.setText(SpanUtils.formatPrice(cOrderCreateVO.getPAY_PRICE()));
                pay_price = cOrderCreateVO.getPAY_PRICE();
            } else if (mOrderType == 2) {
                if (cOrderCreateVO.getPAY_PRICE() != 0.0) {
                    mTvPayTotalPrice.setText(SpanUtils.formatPrice(cOrderCreateVO.getPAY_PRICE()));
                } else {
                    // For a points-only order the bonus points are shown in place of a price.
                    mTvPayTotalPrice.setText(SpanUtils.formatPointColor(mContext, cOrderCreateVO.getPAY_BONUS()));
                }
            }
            mTvPayFailureOrderNum.setText(cOrderCreateVO.getCODE());
        }

        if (!checkObject(cMyOrderVO)) {
            mOrderType = cMyOrderVO.getORDER_TYPE();
            mPointType = cMyOrderVO.getPAY_PRICE() != 0.0 ? 1 : 2;
   
            mCOrderPayParamVO.setOrderNo(cMyOrderVO.getCODE());
            mCOrderPayResultParamVO.setCODE(cMyOrderVO.getCODE());
            if (mOrderType == 1 || mOrderType == 3) {
                mTvPayTotalPrice.setText(SpanUtils.formatPrice(cMyOrderVO.getPAY_PRICE()));
                pay_price = cMyOrderVO.getPAY_PRICE();
            } else if (mOrderType == 2) {
                if (cMyOrderVO.getPAY_PRICE() != 0.0) {
                    mTvPayTotalPrice.setText(SpanUtils.formatPrice(cMyOrderVO.getPAY_PRICE()));
                } else {
                    // This order type exposes the points through getBONUS_PAY rather than
                    // getPAY_BONUS.
                    mTvPayTotalPrice.setText(SpanUtils.formatPointColor(mContext, cMyOrderVO.getBONUS_PAY()));
                }
            }
            mTvPayFailureOrderNum.setText(cMyOrderVO.getCODE());
        }

        // State 1 shows the chooser. The CmbLife row is forced visible only for type 1 orders at
        // or above the limit: 2500 shows it, while 1999.99 leaves it as it was. Points-only orders
        // get state 4 instead of 1.
        if (mOrderType == 1 || mOrderType == 3) {
            updatePayViewState(1);
            if (mOrderType == 1 && pay_price >= CMBLIFEPAY_LIMIT_PRICE) {
                updatePayViewState(5);
            }
        } else if (mOrderType == 2) {
            if (mPointType == 1) {
                updatePayViewState(1);
            } else if (mPointType == 2) {
                updatePayViewState(4);
            }
        }
    }

    /**
     * Skips the request when no user is stored. The parameter is an empty JSON object, and the
     * reply returns to onResponse with code 4.
     */
    private void sendAvailablePayType() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        Object obJect = new Object();
        Map<String, String> params = new HashMap<>();
        params.put("url", "Payment/GetAvailablePaymentChannel");
        params.put("param", JsonUtils.toJson(obJect));
        mOkHttpRequest =
                new OkHttpRequest.Builder().params(params).url("https://app.mall.example/mall/api/callApi/sendPost")
                        .tag("https://app.mall.example/mall/api/callApi/sendPost")
                        .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                                ResultCallback.ErrorType.All).setResultCallbackListener(4, this));
    }

    /**
     * Sends mCOrderPayParamVO to Payment/Pay with the channel already set by the click handler.
     * The reply returns with code 1.
     */
    private void sendPayRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("url", "Payment/Pay");
        params.put("param", JsonUtils.toJson(mCOrderPayParamVO));

        mOkHttpRequest =
                new OkHttpRequest.Builder().params(params).url("https://app.mall.example/mall/api/callApi/sendPost")
                        .tag("https://app.mall.example/mall/api/callApi/sendPost")
                        .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                                ResultCallback.ErrorType.All).setResultCallbackListener(1, this));
    }

    /**
     * Asks for the order's payment status by the code and token set in initData, with code 2
     * routing the reply. Unlike the other requests it makes no user check and passes false as the
     * callback's boolean flag.
     */
    private void sendCheckPayResultRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("url", "Order/GetOrderPaymentInfoByCode");
        params.put("param", JsonUtils.toJson(mCOrderPayResultParamVO));
        mOkHttpRequest =
                new OkHttpRequest.Builder().params(params).url("https://app.mall.example/mall/api/callApi/sendPost")
                        .tag("https://app.mall.example/mall/api/callApi/sendPost")
                        .postValiForm(new IResultCallback<String>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND,
                                ResultCallback.ErrorType.All).setResultCallbackListener(2, this));
    }

    /**
     * Settles a points-only order by token and order number. The reply arrives as code 3 and goes
     * straight to the success view without polling.
     */
    private void sendPointPayRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) return;

        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        paramsMap.put("TOKEN", userInfoVO.getToken());
        paramsMap.put("OrderNo", mCOrderPayParamVO.getOrderNo());
        params.put("url", "Order/BonsPay");
        params.put("param", JsonUtils.toJson(paramsMap));
        mOkHttpRequest =
                new OkHttpRequest.Builder().params(params).url("https://app.mall.example/mall/api/callApi/sendPost")
                        .tag("https://app.mall.example/mall/api/callApi/sendPost")
                        .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                                ResultCallback.ErrorType.All).setResultCallbackListener(3, this));
    }

    @Override public void onResponse(int requestCode, String response) {
        if (requestCode == 1) {
            // The pay reply carries RESULT_DATA, which handlerPay hands to the SDK for the
            // selected row.
            COrderPayVO cOrderPayVO = JsonUtils.toObject(response, COrderPayVO.class);
            if (checkObject(cOrderPayVO)) {
                return;
            }
            handlerPay(cOrderPayVO);
        } else if (requestCode == 2) {
            COrderPayResultVO cOrderPayResultVO = JsonUtils.toObject(response, COrderPayResultVO.class);
            // An unreadable status reply counts as not settled yet: it schedules another check and
            // shows failure only once the check limit is reached.
            if (checkObject(cOrderPayResultVO)) {
                if (checkPayTimes()) updatePayViewState(3);
                return;
            }
            // -1 is treated as a cancelled order. The error code text is cleared and the failure
            // view plus a toast appear at once. Order counts, and for type 2 orders points info,
            // are refreshed through EventBus.
            if (cOrderPayResultVO.getIsPay() == -1) {
                mTvPayFailureErrorCode.setText("");
                updatePayViewState(3);
                showToast(getResources().getString(R.string.payType_orderCancel), 1);
                EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
                if (mOrderType == 2) {
                    EventBus.getDefault().post(new UserVipPointInfoEB(UserVipPointInfoEB.requestCode1));
                }
            } else if (cOrderPayResultVO.getIsPay() == 1) {
                updatePayViewState(2);
                EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
                if (mOrderType == 2) {
                    EventBus.getDefault().post(new UserVipPointInfoEB(UserVipPointInfoEB.requestCode1));
                }
            } else {
                // Any other status keeps polling until checkPayTimes reports the limit.
                if (checkPayTimes()) updatePayViewState(3);
            }
        } else if (requestCode == 3) {
            // A successful points payment is final, so no polling follows, and points info is
            // always refreshed.
            updatePayViewState(2);
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
            EventBus.getDefault().post(new UserVipPointInfoEB(UserVipPointInfoEB.requestCode1));
        } else if (requestCode == 4) {
            availablePayTypeVo = JsonUtils.toObject(response, AvailablePayTypeVo.class);
            // A missing reply or missing list leaves the rows as laid out, with no channel
            // selected.
            if (checkObject(availablePayTypeVo) || checkObject(availablePayTypeVo.getNetPayList())) return;
            // Sorting uses the list elements' own ordering. The LinkedHashMap keeps that order,
            // and sortPayType turns it into row order.
            Collections.sort(availablePayTypeVo.getNetPayList());
            availablePayTypeMap = new LinkedHashMap<>();
            for (int i = 0; i < availablePayTypeVo.getNetPayList().size(); i++) {
                availablePayTypeMap.put(availablePayTypeVo.getNetPayList().get(i).getNetpaycode(),
                        availablePayTypeVo.getNetPayList().get(i).getValid());
            }
            // Rows must be reordered first, because initAvailAblePayTypeView picks the first
            // visible row as the default.
            sortPayType();
            initAvailAblePayTypeView();
            LogUtils.e("res" + response);
        }
    }


    /**
     * Detaches the four channel rows and appends them back in map order, after any other children
     * of the container. A row whose code is absent from the map stays detached, and unknown codes
     * are skipped. For example, keys upacp then wx give the UnionPay row followed by the WeChat
     * row, with the Alipay and CmbLife rows gone.
     */
    private void sortPayType() {
        ll_pay_type_container.removeView(rl_payAliPay);
        ll_pay_type_container.removeView(rl_payWeChat);
        ll_pay_type_container.removeView(rl_payUnionPay);
        ll_pay_type_container.removeView(mRlPayCmbLifePay);

        for(Iterator i = availablePayTypeMap.keySet().iterator(); i.hasNext();) {
            String payCode = (String) i.next();
            switch (payCode) {
                case "wx":
                    ll_pay_type_container.addView(rl_payWeChat);
                    break;
                case "alipay_app":
                    ll_pay_type_container.addView(rl_payAliPay);
                    break;
                case "upacp":
                    ll_pay_type_container.addView(rl_payUnionPay);
                    break;
                case "cmblife_app":
                    ll_pay_type_container.addView(mRlPayCmbLifePay);
                    break;
            }
        }
    }

    /**
     * Re-runs initView and initData so the price and view state are reapplied, then hides each row
     * whose flag is missing or "F".
     */
    private void initAvailAblePayTypeView() {
        initView();
        initData();
        //动态获取可用于支付的渠道
        if (checkObject(availablePayTypeMap.get("cmblife_app")) || availablePayTypeMap.get("cmblife_app").equals("F")) {
            mRlPayCmbLifePay.setVisibility(View.GONE);
        }
        if (checkObject(availablePayTypeMap.get("wx")) || availablePayTypeMap.get("wx").equals("F")) {
            rl_payWeChat.setVisibility(View.GONE);
        } else {
            rl_payWeChat.setVisibility(View.VISIBLE);
        }
        if (checkObject(availablePayTypeMap.get("upacp")) || availablePayTypeMap.get("upacp").equals("F")) {
            rl_payUnionPay.setVisibility(View.GONE);
        } else {
            rl_payUnionPay.setVisibility(View.VISIBLE);
        }
        if (checkObject(availablePayTypeMap.get("alipay_app")) || availablePayTypeMap.get("alipay_app").equals("F")) {
            rl_payAliPay.setVisibility(View.GONE);
        } else {
            rl_payAliPay.setVisibility(View.VISIBLE);
        }
        // The default selection is deferred to a runnable posted on the row, so it runs after the
        // visibility changes above.
        rl_payAliPay.post(new Runnable() {
            @Override
            public void run() {
                // Walks the rows in container order, selects the first visible one and stops. For
                // example, order upacp, wx with both enabled selects UnionPay, so mPayType becomes
                // 3. If the first visible child is not a channel row, the loop still stops and
                // nothing is selected.
                for(int i = 0; i < ll_pay_type_container.getChildCount(); i++) {
                    View child = ll_pay_type_container.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        switch (child.getId()) {
                            case R.id.rl_payUnionPay:
                                updatePayTypeViewState(3);
                                break;
                            case R.id.rl_payAliPay:
                                updatePayTypeViewState(1);
                                break;
                            case R.id.rl_payWeChat:
                                updatePayTypeViewState(2);
                                break;
                            case R.id.rl_payCmbLifePay:
                                updatePayTypeViewState(4);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Base error handling runs first. A failed pay request only writes the backend code into the
     * failure view's error field. A failed status check retries like an unreadable reply, and at
     * the limit it shows that code with the failure view. Codes 3 and 4 get only the base
     * handling.
     */
    @Override
    public void onError(int requestCode, XaResult<String> body, Request request, Exception e) {
        super.onError(requestCode, body, request, e);
        if (requestCode == 1) {
            if (checkObject(body)) return;
            mTvPayFailureErrorCode.setText(checkStr(body.getCode()));
        } else if (requestCode == 2) {
            if (checkObject(body)) return;
            if (checkPayTimes()) {
                mTvPayFailureErrorCode.setText(checkStr(body.getCode()));
                updatePayViewState(3);
            }
        }
    }

    @Override public void onClickRightTitle() {
        openMyOrderActivity();
    }

    private void handlerClick() {
        RxView.clicks(mTvPayTypeSubmit)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst lets through only the first click in each 800 ms window, so
                    // quick repeated taps send one request.
                    @Override
                    public void call(Void aVoid) {
                        // Money orders, and type 2 orders with cash due, map the selected row to a
                        // backend channel number (1→3, 2→9, 3→4, 4→13) and call Payment/Pay.
                        // Points-only orders skip channels and call the points endpoint.
                        if (mOrderType == 1 || mOrderType == 3) {
                            if (mPayType == 1) {
                                mCOrderPayParamVO.setChannel(3);
                            } else if (mPayType == 2) {
                                mCOrderPayParamVO.setChannel(9);
                            } else if (mPayType == 3) {
                                mCOrderPayParamVO.setChannel(4);
                            } else if (mPayType == 4) {
                                mCOrderPayParamVO.setChannel(13);
                            }
                            sendPayRequest();
                        } else if (mOrderType == 2) {
                            if (mPointType == 1) {
                                if (mPayType == 1) {
                                    mCOrderPayParamVO.setChannel(3);
                                } else if (mPayType == 2) {
                                    mCOrderPayParamVO.setChannel(9);
                                } else if (mPayType == 3) {
                                    mCOrderPayParamVO.setChannel(4);
                                } else if (mPayType == 4) {
                                    mCOrderPayParamVO.setChannel(13);
                                }
                                sendPayRequest();
                            } else if (mPointType == 2) {
                                sendPointPayRequest();
                            }
                        }
                    }
                });
    }

    private void handlerPay(COrderPayVO cOrderPayVO) {
        // Resets the counter so each payment attempt gets a fresh six checks. SDK success is not
        // taken as final: handlerPaySuccess starts polling the server. SDK failure shows the
        // failure view at once.
        mPayResultTimes = 0;
        if (mPayType == 1) {
            AlipayManage.getInstance(mContext).pay(mActivity, cOrderPayVO.getRESULT_DATA(), new AlipayManage.AlipayResultListener() {

                @Override public void onSuccess() {
                    handlerPaySuccess();
                }

                @Override public void onFailure(String errMag) {
                    updatePayViewState(3);
                }
            });
        } else if (mPayType == 2) {
            PingPpManage.getInstance().pay(mActivity, cOrderPayVO.getRESULT_DATA(), new PingPpManage.PingPpResultListener() {

                @Override public void onSuccess() {
                    handlerPaySuccess();
                }

                @Override public void onFailure() {
                    updatePayViewState(3);
                }
            });
        } else if (mPayType == 3) {
            // This branch is identical to the one above; only the channel sent with the
            // Payment/Pay request that produced RESULT_DATA differs.
            PingPpManage.getInstance().pay(mActivity, cOrderPayVO.getRESULT_DATA(), new PingPpManage.PingPpResultListener() {

                @Override public void onSuccess() {
                    handlerPaySuccess();
                }

                @Override public void onFailure() {
                    updatePayViewState(3);
                }
            });
        } else if (mPayType == 4) {
            // CmbLife is given this activity's class, and its result returns through onNewIntent.
            CmbLifeManage.getInstance(mContext).pay(mContext, cOrderPayVO.getRESULT_DATA(), getClass(), new CmbLifeManage.CmbLifePayResultListener() {

                @Override public void onSuccess() {
                    handlerPaySuccess();
                }

                @Override public void onFailure() {
                    updatePayViewState(3);
                }
            });
        }
    }

    private void handlerPaySuccess() {
        // With the counter at 0 this never fails at once; it shows the spinner and fires the first
        // status check.
        if (checkPayTimes()) updatePayViewState(3);
    }

    /**
     * Rows 1 to 5 only change the selection. The result view buttons leave the screen: the second
     * success button returns to MainActivity, and the others go to the order list.
     */
    @OnClick({ R.id.rl_payAliPay, R.id.rl_payWeChat, R.id.rl_payUnionPay, R.id.rl_payCmbLifePay, R.id.rl_payDelivery, R.id.tv_paySuccessOperate1, R.id.tv_paySuccessOperate2, R.id.tv_payFailureOperate1 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_payAliPay:
                updatePayTypeViewState(1);
                break;
            case R.id.rl_payWeChat:
                updatePayTypeViewState(2);
                break;
            case R.id.rl_payUnionPay:
                updatePayTypeViewState(3);
                break;
            case R.id.rl_payCmbLifePay:
                updatePayTypeViewState(4);
                break;
            case R.id.rl_payDelivery:
                updatePayTypeViewState(5);
                break;
            case R.id.tv_paySuccessOperate1:
            case R.id.tv_payFailureOperate1:
                openMyOrderActivity();
                break;
            case R.id.tv_paySuccessOperate2:
                openMainActivity();
                break;
        }
    }

    @Override public boolean handleMessage(Message msg) {
        // Only message 3 triggers a status check; every message, including the 1 sent by the
        // result states, also goes to the base handler.
        if (msg.what == 3) {
            sendCheckPayResultRequest();
        }
        return super.handleMessage(msg);
    }

    private boolean checkPayTimes() {
        // Returns true only once six checks have been scheduled, and then schedules none.
        // Otherwise the first call shows a spinner and checks immediately, later calls check after
        // 3000 ms, and the counter grows by one. Trace: counts 0 to 5 schedule six requests with
        // five 3 s waits, and the seventh call returns true so the caller shows failure.
        if (mPayResultTimes == 6) {
            return true;
        } else if (mPayResultTimes == 0) {
            showProgressDialog(null, KProgressHUD.Style.SPIN_INDETERMINATE);
            mHandler.sendEmptyMessage(3);
        } else {
            mHandler.sendEmptyMessageDelayed(3, 3000);
        }
        mPayResultTimes++;
        return false;
    }

    /**
     * 更新支付界面状态
     */
    private void updatePayViewState(int state) {
        // States: 1 chooser, 2 success, 3 failure, 4 points-only labels with channel rows hidden,
        // 5 CmbLife row shown. Only 1 to 3 touch mPayResult and the toolbar's right action, while
        // 4 and 5 change single views and can follow 1.
        switch (state) {
            case 1:
                setTitle("支付", "", "全部订单", 0, 0);
                mToolTvRight.setClickable(true);
                mToolTvRight.setEnabled(true);
                mLlPayTypeChoose.setVisibility(View.VISIBLE);
                mLlPayType.setVisibility(View.VISIBLE);
                mLlPaySuccess.setVisibility(View.GONE);
                mLlPayFailure.setVisibility(View.GONE);
                mPayResult = 1;
                break;
            case 2:
                // Success and failure clear and disable the right action. Since back and the left
                // icon do nothing, only the result view buttons leave the screen.
                setRightName("");
                if (mOrderType == 1 || mOrderType == 3) {
                    setTitleName(getResources().getString(R.string.payType_successTitle));
                    mTvPaySuccessTitle.setText(getResources().getString(R.string.payType_successTitle));
                } else if (mOrderType == 2) {
                    if (mPointType == 1) {
                        setTitleName(getResources().getString(R.string.payType_successTitle));
                        mTvPaySuccessTitle.setText(getResources().getString(R.string.payType_successTitle));
                    } else if (mPointType == 2) {
                        setTitleName(getResources().getString(R.string.payTypePoint_successTitle));
                        mTvPaySuccessTitle.setText(getResources().getString(R.string.payTypePoint_successTitle));
                    }
                }
                mToolTvRight.setClickable(false);
                mToolTvRight.setEnabled(false);
                mLlPayTypeChoose.setVisibility(View.GONE);
                mLlPaySuccess.setVisibility(View.VISIBLE);
                mLlPayFailure.setVisibility(View.GONE);
                mPayResult = 2;
                // Message 1 is left to the base handleMessage; this class handles only 3.
                mHandler.sendEmptyMessage(1);
                break;
            case 3:
                setRightName("");
                if (mOrderType == 1 || mOrderType == 3) {
                    setTitleName(getResources().getString(R.string.payType_failureTitle));
                    mTvPayFailureTitle.setText(getResources().getString(R.string.payType_failureTitle));
                } else if (mOrderType == 2) {
                    if (mPointType == 1) {
                        setTitleName(getResources().getString(R.string.payType_failureTitle));
                        mTvPayFailureTitle.setText(getResources().getString(R.string.payType_failureTitle));
                    } else if (mPointType == 2) {
                        setTitleName(getResources().getString(R.string.payTypePoint_failureTitle));
                        mTvPayFailureTitle.setText(getResources().getString(R.string.payTypePoint_failureTitle));
                    }
                }
                mToolTvRight.setClickable(false);
                mToolTvRight.setEnabled(false);
                mLlPayTypeChoose.setVisibility(View.GONE);
                mLlPaySuccess.setVisibility(View.GONE);
                mLlPayFailure.setVisibility(View.VISIBLE);
                mPayResult = 3;
                mHandler.sendEmptyMessage(1);
                break;
            case 4:
                mTvPayTitle.setText(getResources().getString(R.string.payTypePoint_title));
                mTvPayTypeSubmit.setText(getResources().getString(R.string.payTypePoint_submit));
                mLlPayType.setVisibility(View.GONE);
                break;
            case 5:
                mRlPayCmbLifePay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更新支付方式选中状态
     */
    private void updatePayTypeViewState(int payType) {
        // Selects exactly one of the five indicators and records the choice; values outside 1 to 5
        // change nothing.
        switch (payType) {
            case 1:
                mIvPayAliPay.setSelected(true);
                mIvPayWeChat.setSelected(false);
                mIvPayUnionPay.setSelected(false);
                mIvPayCmbLifePay.setSelected(false);
                mIvPayDelivery.setSelected(false);
                mPayType = 1;
                break;
            case 2:
                mIvPayAliPay.setSelected(false);
                mIvPayWeChat.setSelected(true);
                mIvPayUnionPay.setSelected(false);
                mIvPayCmbLifePay.setSelected(false);
                mIvPayDelivery.setSelected(false);
                mPayType = 2;
                break;
            case 3:
                mIvPayAliPay.setSelected(false);
                mIvPayWeChat.setSelected(false);
                mIvPayUnionPay.setSelected(true);
                mIvPayCmbLifePay.setSelected(false);
                mIvPayDelivery.setSelected(false);
                mPayType = 3;
                break;
            case 4:
                mIvPayAliPay.setSelected(false);
                mIvPayWeChat.setSelected(false);
                mIvPayUnionPay.setSelected(false);
                mIvPayCmbLifePay.setSelected(true);
                mIvPayDelivery.setSelected(false);
                mPayType = 4;
                break;
            case 5:
                mIvPayAliPay.setSelected(false);
                mIvPayWeChat.setSelected(false);
                mIvPayUnionPay.setSelected(false);
                mIvPayCmbLifePay.setSelected(false);
                mIvPayDelivery.setSelected(true);
                mPayType = 5;
                break;
        }
    }

    @Override public void onClickLeftImg() {
    }

    /**
     * Returning true consumes back and search, so those keys never reach the default handling;
     * onBackPressed below is empty as well.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    @Override public void onBackPressed() {
    }

    private void showPayCancelDialog() {
        // Finishes this activity once the dialog invokes the passed listener.
        DialogFragmentUtils.showPayCancelDialog(mActivity, new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void openMyOrderActivity() {
        // mType 0 opens the order list and closes. 1 reopens a fresh order list only after a
        // result (mPayResult 2 or 3) and otherwise just closes. 2 closes both order detail and
        // order list, then opens a new list.
        if (mType == 0) {
            openActivity(MyOrderActivity.class);
            finish();
        } else if (mType == 1) {
            if (mPayResult == 2 || mPayResult == 3) {
                activityManager.finishActivity(MyOrderActivity.class);
                openActivity(MyOrderActivity.class);
            }
            finish();
        } else if (mType == 2) {
            activityManager.finishActivity(OrderDetailActivity.class, MyOrderActivity.class);
            openActivity(MyOrderActivity.class);
            finish();
        }
    }

    private void openMainActivity() {
        // Delegates to the activity manager's finishToActivity with MainActivity.
        activityManager.finishToActivity(MainActivity.class);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PingPpManage, which the WeChat and UnionPay
        // branches of handlerPay use.
        PingPpManage.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // CmbLife results arrive as a new intent to this activity, which handlerPay passed by
        // class, and they are handed to CmbLifeManage.
        CmbLifeManage.getInstance(mContext).handleCallBack(intent);
    }

    /**
     * Threshold, in PAY_PRICE units, at or above which initData forces the CmbLife row visible for
     * a type 1 order.
     */
    private static final int CMBLIFEPAY_LIMIT_PRICE = 2000;
}
