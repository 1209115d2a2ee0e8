/*
 * Base of every request callback. The constructor captures the generic type argument used for
 * parsing, and the fields carry the API type, error mode, context, loading flag and a caller
 * object. onBefore sets the running flag and may show a loading dialog; onAfter clears the flag
 * and dismisses the dialog. OkHttpRequest.exitRunningCall reads that flag to detect a call in
 * flight. onResponse is the one method a subclass must supply.
 */
package com.example.appshell.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.example.appshell.net.OkHttpErrorHelper;
import com.example.appshell.net.entity.XaResult;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调基类：APIType 决定 OkHttpClientManager 按哪种应答格式解析，ErrorType 决定是否提示错误，
 * showLoad 为 true 时请求期间显示加载框
 */
public abstract class ResultCallback<T> {

    /**
     * 后台系统（各自的应答格式见 OkHttpClientManager.execute）
     */
    public enum APIType {
        CENTER_BACKGROUND, APP, CMS, CACHE, WEBSITE, CSMS, THIRDLOGIN
    }

    /**
     * 错误提示方式：All 总是提示，EXCEPTION 只提示非业务错误，NONE 不提示
     */
    public enum ErrorType {
        All, EXCEPTION, NONE
    }

    /**
     * 调用方不关心结果时使用
     */
    public static final ResultCallback<String> DEFAULT_RESULT_CALLBACK = new ResultCallback<String>() {
        // An anonymous subclass, so its type resolves to String; with no context, its onError
        // shows nothing.
        @Override
        public void onResponse(String response) {
        }
    };

    protected Context mContext;
    /**
     * Unless a constructor says otherwise, the API type is CENTER_BACKGROUND, errors are always
     * shown, and no loading dialog appears.
     */
    protected APIType mApiType = APIType.CENTER_BACKGROUND;
    protected ErrorType mErrorType = ErrorType.All;
    protected boolean mShowLoad;
    /**
     * 调用方随回调一起保存的对象
     */
    protected Object mObject;
    private Type mType;
    private ProgressDialog mLoadDialog;
    /**
     * Volatile, so a read from another thread sees the latest flag.
     */
    private volatile boolean mRunning;

    public ResultCallback() {
        // 匿名子类（如 new ResultCallback<String>(){}）给出具体类型，其余情况为类型变量，按 Object 解析
        Type superclass = getClass().getGenericSuperclass();
        // Only the direct superclass is inspected; for example, B extends A where A extends
        // ResultCallback<String> gives a plain Class, so B gets Object.class.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public ResultCallback(Context mContext, APIType mApiType) {
        // Every constructor chains back to this(), so the type is always resolved first.
        this();
        this.mContext = mContext;
        this.mApiType = mApiType;
    }

    public ResultCallback(Context mContext, APIType mApiType, ErrorType mErrorType) {
        this(mContext, mApiType);
        this.mErrorType = mErrorType;
    }

    public ResultCallback(Context mContext, Object object, APIType mApiType) {
        this(mContext, mApiType);
        this.mObject = object;
    }

    public ResultCallback(Context mContext, boolean showLoad, APIType mApiType) {
        this(mContext, mApiType);
        this.mShowLoad = showLoad;
    }

    public ResultCallback(Context mContext, boolean showLoad, APIType mApiType, ErrorType mErrorType) {
        this(mContext, mApiType, mErrorType);
        this.mShowLoad = showLoad;
    }

    public ResultCallback(Context mContext, boolean showLoad, APIType mApiType, Object object) {
        this(mContext, showLoad, mApiType);
        this.mObject = object;
    }

    public APIType getAPIType() {
        return mApiType;
    }

    public Type getType() {
        return mType;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 从 onBefore 到 onAfter 之间为 true
     */
    public boolean isRunning() {
        return mRunning;
    }

    public void onBefore(Request request) {
        mRunning = true;
        // The dialog appears only for an Activity context that is not finishing; any other context
        // never shows it.
        if (mShowLoad && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            // Created once and reused for every request made with this callback.
            if (mLoadDialog == null) {
                mLoadDialog = new ProgressDialog(mContext);
                mLoadDialog.setMessage("加载中...");
            }
            mLoadDialog.show();
        }
    }

    public void onAfter() {
        // The flag is cleared before the dismiss, so isRunning is false even if the dismiss fails.
        mRunning = false;
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            try {
                mLoadDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 窗口已随界面销毁
            }
        }
    }

    public void inProgress(float progress) {
    }

    public void onUpDataTime(long time) {
    }

    public void onSuccess(String msg, XaResult<T> response) {
    }

    /**
     * 默认的错误处理：提示错误信息
     */
    public void onError(XaResult<T> response, Request request, Exception e) {
        // Without a context there is no toast; the text comes from OkHttpErrorHelper.getMessage.
        if (mContext != null) {
            Toast.makeText(mContext, OkHttpErrorHelper.getMessage(response, e, mContext), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the data parsed to the type captured in the constructor.
     */
    public abstract void onResponse(T response);
}
