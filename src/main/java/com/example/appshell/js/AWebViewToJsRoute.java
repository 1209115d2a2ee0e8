/*
 * Receives route requests from page JavaScript as a JSON string, copies its "type" and "data"
 * fields into an HAdvertisementVO, and passes that to ProductDataManage.handlerMenuRoute along
 * with the host stored at construction. An instance keeps an activity or a fragment host, and only
 * when it is the app's base subclass; with neither, a call only logs and parses. Parse and routing
 * failures are printed and swallowed, so the script caller never receives an exception.
 */
package com.example.appshell.js;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;

import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供给JS调用的路由接口
 */

public class AWebViewToJsRoute {

    /*web跟app交互对象名*/
    public static final String APP_TO_JS_OBJECT_NAME = "app";

    /**
     * Keys read from the JSON object the page sends.
     */
    private static final String JPUSH_PARAM_TYPE = "type";
    private static final String JPUSH_PARAM_DATA = "data";

    private BaseActivity mActivity;
    private BaseFragment mFragment;

    /**
     * A plain Activity that is not a BaseActivity leaves both hosts null, so routing is skipped.
     */
    public AWebViewToJsRoute(Activity activity) {
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

    public AWebViewToJsRoute(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            mFragment = (BaseFragment) fragment;
        }
    }

    /**
     * Android runs page-script calls to interface methods on a WebView background thread, not the
     * main thread.
     */
    @JavascriptInterface
    public void handlerJsRoute(String params) {
        LogUtils.sysOut("JS调用了Android的handlerJsRoute方法，参数>> " + params);

        try {
            JSONObject jsonObject = new JSONObject(params);

            /*解析JS传递过来的参数*/
            String type = jsonObject.optString(JPUSH_PARAM_TYPE);
            // optString does not throw for a missing key, so only malformed JSON text reaches the
            // JSONException handler.
            String data = jsonObject.optString(JPUSH_PARAM_DATA);

            HAdvertisementVO advertisementVO = new HAdvertisementVO()
                    .setApp_type(type)
                    .setApp_data(data);

            // The activity is checked first; each constructor sets only its own field, so the
            // fragment branch serves fragment-built instances.
            if (mActivity != null) {
                /*对路由地址进行处理*/
                ProductDataManage.handlerMenuRoute(mActivity, advertisementVO);
            } else if (mFragment != null) {
                /*对路由地址进行处理*/
                ProductDataManage.handlerMenuRoute(mFragment, advertisementVO);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
