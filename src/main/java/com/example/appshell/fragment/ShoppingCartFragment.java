/*
 * Shows the shopping cart. It loads a list of config entries first and then the cart, grouped by
 * cart type, and lets the user change quantities, delete or clear items, or send checked items to
 * order confirmation. Loading starts with the config request (code 6), and both its response and
 * its error then issue the cart request (code 1). Pull-down refresh, the event-bus handlers and
 * the reload button can all re-enter that chain through onPullDownToRefresh. Each request reports
 * through onResponse, onError and onAfter, and a request code from 1 to 6 picks the branch.
 * Selection, count and delete logic is delegated to a ShopCartPresenterIml built with this
 * fragment as its view, while mLoadingFailureType holds the screen state and mOperateType switches
 * the bottom bar between settle mode 3 and delete mode 2.
 */
package com.example.appshell.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.ConfirmOrderActivity;
import com.example.appshell.adapter.products.ShoppingCartAdapter;
import com.example.appshell.adapter.products.ShoppingCartItemAdapter;
import com.example.appshell.base.fragment.BaseFragment;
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
import com.example.appshell.eventbusentity.UserInfoEB;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是购物车的Fragment。
 */

public class ShoppingCartFragment extends BaseFragment implements ShopCartView, PullToRefreshBase.OnRefreshListener,
        RvOnScrollListener.onScrollLastItemListener {
    @BindView(R.id.midTitle)
    TextView tv_titleName;
    @BindView(R.id.left_iv)
    ImageView mToolIvLeft;
    @BindView(R.id.tv_title_right)
    TextView mToolTvRight;
    @BindView(R.id.ptrRv_shoppingCart)
    PullToRefreshHeadRecyerView mPtrRvShoppingCart;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading_title)
    TextView mTvLoadingTitle;
    @BindView(R.id.tv_loading_reloading)
    TextView mTvLoadingReloading;
    /**
     * Its selected state is the check-all flag itself: setCheckAllView writes it and
     * getAllCheckedStatus reads it back for the presenter.
     */
    @BindView(R.id.tv_shoppingCartAll)
    TextView mTvShoppingCarAll;
    @BindView(R.id.fl_shoppingCart)
    FrameLayout mFlShoppingCart;
    @BindView(R.id.ll_shoppingCarPrice)
    LinearLayout mLlShoppingCarPrice;
    @BindView(R.id.tv_shoppingCarPrice)
    TextView mTvShoppingCarPrice;
    /**
     * One button with two meanings: in mode 3 it submits checked items for payment and shows the
     * count, in mode 2 it asks to delete the checked items.
     */
    @BindView(R.id.tv_shoppingCartPay)
    TextView mTvShoppingCartPay;

    private RecyclerView mRecyclerView = null; // RecyclerView控件
    private ShoppingCartAdapter mAdapter = null; // RecyclerView Adapter
    /**
     * Snapshot of the previous cart groups, taken by onPullDownToRefresh before the adapter is
     * cleared. The code-1 response pairs it with the new groups by list position, not by cart
     * type.
     */
    private List<CShopCartTypeVO> mOldShopCartTypeVOs = new ArrayList<>();
    private int mOperateType = 3; // 操作模式(2 表示编辑删除；3 表示结算)
    private int mTotalNumber; // 购物车商品总数量
    /**
     * Holds the last value passed to updateViewState (1 data, 2 failure, 3 empty, 4 logged out);
     * onClickReloading reads it to choose between retrying and switching tabs.
     */
    private int mLoadingFailureType; // 购物车加载失败的类型
    /**
     * Only one listener is held: each updateLocalStatus call replaces it, and the responses and
     * errors for codes 2 and 3 report to whichever listener was set last.
     */
    private ShoppingCartItemAdapter.OnUpdateDataResultListener mOnUpdateDataResultListener = null;
    /**
     * Set by deleteSmallType just before the presenter runs; the presenter reads it back through
     * getDeleteProductData because deleteSmallType passes it no argument.
     */
    private CShopCartProductVO mCShopCartDeleteProductVO = null; // 购物车删除的对象
    /**
     * Result of the last code-1 parse, reassigned on every cart load even when it is empty.
     */
    private CShopCartTypeListVO cShopCartTypeListVO;
    //购物车顶部广告语视图
    private View carTopShowView;
    private TextView tv_content;        //广告语显示内容
    /**
     * First config entry with id 16 from the last code-6 response, or null when none matched. Its
     * remark is the banner text and its address the banner's click target.
     */
    private UrlConfigurationVO topAd;   //广告语VO
    /**
     * Full config list from the last successful code-6 response. Cart groups are matched to its
     * entries by id, and the banner click looks up topAd's index in it. A failed code-6 request
     * leaves the previous list in place.
     */
    private List<UrlConfigurationVO> urlConfigurationVOs;    //广告配置列表

    /**
     * Set only by initLoginStatus. Value 2 leads to view state 4, where the reload button opens
     * login instead of retrying.
     */
    private int mLoginStatus = 1; // 购物车是否显示1登录后2未登录状态

    /**
     * Created in initView, so anything that reaches updateViewState or a presenter call must run
     * after initView.
     */
    private ShopCartPresenter mPresenter = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before anything below touches them. setTitleName uses mTotalNumber,
        // which is still 0 at this point.
        initButterKnife();
        // 设置标题的名字
        setTitleName(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)));
        // 设置右边的文字
        setRightName("编辑");
        initEventBus();
        // initView creates mAdapter and mPresenter, which updateViewState uses, so it must come
        // before sendRequest even on the logged-out path.
        initView();
        initData();
        // Login status has to be known before sendRequest chooses between loading and the
        // logged-out state.
        initLoginStatus();
        // Records the cart-view analytics point; code 2 is recorded later, at checkout.
        setZhuGePoint(1);
        sendRequest();
    }

    @Override
    public void initView() {
        // The pull-to-refresh wrapper owns the RecyclerView. The banner goes into the wrapper's
        // header container, not into the adapter, so it is not one of the adapter's rows.
        mRecyclerView = mPtrRvShoppingCart.getmRecyclerView();
        //初始化购物车广告位,默认不显示
        carTopShowView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shoppingcar_head_show, null);
        carTopShowView.setVisibility(View.GONE);
        tv_content = carTopShowView.findViewById(R.id.tv_content);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page only when topAd exists, has a non-empty address and is still
                // found in urlConfigurationVOs. Its index there is passed in the Intent's flags
                // and its remark as the title extra.
                if (topAd != null) {
                    String url = topAd.getAddress();
                    int position = urlConfigurationVOs.indexOf(topAd);
                    if (!TextUtils.isEmpty(url) && position >= 0) {
                        Intent intent = new Intent(mActivity, UrlConfigurationActivity.class);
                        intent.setFlags(position);
                        intent.putExtra("KEY_CAR_ADV_TITLE", topAd.getRemark());
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
        tv_content.setSelected(true);
        mPtrRvShoppingCart.headerShowView.addView(carTopShowView);
        mPtrRvShoppingCart.setPullRefreshEnabled(true);
        // Only pull-down refresh is used; onPullUpToRefresh and onScrolledLastItem are empty, so
        // the list has no paging.
        mPtrRvShoppingCart.setPullLoadEnabled(false);
        mPtrRvShoppingCart.setOnRefreshListener(this, R.id.ptrRv_shoppingCart);
        mAdapter = new ShoppingCartAdapter(mFragment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RvOnScrollListener(this));
        setLeftIconVisibility(View.GONE);
        setRightNameClickable(true);
        mPresenter = new ShopCartPresenterIml(this);
    }

    @Override
    public void initData() {
        // Sets the bottom price to 0.0 and the pay count to "0". The ShopCartStatusEB and
        // UserInfoEB handlers call this again right after they start a refresh.
        mTvShoppingCarPrice.setText(SpanUtils.formatPrice(0.0));
        mTvShoppingCartPay.setText(String.format(getResources().getString(R.string.shoppingCart_Pay), "0"));
    }

    private void initLoginStatus() {
        // A true checkObject on the stored user info maps to 2, anything else to 1. The UserInfoEB
        // handler re-runs this after login or logout.
        mLoginStatus = checkObject(getUserInfo()) ? 2 : 1;
    }

    /**
     * 根据登录状态判断是否发送请求。
     */
    private void sendRequest() {
        // Logged-in path: shows a progress dialog and starts with the config request. Its response
        // or its error then sends the cart request, so the cart still loads when the config call
        // fails.
        if (mLoginStatus == 1) {
            showProgressDialog(null);
            sendConfigRequest();
        } else {
            // Logged-out path sends no request and switches straight to view state 4.
            updateViewState(4);
        }
    }

    /**
     * 请求获取购物车的数据列表
     */
    private void sendGetShoppingCartDataRequest() {
        // All four cart requests share this guard. Without usable user info they return without
        // sending, so no callback follows and a pending update listener is never called.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        // The outer form carries the backend method name in "url" and the JSON body in "param".
        // The HTTP target is the shared sendPost endpoint, which also serves as the request tag.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> paramValue = new HashMap<>();
        paramValue.put("TOKEN", userInfoVO.getToken());
        paramValue.put("CART_TYPE", 0);
        params.put("url", "Member/GetCartData");
        params.put("param", JsonUtils.toJson(paramValue));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // The answer arrives in onResponse or onError under code 1 and is closed off in onAfter.
        builder.params(params).url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost").postValiForm(new
                IResultCallback<List<CShopCartTypeVO>>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND,
                ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    /**
     * 请求更新服务器上的购物车数据
     */
    private void sendUpdateShoppingCartDataRequest(List<CShopCartProductParamVO> mUpdateProductData) {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> paramValue = new HashMap<>();
        paramValue.put("TOKEN", userInfoVO.getToken());
        // updateLocalStatus sends one entry per change: a single PKID with its new BUY_NUM.
        paramValue.put("CART_PRODUCTS", mUpdateProductData);
        params.put("url", "Member/UpdateCart");
        params.put("param", JsonUtils.toJson(paramValue));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Code 2: the outcome goes only to mOnUpdateDataResultListener; the adapter is not
        // reloaded.
        builder.params(params).url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost").postValiForm(new
                IResultCallback<Object>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                .setResultCallbackListener(2, this));
    }

    /**
     * 请求删除购物车上购物车数据
     */
    private void sendDeleteShoppingCartDataRequest(List<Long> mCShopCartIdData) {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> paramValue = new HashMap<>();
        paramValue.put("TOKEN", userInfoVO.getToken());
        // Holds either one PKID from a single-item delete, or the list from calculateDeleteAllData
        // when not every item is checked.
        paramValue.put("PKID_LIST", mCShopCartIdData);
        params.put("url", "Member/DelCartProduct");
        params.put("param", JsonUtils.toJson(paramValue));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Code 3: success notifies the listener and also posts ShopCartNumberEB.
        builder.params(params).url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost").postValiForm(new
                IResultCallback<Object>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                .setResultCallbackListener(3, this));
    }

    /**
     * 请求清空购物车的数据列表
     */
    private void sendClearShoppingCartDataRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> paramValue = new HashMap<>();
        paramValue.put("TOKEN", userInfoVO.getToken());
        paramValue.put("CART_TYPE", 0);
        // Used instead of a delete only when the presenter reports that every item is checked.
        params.put("url", "Member/ClearCart");
        params.put("param", JsonUtils.toJson(paramValue));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Code 4: the response itself empties the adapter and shows the empty state; it does not
        // call the update listener.
        builder.params(params).url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost").postValiForm(new
                IResultCallback<Object>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                .setResultCallbackListener(4, this));
    }

    /**
     * 购物车去结算商品接口，请求码 5
     */
    private void sendSubmitShopCartProductRequest(COrderPreParamVO mCOrderPreParamVO) {
        // No login guard here, unlike the cart requests. The token comes from
        // buildSubmitShopCartParam, which adds it only when user info exists.
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "Order/GetPreOrder");
        params.put("param", JsonUtils.toJson(mCOrderPreParamVO));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Kept in the inherited mOkHttpRequest field and built with an extra true argument and
        // ErrorType.All, unlike the other requests.
        mOkHttpRequest = builder.params(params).url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost").postValiForm
                (new IResultCallback<COrderConfirmVO>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.All).setResultCallbackListener(5, this));
    }

    /**
     * 请求广告语，请求码 6
     */
    public void sendConfigRequest() {
        HashMap<String, String> params = new HashMap<>();
        // Only the first page of 20 entries is requested, so ids 16 to 20 are found only if they
        // appear in that page.
        params.put("nextPage", "0");
        params.put("pageSize", "20");
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Uses a different host from the cart endpoint. The code-6 answer then starts the cart
        // request.
        builder.params(params).url("https://www.shop.example/news/Api/Urlsetting/findUrlSettingList").postValiForm(
                new IResultCallback<List<UrlConfigurationVO>>(mActivity, ResultCallback.APIType.APP)
                        .setResultCallbackListener(6, this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        // Cart load: update the banner, then decorate and count each group before handing the list
        // to the adapter.
        if (1 == requestCode) {
            // Uses the topAd chosen by the code-6 response just before, or the earlier topAd if
            // that request failed.
            String text = topAd != null ? topAd.getRemark() : null;
            if (TextUtils.isEmpty(text)) {
                carTopShowView.setVisibility(View.GONE);
            } else {
                carTopShowView.setVisibility(View.VISIBLE);
                tv_content.setText(text);
            }
            // mTotalNumber is reset before parsing, so a missing or empty result leaves the count
            // at 0 when state 3 rewrites the title.
            cShopCartTypeListVO = JsonUtils.toObject(result, CShopCartTypeListVO.class);
            mTotalNumber = 0;
            if (checkObject(cShopCartTypeListVO)) {
                updateViewState(3);
                return;
            }
            List<CShopCartTypeVO> mCartTypeListVOs = cShopCartTypeListVO.getCART_LIST();
            // A missing result and an empty CART_LIST both lead to the empty state 3, not the
            // failure state 2.
            if (checkObject(mCartTypeListVOs)) {
                updateViewState(3);
                return;
            }
            for (int oldTypeListPosition = 0; oldTypeListPosition < mCartTypeListVOs.size(); oldTypeListPosition++) {
                CShopCartTypeVO mCShopCartTypeVO = mCartTypeListVOs.get(oldTypeListPosition);
                // 根据购物车类型匹配对应的说明文案配置
                if (!checkObject(urlConfigurationVOs)) {
                    // Every config entry is compared, so if several share the matching id, the
                    // last one wins. For example, a group with CART_TYPE 2 receives the entry
                    // whose id is 19; types outside 1 to 4 receive none.
                    for (int j = 0; j < urlConfigurationVOs.size(); j++) {
                        switch (mCShopCartTypeVO.getCART_TYPE()) {
                            case 1:
                                if (urlConfigurationVOs.get(j).getId() == 18) {
                                    mCShopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(j));
                                }
                                break;
                            case 2:
                                if (urlConfigurationVOs.get(j).getId() == 19) {
                                    mCShopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(j));

                                }
                                break;
                            case 3:
                                if (urlConfigurationVOs.get(j).getId() == 20) {
                                    mCShopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(j));
                                }
                                break;
                            case 4:
                                if (urlConfigurationVOs.get(j).getId() == 17) {
                                    mCShopCartTypeVO.setUrlConfigurationVO(urlConfigurationVOs.get(j));
                                }
                                break;
                        }
                    }
                }
                // Each product is stamped with its group's CART_TYPE. deleteAllForSelect compares
                // against this field, and buildSubmitShopCartParam reads it.
                List<CShopCartProductVO> shopCartProducts = mCShopCartTypeVO.getCART_GOODS();
                if (!checkObject(shopCartProducts)) {
                    for (CShopCartProductVO mCShopCartProductVO : shopCartProducts) {
                        mCShopCartProductVO.setCART_TYPE(mCShopCartTypeVO.getCART_TYPE());
                    }
                }
                //保存旧的购物车数据（缓存）
                if (mOldShopCartTypeVOs.size() > oldTypeListPosition) {
                    // Pairing is by index. With old groups [A, B] and new groups [A, B, C], C gets
                    // no old goods. If the order of groups changes, each new group gets the goods
                    // of whichever group held that index before.
                    CShopCartTypeVO oldGoods = mOldShopCartTypeVOs.get(oldTypeListPosition);
                    mCShopCartTypeVO.setOLD_CART_GOODS(oldGoods.getCART_GOODS());
                }
                // The title total adds up the server's CART_GOODS_COUNT for each group, not the
                // size of CART_GOODS. For example, counts 2 and 3 give 5.
                mTotalNumber = mTotalNumber + mCShopCartTypeVO.getCART_GOODS_COUNT();
            }
            // addAll appends to the adapter. Every path here goes through mAdapter.clear in
            // onPullDownToRefresh, except the first load from sendRequest, when the adapter is
            // new.
            mAdapter.addAll(mCartTypeListVOs);
            mAdapter.notifyDataSetChanged();
            // State 1 reapplies the current operate mode through updateBottomStatus and sets the
            // title from mTotalNumber.
            updateViewState(1);
        } else if (2 == requestCode) {//更新服务器购物车的商品
            // The item adapter's listener, set by updateLocalStatus, decides what the list does
            // once the server accepts the change.
            if (mOnUpdateDataResultListener != null) {
                mOnUpdateDataResultListener.onSuccess();
            }
        } else if (3 == requestCode) {//删除服务器购物车某个商品/删除购物车某个成功
            if (mOnUpdateDataResultListener != null) {
                mOnUpdateDataResultListener.onSuccess();
            }
            EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
        } else if (4 == requestCode) {//清空购物车
            mAdapter.clearAndNotifyDataSetChanged();
            updateViewState(3);
            EventBus.getDefault().post(new ShopCartNumberEB(ShopCartNumberEB.requestCode1));
        } else if (5 == requestCode) {
            // A result that fails checkObject is dropped without a message. Otherwise the order
            // preview is passed to ConfirmOrderActivity as a Parcelable, keyed by the class's
            // simple name.
            COrderConfirmVO mCOrderConfirmVO = JsonUtils.toObject(result, COrderConfirmVO.class);
            if (checkObject(mCOrderConfirmVO)) {
                return;
            }
            Bundle mBundle = new Bundle();
            mBundle.putParcelable(COrderConfirmVO.class.getSimpleName(), mCOrderConfirmVO);
            openActivity(ConfirmOrderActivity.class, mBundle);
        } else if (6 == requestCode) {
            // If the parse yields null, topAd ends up null and the cart still loads.
            urlConfigurationVOs = JsonUtils.toObject(result, new TypeToken<List<UrlConfigurationVO>>() {
            }.getType());
            boolean isHave = false;
            if (urlConfigurationVOs != null) {
                for (UrlConfigurationVO urlConfigurationVO : urlConfigurationVOs) {
                    if (urlConfigurationVO.getId() == 16) {//有购物车banner
                        // Only the first entry with id 16 is used; the break skips any later ones.
                        topAd = urlConfigurationVO;
                        logD(topAd.getRemark());
                        isHave = true;
                        break;
                    }
                }
            }
            if (!isHave) {
                topAd = null;
            }
            // The cart request follows both the code-6 response and its error, so topAd and
            // urlConfigurationVOs are settled before code 1 reads them.
            sendGetShoppingCartDataRequest();
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (1 == requestCode) {
            // A result that fails checkObject gives failure state 2, whose reload button retries.
            // Any other error shows the empty state 3.
            updateViewState(checkObject(result) ? 2 : 3);
        } else if (2 == requestCode) {
            if (mOnUpdateDataResultListener != null) {
                mOnUpdateDataResultListener.onFailure();
            }
        } else if (3 == requestCode) {//删除服务器购物车某个商品
            if (mOnUpdateDataResultListener != null) {
                mOnUpdateDataResultListener.onFailure();
            }
        } else if (4 == requestCode) {//清空购物车

        } else if (5 == requestCode) {

        } else if (6 == requestCode) {
            // A failed config request still loads the cart, keeping the previous topAd and
            // urlConfigurationVOs.
            sendGetShoppingCartDataRequest();
        }
    }

    @Override
    public void onAfter(int requestCode) {
        super.onAfter(requestCode);
        // Only the cart request closes the refresh indicators, because it is the last request of
        // each refresh chain.
        if (1 == requestCode) {
            mPtrRvShoppingCart.onPullUpRefreshComplete();
            mPtrRvShoppingCart.onPullDownRefreshComplete();
        }
    }

    @Override
    public void setTotalPriceView(Spannable mTotalPrice) {
        mTvShoppingCarPrice.setText(mTotalPrice);
    }

    @Override
    public void setTitleTotalCountView(int mTotalCount) {
        setTitleName(getResources().getString(R.string.shoppingCart_Title, object2Str(mTotalCount)));
    }

    @Override
    public void setBottomTotalCountView(int mTotalCount) {
        // Only mode 3 writes the pay label; in mode 2 it keeps the delete text set by
        // onClickRightTitle. Counts over 99 are capped: 150 shows "99+", while 42 shows "42".
        if (mOperateType == 3) {
            if (mTotalCount > 99) {
                mTvShoppingCartPay.setText(String.format(getResources().getString(R.string.shoppingCart_Pay), "99+"));
            } else {
                mTvShoppingCartPay.setText(String.format(getResources().getString(R.string.shoppingCart_Pay), object2Str(mTotalCount)));
            }
        }
    }

    @Override
    public void setCheckAllView(boolean isChecked) {
        mTvShoppingCarAll.setSelected(isChecked);
    }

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

    @Override
    public void deleteSmallType(CShopCartProductVO mCShopCartProductVO) {
        // Stored before the presenter runs, because deleteSmallType passes the presenter no
        // argument.
        mCShopCartDeleteProductVO = mCShopCartProductVO;
        mPresenter.deleteSmallType();
    }

    @Override
    public void deleteAllForSelect() {
        // Each call removes one checked entry and then recurses, so every pass starts again at
        // position 0 with fresh indices after the list shrinks. Recursion depth grows by one for
        // each removed entry.
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            CShopCartTypeVO mCartTypeVO = mAdapter.get(position);
            // A checked group is removed whole. The large-type status is recomputed only after the
            // recursive call has removed everything else.
            if (mCartTypeVO.isEditChecked()) {
                mAdapter.remove(position);
                deleteAllForSelect();
                updateLargeTypeStatusAfterDelete();
                break;
            }
            List<CShopCartProductVO> cartProductVOs = mCartTypeVO.getCART_GOODS();
            // Only products whose CART_TYPE matches their group's are removed. The loop breaks
            // right after remove, so the for-each iterator is never advanced over the changed
            // list.
            for (CShopCartProductVO vo : cartProductVOs) {
                if (vo.isEditChecked() && mCartTypeVO.getCART_TYPE() == vo.getCART_TYPE()) {
                    mCartTypeVO.getCART_GOODS().remove(vo);
                    deleteAllForSelect();
                    updateSmallTypeStatus();
                    break;
                }
            }
        }
    }

    @Override
    public void updateLocalStatus(final int requestCode, CShopCartProductVO mCShopCartProductVO, final
    ShoppingCartItemAdapter.OnUpdateDataResultListener mUpdateDataResultListener) {
        // Stored before the request goes out, so the code 2 or 3 response can reach it.
        mOnUpdateDataResultListener = mUpdateDataResultListener;
        switch (requestCode) {
            // Case 1 is a quantity change, sent as one PKID with its BUY_NUM through request code
            // 2. Cases 1 and 2 need a non-null mCShopCartProductVO.
            case 1:
                CShopCartProductParamVO mCShopCartProductParamVO = new CShopCartProductParamVO().setPKID
                        (mCShopCartProductVO.getPKID()).setBUY_NUM(mCShopCartProductVO.getBUY_NUM());
                List<CShopCartProductParamVO> updateProductData = new ArrayList<>();
                updateProductData.add(mCShopCartProductParamVO);
                sendUpdateShoppingCartDataRequest(updateProductData);
                break;
            // Case 2 deletes a single product through request code 3.
            case 2:
                List<Long> mCShopCartProductIdData = new ArrayList<>();
                mCShopCartProductIdData.add(mCShopCartProductVO.getPKID());
                sendDeleteShoppingCartDataRequest(mCShopCartProductIdData);
                break;
            // Case 3 is the bulk delete from the dialog, where mCShopCartProductVO is null. When
            // every item is checked, the cart is cleared through code 4 instead, and the listener
            // is not called on that path.
            case 3:
                if (mPresenter.isAllChecked()) {
                    sendClearShoppingCartDataRequest();
                    return;
                }
                // 计算全部选中的数据
                List<Long> pkidShopCartProductIdData = mPresenter.calculateDeleteAllData();
                sendDeleteShoppingCartDataRequest(pkidShopCartProductIdData);
                break;
        }
    }

    @Override
    public COrderPreParamVO buildSubmitShopCartParam(List<CShopCartProductVO> data) {
        // CART_TYPE comes from the last product in the list. For example, products of type 2 with
        // PKIDs 11 and 12 give CART_TYPE 2 and PKID_LIST [11, 12]; an empty list gives type 0 and
        // no PKIDs.
        List<Long> pkids = new ArrayList<>();
        int type = 0;
        for (CShopCartProductVO vo : data) {
            type = vo.getCART_TYPE();
            pkids.add(vo.getPKID());
        }
        COrderPreParamVO mCOrderPreParamVO = new COrderPreParamVO().setCART_TYPE(type).setPKID_LIST(pkids);
        UserInfoVO userInfoVO = getUserInfo();
        // When no user info is stored, the token is simply left out rather than causing a failure.
        if (!checkObject(userInfoVO)) {
            mCOrderPreParamVO.setTOKEN(userInfoVO.getToken());
        }
        return mCOrderPreParamVO;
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

    @Override
    public boolean getAllCheckedStatus() {
        return mTvShoppingCarAll.isSelected();
    }

    @OnClick(R.id.tv_title_right)
    public void onClickRightTitle() {
        // Mode 3 to 2: hides the price and relabels the pay button for deleting. Mode 2 to 3:
        // shows the price again. The presenter is told only after mOperateType changes, so
        // getOperateType already returns the new mode.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shoppingCartAll:
                mPresenter.setAllCheckedView();
                break;
            case R.id.tv_shoppingCartPay:
                // Both pay and delete stop here when checkUserLogin returns false.
                if (!checkUserLogin("", null)) {
                    return;
                }
                if (mOperateType == 3) {
                    // Nothing checked gives the first toast. A non-empty selection that
                    // calculatePayProduct turns into an empty list gives the same-type toast.
                    if (mPresenter.calculatePayCheckTotalCount() == 0) {
                        showToast("请先选择您要支付的商品");
                        return;
                    }
                    List<CShopCartProductVO> mCartProductVOs = mPresenter.calculatePayProduct();//需要购买的商品
                    if (checkObject(mCartProductVOs)) {
                        showToast("请选择同类型的商品进行支付");
                        return;
                    }
                    // The checkout analytics point is recorded only after both checks pass.
                    setZhuGePoint(2);
                    sendSubmitShopCartProductRequest(buildSubmitShopCartParam(mCartProductVOs));
                } else {
                    if (mOperateType == 2) {
                        if (mPresenter.calculateEditCheckTotalCount() == 0) {
                            showToast("请先选择您要删除的商品");
                            return;
                        }
                        // The delete dialog is shown only when the host is MainActivity, which
                        // keeps it in its mAlertView field; under any other host this click does
                        // nothing.
                        if (mActivity instanceof MainActivity) {
                            OnItemClickListener onItemClickListener = new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Only item position 1 starts the deletion. On success the
                                    // checked entries are removed locally; on failure the list
                                    // stays as it was.
                                    if (position == 1) {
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
                            };
                            ((MainActivity) mActivity).mAlertView = DialogUtils.showAlertDeleteDialog(mActivity,
                                    onItemClickListener);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 刷新购物车的数据
        mTvShoppingCarAll.setSelected(false);
        // The snapshot must be taken before clear, because the code-1 response reads it for
        // OLD_CART_GOODS. The new ArrayList copies the list of groups, not the groups themselves.
        mOldShopCartTypeVOs = new ArrayList<>(mAdapter.getData());
        mAdapter.clear();
        // Restarts the whole chain: config (code 6), then cart (code 1). Unlike sendRequest, no
        // progress dialog is shown.
        sendConfigRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @OnClick(R.id.tv_loading_reloading)
    public void onClickReloading() {
        // Logged in: state 2 retries, state 3 switches MainActivity to tab 1, and any other state
        // does nothing. All of these stop first if showNoNetMsg returns false. Logged out: opens
        // login.
        if (mLoginStatus == 1) {
            if (!showNoNetMsg()) {
                return;
            }
            // A refresh starts only when ViewClickUtils.isClickAllowed returns true.
            if (mLoadingFailureType == 2) {
                if (ViewClickUtils.isClickAllowed()) {
                    onPullDownToRefresh(null);
                }
            } else if (mLoadingFailureType == 3) {
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).selectTab(1);
                }
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onScrolledLastItem(RecyclerView view, int dx, int dy) {
    }

    /**
     * 设置状态
     */
    @Override
    protected void updateViewState(int type) {
        // Stored first, so that onClickReloading sees the state now being shown.
        mLoadingFailureType = type;
        if (mLoadingFailureType == 1) {//查询到数据
            setLoadingVisibility(View.GONE);
            // The data state re-enables the bottom bar, pull refresh and the edit button. States 2
            // to 4 hide the bar, blank the right title and disable pull refresh, so only the
            // reload button or an event handler can load again.
            updateBottomStatus(false);
            setTitleName(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)));
        } else if (mLoadingFailureType == 2) {//加载失败
            setLoadingVisibility(View.VISIBLE);
            setLoadingIconVisibility(View.VISIBLE);
            // State 2 leaves the title, message and reload text as they were; only states 3 and 4
            // rewrite them.
            mAdapter.clearAndNotifyDataSetChanged();
            mTotalNumber = 0;
            updateBottomStatus(true);
            // Each non-data state zeros mTotalNumber and then has the presenter refresh its
            // totals.
            mPresenter.setTotalCount();
        } else if (mLoadingFailureType == 3) {//无数据
            setLoadingVisibility(View.VISIBLE);
            setLoadingIconVisibility(View.GONE);
            Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_shopcart);
            // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
            // minimum size here.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mTvLoadingTitle.setCompoundDrawables(mDrawable, null, null, null);
            mTvLoadingTitle.setText(getResources().getString(R.string.shoppingCart_noData));
            mTvLoadingReloading.setText(getResources().getString(R.string.shoppingCart_buy));
            updateBottomStatus(true);
            mAdapter.clearAndNotifyDataSetChanged();
            mTotalNumber = 0;
            setTitleName(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)));
            mPresenter.setTotalCount();
        } else if (mLoadingFailureType == 4) {//无登录
            setLoadingVisibility(View.VISIBLE);
            setLoadingIconVisibility(View.GONE);
            // Removes the cart icon that an earlier state 3 may have set.
            mTvLoadingTitle.setCompoundDrawables(null, null, null, null);
            mTvLoadingTitle.setText(getResources().getString(R.string.shoppingCart_noLogin));
            mTvLoadingReloading.setText(getResources().getString(R.string.shoppingCart_login));
            updateBottomStatus(true);
            mAdapter.clearAndNotifyDataSetChanged();
            mTotalNumber = 0;
            setTitleName(String.format(getResources().getString(R.string.shoppingCart_Title), object2Str(mTotalNumber)));
            mPresenter.setTotalCount();
        }
    }

    /**
     * 设置底部可见状态
     */
    private void updateBottomStatus(boolean isAll) {
        if (isAll) {
            setRightName("");
            setRightNameClickable(false);
            mFlShoppingCart.setVisibility(View.GONE);
            mPtrRvShoppingCart.setPullRefreshEnabled(false);
        } else {
            // Flips the mode so that onClickRightTitle flips it back. From 3 it becomes 2;
            // onClickRightTitle then sees 2, shows "编辑" and the price, and restores 3. From 2, the
            // same round trip restores 2 with the delete labels. The net effect is that the
            // current mode's toolbar, bottom bar and presenter state are reapplied.
            mOperateType = mOperateType == 3 ? 2 : 3;
            onClickRightTitle();
            setRightNameClickable(true);
            mFlShoppingCart.setVisibility(View.VISIBLE);
            mPtrRvShoppingCart.setPullRefreshEnabled(true);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTitleName(String title) {
        tv_titleName.setText(title);
    }

    /**
     * 设置标题左边图标的可见
     */
    protected void setLeftIconVisibility(int visible) {
        // Hiding the icon also disables it; making it visible again does not enable it again.
        mToolIvLeft.setVisibility(visible);
        if (visible == View.GONE) {
            mToolIvLeft.setEnabled(false);
            mToolIvLeft.setClickable(false);
        }
    }

    /**
     * 设置标题右边的名字
     *
     * @param name
     */
    protected void setRightName(String name) {
        // Both right-title setters force the view visible, so clearing it means setting empty
        // text, not hiding it.
        mToolTvRight.setVisibility(View.VISIBLE);
        mToolTvRight.setText(name);
    }

    /**
     * 设置标题右边图标是否可以点击
     */
    protected void setRightNameClickable(boolean clickable) {
        mToolTvRight.setVisibility(View.VISIBLE);
        mToolTvRight.setClickable(clickable);
    }

    /**
     * 设置加载数据的父控件
     *
     * @param visibility
     */
    protected void setLoadingVisibility(int visibility) {
        mLlLoading.setVisibility(visibility);
    }

    /**
     * 设置加载数据的图标
     *
     * @param visibility
     */
    protected void setLoadingIconVisibility(int visibility) {
        mIvLoading.setVisibility(visibility);
    }

    @Override
    public void setZhuGePoint(int requestCode) {
        // Codes other than 1 and 2 record nothing.
        if (requestCode == 1) {
            ZhugePointManage.getInstance(mContext).point_cart();
        } else if (requestCode == 2) {
            ZhugePointManage.getInstance(mContext).point_cart_checkout();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shoppingcart;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(ProductBuyEB productBuyEB) {
        // Refreshes whatever mLoginStatus is. When logged out, the cart request's user-info guard
        // stops the chain after the config call.
        if (productBuyEB.getStatus() == ProductBuyEB.requestCode1) {
            onPullDownToRefresh(null);
        }
    }

    /**
     * 购物车状态变化后刷新数据
     *
     * @param mShopCartStatusEB
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(ShopCartStatusEB mShopCartStatusEB) {
        // Starts a refresh and then resets the bottom price and pay labels to zero.
        if (mShopCartStatusEB.getStatus() == ShopCartStatusEB.requestCode1) {
            onPullDownToRefresh(null);
            initData();
        }
    }

    /**
     * 登陆退出后发送消息更新购物车状态
     *
     * @param mUserEB
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEB mUserEB) {
        // Re-reads the stored user info after login or logout. Logged in restarts the load chain
        // and zeros the labels; logged out shows state 4 without sending any request.
        if (mUserEB.getStatus() == UserInfoEB.requestCode1) {
            initLoginStatus();
            if (mLoginStatus == 1) {
                onPullDownToRefresh(null);
                initData();
            } else {
                updateViewState(4);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the click time stored by ViewClickUtils before the base class tears the view
        // down.
        ViewClickUtils.resetClickTime();
        super.onDestroyView();
    }
}
