/*
 * Shows one order's details. It takes the order summary passed in the launching Bundle, asks the
 * backend for the full detail, and fills in the address or pickup store, invoice, prices, coupon,
 * product list and the two action buttons from the reply. All three requests post to one gateway,
 * give the backend route in the "url" form field, and tag their callback with a source number (1
 * detail, 2 cancel, 3 delete) that onResponse, onSuccess and onError branch on. For unpaid orders
 * a CountDownTimer counts down to the payment deadline, measured against the server time when one
 * is known, and sends each tick to handleMessage. Cancel and delete run only after a confirm
 * dialog, and then post OrderCountEB and CouponsDataEB events on EventBus.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.adapter.mine.MyOrderProductAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.entity.CMyOrderProductVO;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.entity.COrderDetailAddressVO;
import com.example.appshell.entity.COrderDetailAppointVO;
import com.example.appshell.entity.COrderDetailInvoiceVO;
import com.example.appshell.entity.COrderDetailObjVO;
import com.example.appshell.entity.COrderDetailVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.eventbusentity.CouponsDataEB;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.utils.TimeTool;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseTbActivity implements BaseRvAdapter.onItemClickListener<CMyOrderProductVO> {

    /**
     * Coupon row views, filled only by setOrderDetailCouponsInfoData; the icon and the currency
     * symbol are shown or hidden depending on the coupon type.
     */
    @BindView(R.id.iv_orderDetailCouponsPrice)
    ImageView mIvOrderDetailCouponsPrice;
    @BindView(R.id.tv_orderDetailCouponsPriceTitle)
    TextView mTvOrderDetailCouponsPriceTitle;
    @BindView(R.id.tv_orderDetailCouponsPriceSymbol)
    TextView mTvOrderDetailCouponsPriceSymbol;
    @BindView(R.id.tv_orderDetailCouponsPrice)
    TextView mTvOrderDetailCouponsPrice;
    @BindView(R.id.ll_odDeliveryTypeAddress)
    LinearLayout mLlOdDeliveryTypeAddress;

    /**
     * Payment-deadline row, visible only while the detail's WEB_STATUS is 1; its text is rewritten
     * on every countdown tick.
     */
    @BindView(R.id.rl_orderDetailPay)
    RelativeLayout mRlOrderDetailPay;
    @BindView(R.id.tv_orderDetailPayTime)
    TextView mTvOrderDetailPayTime;
    @BindView(R.id.tv_odStoreName)
    TextView mTvOdStoreName;
    @BindView(R.id.tv_odStoreAddress)
    TextView mTvOdStoreAddress;
    @BindView(R.id.tv_odStoreUserName)
    TextView mTvOdStoreUserName;
    @BindView(R.id.tv_odStoreUserMobile)
    TextView mTvOdStoreUserMobile;
    @BindView(R.id.tv_orderDetailInvoice)
    TextView mTvOrderDetailInvoice;
    @BindView(R.id.tv_orderDetailRemark)
    TextView mTvOrderDetailRemark;
    @BindView(R.id.tv_orderDetailTotalPrice)
    TextView mTvOrderDetailTotalPrice;
    @BindView(R.id.rl_orderDetailFeePrice)
    RelativeLayout mRlOrderDetailFeePrice;
    @BindView(R.id.tv_orderDetailFeePrice)
    TextView mTvOrderDetailFeePrice;
    @BindView(R.id.tv_orderDetailPayPrice)
    TextView mTvOrderDetailPayPrice;
    @BindView(R.id.ll_odStoreEmployeeMobile)
    LinearLayout mLlOdStoreEmployeeMobile;
    @BindView(R.id.tv_odStoreEmployeeMobile)
    TextView mTvOdStoreEmployeeMobile;
    @BindView(R.id.tv_orderDetailOrderNumber)
    TextView mTvOrderDetailOrderNumber;
    @BindView(R.id.tv_orderDetailOrderTime)
    TextView mTvOrderDetailOrderTime;
    @BindView(R.id.tv_orderDetailAddressName)
    TextView mTvOrderDetailAddressName;
    @BindView(R.id.tv_orderDetailAddressPhone)
    TextView mTvOrderDetailAddressPhone;
    @BindView(R.id.tv_orderDetailAddressValue)
    TextView mTvOrderDetailAddressValue;
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_odDeliveryTypeStore)
    LinearLayout mLlOdDeliveryTypeStore;
    @BindView(R.id.iv_odStoreImg)
    ImageView mIvOdStoreImg;
    /**
     * Two action buttons whose label and click meaning both depend on WEB_STATUS. Operate1 is
     * hidden for statuses 2 and 4, and operate2's visibility is never changed here.
     */
    @BindView(R.id.tv_orderOperate1)
    TextView mTvOrderOperate1;
    @BindView(R.id.tv_orderOperate2)
    TextView mTvOrderOperate2;

    /**
     * Product list adapter, created in initView before any response can arrive, so
     * setOrderDetailInfoData can always fill it.
     */
    private MyOrderProductAdapter mAdapter = null;
    /**
     * Order summary taken from the launch Bundle. It supplies CODE and ORDER_TYPE for every
     * request, the WEB_STATUS used after a delete, and it is passed on to the screens opened from
     * the buttons.
     */
    private CMyOrderVO mCMyOrderVO = null;//用户订单信息
    /**
     * Full detail from the last source-1 response. It drives all of the display and the button
     * actions, and stays null until the first reply parses.
     */
    private COrderDetailVO mCOrderDetailVO = null;//订单详情信息
    /**
     * The last confirm dialog shown, kept so that onBackPressed can dismiss it instead of leaving
     * the screen.
     */
    private AlertView mAlertView = null;//提示弹窗
    /**
     * Server clock string captured in onSuccess for source 1. nowMillis falls back to the device
     * clock while it is unset.
     */
    private String mServerTime = null;//服务器当前时间
    /**
     * Payment countdown, created only for unpaid orders and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer = null;//倒计时器

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of these steps matters: views and the adapter must exist and mCMyOrderVO must
        // be read from the Bundle before the request, which uses the order CODE.
        super.onCreate(savedInstanceState);
        setTitleName("订单详情");
        setDividerVisibility(View.VISIBLE);
        initView();
        initData();
        showProgressDialog(null);
        sendGetOrderDetailRequest();
    }

    @Override
    public void initView() {
        // NoLinearLayoutManager is used for the product list inside this page; the adapter's
        // clicks come back to onItemCLick.
        mAdapter = new MyOrderProductAdapter(mActivity);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The summary is stored under CMyOrderVO's simple class name, so the launching screen must
        // use the same key. If the Bundle is missing, mCMyOrderVO stays null and the detail
        // request goes out without a CODE.
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            mCMyOrderVO = bundle.getParcelable(CMyOrderVO.class.getSimpleName());
        }
    }

    /**
     * 获取订单详情请求
     */
    private void sendGetOrderDetailRequest() {
        // Nothing is sent without a logged-in user, because every call needs the TOKEN.
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) return;
        // Two levels of parameters: the inner map becomes JSON in the "param" field, and "url"
        // names the backend route the gateway forwards to.
        Map<String, String> bodyParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        if (!checkObject(mCMyOrderVO)) {
            params.put("CODE", mCMyOrderVO.getCODE());
        }
        bodyParams.put("url", "Order/GetDetailByCode");
        bodyParams.put("param", JsonUtils.toJson(params));
        // Callback source 1 sends the reply to the detail branch of onResponse and to the
        // server-time capture in onSuccess.
        mOkHttpRequest = new OkHttpRequest.Builder().params(bodyParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.All).setResultCallbackListener(1, this));
    }

    /**
     * 取消订单请求
     * 如果是O2O订单，需要单独调用取消接口
     */
    public void sendCancelOrderRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) return;
        Map<String, String> bodyParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        if (!checkObject(mCMyOrderVO)) {
            params.put("CODE", mCMyOrderVO.getCODE());//订单编号
            // ORDER_TYPE 3 orders are closed through a separate route; every other type uses
            // Order/Close. The route and the CODE are both set only when the order summary is
            // present.
            bodyParams.put("url", mCMyOrderVO.getORDER_TYPE() == 3 ? "O2OOrder/Close" : "Order/Close");
        }
        bodyParams.put("param", JsonUtils.toJson(params));
        // Source 2 makes onResponse re-fetch the detail and post count events, and makes onError
        // show the cancel-failure toast.
        mOkHttpRequest = new OkHttpRequest.Builder().params(bodyParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
    }

    /**
     * 删除订单请求
     */
    private void sendDeleteOrderRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) return;
        Map<String, String> bodyParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        if (!checkObject(mCMyOrderVO)) {
            // The delete route takes a list of codes even though only this one order is sent, so
            // CODE_LIST holds a single element.
            List<String> orderCodeList = new ArrayList<>();
            orderCodeList.add(mCMyOrderVO.getCODE());
            params.put("CODE_LIST", orderCodeList);//订单编号
        }
        bodyParams.put("url", "Order/MemberHide");
        bodyParams.put("param", JsonUtils.toJson(params));
        // Source 3 makes onResponse finish the screen after a successful delete, and makes onError
        // show the delete-failure toast.
        mOkHttpRequest = new OkHttpRequest.Builder().params(bodyParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.NONE).setResultCallbackListener(3, this));
    }

    @Override
    public void onResponse(int source, String response) {
        super.onResponse(source, response);
        if (source == 1) {//订单详情
            // A reply that does not parse leaves the screen as it was. The order detail and the
            // applied coupon come from the same reply object and are rendered one after the other.
            COrderDetailObjVO cOrderDetailObjVO = JsonUtils.toObject(response, COrderDetailObjVO.class);
            if (checkObject(cOrderDetailObjVO)) return;
            mCOrderDetailVO = cOrderDetailObjVO.getORDER_DETAIL();
            setOrderDetailInfoData();
            setOrderDetailCouponsInfoData(cOrderDetailObjVO.getCUSTOMER_COUPON_DETAIL());
        } else if (source == 2) {//取消订单
            // After a cancel the detail is loaded again, so the new status, buttons and timer
            // state come from the server rather than being changed locally.
            sendGetOrderDetailRequest();
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));//获取订单数量
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode2));//获取待付款订单数量
            EventBus.getDefault().post(new CouponsDataEB(CouponsDataEB.requestCode1));
        } else if (source == 3) {//删除订单
            showToast(getResources().getString(R.string.OrderDetail_deleteSuccess));
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));//获取订单数量
            // The status checked here is the one from the launch summary, not from the detail
            // reply. It decides which status count also gets a refresh event: 3 or 4; other
            // statuses only refresh the total.
            if (mCMyOrderVO.getWEB_STATUS() == 3) {//待评价
                EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode3));//获取待评价订单数量
            } else if (mCMyOrderVO.getWEB_STATUS() == 4) {//交易完成
                EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode4));//获取交易完成订单数量
            }
            // The deleted order is closed by leaving the screen; no re-fetch is made.
            finish();
        }
    }

    @Override
    public void onSuccess(int source, String response, XaResult<String> xaResult) {
        super.onSuccess(source, response, xaResult);
        if (source == 1) {
            if (!checkObject(xaResult)) {
                // Only the detail call's server time is kept, and it is later used by nowMillis
                // for the countdown.
                mServerTime = xaResult.getServerTime();
            }
        }
    }

    @Override
    public void onError(int source, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(source, xaResult, request, e);
        // Failures of the detail request (source 1) get no toast here; only cancel and delete
        // failures are reported.
        if (source == 2) {
            showToast(getResources().getString(R.string.OrderDetail_cancelFailure));
        } else if (source == 3) {
            showToast(getResources().getString(R.string.OrderDetail_deleteFailure));
        }
    }

    /**
     * 设置订单详情信息数据
     */
    private void setOrderDetailInfoData() {
        if (checkObject(mCOrderDetailVO)) return;
        // Status 1 means awaiting payment. The deadline string is turned into epoch millis, the
        // label is drawn once straight away, and the timer is then started from the same value.
        if (mCOrderDetailVO.getWEB_STATUS() == 1) {
            mRlOrderDetailPay.setVisibility(View.VISIBLE);
            long payTimeMillis = DateUtils.convert2long(mCOrderDetailVO.getPAYMENT_LIMIT_TIME(), null);
            updateCountDownTimerViewState(payTimeMillis);
            showCountDownTimer(payTimeMillis);
        } else {
            mRlOrderDetailPay.setVisibility(View.GONE);
        }
        if (mCOrderDetailVO.getORDER_TYPE() == 3) {
            mLlOdStoreEmployeeMobile.setVisibility(View.VISIBLE);
        } else {
            mLlOdStoreEmployeeMobile.setVisibility(View.GONE);
        }
        // DELIVERY_WAY 0 shows the shipping address block and 1 shows the pickup store block. Any
        // other value leaves both visibilities as they were.
        if (mCOrderDetailVO.getDELIVERY_WAY() == 0) {//地址配送
            mLlOdDeliveryTypeAddress.setVisibility(View.VISIBLE);
            mLlOdDeliveryTypeStore.setVisibility(View.GONE);
            COrderDetailAddressVO COrderDetailAddressVO = mCOrderDetailVO.getSHIPPING_ADDRESS();
            if (!checkObject(COrderDetailAddressVO)) {
                mTvOrderDetailAddressName.setText(checkStr(COrderDetailAddressVO.getCONTACT()));
                mTvOrderDetailAddressPhone.setText(checkStr(COrderDetailAddressVO.getPHONE()));
                // Province, city, district and street are joined without separators, with checkStr
                // applied to each part, so an empty part simply drops out.
                mTvOrderDetailAddressValue.setText(
                        checkStr(COrderDetailAddressVO.getPROVINCE()) +
                                checkStr(COrderDetailAddressVO.getCITY()) +
                                checkStr(COrderDetailAddressVO.getDISTRICT()) +
                                checkStr(COrderDetailAddressVO.getADDRESS()));
            }
        } else if (mCOrderDetailVO.getDELIVERY_WAY() == 1) {//自提
            mLlOdDeliveryTypeAddress.setVisibility(View.GONE);
            mLlOdDeliveryTypeStore.setVisibility(View.VISIBLE);
            COrderDetailAppointVO COrderDetailAppointVO = mCOrderDetailVO.getAPPOINTMENT_INFO();
            if (!checkObject(COrderDetailAppointVO)) {
                List<String> imgList = COrderDetailAppointVO.getIMAGES();
                // The first image in the list is the store picture; an empty string goes to Glide
                // when there are no images.
                if (!checkObject(imgList)) {
                    GlideManage.displayStoreImage(mActivity, imgList.get(0), mIvOdStoreImg);
                } else {
                    GlideManage.displayStoreImage(mActivity, "", mIvOdStoreImg);
                }
                mTvOdStoreName.setText(checkStr(COrderDetailAppointVO.getSTORE_NAME()));//门店名称
                mTvOdStoreAddress.setText(checkStr(COrderDetailAppointVO.getADDRESS()));//门店地址
                mTvOdStoreUserName.setText(checkStr(COrderDetailAppointVO.getAPPOINTMENT_CUSTOMER_NAME()));//联系人
                mTvOdStoreUserMobile.setText(checkStr(COrderDetailAppointVO.getAPPOINTMENT_CUSTOMER_MOBILE()));//手机号
                mTvOdStoreEmployeeMobile.setText(checkStr(COrderDetailAppointVO.getTEL()));//服务经理手机号
            }
        }
        COrderDetailInvoiceVO COrderDetailInvoiceVO = mCOrderDetailVO.getINVOICE_INFO();//发票信息
        if (!checkObject(COrderDetailInvoiceVO)) {
            // IS_NEED_INVOICE 0 means no invoice. With 1, INVOICE_TYPE 0, 2 and 3 choose the
            // label; any other combination leaves the previous text in place.
            if (COrderDetailInvoiceVO.getIS_NEED_INVOICE() == 0) {//不需要发票
                mTvOrderDetailInvoice.setText(getResources().getString(R.string.ConfirmOrder_noInvoice));
            } else if (COrderDetailInvoiceVO.getIS_NEED_INVOICE() == 1) {//需要发票
                if (COrderDetailInvoiceVO.getINVOICE_TYPE() == 0) {//个人普票
                    mTvOrderDetailInvoice.setText(getResources().getString(R.string.ConfirmOrder_personalOriginal));
                } else if (COrderDetailInvoiceVO.getINVOICE_TYPE() == 2) {//单位普票
                    mTvOrderDetailInvoice.setText(getResources().getString(R.string.ConfirmOrder_companyOriginal));
                } else if (COrderDetailInvoiceVO.getINVOICE_TYPE() == 3) {//单位专票
                    mTvOrderDetailInvoice.setText(getResources().getString(R.string.ConfirmOrder_companySpecial));
                }
            }
        }
        mTvOrderDetailRemark.setText(checkStr(mCOrderDetailVO.getCUSTOMER_MESSAGE()));// 留言
        // Cash orders (types 1 and 3) show plain prices. Points orders (type 2) combine BONUS_PAY
        // with the cash price through formatPointPriceColor, for both the total and the amount
        // paid.
        if (mCOrderDetailVO.getORDER_TYPE() == 1 || mCOrderDetailVO.getORDER_TYPE() == 3) {//普通/O2O
            mTvOrderDetailTotalPrice.setText(SpanUtils.formatPrice(mCOrderDetailVO.getGOODS_PRICE()));//商品总价格
            mTvOrderDetailPayPrice.setText(SpanUtils.formatPrice(mCOrderDetailVO.getPAY_PRICE()));//商品总支付金额
        } else if (mCOrderDetailVO.getORDER_TYPE() == 2) {//积分
            mTvOrderDetailTotalPrice.setText(SpanUtils.formatPointPriceColor(mContext,
                    mCOrderDetailVO.getBONUS_PAY(), mCOrderDetailVO.getGOODS_PRICE()));//商品总价格
            mTvOrderDetailPayPrice.setText(SpanUtils.formatPointPriceColor(mContext,
                    mCOrderDetailVO.getBONUS_PAY(), mCOrderDetailVO.getPAY_PRICE()));//商品总支付金额
        }
        // The delivery fee row appears only for ORDER_TYPE 1.
        if (mCOrderDetailVO.getORDER_TYPE() == 1) {//普通
            mRlOrderDetailFeePrice.setVisibility(View.VISIBLE);
            mTvOrderDetailFeePrice.setText(SpanUtils.formatPrice(mCOrderDetailVO.getDELIVERY_COST()));//商品总运费
        } else {
            mRlOrderDetailFeePrice.setVisibility(View.GONE);
        }
        mTvOrderDetailOrderNumber.setText(checkStr(mCOrderDetailVO.getCODE()));//订单编号
        mTvOrderDetailOrderTime.setText(checkStr(mCOrderDetailVO.getORDER_TIME()));//订单创建时间
        // Statuses outside 1 to 4 fall through the switch, leaving both buttons as they were laid
        // out. The click meanings in onViewClicked mirror these labels.
        switch (mCOrderDetailVO.getWEB_STATUS()) {
            case 1://待付款
                mTvOrderOperate1.setVisibility(View.VISIBLE);
                mTvOrderOperate1.setText(getResources().getString(R.string.myOrder_operate6));
                mTvOrderOperate2.setText(getResources().getString(R.string.myOrder_operate1));
                break;
            case 2://待收货
                mTvOrderOperate1.setVisibility(View.GONE);
                mTvOrderOperate2.setText(getResources().getString(R.string.myOrder_operate3));
                break;
            case 3://待评价
                mTvOrderOperate1.setVisibility(View.VISIBLE);
                mTvOrderOperate1.setText(getResources().getString(R.string.myOrder_operate4));
                mTvOrderOperate2.setText(getResources().getString(R.string.myOrder_operate5));
                break;
            case 4://交易完成
                mTvOrderOperate1.setVisibility(View.GONE);
                mTvOrderOperate2.setText(getResources().getString(R.string.myOrder_operate4));
                break;
        }
        List<CMyOrderProductVO> cMyOrderProductVOList = mCOrderDetailVO.getORDER_ITEMS();//商品集合
        // The list is replaced only when the reply contains items; otherwise the rows from the
        // previous load stay. The order type is set first so the adapter can format prices before
        // binding.
        if (!checkObject(cMyOrderProductVOList)) {
            mAdapter.setOrderType(mCOrderDetailVO.getORDER_TYPE());
            mAdapter.clear();
            mAdapter.addAll(cMyOrderProductVOList);
            mAdapter.notifyDataSetChanged();
        }

        COrderDetailAddressVO COrderDetailAddressVO = mCOrderDetailVO.getSHIPPING_ADDRESS();//收货地址信息
        //收货地址信息为空，则不显示
        if (checkObject(COrderDetailAddressVO) || checkObject(COrderDetailAddressVO.getADDRESS())
                && checkObject(COrderDetailAddressVO.getPROVINCE())
                && checkObject(COrderDetailAddressVO.getCITY())
                && checkObject(COrderDetailAddressVO.getDISTRICT())
                && checkObject(COrderDetailAddressVO.getCONTACT())) {
            mLlOdDeliveryTypeAddress.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单详情优惠券信息数据
     */
    private void setOrderDetailCouponsInfoData(CMyCouponsVO vo) {
        // With no coupon the row still shows a discount line with a currency symbol and a zero
        // amount, and no icon.
        if (checkObject(vo)) {
            mIvOrderDetailCouponsPrice.setVisibility(View.GONE);
            mTvOrderDetailCouponsPriceTitle.setText(getResources().getString(R.string.OrderDetail_discount));
            mTvOrderDetailCouponsPriceSymbol.setVisibility(View.VISIBLE);
            mTvOrderDetailCouponsPrice.setText(SpanUtils.formatPrice(0.0));
        } else {
            mIvOrderDetailCouponsPrice.setVisibility(View.VISIBLE);
            // TYPE 2 is an exchange coupon: it shows its NAME with no currency symbol. Every other
            // type is labelled as a deduction.
            if (vo.getTYPE() == 2) {//兑换券
                mIvOrderDetailCouponsPrice.setImageResource(R.drawable.ic_coupons_exchange_label);
                mTvOrderDetailCouponsPriceTitle.setText(getResources().getString(R.string.OrderDetail_couponsExchange));
                mTvOrderDetailCouponsPriceSymbol.setVisibility(View.GONE);
                mTvOrderDetailCouponsPrice.setText(vo.getNAME());
            } else {
                mIvOrderDetailCouponsPrice.setImageResource(R.drawable.ic_coupons_deduction_label);
                mTvOrderDetailCouponsPriceTitle.setText(getResources().getString(R.string.OrderDetail_couponsDeduction));
                // This amount is overwritten in both branches below, by the discount text or by
                // the same price again.
                mTvOrderDetailCouponsPrice.setText(SpanUtils.formatPrice(vo.getAMOUNT()));
                if (vo.getTYPE() == 4) {//折扣券
                    mTvOrderDetailCouponsPriceSymbol.setVisibility(View.GONE);
                    // AMOUNT is read as the fraction taken off, and the result is in tenths.
                    // AMOUNT 0.2 gives 10.0 − 2.0 = "8.0", and AMOUNT 0.25 gives 10.0 − 2.5 =
                    // "7.5".
                    String str = String.valueOf(10.0 - vo.getAMOUNT() * 10.0);
                    String[] result = str.split("\\.");
                    // "8.0" splits into "8" and "0"; the zero fraction drops it to "8折", while
                    // "7.5" keeps "7.5折". A fraction part that is not plain digits, such as the
                    // exponent form that String.valueOf produces for very large or very small
                    // magnitudes, lands in the catch and the full string is shown.
                    if (result.length == 2) {//有小数点
                        try {
                            int num = Integer.valueOf(result[1]);
                            if (num > 0) {//保留小数
                                mTvOrderDetailCouponsPrice.setText(str + "折");
                            } else {//保留整数
                                mTvOrderDetailCouponsPrice.setText(result[0] + "折");
                            }
                        } catch (NumberFormatException e) {
                            mTvOrderDetailCouponsPrice.setText(str + "折");
                        }
                    } else {//没有小数点
                        mTvOrderDetailCouponsPrice.setText(str + "折");
                    }
                } else {
                    mTvOrderDetailCouponsPriceSymbol.setVisibility(View.VISIBLE);
                    mTvOrderDetailCouponsPrice.setText(SpanUtils.formatPrice(vo.getAMOUNT()));
                }
            }
        }
    }

    /**
     * 有服务器时间时以服务器时间为准，否则用本机时间
     */
    private long nowMillis() {
        // The server time from the detail reply is preferred, so the countdown does not depend on
        // the device clock. Until it arrives, or if it is empty, the device clock is used.
        return checkObject(mServerTime) ? System.currentTimeMillis() : DateUtils.convert2long(mServerTime, null);
    }

    /**
     * 更新支付倒计时界面状态
     */
    private void updateCountDownTimerViewState(long payTimeMillions) {
        LogUtils.e(payTimeMillions + "");
        // TimeTool's result is read as hours, minutes and seconds between now and the deadline.
        // Each part is zero-padded to two digits, so 5 becomes "05".
        int[] differences = TimeTool.getDifferenceHourAndMinute(nowMillis(), payTimeMillions);
        int h = differences[0];
        int m = differences[1];
        int s = differences[2];
        String hStr = h < 10 ? "0" + h : object2Str(h);
        String mStr = m < 10 ? "0" + m : object2Str(m);
        String sStr = s < 10 ? "0" + s : object2Str(s);
        // At least one hour left shows hours and minutes; under an hour switches to a second
        // format showing minutes and seconds.
        if (h > 0){
            mTvOrderDetailPayTime.setText(String.format(getResources().getString(
                    R.string.OrderDetail_payTimeValue), hStr, mStr));
        }else{
            mTvOrderDetailPayTime.setText(String.format(getResources().getString(
                    R.string.OrderDetail_payTimeValue2), mStr, sStr));
        }
    }

    /**
     * 显示支付倒计时
     */
    private void showCountDownTimer(long payTimeMillions) {
        // The duration is the deadline minus now. With a 1000 ms interval, onTick fires about once
        // a second with the milliseconds remaining; a deadline already passed gives a zero or
        // negative duration.
        mCountDownTimer = new CountDownTimer(payTimeMillions - nowMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick is sent through mHandler to handleMessage (what 3) with the remaining
                // millis as its object.
                mHandler.obtainMessage(3, millisUntilFinished).sendToTarget();//倒计时刷新
            }

            @Override
            public void onFinish() {
                // The end is sent as what 4 with a 2000 ms delay before handleMessage re-fetches
                // the detail.
                mHandler.sendEmptyMessageDelayed(4, 2000);//倒计时结束
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 显示取消订单弹窗
     */
    private void showCancelOrderDialog() {
        mAlertView = DialogUtils.showAlertCancelDialog(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only position 1 of the dialog confirms; any other choice just closes it without
                // a request.
                if (position == 1) {
                    sendCancelOrderRequest();
                }
            }
        });
    }

    /**
     * 显示删除订单弹窗
     */
    private void showDeleteOrderDialog() {
        mAlertView = DialogUtils.showAlertDeleteDialog(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    sendDeleteOrderRequest();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3) {//倒计时刷新
            // The deadline is rebuilt as remaining + now so that updateCountDownTimerViewState can
            // measure it again. With 90,000 ms left this is a gap of 90 s, which should show as
            // "01" minutes and "30" seconds.
            long payTimeMillions = (long) msg.obj + nowMillis();
            updateCountDownTimerViewState(payTimeMillions);
        } else if (msg.what == 4) {//倒计时结束
            // When the countdown ends, the user is told, the detail is re-fetched to get the new
            // status, and the total and awaiting-payment counts are refreshed.
            showToast(mContext.getResources().getString(R.string.OrderDetail_countDownTimer));
            sendGetOrderDetailRequest();
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));//获取订单数量
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode2));//获取待付款订单数量
        }
        return false;
    }

    @OnClick({R.id.tv_orderOperate1, R.id.tv_orderOperate2})
    public void onViewClicked(View view) {
        // Clicks are ignored until the detail has loaded and the launch summary is present,
        // because both the action and the forwarded Bundle need them.
        if (checkObject(mCOrderDetailVO) || checkObject(mCMyOrderVO)) return;
        Bundle bundle = new Bundle();
        // Every screen opened from here gets the launch summary under the same simple-name key
        // that initData reads.
        bundle.putParcelable(CMyOrderVO.class.getSimpleName(), mCMyOrderVO);
        switch (view.getId()) {
            case R.id.tv_orderOperate1:
                // Operate1 acts only for status 1 (cancel) and status 3 (delete), matching the
                // labels set in setOrderDetailInfoData.
                switch (mCOrderDetailVO.getWEB_STATUS()) {
                    case 1://待付款->操作1：取消订单
                        showCancelOrderDialog();
                        break;
                    case 3://待评价->操作1：删除订单
                        showDeleteOrderDialog();
                        break;
                }
                break;
            case R.id.tv_orderOperate2:
                switch (mCOrderDetailVO.getWEB_STATUS()) {
                    case 1://待付款->操作2：付款
                        // The payment chooser also gets the int 2, stored under its own simple
                        // class name.
                        bundle.putInt(PayTypeChooseActivity.class.getSimpleName(), 2);
                        openActivity(PayTypeChooseActivity.class, bundle);
                        break;
                    case 2://待收货->操作2：物流信息
                        openActivity(OrderLogisticsActivity.class, bundle);
                        break;
                    case 3://待评价->操作2：评价
                        openActivity(OrderCommentListActivity.class, bundle);
                        break;
                    case 4://交易完成->操作2：删除订单
                        showDeleteOrderDialog();
                        break;
                }
                break;
        }
    }


    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CMyOrderProductVO CMyOrderProductVO) {
        Bundle bundle = new Bundle();
        // The product screen is given the SKU code and the channel id as a string. Channels 1 and
        // 2 both open ProductsDetailActivity; any other channel does nothing.
        bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(),
                new ProductDetailRouteVO().setCode(checkStr(CMyOrderProductVO.getSKU_CODE()))
                        .setChannelId(object2Str(CMyOrderProductVO.getCHANNEL_ID())));
        if (CMyOrderProductVO.getCHANNEL_ID() == 1) {//普通商品
            openActivity(ProductsDetailActivity.class, bundle);
        } else if (CMyOrderProductVO.getCHANNEL_ID() == 2) {//服务
            openActivity(ProductsDetailActivity.class, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // When a confirm dialog is showing, the first back press only closes it and keeps the
        // screen open.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no further ticks or finish
        // messages are sent to the handler after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
