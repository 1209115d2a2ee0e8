/*
 * Shows one of several configured pages (about us, customer service, terms, rules) in a WebView,
 * chosen by the integer type passed to the activity. initView sets the title from type, and
 * initData posts one request for the URL settings list. onResponse sorts the returned entries by
 * id and uses type as the index of the entry to show, loading either a remote address or inline
 * HTML. Page file-chooser requests are held in two callback fields and answered from camera or
 * album results, or with null on cancel, refusal or failure. For type 1 a right title button
 * offers a call to the service number.
 */
package com.example.appshell.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.Config;
import com.example.appshell.entity.UrlConfigurationVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.DensityUtils;
import com.example.appshell.utils.ImageUtil;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.WebViewUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.Permission;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 加载网址配置
 * 关于我们，客服，注册条款，购买条款，维修客服，发票须知，会员计划，购物须知，优惠券规则
 */
public class UrlConfigurationActivity extends BaseTbActivity {
    /**
     * Intent extra key whose string becomes the title for types 10 to 14.
     */
    public static final String KEY_CAR_ADV_TITLE = "KEY_CAR_ADV_TITLE";

    @BindView(R.id.wv)
    WebView mWebView;
    @BindView(R.id.pb_wv)
    ProgressBar mPbWv;

    /**
     * Page selector set in initView; it picks the title and also serves as the index into the
     * id-sorted settings list.
     */
    private int type;
    /**
     * Address of the loaded remote page, kept so setZhuGePoint can pass it along; it stays null
     * when inline HTML is shown instead.
     */
    private String url;

    private AlertView mAlertView = null;
    /**
     * Pending chooser callbacks: the single-Uri form comes from openFileChooser and the array form
     * from onShowFileChooser; each is answered once and then set back to null so it cannot be
     * answered twice.
     */
    private ValueCallback<Uri> mValueCallback = null;
    private ValueCallback<Uri[]> mUriValueCallback = null;

    // 拍照结果保存到本地的路径
    private final String cameraImgPath = ImageUtil.getImageCachPath("onlineImage");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder title, replaced in initView for every type from 0 to 14.
        setTitleName("客服");
        // The permission helper is set up before any dialog can call requestPermission.
        initRxPermission();
        initView();
        // initData runs after initView so type is already set when the response arrives and is
        // used as an index.
        initData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // The WebView is configured before anything is loaded into it.
        WebViewUtils.initTencentWebView(mActivity, mWebView);

        type = getInt();
        String title = getIntent().getStringExtra(KEY_CAR_ADV_TITLE);
        // Types 10 to 14 take the title from the intent extra and type 9 gets an empty title; a
        // type outside 0 to 14 keeps the placeholder set in onCreate.
        if (type == 0) {
            setTitleName("关于我们");
        } else if (type == 1) {
            setTitleName("客服");
            // Only customer service (type 1) gets the right title button, whose click goes to
            // onClickRightTitle.
            setRightName("400电话客服");
        } else if (type == 2) {
            setTitleName("注册条款");
        } else if (type == 3) {
            setTitleName("购买条款");
        } else if (type == 4) {
            setTitleName("维修客服");
        } else if (type == 5) {
            setTitleName("发票须知");
        } else if (type == 6) {
            setTitleName("示例会员计划");
        } else if (type == 7) {
            setTitleName("购物须知");
        } else if (type == 8) {
            setTitleName("优惠券规则");
        } else if (type == 9) {
            setTitleName("");
        } else if (type == 10) {
            setTitleName(title);
        } else if (type == 11) {
            setTitleName(title);
        } else if (type == 12) {
            setTitleName(title);
        } else if (type == 13) {
            setTitleName(title);
        } else if (type == 14) {
            setTitleName(title);
        }
    }

    @Override
    public void initData() {
        // The paging parameters ask for the first page of up to 20 entries, so only entries on
        // that page can be reached by type.
        HashMap<String, String> map = new HashMap<>();
        //传递的parameters
        map.put("nextPage", "0");
        map.put("pageSize", "20");

        // The response comes back to onResponse with request id 1, which is the id checked there.
        new OkHttpRequest.Builder()
                .params(map)
                .url("https://www.shop.example/news/Api/Urlsetting/findUrlSettingList")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestId, String json) {
        if (requestId == 1) {
            // Parses the body as a list of settings; when checkObject flags the list, nothing is
            // loaded.
            List<UrlConfigurationVO> data = JsonUtils.toObject(json, new TypeToken<List<UrlConfigurationVO>>() {
            }.getType());
            if (checkObject(data)) return;
            // Sorting by ascending id makes list position, not server order, decide which entry
            // each type shows; e.g. ids 7, 3, 5 become 3, 5, 7, so type 0 shows id 3.
            Collections.sort(data, new UrlComparator());
            initWebView(data);
        }
    }

    /**
     * Orders settings by ascending id, returning the difference of the two ids (negative, zero or
     * positive).
     */
    class UrlComparator implements Comparator<UrlConfigurationVO> {

        @Override
        public int compare(UrlConfigurationVO lhs, UrlConfigurationVO rhs) {
            return lhs.getId() - rhs.getId();
        }
    }

    private void initWebView(List<UrlConfigurationVO> data) {
        // type is used directly as a position in the sorted list.
        UrlConfigurationVO vo = data.get(type);
        // An entry type of "1" means a remote address; any other value loads the entry's HTML
        // content.
        if ("1".equals(vo.getType())) {
            loadUrl(vo.getAddress());
            url = vo.getAddress();
            // Only the two customer service pages, types 1 and 4, record a point, as codes 1 and
            // 2.
            if (type == 1) {
                setZhuGePoint(1);
            } else if (type == 4) {
                setZhuGePoint(2);
            }
        } else {
            loadHtml(vo.getContent());
        }
    }

    private void loadUrl(String url) {
        // The remote page is loaded first, and then the navigation and progress clients are
        // installed.
        loadUrl(mWebView, url);
        setWebViewClient();
    }

    private void loadHtml(String msg) {
        // The cast requires a LinearLayout parent. Inline HTML gets a fixed height that fills the
        // screen below the status bar and toolbar; e.g. a 1920 px screen with a 72 px status bar
        // and a 168 px toolbar gives 1680 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight(mContext) - statusHeight() - titeHeight();
        mWebView.setLayoutParams(params);

        WebViewUtils.loadDataWithBaseURL(mActivity, mWebView, msg);
        setWebViewClient();
    }

    private int titeHeight() {
        // Toolbar height in pixels: a 50 dp fallback, replaced by the theme's actionBarSize
        // dimension. The fallback stays only if reading the attribute throws, and the result is
        // truncated to an int.
        float toolbarHeight = DensityUtils.dp2px(this, 50f);
        try {
            int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
            TypedArray a = obtainStyledAttributes(abSzAttr);
            toolbarHeight = a.getDimension(0, 0);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Float(toolbarHeight).intValue();
    }

    private int statusHeight() {
        // Status bar height: a 24 dp fallback, replaced by the platform's status_bar_height
        // dimension when that resource exists (id above 0).
        int dimen = DensityUtils.dp2px(this, 24f);
        try {
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                dimen = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimen;
    }

    private void loadUrl(WebView wV, String url) {
        // Every load, including links clicked inside the page, goes through WebViewUtils.loadUrl.
        WebViewUtils.loadUrl(mActivity, wV, url);
    }

    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps each navigation inside this
                // WebView and routes it through WebViewUtils.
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
                // Load errors are only logged; the page stays as the WebView left it.
                logI("网页加载失败");
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible while progress is below 100 and hidden at 100; each access is
                // skipped while the field is null.
                if (mPbWv != null) {
                    mPbWv.setProgress(newProgress);// 设置进度值
                }
                if (newProgress == 100) {
                    logI("加载完成");
                    if (mPbWv != null) {
                        mPbWv.setVisibility(View.GONE);// 加载完成隐藏进度条
                    }
                } else {
                    if (mPbWv != null) {
                        mPbWv.setVisibility(View.VISIBLE);// 开始加载的进度条可见
                    }
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
                // Older chooser form: the single-Uri callback is kept until a picture or a cancel
                // answers it.
                mValueCallback = valueCallback;
                showUpLoadImageDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true takes over the callback, so the page waits until onActivityResult
                // or resetValueCallback passes it a value.
                mUriValueCallback = filePathCallback;
                showUpLoadImageDialog();
                return true;
            }
        });
    }

    private void showUpLoadImageDialog() {
        mPermissionDialog = null;
        mAlertView = DialogUtils.showImageDialog(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Item 0 takes a photo into cameraImgPath with request code 1, and item 1 opens
                // the album with request code 2, each only after the matching permission is
                // granted; cancel answers pending callbacks with null.
                if (position == 0) {
                    requestPermission(1, new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                IntentUtils.openCamera(mActivity, cameraImgPath, 1);
                            }
                        }
                    });
                } else if (position == 1) {
                    requestPermission(2, new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                IntentUtils.openAlbum(mActivity, 2);
                            }
                        }
                    });
                } else if (position == AlertView.CANCELPOSITION) {
                    resetValueCallback();
                }
            }
        });
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {
        // When a permission is refused, pending chooser callbacks are answered with null so the
        // page is not left waiting.
        resetValueCallback();
    }

    /**
     * 重置
     */
    private void resetValueCallback() {
        // Null tells the page the choice was cancelled; clearing the fields stops a later result
        // from answering the same callback again.
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
        if (mUriValueCallback != null) {
            mUriValueCallback.onReceiveValue(null);
            mUriValueCallback = null;
        }
    }

    @Override
    public void onClickRightTitle() {
        mPermissionDialog = null;
        // Permission request 3 comes before the SIM check; without a SIM only a toast is shown.
        requestPermission(3, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (!IntentUtils.exitSimCard(mContext)) {
                    showToast("未插入SIM卡");
                } else {
                    showCallPhoneDialog();
                }
            }
        });
    }

    private void showCallPhoneDialog() {
        final String phone = Config.CUSTOMER_SERVICE_400;
        // Dashes are stripped for dialing while the dialog shows the number as written; e.g.
        // "400-123-4567" dials "4001234567".
        final String finalPhone = phone.replaceAll("-", "");
        mAlertView = DialogUtils.showActionSheetDialog(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only the first action sheet item places the call.
                if (position == 0) {
                    IntentUtils.callPhone(mActivity, finalPhone);
                }
            }
        }, phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK cancels pending callbacks; an OK result with a request
        // code other than 1 or 2 leaves them untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The photo was written to cameraImgPath, so its file Uri is sent in whichever
                // callback form is pending.
                Uri fromFile = Uri.fromFile(new File(cameraImgPath));
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(fromFile);
                    mValueCallback = null;
                }
                if (mUriValueCallback != null) {
                    mUriValueCallback.onReceiveValue(new Uri[]{fromFile});
                    mUriValueCallback = null;
                }
            } else if (requestCode == 2) {
                // The album Uri comes from the returned Intent; when checkObject rejects it,
                // pending callbacks are answered with null and processing stops here.
                if (checkObject(data)) {
                    resetValueCallback();
                    return;
                }
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(data.getData());
                    mValueCallback = null;
                }
                if (mUriValueCallback != null) {
                    mUriValueCallback.onReceiveValue(new Uri[]{data.getData()});
                    mUriValueCallback = null;
                }
            }
        } else {
            resetValueCallback();
        }
    }

    @Override
    public void setZhuGePoint(int type) {
        // Code 1 records the customer service point and code 2 the repair service point, each with
        // the url of the loaded page.
        if (type == 1) {
            ZhugePointManage.getInstance(mContext).point_kefu(url);
        } else if (type == 2) {
            ZhugePointManage.getInstance(mContext).point_repairkefu(url);
        }
    }

    @Override
    protected void onResume() {
        // Lifecycle calls are forwarded so the WebView pauses and resumes with the activity; each
        // is skipped while the field is null.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dialog; the activity handles back only when no dialog is
        // showing.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When WebViewUtils.onKeyDown reports the key as handled, the event is consumed here.
        if (WebViewUtils.onKeyDown(keyCode, event, mWebView)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
