/*
 * Shows either an advertisement page or a coupon-verification page in a Tencent SDK WebView on a
 * toolbar screen. onCreate configures the web view first. initData then reads the parcelables from
 * the launch bundle and picks the content. An advertisement with jump type "1" loads its link and
 * type "4" renders its HTML. A coupon loads a URL formatted from a string resource and the
 * logged-in user's token. Each load attaches clients that keep navigation inside this view and
 * drive the progress bar.
 */
package com.example.appshell.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HWebViewActivity extends BaseTbActivity {

    @BindView(R.id.wv)
    WebView mWebView;
    @BindView(R.id.pb_wv)
    ProgressBar mPbWv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDividerVisibility(View.VISIBLE);
        // initView runs before initData so the web view is configured before any content is loaded
        // into it.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        WebViewUtils.initTencentWebView(mActivity, mWebView);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getBundle();
        // When checkObject flags the bundle, nothing is loaded and the page stays empty.
        if (checkObject(bundle)) return;

        // The keys are the simple class names, so the launching code must put each parcelable
        // under its own class's simple name.
        HAdvertisementVO advertisementVO = bundle.getParcelable(HAdvertisementVO.class.getSimpleName());
        CMyCouponsVO couponsVO = bundle.getParcelable(CMyCouponsVO.class.getSimpleName());

        if (!checkObject(advertisementVO)) {
            setTitleName(checkStr(advertisementVO.getTitle()));
            // Jump types other than "1" and "4" set the title but load nothing.
            if ("1".equals(advertisementVO.getJumpType())) {
                initWebView(checkStr(advertisementVO.getLinkurl()));
            } else if ("4".equals(advertisementVO.getJumpType())) {
                loadHtml(advertisementVO.getContent());
            }
        }

        // This check is independent of the one above. If the bundle held both objects, the coupon
        // URL would load after the advertisement.
        if (!checkObject(couponsVO)) {
            UserInfoVO userInfoVO = getUserInfo();
            if (!checkObject(userInfoVO)) {
                setTitleName("优惠券核销补充信息");
                // The resource format is filled with four values in this order: verification URL,
                // user token, coupon code, coupon number.
                initWebView(String.format(getResources().getString(R.string.myCoupons_verificationUrl), checkStr(couponsVO.getVERIFICATION_UR()),
                        userInfoVO.getToken(), couponsVO.getCOUPON_CODE(), couponsVO.getCOUPON_NUMBER()));
            }
        }
    }

    /**
     * Starts the load first, then attaches the clients.
     */
    private void initWebView(String url) {
        loadUrl(mWebView, url);
        setWebViewClient();
    }

    private void loadHtml(String html) {
        WebViewUtils.loadDataWithBaseURL(mActivity, mWebView, html);
        setWebViewClient();
    }

    private void loadUrl(WebView webView, String url) {
        WebViewUtils.loadUrl(mActivity, webView, url);
    }

    /**
     * Installs new clients on every call, replacing any set by an earlier load.
     */
    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page navigates to is loaded again through WebViewUtils in this
                // same view. Returning true stops the default handling.
                loadUrl(view, url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                logI("网页加载失败");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取网页加载进度
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The view binding's unbind nulls mPbWv, so progress callbacks that arrive
                // afterwards skip the bar.
                if (mPbWv != null) {
                    mPbWv.setProgress(newProgress);
                }
                // The bar hides at 100 and shows again for any lower value, so a new navigation
                // brings it back.
                if (newProgress == 100) {
                    logI("加载完成");
                    if (mPbWv != null) {
                        mPbWv.setVisibility(View.GONE);
                    }
                } else {
                    if (mPbWv != null) {
                        mPbWv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before super.onDestroy runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When WebViewUtils reports the key as handled, the activity's own key handling is
        // skipped.
        if (WebViewUtils.onKeyDown(keyCode, event, mWebView)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview;
    }
}
