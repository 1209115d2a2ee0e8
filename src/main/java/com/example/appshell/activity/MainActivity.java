/*
 * The app's main screen. It hosts five bottom tabs, each showing a fragment in one shared
 * container, and a left drawer with member info and shortcuts. On start it sends several network
 * requests, each tagged with an integer request code, and routes the replies through onResponse,
 * onSuccess and onError by that code. The area request (code 3) must succeed before the
 * advertisement request (code 5) is sent, because its envelope supplies the mServerTime that the
 * code 5 handler compares against. EventBus events refresh the drawer, the cart badge and the
 * version dialog, and onBackPressed applies a priority chain before the app exits.
 */
package com.example.appshell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.example.appshell.R;
import com.example.appshell.activity.mine.MyOrderActivity;
import com.example.appshell.activity.mine.PersonalInfoActivity;
import com.example.appshell.activity.mine.SettingActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ShoppingCartActivity;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.CustomerServiceDialog;
import com.example.appshell.dialog.VersionUpdateDialog;
import com.example.appshell.entity.CShopCartNumberListVO;
import com.example.appshell.entity.CShopCartNumberVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.ChannelVo;
import com.example.appshell.entity.CountryListVO;
import com.example.appshell.entity.CountryVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.HClassifyVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.VersionUpdateVO;
import com.example.appshell.eventbusentity.MainBackEB;
import com.example.appshell.eventbusentity.ShopCartNumberEB;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.eventbusentity.VersionUpdateEB;
import com.example.appshell.fragment.HomeFragment;
import com.example.appshell.fragment.MineFragment;
import com.example.appshell.fragment.PointMallFragment;
import com.example.appshell.fragment.ProductsFragment;
import com.example.appshell.fragment.ShoppingCartFragment;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.BaiduMobManage;
import com.example.appshell.ttpapi.analysis.UMManage;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.AppUtils;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.okhttp.Request;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own TabLayout listener. It also receives network replies, because every request
 * registers this activity with setResultCallbackListener(code, this) and the inherited callbacks
 * are overridden below.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    
    @BindView(R.id.tv_slideVersion)
    TextView mTvSlideVersion; //版本号
    @BindView(R.id.iv_slideVipType)
    ImageView mIvSlideVipType; //vip类型
    @BindView(R.id.tv_slideVipType)
    TextView mTvSlideVipType; //vip类型
    @BindView(R.id.iv_slideAvatar)
    ImageView mIvSlideAvatar; //头像
    @BindView(R.id.ll_slideVip)
    LinearLayout mLlSlideVip; //vip
    @BindView(R.id.tv_slideName)
    TextView mTvSlideName; //名称
    @BindView(R.id.tv_slideVipNumber)
    TextView mTvSlideVipNumber; //vip会员号
    @BindView(R.id.main_drawerLayout)
    DrawerLayout mMainDrawerLayout; //侧滑布局
    @BindView(R.id.main_tabLayout)
    TabLayout mTabLayout;
    /**
     * Cart badge in the drawer. updateViewState(1) shows it and updateViewState(2) hides it. It
     * shows whether the cart has items, not how many.
     */
    @BindView(R.id.view_slideShopCart)
    View mViewSlideShopCart;

    /**
     * Reset to 0 on every drawer open or close and incremented on each slide callback. Only the
     * first two callbacks of a gesture act on it.
     */
    private int statusEnable; //侧滑回调次数，用于判断滑动方向
    /**
     * Time of the last back press that showed the exit toast. onBackPressed compares it against a
     * 2000 ms window.
     */
    private long exitTime = 0; //用户两次点击退出应用的时间

    /**
     * These three arrays are indexed by tab position 0 to 4, so they must stay the same length and
     * in the same order as the cases in changeFragment.
     */
    private int[] imgSelectedResource = null;
    private int[] imgUnSelectedResource = null;
    private String[] strResource = null;

    /**
     * Intent extra read in onNewIntent to choose a tab. A missing extra yields -1, which is
     * ignored.
     */
    public static final String KEY_SELECT_TAB = "key_select_tab";

    /**
     * Cached fragment references, one per tab. changeFragment fills them lazily, and
     * hideAllFragment clears mPointMallFragment on every tab switch.
     */
    private HomeFragment mHomeFragment = null;
    private ProductsFragment mProductsFragment = null;
    private PointMallFragment mPointMallFragment = null;
    private ShoppingCartFragment mShoppingCartFragment = null;
    private MineFragment mMineFragment = null;
    private VersionUpdateDialog mVersionUpdateDialog = null;//版本升级
    /**
     * onBackPressed dismisses this first when it is showing, before any tab or exit handling.
     */
    public AlertView mAlertView = null;

    /**
     * Parsed from the envelope of the code 3 reply. The code 5 handler compares it with the stored
     * time the customer service dialog was last shown.
     */
    private long mServerTime; //服务器时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife binds the views. init fills
        // the icon arrays and touches mTvSlideVersion before initTabLayout reads them.
        // handlerRouteParams needs the tabs to exist. The requests at the end run asynchronously,
        // so their replies may arrive in any order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_main_layout);
        initButterKnife();
        initEventBus();
        init();
        initTabLayout();
        initDrawerLayout();
        initSlide();
        initBaiduMob();
        handlerRouteParams();
        setStatusBar();
        initZhuGe();
        initVersionUpdate();
        sendGetProviceCityDistrictRequest();
        sendGetCartNumberRequest();
        sendChannelRequest();
    }


    /**
     * Wraps a remote method name and its JSON parameters into the form fields "url" and "param"
     * and posts them to a forwarding endpoint. Requests 1, 3 and 4 use the same pattern. The reply
     * arrives as code 7 and is stored as channel info.
     */
    private void sendChannelRequest() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("APP_ID", "1");
        params.put("url", "Channel/GetChannelByAppId");
        params.put("param", JsonUtils.toJson(mapParams));
        new OkHttpRequest.Builder().params(params).url("https://app.appshell.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(7, this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the extra is present, index must be a valid tab position (0 to 4); otherwise
        // getTabAt returns null inside selectTab.
        int index = intent.getIntExtra(KEY_SELECT_TAB, -1);
        if (index != -1) {
            selectTab(index);
        }
    }

    /**
     * 初始化变量
     */
    private void init() {
        // The order is home, products, point mall, cart, mine, which matches positions 0 to 4 in
        // changeFragment and setStatusBar(int).
        imgSelectedResource = new int[]{
                R.drawable.ic_home_selected,
                R.drawable.ic_products_selected,
                R.drawable.ic_pointmall_selected,
                R.drawable.ic_shopcart_selected,
                R.drawable.ic_mine_selected};

        imgUnSelectedResource = new int[]{
                R.drawable.ic_home_unselected,
                R.drawable.ic_products_unselected,
                R.drawable.ic_pointmall_unselected,
                R.drawable.ic_shopcart_unselected,
                R.drawable.ic_mine_unselected};

        // This string array needs at least as many entries as the drawable arrays, or
        // initTabLayout goes out of bounds.
        strResource = getResources().getStringArray(R.array.bottom_menu);
        // Picks up restored fragments and shows tab 0 before any tab exists, so the content is
        // visible even before the listener is attached.
        setDefaultFragment();
        mTvSlideVersion.setText("v" + AppUtils.getVersionName(mContext));
    }

    private void initTabLayout() {
        // Builds one custom view per tab. Tab 0 is given its selected look by hand because
        // TabLayout selects the first tab it adds without calling a listener that is not yet
        // attached.
        for (int i = 0; i < imgSelectedResource.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mainmenu, null, false);
            ImageView imageView = view.findViewById(R.id.iv_menu);
            TextView textView = view.findViewById(R.id.tv_menu);
            if (i == 0) {
                imageView.setImageResource(imgSelectedResource[i]);
                textView.setSelected(true);
            } else {
                imageView.setImageResource(imgUnSelectedResource[i]);
            }
            textView.setText(strResource[i]);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        }
        // The listener is attached only after all tabs are added, so the automatic selection of
        // the first tab does not run changeFragment a second time.
        mTabLayout.addOnTabSelectedListener(this);
    }

    private void initDrawerLayout() {
        // Locked closed so a swipe cannot open the drawer. It opens only through openDrawer().
        mMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        mMainDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Adjusts the status bar depending on whether the drawer is opening or closing,
                // using the first two callbacks of each gesture.
                setStatusBar(slideOffset);
                View content = mMainDrawerLayout.getChildAt(0);
                // The content scales from 1 down to 0.8 as the offset goes from 0 to 1. For
                // example, an offset of 0.5 gives a scale of 0.9.
                float slideOffsetTemp = 1 + (-slideOffset) * 0.2f;
                // The drawer fades in from 0.6 to 1.0 alpha. At an offset of 0.5 the alpha is 0.8.
                drawerView.setAlpha(0.6f + slideOffset * 0.4f);
                // Shifts the content by the drawer width times the offset so the content's left
                // edge follows the drawer's right edge.
                content.setTranslationX(drawerView.getMeasuredWidth() * slideOffset);
                // The pivot is the left edge at mid height, so the shrinking content stays
                // anchored beside the drawer instead of shrinking toward its own center.
                content.setPivotX(0);
                content.setPivotY(content.getMeasuredHeight() / 2);
                content.invalidate();
                content.setScaleX(slideOffsetTemp);
                content.setScaleY(slideOffsetTemp);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it closed. onDrawerClosed locks it
                // again.
                mMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Clears the callback counter so the next gesture records a fresh starting offset.
                resetStatusEnable();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                resetStatusEnable();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 初始化侧滑栏
     */
    private void initSlide() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // When checkObject flags the stored user, the drawer shows the default avatar, the login
        // prompt text and no VIP row. Otherwise request 1 fetches current member info to fill it.
        if (checkObject(userInfoVO)) {
            // 设置默认头像
            mIvSlideAvatar.setImageResource(R.drawable.ic_default_avater);
            mTvSlideName.setText(getResources().getString(R.string.loginTips));
            mLlSlideVip.setVisibility(View.INVISIBLE);
        } else {
            sendGetInfoRequest();
        }
    }

    /**
     * 百度统计
     */
    private void initBaiduMob() {
        BaiduMobManage.getInstance().start(mContext);
    }

    /**
     * 路由参数解析
     */
    private void handlerRouteParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // The tab index is read from an extra keyed by getClassName(). The value 0 is treated
            // as absent, which costs nothing because tab 0 is already shown.
            int type = intent.getIntExtra(getClassName(), 0);
            if (type != 0) {
                selectTab(type);
            }
        }
    }

    /**
     * 获取会员信息
     */
    private void sendGetInfoRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // Returns without sending anything when no usable stored user exists, since the request
        // needs its token.
        if (checkObject(userInfoVO)) return;

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("Token", userInfoVO.getToken());
        params.put("url", "Member/GetMebInfo");
        params.put("param", JsonUtils.toJson(mapParams));
        new OkHttpRequest.Builder().params(params).url("https://app.appshell.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(1, this));
    }

    /**
     * 检查版本更新
     */
    private void initVersionUpdate() {
        // Posts directly to the version endpoint with the form field type=1 instead of the
        // forwarding wrapper. The reply is handled as code 2.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");

        new OkHttpRequest.Builder().params(params).url("https://app.appshell.example/mall/api/versionUpdate/findVersionInfo")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP,
                        ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
    }

    /**
     * 发送获取省市县三级联动数据请求
     */
    private void sendGetProviceCityDistrictRequest() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> mapParams = new HashMap<>();
        // Requests the area tree from AREA_ID -1. On success, onSuccess also chains the
        // advertisement request from this reply.
        mapParams.put("AREA_ID", "-1");
        params.put("url", "Common/GetArea");
        params.put("param", JsonUtils.toJson(mapParams));
        new OkHttpRequest.Builder().params(params).url("https://app.appshell.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(3, this));
    }

    /**
     * 发送获取购物车数量
     */
    private void sendGetCartNumberRequest() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) return;

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("TOKEN", userInfoVO.getToken());
        // Asks for cart type 0 with the user's token. The reply, code 4, only toggles the drawer's
        // cart badge.
        mapParams.put("CART_TYPE", 0);
        params.put("url", "Member/GetCartCount");
        params.put("param", JsonUtils.toJson(mapParams));
        new OkHttpRequest.Builder().params(params).url("https://app.appshell.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(4, this));
    }

    /**
     * 发送客服对话框广告和活动请求
     */
    private void sendGetAdvertisementAndActivityRequest() {
        // Asks for up to 100 advertisements for position 87 with an empty type. This is sent only
        // from onSuccess after the code 3 reply, so mServerTime is already set when the code 5
        // handler runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("nextPage", "0");
        params.put("pageSize", "100");
        params.put("theClient", "3");
        params.put("type", "");
        params.put("position", object2Str(87));
        new OkHttpRequest.Builder().params(params).url("https://www.appshell.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP,
                        ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(5, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // Each branch parses the reply into the VO for that request and usually returns early when
        // checkObject flags the result.
        if (requestCode == 1) {
            // 获取会员信息
            UserInfoVO userInfoVO = JsonUtils.toObject(response, UserInfoVO.class);
            if (checkObject(userInfoVO)) return;
            // Merges the stored token and login type into this fresh record before saving it.
            saveUserData(userInfoVO);
            // 显示头像
            GlideManage.displayImageWithRoundNoCache(mActivity, checkStr(userInfoVO.getHead()), mIvSlideAvatar);
            // The display name falls back from nickname to name to phone, using the first one that
            // checkObject does not flag.
            if (!checkObject(userInfoVO.getNickname())) {
                mTvSlideName.setText(checkStr(userInfoVO.getNickname()));
            } else if (!checkObject(userInfoVO.getName())) {
                mTvSlideName.setText(checkStr(userInfoVO.getName()));
            } else {
                mTvSlideName.setText(checkStr(userInfoVO.getPhone()));
            }
            mLlSlideVip.setVisibility(View.VISIBLE);
            // 等级图标
            mTvSlideVipType.setVisibility(View.VISIBLE);
            mTvSlideVipType.setText(checkStr(userInfoVO.getMemberLevelText()));
            // 显示会员号
            if (!checkObject(userInfoVO.getMemberNo())) {
                mTvSlideVipNumber.setText(getResources().getString(R.string.vipNo) + checkStr(userInfoVO.getMemberNo()));
            }
        } else if (requestCode == 2) {
            VersionUpdateVO versionUpdateVO = JsonUtils.toObject(response, VersionUpdateVO.class);
            if (checkObject(versionUpdateVO)) return;
            // 本地版本号小于服务器版本号
            if (str2Int(versionUpdateVO.getVersionNum()) > AppUtils.getVersionCode(mContext)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(VersionUpdateVO.class.getSimpleName(), versionUpdateVO);
                // The dialog is built only once, so later version replies reuse the first instance
                // and its original bundle.
                if (mVersionUpdateDialog == null) {
                    mVersionUpdateDialog = (VersionUpdateDialog)
                            VersionUpdateDialog.newInstance(VersionUpdateDialog.class, bundle);
                }
                showVersionUpdateDialog();
            }
        } else if (requestCode == 3) {
            // 获取省市区三级联动
            CountryListVO countryListVO = JsonUtils.toObject(response, CountryListVO.class);
            if (checkObject(countryListVO)) return;
            List<CountryVO> mCountryList = countryListVO.getAREAS();
            if (checkObject(mCountryList)) return;
            // Only the children of the first top-level area are stored as the province list.
            CountryVO areaVO = mCountryList.get(0);
            List<ProvinceVO> provinceVOList = areaVO.getCHILDREN();
            if (checkObject(provinceVOList)) return;

            SPManage.getInstance(mContext).setProvinces(provinceVOList);
        } else if (requestCode == 4) {
            // 获取购物车数量
            CShopCartNumberListVO shopCartNumberListVO = JsonUtils.toObject(response,
                    CShopCartNumberListVO.class);
            if (checkObject(shopCartNumberListVO)) {
                updateViewState(2);
                return;
            }
            List<CShopCartNumberVO> cartListVOList = shopCartNumberListVO.getCART_LIST();
            if (checkObject(cartListVOList)) {
                updateViewState(2);
                return;
            }
            // Adds up NUMBER across all cart entries. For example, entries of 2 and 3 give 5,
            // which shows the badge; a total of 0 hides it.
            int shopCartNumber = 0;
            for (CShopCartNumberVO cShopCartNumberVO : cartListVOList) {
                shopCartNumber += cShopCartNumberVO.getNUMBER();
            }
            if (shopCartNumber == 0) {
                updateViewState(2);
            } else {
                updateViewState(1);
            }
        } else if (requestCode == 5) {
            // Despite its name, this holds the last time the customer service dialog was shown, as
            // stored from mServerTime. A value of 0 means it has never been shown, so it is shown
            // at once.
            long serverTime = SPManage.getInstance(mContext).getCustomerServiceDialogShowTime();
            List<HAdvertisementVO> advertisementVOList = JsonUtils.toObject(response,
                    new TypeToken<List<HAdvertisementVO>>() {
                    }.getType());
            if (checkObject(advertisementVOList)) return;
            if (serverTime == 0) {
                showCustomerServiceDialog(advertisementVOList);
                SPManage.getInstance(mContext).setCustomerServiceDialogShowTime(mServerTime);
            } else {
                long ms = mServerTime - serverTime;
                // 86400000 ms is 24 hours. After at least that much server time has passed since
                // the last showing, the dialog is shown again and the stored time is updated.
                if (ms >= 86400000L) {
                    showCustomerServiceDialog(advertisementVOList);
                    SPManage.getInstance(mContext).setCustomerServiceDialogShowTime(mServerTime);
                } else {
                    // Within 24 hours, the day of month of both times is compared using the device
                    // calendar. For example, a last showing at 23:00 on the 5th and a server time
                    // of 08:00 on the 6th give 6 - 5 = 1, so the dialog is shown.
                    Calendar mNowCalendar = Calendar.getInstance();
                    Calendar serverCalendar = Calendar.getInstance();
                    mNowCalendar.setTimeInMillis(mServerTime);
                    serverCalendar.setTimeInMillis(serverTime);
                    int mToday = mNowCalendar.get(Calendar.DATE);
                    int today = serverCalendar.get(Calendar.DATE);
                    // 服务器时间大于
                    if (mToday - today > 0) {
                        showCustomerServiceDialog(advertisementVOList);
                        SPManage.getInstance(mContext).setCustomerServiceDialogShowTime(mServerTime);
                    }
                }
            }
        } else if (requestCode == 6) {
            CacheProductListVO cacheProductListVO = JsonUtils.toObject(response, CacheProductListVO.class);
            LogUtils.e(cacheProductListVO.getProduct_list().getProduct_type().toString());
        } else if (requestCode == 7) {
            // The channel info for code 7 is passed as parsed to SPManage for storage.
            ChannelVo cacheProductListVO = JsonUtils.toObject(response, ChannelVo.class);
            SPManage.getInstance(mContext).setChannelName(cacheProductListVO);
        }
    }

    @Override
    public void onSuccess(int requestCode, String response, XaResult<String> vo) {
        // Runs the base handling first. Only the area request (code 3) uses the envelope here.
        super.onSuccess(requestCode, response, vo);

        if (requestCode == 3) {
            // 获取省市区三级联动
            mServerTime = DateUtils.convert2long(vo.getServerTime(), null);
            sendGetAdvertisementAndActivityRequest();
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request request, Exception e) {
        // Among the codes checked here, only the cart count (code 4) changes state, by hiding the
        // badge so a failed refresh does not leave a stale one.
        super.onError(requestCode, xaResult, request, e);
        if (requestCode == 1) {

        } else if (requestCode == 2) {

        } else if (requestCode == 3) {

        } else if (requestCode == 4) {
            // 隐藏购物车数量显示
            updateViewState(2);
        }
    }

    /**
     * 存储用户信息
     */
    private void saveUserData(UserInfoVO userInfoVO) {
        // 存储用户信息
        UserInfoVO userInfo = SPManage.getInstance(mContext).getUserInfo();
        // Saves only when a stored user exists. The stored token and login type overwrite whatever
        // the reply carried in those fields, so the session survives the refresh.
        if (!checkObject(userInfo)) {
            userInfoVO.setToken(userInfo.getToken());
            userInfoVO.setLoginType(userInfo.getLoginType());
            SPManage.getInstance(mContext).setUserInfo(userInfoVO);
        }
    }

    /**
     * 显示版本更新对话框
     */
    private void showVersionUpdateDialog() {
        // Does nothing until a code 2 reply has created the dialog. It is called again from
        // updateVersion after a download event.
        if (checkObject(mVersionUpdateDialog)) return;
        // The dialog's click handler closes the dialog and shows a non-cancellable HUD in the
        // inherited mHUD field. updateVersion later calls dismissProgressDialog.
        mVersionUpdateDialog.show(getSupportFragmentManager(), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVersionUpdateDialog.dismiss();
                mHUD = KProgressHUD.create(mActivity)
                        .setCancellable(false)
                        .setLabel("\u5f00\u59cb\u4e0b\u8f7d...");
                mHUD.show();
            }
        });
    }

    /**
     * 显示客服对话框
     */
    private void showCustomerServiceDialog(List<HAdvertisementVO> advertisementVOList) {
        // Shows only the first advertisement. The caller returns early when checkObject flags the
        // list.
        HAdvertisementVO advertisementVO = advertisementVOList.get(0);
        if (checkObject(advertisementVO)) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable(HAdvertisementVO.class.getSimpleName(), advertisementVO);
        CustomerServiceDialog.newInstance(CustomerServiceDialog.class, bundle).show(getSupportFragmentManager(),
                "");
    }

    /**
     * Runs on the main thread through EventBus. It rebuilds the drawer when a UserInfoEB carries
     * requestCode1, for example after the user signs in or out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEB userInfoEB) {
        if (userInfoEB.getStatus() == UserInfoEB.requestCode1) {
            initSlide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVersion(VersionUpdateEB versionUpdateEB) {
        // Hides the download HUD, shows the event's message and offers the update dialog again.
        if (versionUpdateEB.getStatus() == VersionUpdateEB.requestCode1) {
            dismissProgressDialog();
            showToast(versionUpdateEB.getMessage());
            showVersionUpdateDialog();
        }
    }

    /**
     * Shares its name with the UserInfoEB handler, but EventBus dispatches by parameter type, so
     * this one receives only ShopCartNumberEB and re-fetches the cart count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(ShopCartNumberEB shopCartNumberEB) {
        if (shopCartNumberEB.getStatus() == ShopCartNumberEB.requestCode1) {
            sendGetCartNumberRequest();
        }
    }

    @Override
    public void setStatusBar() {
        //---------设置见沫状态栏
        if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) {
            if (StatusBarUtils.StatusBarLightMode(mActivity) == 2) {
                StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mMainDrawerLayout,
                        ContextCompat.getColor(mContext, R.color.colorPrimaryGold));
            } else {
                StatusBarUtils.StatusBarLightMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity));
                StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity,
                        mMainDrawerLayout, ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        } else {
            StatusBarUtils.setColorNoTranslucentForDrawerLayout(mActivity, mMainDrawerLayout,
                    ContextCompat.getColor(mContext, R.color.colorPrimaryGold));
        }
        //---------设置见沫状态栏
    }

    /**
     * 打开LV
     */
    public void openDrawer() {
        // The only way to open the drawer, because it stays locked closed otherwise.
        mMainDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.iv_menu);
        TextView textView = view.findViewById(R.id.tv_menu);
        // 设置选中状态
        imageView.setImageResource(imgSelectedResource[tab.getPosition()]);
        textView.setSelected(true);
        // Every tab except the point mall (position 2) posts MainBackEB with requestCode2.
        if (tab.getPosition() != 2) {
            EventBus.getDefault().post(new MainBackEB(MainBackEB.requestCode2));
        }
        // Switches the fragment first, then sets the status bar, which gives the mine tab
        // (position 4) its dark status bar mode.
        changeFragment(tab.getPosition());
        setStatusBar(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.iv_menu);
        TextView textView = view.findViewById(R.id.tv_menu);
        // 设置取消选中状态
        imageView.setImageResource(imgUnSelectedResource[tab.getPosition()]);
        textView.setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //选中后重复选中事件
        selectTabAtHomeInHomeFragment(tab.getPosition());
    }

    /**
     * The slide offset recorded by the first callback of the current drawer gesture.
     */
    private float preSlideOffset;

    /**
     * 设置状态栏
     */
    private void setStatusBar(float slideOffset) {
        // The first callback after a reset only records the offset. The second compares against
        // it: a rising offset means the drawer is opening, so the fake status bar is hidden and
        // dark mode is applied; otherwise the default bar is restored. For example, 0.02 followed
        // by 0.05 counts as opening.
        if (statusEnable == 0) {
            // slideOffset == 0 LV关闭
            // slideOffset == 1 LV完全打开
            preSlideOffset = slideOffset;
        } else if (statusEnable == 1) {
            if (preSlideOffset < slideOffset) {
                StatusBarUtils.hideFakeStatusBarView(mActivity);
                if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) {
                    StatusBarUtils.StatusBarDarkMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity));
                }
            } else {
                setStatusBar();
            }
        }

        // Keeps counting past 1, so later callbacks in the same gesture change nothing until open
        // or close resets it.
        statusEnable++;
    }

    private void resetStatusEnable() {
        statusEnable = 0;
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar(int itemPosition) {
        // The mine tab (position 4) hides the fake status bar and switches to dark mode. Every
        // other tab gets the default colored bar.
        if (itemPosition == 4) {
            if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) {
                StatusBarUtils.StatusBarDarkMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity));
            }
            StatusBarUtils.hideFakeStatusBarView(mActivity);
        } else {
            setStatusBar();
        }
    }

    /**
     * 设置默认的初始化界面
     */
    private void setDefaultFragment() {
        // After the activity is recreated, the FragmentManager already holds restored fragments.
        // Adopting them here keeps changeFragment from adding duplicates on top of them.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (!checkObject(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof HomeFragment) {
                    mHomeFragment = (HomeFragment) fragments.get(i);
                } else if (fragments.get(i) instanceof ProductsFragment) {
                    mProductsFragment = (ProductsFragment) fragments.get(i);
                } else if (fragments.get(i) instanceof PointMallFragment) {
                    mPointMallFragment = (PointMallFragment) fragments.get(i);
                } else if (fragments.get(i) instanceof ShoppingCartFragment) {
                    mShoppingCartFragment = (ShoppingCartFragment) fragments.get(i);
                } else if (fragments.get(i) instanceof MineFragment) {
                    mMineFragment = (MineFragment) fragments.get(i);
                }
            }
        }

        changeFragment(0);
    }

    /**
     * 切换Fragment
     */
    private void changeFragment(int index) {
        // Hides the other fragments and shows the chosen one in a single transaction. For the
        // chosen tab, a null field is first filled from the manager's fragments, and a new
        // instance is created and added only when none is found.
        boolean isChecked = false;
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        hideAllFragment(mTransaction);
        // An index outside 0 to 4 takes the default branch, so everything is hidden and nothing is
        // shown.
        switch (index) {
            case 0:
                if (mHomeFragment == null) {
                    List<Fragment> fragments = mFragmentManager.getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof HomeFragment) {
                            isChecked = true;
                            mHomeFragment = (HomeFragment) fragments.get(i);
                        }
                    }
                    if (!isChecked) {
                        mHomeFragment = (HomeFragment) HomeFragment.newInstance(HomeFragment.class);
                        mTransaction.add(R.id.base_mainContent, mHomeFragment);
                    }
                }
                mTransaction.show(mHomeFragment);
                break;

            case 1:
                if (mProductsFragment == null) {
                    List<Fragment> fragments = mFragmentManager.getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof ProductsFragment) {
                            isChecked = true;
                            mProductsFragment = (ProductsFragment) fragments.get(i);
                        }
                    }
                    if (!isChecked) {
                        mProductsFragment = (ProductsFragment) ProductsFragment.newInstance(ProductsFragment.class);
                        mTransaction.add(R.id.base_mainContent, mProductsFragment);
                    }
                }
                mTransaction.show(mProductsFragment);
                break;

            case 2:
                if (mPointMallFragment == null) {
                    List<Fragment> fragments = mFragmentManager.getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof PointMallFragment) {
                            isChecked = true;
                            mPointMallFragment = (PointMallFragment) fragments.get(i);
                        }
                    }
                    if (!isChecked) {
                        Bundle bundle = new Bundle();
                        // The point mall fragment is told which screen created it through this
                        // argument.
                        bundle.putString("from_type", "MainActivity");
                        mPointMallFragment = (PointMallFragment)
                                PointMallFragment.newInstance(PointMallFragment.class, bundle);
                        mTransaction.add(R.id.base_mainContent, mPointMallFragment);
                    }
                }
                mTransaction.show(mPointMallFragment);
                break;

            case 3:
                if (mShoppingCartFragment == null) {
                    List<Fragment> fragments = mFragmentManager.getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof ShoppingCartFragment) {
                            isChecked = true;
                            mShoppingCartFragment = (ShoppingCartFragment) fragments.get(i);
                        }
                    }
                    if (!isChecked) {
                        mShoppingCartFragment = (ShoppingCartFragment)
                                ShoppingCartFragment.newInstance(ShoppingCartFragment.class);
                        mTransaction.add(R.id.base_mainContent, mShoppingCartFragment);
                    }
                }
                mTransaction.show(mShoppingCartFragment);
                break;

            case 4:
                if (mMineFragment == null) {
                    List<Fragment> fragments = mFragmentManager.getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof MineFragment) {
                            isChecked = true;
                            mMineFragment = (MineFragment) fragments.get(i);
                        }
                    }
                    if (!isChecked) {
                        mMineFragment = (MineFragment)
                                MineFragment.newInstance(MineFragment.class);
                        mTransaction.add(R.id.base_mainContent, mMineFragment);
                    }
                }
                mTransaction.show(mMineFragment);
                break;

            default:
                break;
        }

        // Allows the commit even after the state has been saved, for example when a network reply
        // selects a tab late, at the cost of the change being lost if the activity is then
        // restored.
        mTransaction.commitAllowingStateLoss();
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mHomeFragment != null) fragmentTransaction.hide(mHomeFragment);
        if (mProductsFragment != null) fragmentTransaction.hide(mProductsFragment);
        // The point mall fragment is removed rather than hidden, and its field is cleared, so case
        // 2 must find or create it again on its next visit.
        if (mPointMallFragment != null) fragmentTransaction.remove(mPointMallFragment);
        if (mPointMallFragment != null) mPointMallFragment = null;
        if (mShoppingCartFragment != null) fragmentTransaction.hide(mShoppingCartFragment);
        if (mMineFragment != null) fragmentTransaction.hide(mMineFragment);
    }

    /**
     * 选中首页Tab
     */
    public void selectTabAtHome() {
        selectTab(0);
    }

    public void selectTab(int index) {
        // Selecting a tab fires onTabSelected, which switches the fragment. Selecting the tab that
        // is already current fires onTabReselected instead.
        mTabLayout.getTabAt(index).select();
    }

    public void selectTabAtHomeInHomeFragment(int index) {
        // Does nothing until the home fragment has been created.
        if (index == 0 && mHomeFragment != null) {
            mHomeFragment.selectTabAtHome();
        }
    }

    @Override
    public void setZhuGePoint(int pointType) {
        // Records a tracking point only for pointType 1.
        if (pointType == 1) {
            ZhugePointManage.getInstance(mContext).point_watch();
        }
    }

    @OnClick({R.id.ll_slide_activity, R.id.rl_slideShopCart, R.id.ll_slide,
            R.id.tv_slideMenAndWomenTable,
            R.id.tv_slideMyOrder,
            R.id.tv_slideSetting, R.id.tv_LoverTable
    })
    public void onClick(View v) {
        // Personal info, the cart and orders go through checkUserLogin with the target class name.
        // The two style filters open ProductsActivity with an HClassifyVO under the attribute key
        // "style". Settings opens directly.
        switch (v.getId()) {
            case R.id.ll_slide:
                // 个人信息
                checkUserLogin(PersonalInfoActivity.class.getName(), null);
                break;

            case R.id.rl_slideShopCart:
                // 购物车
                checkUserLogin(ShoppingCartActivity.class.getName(), null);
                break;

            case R.id.tv_slideMenAndWomenTable:
                // 男表
                HClassifyVO hClassifyVO1 = new HClassifyVO()
                        .setAttr_key("style")
                        .setAttr_value("\u7537\u6b3e");
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable(HClassifyVO.class.getSimpleName(), hClassifyVO1);
                openActivity(ProductsActivity.class, bundle1);
                break;

            case R.id.tv_LoverTable:
                // 女表
                HClassifyVO hClassifyVO2 = new HClassifyVO()
                        .setAttr_key("style")
                        .setAttr_value("\u5973\u6b3e");
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable(HClassifyVO.class.getSimpleName(), hClassifyVO2);
                openActivity(ProductsActivity.class, bundle2);
                break;

            case R.id.tv_slideMyOrder:
                // 我的订单
                checkUserLogin(MyOrderActivity.class.getName(), null);
                break;

            case R.id.tv_slideSetting:
                // 设置
                openActivity(SettingActivity.class);
                break;

            default:
                break;
        }

    }

    @Override
    protected void updateViewState(int i) {
        // 1 shows the cart badge and 2 hides it. Any other value is handled only by the base
        // class.
        super.updateViewState(i);

        if (i == 1) {
            mViewSlideShopCart.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            mViewSlideShopCart.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back presses are handled in priority order: close the point mall's popup or drawer via
        // an event, dismiss the alert, return to tab 0, and only then the double-press exit.
        if (mPointMallFragment != null && mPointMallFragment.isShowPopupWindowOrDrawerLayout()) {
            // 通知积分商城隐藏弹窗
            EventBus.getDefault().post(new MainBackEB(MainBackEB.requestCode1));
            return;
        }
        // 如果对话框显示，优先销毁对话框
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return;
        }
        // For example, a press at 10000 ms shows the toast and sets exitTime. A press at 11500 ms
        // is within 2000 ms and exits; one at 12500 ms shows the toast again. Because exitTime
        // starts at 0, the first press on the home tab always shows the toast.
        if (System.currentTimeMillis() - exitTime > 2000) {
            if (mTabLayout.getSelectedTabPosition() == 0) {
                Toast.makeText(getApplicationContext(),
                        "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                mTabLayout.getTabAt(0).select();
            }

        } else {
            super.onBackPressed();
            // After the normal back handling, the analytics process is notified and the app exits
            // through the inherited exit().
            UMManage.getInstance().onKillProcess(this);
            exit();
        }
    }

    @Override
    protected void onDestroy() {
        // Tracking is torn down before the base class destroys the activity.
        destroyZhuGe();
        super.onDestroy();
    }
}
