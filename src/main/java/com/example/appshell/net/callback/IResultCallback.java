/*
 * Adapts the generic ResultCallback to one IResultCallbackListener. Each lifecycle hook (before,
 * progress, update time, success, error, after and raw response) is forwarded to that listener,
 * tagged with the int given to setResultCallbackListener. Payloads are first turned into JSON
 * strings with JsonUtils, so the listener only sees XaResult<String> data. Every hook except
 * onResponse calls the base implementation first. Each forward is wrapped in try/catch, so a
 * listener exception is printed and never reaches the HTTP layer.
 */
package com.example.appshell.net.callback;

import android.content.Context;

import com.example.appshell.net.OkHttpErrorHelper;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.utils.dialog.DialogFragmentUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;

public class IResultCallback<T> extends ResultCallback<T> {


    /**
     * Held weakly so this callback does not keep the listener alive. It is null until
     * setResultCallbackListener runs, and each forward checks both the reference and its referent,
     * skipping silently if either is gone.
     */
    protected WeakReference<IResultCallbackListener> mTResultCallbackListener = null;
    /**
     * Caller-chosen tag passed back as the first argument of every listener call, so one listener
     * can tell several requests apart.
     */
    protected int type;

    public IResultCallback() {
    }

    public IResultCallback(Context mContext, APIType mApiType) {
        super(mContext, mApiType);
    }

    public IResultCallback(Context mContext, APIType mApiType, ErrorType mErrorType) {
        super(mContext, mApiType, mErrorType);
    }

    public IResultCallback(Context mContext, Object object, APIType mApiType) {
        super(mContext, object, mApiType);
    }

    public IResultCallback(Context mContext, boolean showLoad, APIType mApiType) {
        super(mContext, showLoad, mApiType);
    }

    public IResultCallback(Context mContext, boolean showLoad, APIType mApiType, ErrorType mErrorType) {
        super(mContext, showLoad, mApiType, mErrorType);
    }

    public IResultCallback(Context mContext, boolean showLoad, APIType mApiType, Object object) {
        super(mContext, showLoad, mApiType, object);
    }

    /**
     * Sets the tag and the listener together and returns this so the call can be chained after
     * construction. Calling it again replaces both.
     */
    public IResultCallback setResultCallbackListener(int type, IResultCallbackListener mTResultCallbackListener) {
        this.type = type;
        this.mTResultCallbackListener = new WeakReference(mTResultCallbackListener);
        return this;
    }

    /**
     * Does not call super.onResponse. The typed response is only serialised to JSON and handed to
     * the listener.
     */
    @Override
    public void onResponse(T response) {
        try {
            if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                mTResultCallbackListener.get().onResponse(type, JsonUtils.toJson(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        try {
            if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                mTResultCallbackListener.get().onBefore(type, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        try {
            if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                mTResultCallbackListener.get().onAfter(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpDataTime(long time) {
        super.onUpDataTime(time);
        try {
            if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                mTResultCallbackListener.get().onUpDataTime(type, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void inProgress(float progress) {
        super.inProgress(progress);
        try {
            if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                mTResultCallbackListener.get().inProgress(type, progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the base success handling, builds a new XaResult<String> holding the code, message and
     * server time, with data replaced by the JSON of the original data. The copy's createTime
     * comes from its own constructor rather than from the original.
     */
    @Override
    public void onSuccess(String msg, XaResult<T> response) {
        super.onSuccess(msg, response);
        try {
            if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                XaResult<String> result = new XaResult<>();
                result.setCode(response.getCode()).setMessage(response.getMessage()).setServerTime(response.getServerTime()).setData(JsonUtils.toJson(response.getData()));
                mTResultCallbackListener.get().onSuccess(type, msg, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(XaResult<T> response, Request request, Exception e) {

        try {
            // A code equal to "100001" opens the token dialog whenever a context exists, whatever
            // mErrorType is.
            if (response != null && "100001".equals(response.getCode())) {
                if (getContext() != null) {
                    DialogFragmentUtils.showTokenValidDialog(getContext());
                }
            }
            // With ErrorType.All the base handler always runs. With EXCEPTION it runs only when a
            // context exists, the response is non-null and OkHttpErrorHelper returns a message
            // that differs from the response's own message. Any other type skips it.
            if (mErrorType == ErrorType.All) {
                super.onError(response, request, e);
            } else if (mErrorType == ErrorType.EXCEPTION) {
                if (getContext() != null) {
                    String message = OkHttpErrorHelper.getMessage(response, e, getContext());
                    if (null != response && !message.equals(response.getMessage())) {
                        super.onError(response, request, e);
                    }
                }
            }
            // The listener is notified whichever branch ran. Its own exceptions are caught here,
            // so they never reach the outer catch.
            try {
                if (mTResultCallbackListener != null && mTResultCallbackListener.get() != null) {
                    mTResultCallbackListener.get().onError(type, (XaResult) response, request, e);
                }
            } catch (Exception listenerException) {
                listenerException.printStackTrace();
            }
        } catch (Exception exception) {
            // If anything before the listener call throws, the trace is printed and the base
            // handler runs here, and the listener is not notified.
            exception.printStackTrace();
            super.onError(response, request, e);
        }

    }
}
