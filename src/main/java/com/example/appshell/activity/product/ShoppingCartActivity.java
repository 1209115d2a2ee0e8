/*
 * Shopping-cart screen that loads the user's cart, lists it by category and lets the user pick
 * goods to pay for or delete. Each load, whether first open, pull-down, reload or an event, starts
 * with the address-settings request (code 6), and only its response or error sends the cart
 * request (code 1). Update, delete, clear and pre-order calls use codes 2 to 5, and all six
 * answers are routed by requestCode through onResponse, onError and onAfter. Selection, totals and
 * check-all logic live in the ShopCartPresenter, which this class drives through the ShopCartView
 * methods. mOperateType switches the bottom bar between checkout mode (3) and edit/delete mode
 * (2).
 */
package com.example.appshell.activity.product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.mine.ConfirmOrderActivity;
import com.example.appshell.adapter.products.ShoppingCartAdapter;
import com.example.appshell.adapter.products.ShoppingCartItemAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.COrderConfirmVO;
import com.example.appshell.entity.CShopCartProductVO;
import com.example.appshell.entity.CShopCartTypeListVO;
import com.example.appshell.entity.CShopCartTypeVO;
import com.example.appshell.entity.UrlConfigurationVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.COrderPreParamVO;
import com.example.appshell.entity.request.CShopCartProductParamVO;
import com.example.appshell.eventbusentity.ProductBuyEB;
import com.example.appshell.eventbusentity.ShopCartNumberEB;
import com.example.appshell.eventbusentity.ShopCartStatusEB;
import com.example.appshell.mvp.presenter.ShopCartPresenter;
import com.example.appshell.mvp.presenter.iml.ShopCartPresenterIml;
import com.example.appshell.mvp.view.ShopCartView;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.pulltorefresh.PullToRefreshHeadRecyerView;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.SpanUtils;
import com.example.appshell.utils.ViewClickUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.api.RvOnScrollListener;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartActivity extends BaseTbActivity implements ShopCartView, PullToRefreshBase.OnRefreshListener, RvOnScrollListener.onScrollLastItemListener {
    @BindView(R.id.ptrRv_shoppingCart)
    PullToRefreshHeadRecyerView mPtrRvShoppingCart;
    @BindView(R.id.tv_shoppingCartAll)
    TextView mTvShoppingCarAll;
    @BindView(R.id.tv_shoppingCarPrice)
    TextView mTvShoppingCarPrice;
    @BindView(R.id.tv_shoppingCartPay)
    TextView mTvShoppingCartPay;
    @BindView(R.id.ll_shoppingCarPrice)
    LinearLayout mLlShoppingCarPrice;
    @BindView(R.id.fl_shoppingCart)
    FrameLayout mFlShoppingCart;
    private RecyclerView mRecyclerView = null;
    private ShoppingCartAdapter mAdapter = null;
    /**
     * Snapshot of the adapter's categories taken in onPullDownToRefresh just before the adapter is
     * cleared; empty on the first load, so no category gets OLD_CART_GOODS then.
     */
    private List<CShopCartTypeVO> mOldShopCartTypeVOs = new ArrayList<>();
    /**
     * Flipped only by onClickRightTitle and exposed through getOperateType;
     * setBottomTotalCountView writes the pay label only while it is 3.
     */
    private int mOperateType = 3;//3: 结算  2：编辑删除
    /**
     * Reset to 0 at the start of every cart response, then summed from each category's
     * CART_GOODS_COUNT; shown in the title by updateViewState states 1 and 3.
     */
    private int mTotalNumber;//购物车总数量
    /**
     * Written only by updateViewState and read by onClickReloading to choose between retrying and
     * leaving the screen.
     */
    private int mLoadingFailureType;//1: 正常状态  2：加载失败状态  3：无数据状态
    /**
     * Delete-confirmation dialog; onBackPressed dismisses it first while it is showing.
     */
    public AlertView mAlertView = null;
    /**
     * Replaced on every updateLocalStatus call, so the responses to codes 2 and 3 notify whichever
     * listener is stored when they arrive.
     */
    private ShoppingCartItemAdapter.OnUpdateDataResultListener mOnUpdateDataResultListener = null;
    private TextView tv_content;
    /**
     * Banner text taken from the settings entry with id 16; set to null when a settings response
     * lacks that entry, but left unchanged when the settings request fails.
     */
    private String remark;
    /**
     * Banner view added to the pull-to-refresh header; hidden until a cart response finds a
     * non-empty remark.
     */
    private View carTopShowView;
    /**
     * Null until the first settings response; while it is null or flagged by checkObject,
     * categories get no address configuration.
     */
    private List<UrlConfigurationVO> urlConfigurationVOs;//地址配置信息
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_shoppingcart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTotalNumber is still 0 here, so the title starts with a count of 0 until the first cart
        // response.
        setTitle(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)), "", "编辑", 0, 0);
        setDividerVisibility(View.VISIBLE);
        initEventBus();
        initView();
        initData();
        //track
        setZhuGePoint(1);
        sendRequest();
    }
    @Override
    public void initView() {
        // The presenter is created at the end of this method, and updateViewState and every
        // forwarding method use it, so initView must run before any request is sent.
        mRecyclerView = mPtrRvShoppingCart.getmRecyclerView();
        carTopShowView = LayoutInflater.from(this).inflate(R.layout.layout_shoppingcar_head_show, null);
        carTopShowView.setVisibility(View.GONE);
        tv_content =  carTopShowView.findViewById(R.id.tv_content);
        tv_content.setSelected(true);
        mPtrRvShoppingCart.headerShowView.addView(carTopShowView);
        mPtrRvShoppingCart.setPullRefreshEnabled(true);
        // Pull-up loading is off; onPullUpToRefresh and onScrolledLastItem are empty, so the whole
        // cart comes in one request.
        mPtrRvShoppingCart.setPullLoadEnabled(false);
        mPtrRvShoppingCart.setOnRefreshListener(this,R.id.ptrRv_shoppingCart);
        mAdapter = new ShoppingCartAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RvOnScrollListener(this));
        //初始化presenter
        mPresenter = new ShopCartPresenterIml(this);
    }

    @Override
    public void initData() {
        // Resets the price and pay labels to zero; run again after a status-event refresh, because
        // clearing the adapter does not reset them here.
        mTvShoppingCarPrice.setText(SpanUtils.formatPrice(0.0));
        mTvShoppingCartPay.setText(String.format(getResources().getString(R.string.shoppingCart_Pay), "0"));
    }

    /**
     * Shows the progress dialog only on the first load; pull-down refreshes call sendConfigRequest
     * directly without it.
     */
    private void sendRequest() {
        showProgressDialog(null);
        sendConfigRequest();
    }

    /**
     *  获取购物车列表
     */
    private void sendGetShoppingCartDataRequest() {
        // All four cart calls return early, sending nothing, when checkObject flags the stored
        // user info; no callback then fires, so neither onAfter nor updateViewState runs.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        // Routes the answer to case 1 of onResponse, onError and onAfter.
        final int requestCode = 1;
        String address = "Member/GetCartData";
        HashMap<String, String> params = new HashMap<>();
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("TOKEN", userInfoVO.getToken());
        mapParam.put("CART_TYPE", 0);
        params.put("url", address);
        // The proxy body carries two form fields: "url" names the backend action and "param" holds
        // the JSON with the token and arguments.
        params.put("param", JsonUtils.toJson(mapParam));
        new OkHttpRequest.Builder().params(params).url("https://app.retailer.example/shop/api/callApi/sendPost")
                .tag("https://app.retailer.example/shop/api/callApi/sendPost").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(requestCode, this));
    }

    /**
     *  更新购物车商品数量
     */
    private void sendUpdateShoppingCartDataRequest(List<CShopCartProductParamVO> cShopCartProductParamVOList) {
        // Sends a list even though updateLocalStatus puts in one product; the result reaches the
        // stored listener through code 2.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        final int requestCode = 2;
        String address = "Member/UpdateCart";
        HashMap<String, String> params = new HashMap<>();
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("TOKEN", userInfoVO.getToken());
        mapParam.put("CART_PRODUCTS", cShopCartProductParamVOList);
        params.put("url", address);
        params.put("param", JsonUtils.toJson(mapParam));
        new OkHttpRequest.Builder().params(params).url("https://app.retailer.example/shop/api/callApi/sendPost")
                .tag("https://app.retailer.example/shop/api/callApi/sendPost").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(requestCode, this));
    }

    /**
     *  删除购物车商品
     */
    private void sendDeleteShoppingCartDataRequest(List<Long> pkidList) {
        // Success (code 3) notifies the stored listener and posts ShopCartNumberEB; failure only
        // notifies the listener.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        final int requestCode = 3;
        String address = "Member/DelCartProduct";
        HashMap<String, String> params = new HashMap<>();
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("TOKEN", userInfoVO.getToken());
        mapParam.put("PKID_LIST", pkidList);
        params.put("url", address);
        params.put("param", JsonUtils.toJson(mapParam));
        new OkHttpRequest.Builder().params(params).url("https://app.retailer.example/shop/api/callApi/sendPost")
                .tag("https://app.retailer.example/shop/api/callApi/sendPost").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(requestCode, this));
    }

    /**
     *  清空购物车
     */
    private void sendClearShoppingCartDataRequest() {
        // Used only when the presenter reports every item checked; success (code 4) clears the
        // adapter directly and does not call the stored listener.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        final int requestCode = 4;
        String address = "Member/ClearCart";
        HashMap<String, String> params = new HashMap<>();
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("TOKEN", userInfoVO.getToken());
        mapParam.put("CART_TYPE", 0);
        params.put("url", address);
        params.put("param", JsonUtils.toJson(mapParam));
        new OkHttpRequest.Builder().params(params).url("https://app.retailer.example/shop/api/callApi/sendPost")
                .tag("https://app.retailer.example/shop/api/callApi/sendPost").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(requestCode, this));
    }

    /***
     * 获取地址配置信息
     */
    public void sendConfigRequest() {
        // Code 6 is the first step of every load; its response and its error both go on to the
        // cart request.
        final int requestCode = 6;
        String address = "https://www.retailer.example/news/Api/Urlsetting/findUrlSettingList";
        HashMap<String, String> params = new HashMap<>();
        params.put("nextPage", "0");
        params.put("pageSize", "20");
        new OkHttpRequest.Builder().params(params).url(address)
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP).setResultCallbackListener(requestCode, this));
    }
    /**
     *  提交购物车商品给后台
     */
    private void sendSubmitShopCartProductRequest(COrderPreParamVO param) {
        // The request is kept in mOkHttpRequest, unlike the other calls; a parsed answer opens
        // ConfirmOrderActivity from case 5.
        final int requestCode = 5;
        String address = "https://app.retailer.example/shop/api/callApi/sendPost";
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "Order/GetPreOrder");
        params.put("param", JsonUtils.toJson(param));
        mOkHttpRequest = new OkHttpRequest.Builder().params(params).url(address)
                .tag(address).postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.All).setResultCallbackListener(requestCode, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        switch (requestCode) {
            case 1://获取购物车数据
                // remark was set by the settings response earlier in the same chain, so the banner
                // follows the latest settings on each load.
                if (TextUtils.isEmpty(remark)) {
                    carTopShowView.setVisibility(View.GONE);
                } else {
                    carTopShowView.setVisibility(View.VISIBLE);
                    tv_content.setText(remark);
                }
                CShopCartTypeListVO cShopCartTypeListVO = JsonUtils.toObject(response, CShopCartTypeListVO.class);
                // Cleared before the checks below, so an empty or unparsable cart also shows a
                // count of 0 in the title through updateViewState(3).
                mTotalNumber = 0;
                if (checkObject(cShopCartTypeListVO)) {
                    updateViewState(3);
                    return;
                }
                List<CShopCartTypeVO> shopCartTypeVOs = cShopCartTypeListVO.getCART_LIST();//大类
                if (checkObject(shopCartTypeVOs)) {
                    updateViewState(3);
                    return;
                }

                // Each new category keeps the goods its position held before the refresh.
                // Categories are matched by index, not by CART_TYPE.
                for (int x = 0; x < shopCartTypeVOs.size(); x++) {
                    // The config matching below is skipped for every category when the settings
                    // list is null or flagged by checkObject, e.g. when the settings request
                    // failed on the first load.
                    CShopCartTypeVO shopCartTypeVO = shopCartTypeVOs.get(x);
                    //处理地址配置信息
                    if (!checkObject(urlConfigurationVOs))
                        for (int i = 0; i < urlConfigurationVOs.size(); i++) {
                            // Cart type 1 takes the entry with id 18, type 2 id 19, type 3 id 20
                            // and type 4 id 17; any other type gets nothing. The loop does not
                            // break, so a later entry with the same id overwrites an earlier one.
                            switch (shopCartTypeVO.getCART_TYPE()) {
                                case 1:
                                    if (urlConfigurationVOs.get(i).getId() == 18) {
                                        shopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(i));
                                    }
                                    break;
                                case 2:
                                    if (urlConfigurationVOs.get(i).getId() == 19) {
                                        shopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(i));
                                    }
                                    break;
                                case 3:
                                    if (urlConfigurationVOs.get(i).getId() == 20) {
                                        shopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(i));
                                    }
                                    break;
                                case 4:
                                    if (urlConfigurationVOs.get(i).getId() == 17) {
                                        shopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(i));
                                    }
                                    break;
                            }
                        }

                    // Each product is stamped with its category's CART_TYPE; deleteAllForSelect
                    // matches on it and buildSubmitShopCartParam reads it to build the order.
                    List<CShopCartProductVO> cShopCartProductVOs = shopCartTypeVO.getCART_GOODS();
                    if (!checkObject(cShopCartProductVOs)) {
                        for (CShopCartProductVO cShopCartProductVO : cShopCartProductVOs) {
                            cShopCartProductVO.setCART_TYPE(shopCartTypeVO.getCART_TYPE());
                        }
                    }
                    // Guards the first load and any refresh that returns more categories than the
                    // snapshot held; extra categories get no old goods.
                    if (mOldShopCartTypeVOs.size() > x) {
                        shopCartTypeVO.setOLD_CART_GOODS(mOldShopCartTypeVOs.get(x).getCART_GOODS());//保存上一次状态
                    }
                    // Example: two categories with counts 3 and 2 give mTotalNumber 5, which
                    // updateViewState(1) writes into the title.
                    mTotalNumber += shopCartTypeVO.getCART_GOODS_COUNT();
                }
                // The adapter was cleared in onPullDownToRefresh before this refresh began, so
                // these categories are the only ones shown.
                mAdapter.addAll(shopCartTypeVOs);
                mAdapter.notifyDataSetChanged();
                updateViewState(1);
                break;
            case 2:
                // Success of a quantity update only notifies the stored listener; the local list
                // is not rebuilt here.
                if (mOnUpdateDataResultListener != null) {
                    mOnUpdateDataResultListener.onSuccess();
                }
                break;
            case 3:
                if (mOnUpdateDataResultListener != null) {
                    mOnUpdateDataResultListener.onSuccess();
                }
                // Posted after a delete so subscribers to ShopCartNumberEB can react to the
                // changed cart size.
                EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
                break;
            case 4:
                // A clear empties the list here instead of through the listener, then switches to
                // the empty-cart state.
                mAdapter.clearAndNotifyDataSetChanged();
                updateViewState(3);
                EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
                break;
            case 5:
                COrderConfirmVO cOrderConfirmVO = JsonUtils.toObject(response, COrderConfirmVO.class);
                // An unparsable pre-order answer returns silently without opening the confirmation
                // screen.
                if (checkObject(cOrderConfirmVO)) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(COrderConfirmVO.class.getSimpleName(), cOrderConfirmVO);
                openActivity(ConfirmOrderActivity.class, bundle);
                break;
            case 6:
                //处理地址配置信息
                boolean ishasRemark=false;
                urlConfigurationVOs = JsonUtils.toObject(response, new TypeToken<List<UrlConfigurationVO>>() {
                }.getType());
                if (urlConfigurationVOs != null)
                for (UrlConfigurationVO urlConfigurationVO : urlConfigurationVOs) {
                    if (urlConfigurationVO.getId() == 16) {
                        logD(urlConfigurationVO.getRemark());
                        remark = urlConfigurationVO.getRemark();
                        ishasRemark=true;
                        break;
                    }
                }
                if (!ishasRemark){
                    remark=null;
                }
                 // The cart request is sent only from here and from onError for request 6, so
                 // every load and refresh passes through the settings request first.
                 sendGetShoppingCartDataRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        switch (requestCode) {
            case 1://获取服务器数据
                // When checkObject(result) is true the failure state 2 with the reload icon is
                // shown; otherwise the empty-cart state 3 is shown.
                updateViewState(checkObject(result) ? 2 : 3);
                break;
            case 2://更新购物车接口失败
                // A failed update or delete calls onFailure; the delete listener from onClick does
                // nothing there, so the local list stays as it was.
                if (mOnUpdateDataResultListener != null) {
                    mOnUpdateDataResultListener.onFailure();
                }
                break;
            case 3://删除购物车接口失败
                if (mOnUpdateDataResultListener != null) {
                    mOnUpdateDataResultListener.onFailure();
                }
                break;
            case 6:
                // A failed settings request still loads the cart, using the previous settings list
                // and remark.
                sendGetShoppingCartDataRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAfter(int requestCode) {
        super.onAfter(requestCode);
        switch (requestCode) {
            // Stops both refresh indicators once the cart request finishes; other request codes
            // only run the base handling.
            case 1:
                mPtrRvShoppingCart.onPullUpRefreshComplete();
                mPtrRvShoppingCart.onPullDownRefreshComplete();
                break;
        }
    }

    private ShopCartPresenter mPresenter = null;

    @Override
    public void setTotalPriceView(Spannable totalPriceSpan) {
        mTvShoppingCarPrice.setText(totalPriceSpan);
    }

    @Override
    public void setTitleTotalCountView(int count) {
        setTitleName(getResources().getString(R.string.shoppingCart_Title, object2Str(count)));
    }

    @Override
    public void setBottomTotalCountView(int totalCount) {
        // Only checkout mode shows the count; in edit mode the label keeps the delete text set by
        // onClickRightTitle. Example: 120 shows "99+", 99 shows "99".
        if (mOperateType == 3) {
            if (totalCount > 99) {
                mTvShoppingCartPay.setText(String.format(getResources().getString(R.string.shoppingCart_Pay), "99+"));
            } else {
                mTvShoppingCartPay.setText(String.format(getResources().getString(R.string.shoppingCart_Pay), object2Str(totalCount)));
            }
        }
    }

    @Override
    public void setCheckAllView(boolean isCheck) {
        mTvShoppingCarAll.setSelected(isCheck);
    }

    /**
     * These four methods only forward to the presenter created in initView.
     */
    @Override
    public void updatePriceOrCountStatus() {
        mPresenter.updatePriceOrCountStatus();
    }

    @Override
    public void updateLargeTypeStatus() {
        mPresenter.updateLargeTypeStatus();
    }

    @Override
    public void updateLargeTypeStatusAfterDelete() {
        mPresenter.updateLargeTypeStatusAfterDelete();
    }

    @Override
    public void updateSmallTypeStatus() {
        mPresenter.updateSmallTypeStatus();
    }

    /**
     * 编辑模式下要删除的小类商品
     */
    private CShopCartProductVO mCShopCartDeleteProductVO = null;

    /**
     * The product is stored before mPresenter.deleteSmallType() runs, so getDeleteProductData
     * returns it during that call.
     */
    @Override
    public void deleteSmallType(CShopCartProductVO mCShopCartDeleteProductVO) {
        this.mCShopCartDeleteProductVO = mCShopCartDeleteProductVO;
        mPresenter.deleteSmallType();
    }

    /**
     * 完成状态，删除选中的商品
     */
    @Override
    public void deleteAllForSelect() {
        // Removes one checked category, or one checked product whose CART_TYPE matches its
        // category, then recurses to rescan from index 0 with the shifted indices. The break right
        // after each removal stops the for-each before it touches the changed list again. Each
        // call returns only once a full scan finds nothing checked, so the outer loop's remaining
        // passes find nothing. The status updates then run once per removal, innermost first.
        // Example: checked category A and checked product b1 in B give two removals, then
        // updateSmallTypeStatus, then updateLargeTypeStatusAfterDelete.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            CShopCartTypeVO shopCartTypeVO = mAdapter.get(i);
            if (shopCartTypeVO.isEditChecked()) {
                mAdapter.remove(i);
                deleteAllForSelect();
                updateLargeTypeStatusAfterDelete();
                break;
            }
            List<CShopCartProductVO> cShopCartProductVOList = shopCartTypeVO.getCART_GOODS();
            for (CShopCartProductVO cShopCartProductVO : cShopCartProductVOList) {
                if (cShopCartProductVO.isEditChecked() && shopCartTypeVO.getCART_TYPE() == cShopCartProductVO.getCART_TYPE()) {
                    shopCartTypeVO.getCART_GOODS().remove(cShopCartProductVO);
                    deleteAllForSelect();
                    updateSmallTypeStatus();
                    break;
                }
            }
        }
    }

    /**
     * 本地操作，更新服务器数据
     * @param operateType 1：更新数量  2：删除  3：删除选中或清空
     * @param cShopCartDeleteProductVO
     * @param onUpdateDataResultListener
     */
    @Override
    public void updateLocalStatus(int operateType, CShopCartProductVO cShopCartDeleteProductVO, ShoppingCartItemAdapter.OnUpdateDataResultListener onUpdateDataResultListener) {
        // Types 1 and 2 dereference the product, so only type 3 accepts null, as onClick passes.
        this.mOnUpdateDataResultListener = onUpdateDataResultListener;
        switch (operateType) {
            case 1://更新购物车
                CShopCartProductParamVO cShopCartProductParamVO = new CShopCartProductParamVO().setPKID(cShopCartDeleteProductVO.getPKID()).setBUY_NUM(cShopCartDeleteProductVO.getBUY_NUM());
                List<CShopCartProductParamVO> cShopCartProductParamVOList = new ArrayList<>();
                cShopCartProductParamVOList.add(cShopCartProductParamVO);
                sendUpdateShoppingCartDataRequest(cShopCartProductParamVOList);
                break;
            case 2://删除购物车
                List<Long> pkidList = new ArrayList<>();
                pkidList.add(cShopCartDeleteProductVO.getPKID());
                sendDeleteShoppingCartDataRequest(pkidList);
                break;
            case 3://清空购物车
                // If every item is checked, the clear endpoint is used (code 4); otherwise the
                // presenter's list of ids goes to the delete endpoint (code 3).
                if (mPresenter.isAllChecked()){
                    sendClearShoppingCartDataRequest();
                }else{
                    sendDeleteShoppingCartDataRequest(mPresenter.calculateDeleteAllData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 构建提交购物车参数
     */
    @Override
    public COrderPreParamVO buildSubmitShopCartParam(List<CShopCartProductVO> cShopCartProductVOs) {
        // The cart type is taken from the last product in the list. Example: two products of type
        // 2 give CART_TYPE 2; an empty list would give 0 and an empty id list.
        int cartType = 0;
        List<Long> pkidList = new ArrayList<>();
        for (CShopCartProductVO shopCartProductVO : cShopCartProductVOs) {
            cartType = shopCartProductVO.getCART_TYPE();
            pkidList.add(shopCartProductVO.getPKID());
        }
        COrderPreParamVO cOrderPreParamVO = new COrderPreParamVO().setCART_TYPE(cartType).setPKID_LIST(pkidList);
        UserInfoVO userInfoVO = getUserInfo();
        // The token is added only when user info is available; otherwise the order is built
        // without one.
        if (!checkObject(userInfoVO)) {
            cOrderPreParamVO.setTOKEN(userInfoVO.getToken());
        }
        return cOrderPreParamVO;
    }

    @Override
    public void notifyShopCartDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyView() {
        updateViewState(3);
    }

    @Override
    public List<CShopCartTypeVO> getShopCartData() {
        return mAdapter.getData();
    }

    @Override
    public int getOperateType() {
        return mOperateType;
    }

    @Override
    public CShopCartProductVO getDeleteProductData() {
        return mCShopCartDeleteProductVO;
    }

    /**
     * The check-all state is the selected flag of the check-all label; onPullDownToRefresh clears
     * it before each refresh.
     */
    @Override
    public boolean getAllCheckedStatus() {
        return mTvShoppingCarAll.isSelected();
    }

    @Override
    public void onClickRightTitle() {
        // Entering edit mode hides the price with INVISIBLE, which keeps its layout space, and
        // shows the delete text. Leaving it does not rewrite the pay label here.
        if (mOperateType == 3) {
            setRightName("完成");
            mTvShoppingCartPay.setText("删除商品");
            mLlShoppingCarPrice.setVisibility(View.INVISIBLE);
            mOperateType = 2;
            mPresenter.changeOperateType();
        } else {
            setRightName("编辑");
            mLlShoppingCarPrice.setVisibility(View.VISIBLE);
            mOperateType = 3;
            mPresenter.changeOperateType();
        }
    }

    @OnClick({R.id.tv_shoppingCartAll, R.id.tv_shoppingCartPay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shoppingCartAll:
                mPresenter.setAllCheckedView();
                break;
            case R.id.tv_shoppingCartPay://结算或删除商品
                // Both the pay and delete paths require a logged-in user before any check runs.
                if (!checkUserLogin("", null)) {
                    return;
                }
                if (mOperateType == 3) {
                    // Checks run in order: nothing selected, then the presenter returning no
                    // usable product list; only when both pass is the checkout event recorded and
                    // the pre-order sent.
                    if (mPresenter.calculatePayCheckTotalCount() == 0) {
                        showToast("请先选择您要支付的商品");
                        return;
                    }
                    List<CShopCartProductVO> cShopCartProductVOs = mPresenter.calculatePayProduct();
                    if (checkObject(cShopCartProductVOs)){
                        showToast("请选择同类型的商品进行支付");
                        return;
                    }
                    //zhuge track
                    setZhuGePoint(2);
                    sendSubmitShopCartProductRequest(buildSubmitShopCartParam(cShopCartProductVOs));
                } else if (mOperateType == 2) {
                    if (mPresenter.calculateEditCheckTotalCount() == 0) {
                        showToast("请先选择您要删除的商品");
                        return;
                    }
                    // Only dialog position 1 starts the delete; the local items are removed in
                    // onSuccess, after the server confirms.
                    mAlertView = DialogUtils.showAlertDeleteDialog(mActivity, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position==1){
                                updateLocalStatus(3, null, new ShoppingCartItemAdapter.OnUpdateDataResultListener() {
                                    @Override
                                    public void onSuccess() {
                                        deleteAllForSelect();
                                    }

                                    @Override
                                    public void onFailure() {
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears check-all, snapshots the current categories for case 1, empties the adapter, then
        // restarts the settings-then-cart chain. The view argument is unused, so callers pass
        // null.
        mTvShoppingCarAll.setSelected(false);
        mOldShopCartTypeVOs = new ArrayList<>(mAdapter.getData());
        mAdapter.clear();
        sendConfigRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onClickReloading() {
        super.onClickReloading();
        // State 2 retries the load, but only when ViewClickUtils.isClickAllowed() returns true. State
        // 3 instead opens tab 1 of MainActivity and closes this screen.
        if (mLoadingFailureType == 2) {
            if (!ViewClickUtils.isClickAllowed()) {
                return;
            }
            onPullDownToRefresh(null);
        } else if (mLoadingFailureType == 3) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("key_select_tab", 1);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, finishing the
            // activities above it and passing it this intent, instead of creating a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void updateViewState(int state) {
        // State 1 shows content, 2 the failure view with the reload icon, and 3 the empty-cart
        // view with a buy prompt; states 2 and 3 also hide the bottom bar and clear the list.
        mLoadingFailureType = state;
        if (state == 1) {
            setLoadingVisibility(View.GONE);
            updateBottomStatus(false);
            setTitleName(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)));
        } else if (state == 2) {
            setLoadingVisibility(View.VISIBLE);
            setLoadingIconVisibility(View.VISIBLE);
            updateBottomStatus(true);
            // State 2 resets the presenter's totals but does not update the title.
            mPresenter.setTotalCount();
            mAdapter.clearAndNotifyDataSetChanged();
        } else if (state == 3) {
            setLoadingVisibility(View.VISIBLE);
            setLoadingIconVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_shopcart);
            // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvLoadingTitle.setCompoundDrawables(drawable,null,null,null);
            mTvLoadingTitle.setText(getResources().getString(R.string.shoppingCart_noData));
            mTvLoadingReloading.setText(getResources().getString(R.string.shoppingCart_buy));
            updateBottomStatus(true);
            setTitleName(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)));
            mPresenter.setTotalCount();
            mAdapter.clearAndNotifyDataSetChanged();
        }
    }

    /**
     * 更新底部控件的显示
     */
    private void updateBottomStatus(boolean hide) {
        // Hiding also turns off pull-to-refresh, so in states 2 and 3 the only way to reload is
        // the reloading button.
        if (hide) {
            setRightName("");
            setRightNameClickable(false);
            mFlShoppingCart.setVisibility(View.GONE);
            mPtrRvShoppingCart.setPullRefreshEnabled(false);
        } else {
            // When the bar comes back, the right title text is restored to match the current mode.
            setRightName(mOperateType == 3 ? "编辑" : "完成");
            setRightNameClickable(true);
            mFlShoppingCart.setVisibility(View.VISIBLE);
            mPtrRvShoppingCart.setPullRefreshEnabled(true);
        }
    }

    /**
     * 诸葛第三方统计
     *
     * @param pointType 1：购物车  2：结算
     */
    @Override
    public void setZhuGePoint(int pointType) {
        // Point 1 is recorded when the screen opens and point 2 on checkout; other values are
        // ignored.
        if (pointType == 1) {
            ZhugePointManage.getInstance(mContext).point_cart();
        } else if (pointType == 2) {
            ZhugePointManage.getInstance(mContext).point_cart_checkout();
        }
    }

    @Override
    public void onBackPressed() {
        // A showing delete dialog takes the first back press; the activity closes only on the next
        // one.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * MAIN thread mode makes these handlers run on the main thread, where they touch views and the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(ProductBuyEB buyEB) {
        if (buyEB.getStatus() == ProductBuyEB.requestCode1) {
            onPullDownToRefresh(null);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(ShopCartStatusEB statusEB) {
        // Besides refreshing, this event resets the price and pay labels through initData.
        if (statusEB.getStatus() == ShopCartStatusEB.requestCode1) {
            onPullDownToRefresh(null);
            initData();
        }
    }
    @Override
    public void onScrolledLastItem(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    protected void onDestroy() {
        // Resets the click throttle used by onClickReloading when this screen is destroyed.
        ViewClickUtils.resetClickTime();
        super.onDestroy();
    }

}
