/*
 * Drives the order confirmation screen: it reads the confirm data passed in the launch bundle,
 * shows its products and prices, and lets the user pick a delivery mode, a store or address, an
 * invoice and a coupon before placing the order. Choices made on the picker screens come back
 * through onActivityResult and are kept in fields that the submit path reads later. Pressing
 * submit first asks the backend for stock; only a stock response that passes, followed by a
 * passing input check, builds the order parameters and sends the create request. A successful
 * create posts events and opens payment selection. The four network calls share one onResponse,
 * told apart by the ids 1 to 4 given to setResultCallbackListener, and updateViewState maps
 * integer flags to fixed visibility and selection layouts.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.adapter.mine.ConfirmOrderProductAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.entity.COrderConfirmProductVO;
import com.example.appshell.entity.COrderConfirmVO;
import com.example.appshell.entity.COrderCouponsListVO;
import com.example.appshell.entity.COrderCreateVO;
import com.example.appshell.entity.COrderProductParamsVO;
import com.example.appshell.entity.COrderProductStockListVO;
import com.example.appshell.entity.COrderProductStockVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WAddressManageListVO;
import com.example.appshell.entity.WAddressManageVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.entity.request.COrderCouponsParamVO;
import com.example.appshell.entity.request.COrderCouponsProductParamVO;
import com.example.appshell.entity.request.COrderParamsVO;
import com.example.appshell.entity.request.COrderProductStockListParamVO;
import com.example.appshell.entity.request.COrderProductStockParamVO;
import com.example.appshell.eventbusentity.AddressManageEB;
import com.example.appshell.eventbusentity.CouponsDataEB;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.eventbusentity.ShopCartNumberEB;
import com.example.appshell.eventbusentity.ShopCartStatusEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.utils.dialog.DialogFragmentUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseTbActivity {
    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;
    /**
     * Created in initView and filled once in setOrderProductData from the cart list. initView must
     * therefore run before initData, because setOrderProductData calls addAll on it.
     */
    private ConfirmOrderProductAdapter mOrderProductAdapter = null;

    @BindView(R.id.tv_orderDetailTotalPrice)
    TextView mTvOrderDetailTotalPrice;
    @BindView(R.id.tv_orderConfirmTotalPrice)
    TextView mTvOrderConfirmTotalPrice;
    @BindView(R.id.tv_orderDetailFeePrice)
    TextView mTvOrderDetailFeePrice;
    @BindView(R.id.tv_orderDetailDiscountPrice)
    TextView mTvOrderDetailDiscountPrice;

    @BindView(R.id.rl_orderDetailFeePrice)
    RelativeLayout mRlOrderDetailFeePrice;
    @BindView(R.id.rl_OrderInvoice)
    RelativeLayout mRlOrderDetailInvoice;

    @BindView(R.id.tv_orderDetailOrderInvoice)
    TextView mTvOrderDetailOrderInvoice;
    @BindView(R.id.tv_orderDetailOrderCoupons)
    TextView mTvOrderDetailOrderCoupons;
    @BindView(R.id.tv_orderDetailOrderCouponsSymbol)
    TextView mTvorderDetailOrderCouponsSymbol;
    @BindView(R.id.tv_orderDetailOrderRemark)
    EditText mEtOrderDetailOrderRemark;
    @BindView(R.id.tv_orderDetailDiscountPriceSymbol)
    TextView mTvOrderDetailDiscountPriceSymbol;
    @BindView(R.id.tv_orderDetailDiscountPriceTitle)
    TextView mTvOrderDetailDiscountPriceTitle;
    @BindView(R.id.iv_orderDetailCouponsPriceTitle)
    ImageView mIvOrderDetailCouponsPriceTitle;


    @BindView(R.id.tv_orderDetailAddressName)
    TextView mTvOrderDetailAddressName;
    @BindView(R.id.tv_orderDetailAddressPhone)
    TextView mTvOrderDetailAddressPhone;
    @BindView(R.id.tv_orderDetailAddressValue)
    TextView mTvOrderDetailAddressValue;


    // 配送门店info
    @BindView(R.id.ll_odStoreInfo)
    LinearLayout mLlOdStoreInfo;
    @BindView(R.id.ll_odStoreEmployeeMobile)
    LinearLayout mLlOdStoreEmployeeMobile;
    @BindView(R.id.iv_odStoreImg)
    ImageView mIvOdStoreImg;
    @BindView(R.id.tv_odStoreName)
    TextView mTvOdStoreName;
    @BindView(R.id.tv_odStoreAddress)
    TextView mTvOdStoreAddress;
    @BindView(R.id.rl_odStoreInfoEmpty)
    RelativeLayout mRlOdStoreInfoEmpty;

    @BindView(R.id.et_odStoreEmployeeMobile)
    EditText mEtOdStoreEmployeeMobile;
    @BindView(R.id.et_odStoreUserName)
    EditText mEtOdStoreUserName;
    @BindView(R.id.et_odStoreUserMobile)
    EditText mEtOdStoreUserMobile;


    // 配送门店配送地址info
    @BindView(R.id.ll_odDeliveryInfo)
    LinearLayout mLlOdDeliveryInfo;
    @BindView(R.id.ll_odDeliveryInfoEmpty)
    RelativeLayout mRlOdDeliveryInfoEmpty;

    @BindView(R.id.rl_odDeliveryType)
    RelativeLayout mRlOdDeliveryType;
    @BindView(R.id.tv_odDeliveryTypeStore)
    TextView mTvOdDeliveryTypeStore;
    @BindView(R.id.tv_odDeliveryTypeCourier)
    TextView mTvOdDeliveryTypeCourier;
    @BindView(R.id.ll_odDeliveryTypeStore)
    LinearLayout mLlOdDeliveryTypeStore;
    @BindView(R.id.fl_odDeliveryTypeCourier)
    FrameLayout mFlOdDeliveryTypeCourier;

    @BindView(R.id.tv_orderConfirmSubmit)
    TextView mTvOrderConfirmSubmit;

    // 订单类型(1=电商 2=积分商城 3=更多精彩)
    private int mCartType;
    /**
     * Picker results: the store comes back for request code 1, the address for code 2 or from the
     * default in the address-list response, the invoice for code 3 and the coupon for code 4. Each
     * stays null until chosen, and checkInput and buildCreateOrderParams read them at submit time.
     */
    private WRetailStoreVO mWRetailStoreVO = null;
    private WAddressManageVO mWAddressManageVO = null;
    private COrderParamsVO mInvoiceParamsVO = null;
    private CMyCouponsVO mCMyCouponsVO = null;

    /**
     * Delivery mode the user has picked. STORE becomes DELIVERY_WAY 1 and DELIVERY becomes 0 in
     * the create-order request, and checkInput checks a different set of fields for each.
     */
    enum DeliveryType {
        STORE,
        DELIVERY
    }

    /**
     * Starts as DELIVERY. initData switches it to STORE only for cart type 3, and afterwards only
     * the two delivery tabs in onViewClicked change it.
     */
    private DeliveryType mDeliveryType = DeliveryType.DELIVERY;


    /**
     * Confirm data taken from the launch bundle. If checkObject flags the bundle this stays null
     * and the cart type stays 0, so no product data is shown and no stock or coupon params are
     * built.
     */
    private COrderConfirmVO mCOrderConfirmVO = null;
    /**
     * Built in setOrderProductData with one SKU entry per cart line. sendCheckStockRequest returns
     * without sending anything while this is null, so if setOrderProductData returned before
     * building it, the submit button has no effect.
     */
    private COrderProductStockListParamVO mCOrderProductStockListParamVO = null;

    // 优惠券数量接口封装参数
    private List<COrderCouponsProductParamVO> mCOrderCouponsProductParamVOS = null;
    /**
     * Last coupon-list response. Its TOTAL_COUNT drives the coupon row text, and the whole object
     * is handed to OrderCouponsActivity when the coupon row is tapped.
     */
    private COrderCouponsListVO mCOrderCouponsListVO = null;

    public ConfirmOrderActivity() {
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The steps run in a fixed order. initView creates the adapter that initData fills, and
        // initData builds the coupon product list that the coupon query in sendRequest sends. If
        // sendRequest ran earlier, the query would go out with a null product list.
        super.onCreate(bundle);
        // The right title text pairs with onClickRightTitle, which opens the notice page.
        setTitle("确认订单", "", "购物须知", 0, 0);
        setDividerVisibility(View.VISIBLE);

        initEventBus();
        initView();
        initData();
        sendRequest();
        handlerClick();
    }


    @Override
    public void initView() {
        // 输入框设置限制输入Emoji表情
        setEmojiInputFilter(mEtOdStoreUserName);
        setEmojiInputFilter(mEtOrderDetailOrderRemark);

        mOrderProductAdapter = new ConfirmOrderProductAdapter(mActivity);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mOrderProductAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            // mCartType comes from the confirm data. The branches below treat type 4 the same way
            // as type 1.
            mCOrderConfirmVO = bundle.getParcelable(COrderConfirmVO.class.getSimpleName());
            mCartType = mCOrderConfirmVO.getCART_TYPE();
        }

        // 设置订单商品数据
        setOrderProductData();
        // Cart types 1, 2 and 4 default to home delivery and fetch the address list so that a
        // default address can be preselected. Type 3 defaults to store pickup and never fetches
        // addresses.
        if (mCartType == 1 || mCartType == 4) {
            // 直销电商,赠品,,默认送货方式(配送)
            updateViewState(1);
            mDeliveryType = DeliveryType.DELIVERY;
            mHandler.sendEmptyMessage(2);
            sendGetAddressListRequest();
        } else if (mCartType == 2) {
            // 积分商城,默认送货方式(配送)
            updateViewState(2);
            mDeliveryType = DeliveryType.DELIVERY;
            mHandler.sendEmptyMessage(2);
            sendGetAddressListRequest();
        } else if (mCartType == 3) {
            // 更多精彩,默认送货方式(门店自提)
            updateViewState(3);
            mDeliveryType = DeliveryType.STORE;
        }
        // Applies the chosen delivery mode to the tabs and to the store or address panel. It runs
        // after the cart-type layout has been set, so both sets of flags end up in place.
        updateDeliveryTypeViewState();
    }

    private void sendRequest() {
        mHandler.sendEmptyMessage(2);
        // If setOrderProductData returned early, mCOrderCouponsProductParamVOS is still null, and
        // the coupon request is sent with that null product list.
        sendGetOrderCouponsNumberRequest();
    }


    //region[Retrofit][库存验证,下单,收货信息获取,优惠券数量]
    /**
     * 库存验证
     */
    private void sendCheckStockRequest() {
        // Each request method first reads the stored user and returns without sending anything
        // when checkObject flags it. Without a user, none of these requests reaches the network.
        UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(mUserInfoVO)) {
            return;
        }

        if (checkObject(mCOrderProductStockListParamVO)) {
            return;
        }
        // All calls go through one proxy endpoint. The backend method name travels in the url
        // field and the JSON request body in the param field. The response comes back to
        // onResponse with id 1.
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", "Inventory/GetStockBySkus");
        params.put("param", JsonUtils.toJson(mCOrderProductStockListParamVO));
        mOkHttpRequest = new OkHttpRequest.Builder().params(params)
                .url("https://app.shop.example/shop/api/callApi/sendPost").tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.All).setResultCallbackListener(1, this));
    }

    // 下单埋点
    @Override
    public void setZhuGePoint(int pageId) {
        // Only page id 1 is handled. sendOrderCreateRequest passes 1 right before it sends, so the
        // place-order event is recorded for every create request, including ones that later fail.
        if (pageId == 1) {
            ZhugePointManage.getInstance(mContext).point_onepage_placeorder();
        }
    }


    /**
     * 下单
     */
    private void sendOrderCreateRequest(COrderParamsVO mCOrderParamsVO) {
        UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(mUserInfoVO)) {
            return;
        }
        // The analytics point fires after the user check, so it is skipped when no user is stored.
        setZhuGePoint(1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", "Order/CreateV2");
        params.put("param", JsonUtils.toJsonDisableHtml(mCOrderParamsVO));
        mOkHttpRequest = new OkHttpRequest.Builder().params(params)
                .url("https://app.shop.example/shop/api/callApi/sendPost").tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.All).setResultCallbackListener(2, this));
    }


    /**
     * 收货地址Info
     */
    private void sendGetAddressListRequest() {
        UserInfoVO mUserInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(mUserInfoVO)) {
            return;
        }

        // The token is wrapped in its own small map under the Token key, and that map becomes the
        // param string. The response is handled in onResponse as id 3.
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("Token", mUserInfoVO.getToken());
        params.put("url", "Member/GetDeliveryAddress");
        params.put("param", JsonUtils.toJson(mParams));
        mOkHttpRequest = new OkHttpRequest.Builder().params(params)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(3, this));
    }


    /**
     * 获取订单优惠券数量
     */
    private void sendGetOrderCouponsNumberRequest() {
        UserInfoVO mUserInfoVO = getUserInfo();
        if (checkObject(mUserInfoVO)) {
            return;
        }

        // Describes the cart to the coupon service: app source 1, the current cart type and one
        // product entry per cart line with channel, code and quantity. The response, id 4, fills
        // the coupon row.
        COrderCouponsParamVO mCOrderCouponsParamVO = new COrderCouponsParamVO()
                .setTOKEN(mUserInfoVO.getToken())
                .setAPP_SOURCE(1)
                .setCART_TYPE(mCartType)
                .setPRODUCTS(mCOrderCouponsProductParamVOS);
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", "Coupon/GetCustomerCouponForOrder");
        params.put("param", JsonUtils.toJson(mCOrderCouponsParamVO));
        mOkHttpRequest = new OkHttpRequest.Builder().params(params).url("https://app.shop.example/shop/api/callApi/sendPost")
                .tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(4, this));
    }

    @Override
    public void onResponse(int idResult, String response) {
        // Id 1 is the stock check, the first step of submission. A parsed response with enough
        // stock and valid input leads straight into the create-order request. Any failed check
        // stops here, after that check has shown its own toast.
        if (idResult == 1) {
            COrderProductStockListVO mCOrderProductStockListVO = JsonUtils.toObject(response, COrderProductStockListVO.class);
            if (checkObject(mCOrderProductStockListVO)) {
                return;
            }

            if (checkProductStockData(mCOrderProductStockListVO.getINVENTORYS())) {
                return;
            }

            if (checkInput()) {
                return;
            }

            // The order params are built only now, after every check has passed, so they always
            // reflect the selections current at the moment of the tap.
            sendOrderCreateRequest(buildCreateOrderParams());
        } else if (idResult == 2) {
            // Id 2 means the order was created. Events are posted for cart status, cart count,
            // order count and coupons, and then payment selection opens with the created order in
            // its bundle.
            COrderCreateVO mCOrderCreateVO = JsonUtils.toObject(response, COrderCreateVO.class);
            if (checkObject(mCOrderCreateVO)) {
                return;
            }

            EventBus.getDefault().post(new ShopCartStatusEB(ShopCartStatusEB.requestCode1));
            EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
            EventBus.getDefault().post(new CouponsDataEB(CouponsDataEB.requestCode1));
            Bundle bundle = new Bundle();
            bundle.putParcelable(COrderCreateVO.class.getSimpleName(), mCOrderCreateVO);
            openActivity(PayTypeChooseActivity.class, bundle);
        } else if (idResult == 3) {
            WAddressManageListVO mWAddressManageListVO = JsonUtils.toObject(response, WAddressManageListVO.class);
            if (checkObject(mWAddressManageListVO)) {
                return;
            }
            // A missing or flagged address list leaves the address panel in whatever state
            // initData chose.
            List<WAddressManageVO> mListWAddressManageVO = mWAddressManageListVO.getAddress();
            if (checkObject(mListWAddressManageVO)) {
                return;
            }

            // 默认地址排在最前
            Collections.sort(mListWAddressManageVO, new Comparator<WAddressManageVO>() {
                @Override
                public int compare(WAddressManageVO o1, WAddressManageVO o2) {
                    return o2.getIs_Default_Address() - o1.getIs_Default_Address();
                }
            });

            // The first entry is preselected only when its flag is 1. A list with no default
            // leaves the address unset, and the user must pick one before checkInput lets the
            // order through.
            if (mListWAddressManageVO.get(0).getIs_Default_Address() == 1) {
                mWAddressManageVO = mListWAddressManageVO.get(0);
                updateViewState(7);
                setAddressInfoData();
            }
        } else if (idResult == 4) {
            // The parsed object may be null. setCouponsInitializeInfoData then shows state 9, the
            // same no-coupon state that onError uses for id 4.
            mCOrderCouponsListVO = JsonUtils.toObject(response, COrderCouponsListVO.class);
            setCouponsInitializeInfoData();
        }
    }

    @Override
    public void onError(int idResult, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(idResult, xaResult, request, e);
        // Only a failed coupon query changes this screen. Errors for the other ids are left to the
        // base class handling called above.
        if (idResult == 4) {
            updateViewState(9);
        }
    }

    @Override
    public void onClickRightTitle() {
        // Opens the shopping-notice page, passing 7 through to UrlConfigurationActivity.
        openActivity(UrlConfigurationActivity.class, 7);
    }
    //endregion

    private void handlerClick() {
        // throttleFirst keeps only the first tap in each 2000 ms window, so rapid taps start one
        // stock check instead of several create-order chains. Each accepted tap runs the whole
        // chain again, starting from the stock check.
        RxView.clicks(mTvOrderConfirmSubmit).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 验证商品库存/可预约库存
                sendCheckStockRequest();
            }
        });
    }

    /**
     * 设置订单商品数据
     */
    private void setOrderProductData() {
        if (checkObject(mCOrderConfirmVO)) {
            return;
        }
        // Prices are shown per cart type. Types 1 and 4 show cash totals and the delivery cost.
        // Type 2 shows points plus cash through formatPointPriceColor. Type 3 shows only the goods
        // and pay totals, because its fee row is hidden by state 3.
        if (mCartType == 1 || mCartType == 4) {
            mTvOrderDetailTotalPrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getGOODS_PRICE()));
            mTvOrderDetailFeePrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getDELIVERY_COST()));
            mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getPAY_PRICE()));
        } else if (mCartType == 2) {
            mTvOrderDetailTotalPrice.setText(SpanUtils.formatPointPriceColor(mContext, mCOrderConfirmVO.getBONUS_ALLOWED(), mCOrderConfirmVO.getGOODS_PRICE()));
            mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPointPriceColor(mContext, mCOrderConfirmVO.getBONUS_PAY(), mCOrderConfirmVO.getPAY_PRICE()));
            mTvOrderDetailFeePrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getDELIVERY_COST()));
        } else if (mCartType == 3) {
            mTvOrderDetailTotalPrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getGOODS_PRICE()));
            mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getPAY_PRICE()));
        }

        // The discount starts at zero until a coupon is chosen.
        mTvOrderDetailDiscountPrice.setText(SpanUtils.formatPrice(0.0));

        List<COrderConfirmProductVO> mCOrderConfirmProductVO = mCOrderConfirmVO.getCART_LIST();
        if (checkObject(mCOrderConfirmProductVO)) {
            return;
        }
        mOrderProductAdapter.addAll(mCOrderConfirmProductVO);
        mOrderProductAdapter.notifyDataSetChanged();

        // 生成校验库存/可预约数量Params (优惠券信息查询)Params
        mCOrderProductStockListParamVO = new COrderProductStockListParamVO();
        mCOrderCouponsProductParamVOS = new ArrayList<>();
        List<COrderProductStockParamVO> mListCOrderProductStockParamVO = new ArrayList<>();
        for (COrderConfirmProductVO mCOrderConfirmProductVO1 : mCOrderConfirmProductVO) {
            mListCOrderProductStockParamVO.add(new COrderProductStockParamVO()
                    .setCHANNEL_ID(mCOrderConfirmProductVO1.getCHANNEL_ID())
                    .setSKU_CODE(mCOrderConfirmProductVO1.getCODE()));
            mCOrderCouponsProductParamVOS.add(new COrderCouponsProductParamVO()
                    .setCHANNEL_ID(mCOrderConfirmProductVO1.getCHANNEL_ID())
                    .setPRODUCT_CODE(mCOrderConfirmProductVO1.getCODE())
                    .setCOUNT(mCOrderConfirmProductVO1.getQUANTITY()));
        }
        // The stock params are assigned only once the loop has finished. An early return above
        // leaves both fields null.
        mCOrderProductStockListParamVO.setSKU_LIST(mListCOrderProductStockParamVO);
    }

    private void setStoreInfoData() {
        if (mWRetailStoreVO != null) {
            // Uses the store's first image when it has any. Otherwise an empty path is passed to
            // displayStoreImage.
            List<String> mList = mWRetailStoreVO.getImage();
            if (!checkObject(mList)) {
                GlideManage.displayStoreImage(mActivity, mList.get(0), mIvOdStoreImg);
            } else {
                GlideManage.displayStoreImage(mActivity, "", mIvOdStoreImg);
            }

            mTvOdStoreName.setText(checkStr(mWRetailStoreVO.getStoreName()));
            mTvOdStoreAddress.setText(checkStr(mWRetailStoreVO.getAddress()));
        }
    }

    private void setAddressInfoData() {
        if (mWAddressManageVO != null) {
            mTvOrderDetailAddressName.setText(checkStr(mWAddressManageVO.getName()));
            mTvOrderDetailAddressPhone.setText(checkStr(mWAddressManageVO.getTelephone()));
            // The address line is built from the addressmanage_address format with region, city,
            // district and street in that order. checkStr is applied to each part first.
            mTvOrderDetailAddressValue.setText(String.format(mContext.getResources().getString(R.string.addressmanage_address),
                    checkStr(mWAddressManageVO.getRegion()), checkStr(mWAddressManageVO.getCity()),
                    checkStr(mWAddressManageVO.getDistrict()), checkStr(mWAddressManageVO.getStreet())));
        }
    }

    private void setInvoiceInfoData() {
        if (mInvoiceParamsVO != null) {
            // IS_NEED_INVOICE 0 shows the no-invoice text. For 1, the text depends on INVOICE_TYPE
            // 0, 2 or 3. Any other combination leaves the previous text in place.
            if (mInvoiceParamsVO.getIS_NEED_INVOICE() == 0) {
                mTvOrderDetailOrderInvoice.setText(getResources().getString(R.string.ConfirmOrder_noInvoice));
            } else if (mInvoiceParamsVO.getIS_NEED_INVOICE() == 1) {
                // 0个人 2二类增值 3专用发票,注[前提是 是否需要发票 INVOICE_TYPE]
                if (mInvoiceParamsVO.getINVOICE_TYPE() == 0) {
                    mTvOrderDetailOrderInvoice.setText(getResources().getString(R.string.ConfirmOrder_personalOriginal));
                } else if (mInvoiceParamsVO.getINVOICE_TYPE() == 2) {
                    mTvOrderDetailOrderInvoice.setText(getResources().getString(R.string.ConfirmOrder_companyOriginal));
                } else if (mInvoiceParamsVO.getINVOICE_TYPE() == 3) {
                    mTvOrderDetailOrderInvoice.setText(getResources().getString(R.string.ConfirmOrder_companySpecial));
                }
            }
        }
    }

    /**
     * Rebuilds the coupon row from the last coupon-list response. A flagged list or a TOTAL_COUNT
     * of 0 gives state 9; otherwise the available count is shown with state 16.
     */
    private void setCouponsInitializeInfoData() {
        if (checkObject(mCOrderCouponsListVO)) {
            updateViewState(9);
            return;
        }

        if (mCOrderCouponsListVO.getTOTAL_COUNT() == 0) {
            updateViewState(9);
        } else {
            mTvOrderDetailOrderCoupons.setText(String.format(getResources().getString(R.string.ConfirmOrder_availableCoupons), mCOrderCouponsListVO.getTOTAL_COUNT()));
            updateViewState(16);
        }

        // 重置优惠券/优惠类型Symbol/图片/金额
        mTvorderDetailOrderCouponsSymbol.setVisibility(View.GONE);
        mIvOrderDetailCouponsPriceTitle.setVisibility(View.GONE);
        mTvOrderDetailDiscountPriceTitle.setText(getResources().getString(R.string.OrderDetail_discount));
        mTvOrderDetailDiscountPrice.setText(SpanUtils.formatPrice(0.0));
    }

    /**
     * Shows the pay price minus the coupon amount; for example, PAY_PRICE 100 with AMOUNT 20 shows
     * 80. For cart type 2, the amount is subtracted only when PAY_PRICE is non-zero, so an order
     * paid purely in points keeps its shown price.
     */
    private void setCouponsTotalPayPriceData(double AMOUNT) {
        if (mCartType == 1 || mCartType == 4) {
            mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getPAY_PRICE() - AMOUNT));
        } else if (mCartType == 2) {
            if (mCOrderConfirmVO.getPAY_PRICE() != 0) {
                mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPointPriceColor(mContext, mCOrderConfirmVO.getBONUS_PAY(), mCOrderConfirmVO.getPAY_PRICE() - AMOUNT));
            } else {
                mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPointPriceColor(mContext, mCOrderConfirmVO.getBONUS_PAY(), mCOrderConfirmVO.getPAY_PRICE()));
            }
        } else if (mCartType == 3) {
            mTvOrderConfirmTotalPrice.setText(SpanUtils.formatPrice(mCOrderConfirmVO.getPAY_PRICE() - AMOUNT));
        }
    }

    private void setCouponsInfoData() {
        // No coupon returned from the picker resets the row and shows the full pay price again.
        if (checkObject(mCMyCouponsVO)) {
            setCouponsInitializeInfoData();
            setCouponsTotalPayPriceData(0);
        } else {
            // 2=兑换券
            if (mCMyCouponsVO.getTYPE() == 2) {
                mTvorderDetailOrderCouponsSymbol.setVisibility(View.GONE);
                mTvOrderDetailOrderCoupons.setText(mCMyCouponsVO.getNAME());
                mTvOrderDetailOrderCoupons.setSelected(false);
                mTvOrderDetailOrderCoupons.setActivated(true);
                mTvOrderDetailDiscountPrice.setText(mCMyCouponsVO.getNAME());
                mIvOrderDetailCouponsPriceTitle.setVisibility(View.VISIBLE);
                mIvOrderDetailCouponsPriceTitle.setImageResource(R.drawable.ic_coupons_exchange_label);
                mTvOrderDetailDiscountPriceTitle.setText(mCMyCouponsVO.getTYPE_NAME());
                mTvOrderDetailDiscountPriceSymbol.setVisibility(View.GONE);

                setCouponsTotalPayPriceData(0);
            } else {
                // Any other coupon type shows AMOUNT as the discount and subtracts it from the pay
                // total.
                mTvOrderDetailOrderCoupons.setText(mCMyCouponsVO.getNAME());
                mTvOrderDetailOrderCoupons.setSelected(false);
                mTvOrderDetailOrderCoupons.setActivated(true);
                mTvOrderDetailDiscountPrice.setText(SpanUtils.formatPrice(mCMyCouponsVO.getAMOUNT()));
                mIvOrderDetailCouponsPriceTitle.setVisibility(View.VISIBLE);
                mIvOrderDetailCouponsPriceTitle.setImageResource(R.drawable.ic_coupons_deduction_label);
                mTvOrderDetailDiscountPriceTitle.setText(mCMyCouponsVO.getTYPE_NAME());
                mTvOrderDetailDiscountPriceSymbol.setVisibility(View.VISIBLE);

                setCouponsTotalPayPriceData(mCMyCouponsVO.getAMOUNT());
            }
        }
    }

    /**
     * 校验所有sku库存
     */
    private boolean checkProductStockData(List<COrderProductStockVO> mListCOrderProductStockVO) {
        // Returns true to block ordering, and a flagged stock list also blocks. Otherwise each
        // cart line is matched to stock entries by SKU code; cart lines with no matching entry are
        // not checked.
        if (checkObject(mListCOrderProductStockVO)) {
            return true;
        }

        List<COrderConfirmProductVO> mCOrderConfirmProductVO = mCOrderConfirmVO.getCART_LIST();
        boolean isUnStock = false;
        if (!checkObject(mCOrderConfirmProductVO)) {
            for (COrderConfirmProductVO mCOrderConfirmProductVO1 : mCOrderConfirmProductVO) {
                for (COrderProductStockVO mCOrderProductStockVO : mListCOrderProductStockVO) {
                    if (mCOrderConfirmProductVO1.getCODE().equals(mCOrderProductStockVO.getSKU_CODE())) {
                        // 商城电商赠品
                        if (mCOrderConfirmProductVO1.getCART_TYPE() == 1 || mCOrderConfirmProductVO1.getCART_TYPE() == 2 || mCOrderConfirmProductVO1.getCART_TYPE() == 4) {
                            if (mCOrderProductStockVO.getAVAILABLE_NUM() == 0) {
                                isUnStock = true;
                                showToast(String.format(getResources().getString(R.string.ConfirmOrder_stockEmpty), checkStr(mCOrderConfirmProductVO1.getNAME())));
                                // This break leaves only the inner loop. Later cart lines are
                                // still checked and can add their own toasts.
                                break;
                            } else if (mCOrderConfirmProductVO1.getQUANTITY() > mCOrderProductStockVO.getAVAILABLE_NUM()) {
                                isUnStock = true;
                                showToast(String.format(getResources().getString(R.string.ConfirmOrder_stockUnAvailable), checkStr(mCOrderConfirmProductVO1.getNAME())));
                                break;
                            }
                        }
                        // 更多精彩
                        else if (mCOrderConfirmProductVO1.getCART_TYPE() == 3) {
                            if (mCOrderProductStockVO.getAPPOINTMENT_AVAILABLE_NUM() == 0) {
                                isUnStock = true;
                                showToast(String.format(getResources().getString(R.string.ConfirmOrder_stockEmpty), checkStr(mCOrderConfirmProductVO1.getNAME())));
                            } else if (mCOrderConfirmProductVO1.getQUANTITY() > mCOrderProductStockVO.getAPPOINTMENT_AVAILABLE_NUM()) {
                                isUnStock = true;
                                showToast(String.format(getResources().getString(R.string.ConfirmOrder_stockUnAvailable), checkStr(mCOrderConfirmProductVO1.getNAME())));
                            }
                        }
                    }
                }
            }
        }

        // Any blocked line makes the whole result true, even when other lines pass.
        return isUnStock;
    }

    private boolean checkInput() {
        // Returns true when something is missing, after a toast naming it. Pickup needs a store, a
        // user name and a mobile number; home delivery needs only an address.
        if (mDeliveryType == DeliveryType.STORE) {
            // 门店自提
            if (checkObject(mWRetailStoreVO)) {
                showToast("请选择门店");
                return true;
            }

            if (checkObject(mEtOdStoreUserName.getText().toString().trim())) {
                showToast("请输入用户姓名");
                return true;
            }

            if (checkObject(mEtOdStoreUserMobile.getText().toString().trim())) {
                showToast("请输入用户手机号");
                return true;
            }

            // A true result from validate stops submission. The pattern takes an optional plus
            // sign with digits, then 1, then a digit from 1 to 9, then nine more digits: eleven
            // digits after any prefix.
            if (FormUtils.validate(mContext, new String[]{"(\\+\\d+)?1[123456789]\\d{9}$"}, new String[]{"用户手机号"}, mEtOdStoreUserMobile)) {
                return true;
            }
        } else if (mDeliveryType == DeliveryType.DELIVERY) {
            // 配送地址
            if (checkObject(mWAddressManageVO)) {
                showToast("请选择送货地址");
                return true;
            }

        }

        return false;
    }

    /**
     * Called only after checkInput has passed, so the store or address field read for the chosen
     * delivery mode is set. SOURCE 1 and PAYMENT_TYPE "6" are the same for every order from this
     * screen.
     */
    private COrderParamsVO buildCreateOrderParams() {
        COrderParamsVO mCOrderParamsVO = new COrderParamsVO();
        UserInfoVO mUserInfoVO = getUserInfo();
        if (!checkObject(mUserInfoVO)) {
            mCOrderParamsVO.setTOKEN(mUserInfoVO.getToken());
        }
        mCOrderParamsVO.setCART_TYPE(mCartType)
                .setSOURCE(1)
                .setPAYMENT_TYPE("6");

        // 0=送货上门,1=门店自提
        if (mDeliveryType == DeliveryType.STORE) {
            mCOrderParamsVO.setDELIVERY_WAY(1)
                    .setSTORE_CODE(mWRetailStoreVO.getStoreCode())
                    .setEMPLOYEE_MOBILE(mEtOdStoreEmployeeMobile.getText().toString().trim())
                    .setAPPOINTMENT_CUSTOMER_NAME(mEtOdStoreUserName.getText().toString().trim())
                    .setAPPOINTMENT_CUSTOMER_MOBILE(mEtOdStoreUserMobile.getText().toString().trim());
        } else if (mDeliveryType == DeliveryType.DELIVERY) {
            mCOrderParamsVO.setDELIVERY_WAY(0)
                    .setCUSTOMER_ADDRESS_PKID(mWAddressManageVO.getAddressId());
        }

        // 0不需要 1需要
        if (mInvoiceParamsVO != null) {
            mCOrderParamsVO.setIS_NEED_INVOICE(mInvoiceParamsVO.getIS_NEED_INVOICE());
            mCOrderParamsVO.setINVOICE_TYPE(mInvoiceParamsVO.getINVOICE_TYPE());

            if (mInvoiceParamsVO.getIS_NEED_INVOICE() == 1) {
                if (mInvoiceParamsVO.getINVOICE_TYPE() == 0) {
                    mCOrderParamsVO.setINVOICE_TITLE(getResources().getString(R.string.ConfirmOrder_personal));
                } else if (mInvoiceParamsVO.getINVOICE_TYPE() == 2) {
                    mCOrderParamsVO.setINVOICE_TITLE(mInvoiceParamsVO.getINVOICE_TITLE())
                            .setINVOICE_IDENTIFY_NO(mInvoiceParamsVO.getINVOICE_IDENTIFY_NO());
                } else if (mInvoiceParamsVO.getINVOICE_TYPE() == 3) {
                    mCOrderParamsVO.setINVOICE_TITLE(mInvoiceParamsVO.getINVOICE_TITLE())
                            .setINVOICE_IDENTIFY_NO(mInvoiceParamsVO.getINVOICE_IDENTIFY_NO())
                            .setINVOICE_ADDRESS(mInvoiceParamsVO.getINVOICE_ADDRESS())
                            .setINVOICE_MOBILE(mInvoiceParamsVO.getINVOICE_MOBILE())
                            .setINVOICE_BANK(mInvoiceParamsVO.getINVOICE_BANK())
                            .setINVOICE_ACCOUNT_NO(mInvoiceParamsVO.getINVOICE_ACCOUNT_NO());
                }
            }
        }

        if (!checkObject(mCOrderConfirmVO)) {
            List<COrderProductParamsVO> mListCOrderProductParamsVO = new ArrayList<>();
            // One order item per cart line, keyed by the cart line PKID, with quantity, channel
            // and image.
            for (COrderConfirmProductVO mCOrderConfirmProductVO : mCOrderConfirmVO.getCART_LIST()) {
                COrderProductParamsVO mCOrderProductParamsVO = new COrderProductParamsVO()
                        .setCARD_ITEM_PKID(mCOrderConfirmProductVO.getPKID())
                        .setQUANTITY(mCOrderConfirmProductVO.getQUANTITY())
                        .setCHANNEL_ID(mCOrderConfirmProductVO.getCHANNEL_ID())
                        .setLIST_IMG_SRC(mCOrderConfirmProductVO.getPRODUCT_IMG());
                // Per-line prices follow the cart type. Types 1 and 4 send SALE_PRICE. Type 2
                // sends BONUS_ALLOWED, and sends a SALE_PRICE only when BONUS_SALES_PRICE is
                // non-zero. Type 3 sends DEPOSIT_PRICE.
                if (mCartType == 1 || mCartType == 4) {
                    mCOrderProductParamsVO.setSALE_PRICE(mCOrderConfirmProductVO.getSALE_PRICE());
                } else if (mCartType == 2) {
                    mCOrderProductParamsVO.setBONUS_ALLOWED(mCOrderConfirmProductVO.getBONUS_ALLOWED());
                    if (mCOrderConfirmProductVO.getBONUS_SALES_PRICE() != 0) {
                        mCOrderProductParamsVO.setSALE_PRICE(mCOrderConfirmProductVO.getBONUS_SALES_PRICE());
                    }
                } else if (mCartType == 3) {
                    mCOrderProductParamsVO.setDEPOSIT_PRICE(mCOrderConfirmProductVO.getDEPOSIT_PRICE());
                }
                mListCOrderProductParamsVO.add(mCOrderProductParamsVO);
            }
            mCOrderParamsVO.setORDER_ITEMS(mListCOrderProductParamsVO);

            // Cart type 3 sends no delivery cost, matching its hidden fee row.
            if (mCartType == 1 || mCartType == 4 || mCartType == 2) {
                mCOrderParamsVO.setDELIVERY_COST(mCOrderConfirmVO.getDELIVERY_COST());
            }
        }

        // The remark is sent only when it is non-empty after trimming.
        if (!checkObject(mEtOrderDetailOrderRemark.getText().toString().trim())) {
            mCOrderParamsVO.setCUSTOMER_MESSAGE(mEtOrderDetailOrderRemark.getText().toString().trim());
        }

        // Only the coupon number goes into the order; the discount shown on screen is not sent.
        if (!checkObject(mCMyCouponsVO)) {
            mCOrderParamsVO.setCOUPON_NUMBER(mCMyCouponsVO.getCOUPON_NUMBER());
        }

        return mCOrderParamsVO;
    }


    @OnClick({R.id.fl_odStoreInfo, R.id.fl_odDeliveryTypeCourier, R.id.rl_OrderInvoice, R.id.ll_OrderDiscount, R.id.tv_odDeliveryTypeStore, R.id.tv_odDeliveryTypeCourier})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.fl_odStoreInfo:
                // 门店选择
                openActivity(RetailStoreChoiceActivity.class, null, 1);
                break;
            case R.id.fl_odDeliveryTypeCourier:
                // 地址选择
                bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(AddressManageActivity.class, bundle, 2);
                break;
            case R.id.rl_OrderInvoice:
                // 发票选择
                bundle = new Bundle();
                bundle.putParcelable(COrderParamsVO.class.getSimpleName(), mInvoiceParamsVO);
                openActivity(InvoiceChooseActivity.class, bundle, 3);
                break;
            case R.id.ll_OrderDiscount:
                // 优惠券选择
                bundle = new Bundle();
                bundle.putParcelable(COrderCouponsListVO.class.getSimpleName(), mCOrderCouponsListVO);
                openActivity(OrderCouponsActivity.class, bundle, 4);
                break;

            case R.id.tv_odDeliveryTypeStore:
                // 配送方式[门店自提]切换
                mDeliveryType = DeliveryType.STORE;
                updateDeliveryTypeViewState();
                break;
            case R.id.tv_odDeliveryTypeCourier:
                // 配送方式[送货上门]切换
                mDeliveryType = DeliveryType.DELIVERY;
                updateDeliveryTypeViewState();
                break;
        }
    }

    /**
     * Picks the panel for the current mode: state 4 or 6 when nothing has been chosen yet, and
     * state 5 or 7 when a store or address is set.
     */
    private void updateDeliveryTypeViewState() {
        if (mDeliveryType == DeliveryType.STORE) {
            if (checkObject(mWRetailStoreVO)) {
                updateViewState(4);
            } else {
                updateViewState(5);
            }

            // 电商/赠品订单隐藏门店员工手机号
            if (mCartType == 1 || mCartType == 4) {
                // For cart types 1 and 4, the employee mobile row is hidden whenever the pickup
                // panel is shown.
                mLlOdStoreEmployeeMobile.setVisibility(View.GONE);
            }
        } else if (mDeliveryType == DeliveryType.DELIVERY) {
            if (checkObject(mWAddressManageVO)) {
                updateViewState(6);
            } else {
                updateViewState(7);
            }
        }
    }

    @Override
    protected void updateViewState(int flag) {
        switch (flag) {
            // All three cart-type layouts hide the delivery-type switch row. They differ only in
            // whether the invoice and fee rows show.
            case 1:
                mRlOdDeliveryType.setVisibility(View.GONE);
                mRlOrderDetailInvoice.setVisibility(View.VISIBLE);
                mRlOrderDetailFeePrice.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRlOdDeliveryType.setVisibility(View.GONE);
                mRlOrderDetailInvoice.setVisibility(View.GONE);
                mRlOrderDetailFeePrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                mRlOdDeliveryType.setVisibility(View.GONE);
                mRlOrderDetailInvoice.setVisibility(View.GONE);
                mRlOrderDetailFeePrice.setVisibility(View.GONE);
                break;
            case 4:
                mTvOdDeliveryTypeStore.setSelected(true);
                mTvOdDeliveryTypeCourier.setSelected(false);
                mLlOdDeliveryTypeStore.setVisibility(View.VISIBLE);
                mFlOdDeliveryTypeCourier.setVisibility(View.GONE);

                mLlOdStoreInfo.setVisibility(View.GONE);
                mRlOdStoreInfoEmpty.setVisibility(View.VISIBLE);
                break;
            case 5:
                mTvOdDeliveryTypeStore.setSelected(true);
                mTvOdDeliveryTypeCourier.setSelected(false);
                mLlOdDeliveryTypeStore.setVisibility(View.VISIBLE);
                mFlOdDeliveryTypeCourier.setVisibility(View.GONE);

                mLlOdStoreInfo.setVisibility(View.VISIBLE);
                mRlOdStoreInfoEmpty.setVisibility(View.GONE);
                break;
            case 6:
                mTvOdDeliveryTypeStore.setSelected(false);
                mTvOdDeliveryTypeCourier.setSelected(true);
                mLlOdDeliveryTypeStore.setVisibility(View.GONE);
                mFlOdDeliveryTypeCourier.setVisibility(View.VISIBLE);

                mLlOdDeliveryInfo.setVisibility(View.GONE);
                mRlOdDeliveryInfoEmpty.setVisibility(View.VISIBLE);
                break;
            case 7:
                mTvOdDeliveryTypeStore.setSelected(false);
                mTvOdDeliveryTypeCourier.setSelected(true);
                mLlOdDeliveryTypeStore.setVisibility(View.GONE);
                mFlOdDeliveryTypeCourier.setVisibility(View.VISIBLE);

                mLlOdDeliveryInfo.setVisibility(View.VISIBLE);
                mRlOdDeliveryInfoEmpty.setVisibility(View.GONE);
                break;
            case 8:
                // Clears the address text as well as swapping the panels; otherwise a later state
                // 7 would show the deleted address again.
                mTvOrderDetailAddressName.setText("");
                mTvOrderDetailAddressPhone.setText("");
                mTvOrderDetailAddressValue.setText("");

                mLlOdDeliveryInfo.setVisibility(View.GONE);
                mRlOdDeliveryInfoEmpty.setVisibility(View.VISIBLE);
                break;
            case 9:
                // Clears both selected and activated. State 16 sets selected and a chosen coupon
                // sets activated, so the three coupon states leave the text view in distinct view
                // states.
                mTvOrderDetailOrderCoupons.setText(getResources().getString(R.string.ConfirmOrder_unusedCoupons));
                mTvOrderDetailOrderCoupons.setSelected(false);
                mTvOrderDetailOrderCoupons.setActivated(false);
                break;
            case 16:
                mTvOrderDetailOrderCoupons.setActivated(false);
                mTvOrderDetailOrderCoupons.setSelected(true);
                break;
        }
    }

    @Override
    public void onActivityResult(@NonNull int requestCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, data);
        // A null result leaves every selection unchanged.
        if (data != null) {
            if (requestCode == 1) {
                mWRetailStoreVO = data.getParcelableExtra(WRetailStoreVO.class.getSimpleName());
                // The panel is switched to its filled state before the store data is written into
                // it.
                updateViewState(5);
                setStoreInfoData();
            } else if (requestCode == 2) {
                mWAddressManageVO = data.getParcelableExtra(WAddressManageVO.class.getSimpleName());
                // The same two steps, state 7 then setAddressInfoData, are used by the
                // address-list response and the edit event.
                updateViewState(7);
                setAddressInfoData();
            } else if (requestCode == 3) {
                mInvoiceParamsVO = data.getParcelableExtra(COrderParamsVO.class.getSimpleName());
                setInvoiceInfoData();
            } else if (requestCode == 4) {
                // A missing coupon extra yields null, which setCouponsInfoData treats as clearing
                // the coupon.
                mCMyCouponsVO = data.getParcelableExtra(CMyCouponsVO.class.getSimpleName());
                setCouponsInfoData();
            }
        }
    }

    /**
     * Leaving the screen goes through a confirmation dialog; the activity finishes only from the
     * dialog's click listener.
     */
    private void showOrderCancelDialog() {
        DialogFragmentUtils.showOrderCancelDialog(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickLeftImg() {
        showOrderCancelDialog();
    }

    @Override
    public void onBackPressed() {
        // The back button is routed to the same dialog instead of finishing directly.
        showOrderCancelDialog();
    }

//region[Event][编辑收获地址]
    // requestCode1: 当前地址被删除; requestCode2: 当前地址被编辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressInfo(AddressManageEB mAddressManageEB) {
        // Events are matched to the current address by address id. Events for other addresses, and
        // events arriving when no address is chosen, are ignored.
        WAddressManageVO mWAddressManageVO = mAddressManageEB.getWAddressManageVO();
        // A deletion of the current address clears the choice and shows the empty panel through
        // state 8, so checkInput will ask for an address again.
        if (mAddressManageEB.getStatus() == AddressManageEB.requestCode1) {
            if (!checkObject(this.mWAddressManageVO) && !checkObject(mWAddressManageVO)) {
                if (this.mWAddressManageVO.getAddressId() == mWAddressManageVO.getAddressId()) {
                    this.mWAddressManageVO = null;
                    updateViewState(8);
                }
            }
        } else if (mAddressManageEB.getStatus() == AddressManageEB.requestCode2) {
            // An edit of the current address replaces the stored object with the edited one and
            // redraws the address text.
            if (!checkObject(this.mWAddressManageVO) && !checkObject(mWAddressManageVO)) {
                if (this.mWAddressManageVO.getAddressId() == mWAddressManageVO.getAddressId()) {
                    this.mWAddressManageVO = mWAddressManageVO;
                    updateViewState(7);
                    setAddressInfoData();
                }
            }
        }
    }
//endregion[Event][编辑收获地址]
}
