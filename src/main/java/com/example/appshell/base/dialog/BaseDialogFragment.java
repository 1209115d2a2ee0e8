/*
 * A dialog fragment that binds its layout in onCreateView, then sizes its window in
 * onActivityCreated, once the dialog has its content. Two progress HUDs share one timeout: each
 * first show queues message 1 on mHandler, and handleMessage closes both HUDs 20 s later. The
 * network callbacks are empty hooks except onAfter, which closes the HUDs after a request.
 * onDestroyView undoes the setup: it unbinds the views, cancels mOkHttpRequest, closes the HUDs
 * and drops all pending messages. The routing, logging and utility methods pass their work to
 * shared helpers, keying passed values by simple class name.
 */
package com.example.appshell.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.appshell.R;
import com.example.appshell.base.api.IDialog;
import com.example.appshell.base.api.ILog;
import com.example.appshell.base.api.IRoute1;
import com.example.appshell.base.api.IToast;
import com.example.appshell.base.api.IUtil;
import com.example.appshell.base.api.IView;
import com.example.appshell.net.callback.IResultCallbackListener;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.ToastUtil;
import com.example.appshell.widget.progress.SpinBlackView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.okhttp.Request;

/**
 * Base of the app's DialogFragments. Subclasses give the layout and window animation; views are
 * bound, then initView and initData run, and the window is sized in setWindowProperty (default:
 * full width at the bottom). Values handed over through newInstance are read back like
 * BaseFragment does (getInt / getString / getLong under the class's simple name, getBundle).
 */
public abstract class BaseDialogFragment extends DialogFragment implements IRoute1, ILog, IToast, IUtil, IView, IDialog, IResultCallbackListener, Handler.Callback {
    /**
     * Set in onCreateView and null before it, so openActivity and both progress dialogs need the
     * view to have been created first.
     */
    protected Activity mActivity = null;
    protected Context mContext = null;
    protected Fragment mFragment = null;
    protected View mView;
    /**
     * Released and nulled in onDestroyView.
     */
    protected Unbinder unbinder;
    /**
     * Not assigned here; when a subclass sets it, onDestroyView cancels and clears it.
     */
    protected OkHttpRequest mOkHttpRequest = null;
    /**
     * Custom-spinner HUD, built on first use and then reused.
     */
    protected KProgressHUD mHUD = null;
    /**
     * HUD with a library style, built on first use and then reused, separately from mHUD.
     */
    protected KProgressHUD mHUDStyle = null;
    /**
     * Delivers the what-1 timeout message to handleMessage on this fragment.
     */
    protected Handler mHandler = new Handler(this);

    protected abstract int getLayoutResourceId();

    /**
     * 窗口动画 style, 0 for none
     */
    protected abstract int getAnimationStyle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // requestWindowFeature has to come before the dialog gets its content, which
        // DialogFragment sets later from mView, so this runs first.
        setDialog();
        mView = inflater.inflate(getLayoutResourceId(), container, false);
        mActivity = getActivity();
        // The application context backs the toasts and HUD resources; mActivity is used to create
        // the HUDs and to start activities.
        mContext = getActivity().getApplicationContext();
        mFragment = this;
        // Binding comes before initView and initData, so both can use the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    /**
     * 设置Dialog: no title bar and a transparent window, so the layout draws its own background.
     */
    protected void setDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated has put mView into the dialog, so the window is sized
        // after it gets its content.
        setWindowProperty();
    }

    /**
     * 设置窗口属性: full width at the bottom, with the animation style when there is one.
     */
    protected void setWindowProperty() {
        Window window = getDialog().getWindow();
        // Zero means the window keeps its default animation.
        if (getAnimationStyle() != 0) {
            window.setWindowAnimations(getAnimationStyle());
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * 拦截返回键: neither back nor a tap outside closes the dialog.
     */
    protected void initBackPress() {
        // getDialog() must be non-null here, so subclasses call this from onCreateView or later.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK (both down and up) stops the dialog from closing; every
                // other key is passed on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Whether the dialog is on screen.
     */
    public boolean isShowing() {
        // getDialog() is null before DialogFragment has created the dialog.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is only queued by sendMessageByHandler, so this closes any HUD still open 20 s
        // after it was shown. Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == 1) {//如果超过20秒还没结束，就dismiss dialog
            dismissProgressDialog();
        }
        return false;
    }

    @Override
    public void showProgressDialog(String mMessage) {
        try {
            // setCancellable(false) means the back key does not close this HUD, so
            // dismissProgressDialog or the timeout must.
            if (mHUD == null) {
                mHUD = KProgressHUD.create(mActivity)
                        .setCustomView(new SpinBlackView(mContext))
                        .setWindowColor(ContextCompat.getColor(mContext, R.color.transparent))
                        .setCancellable(false);
            }
            // checkObject is true for empty input, so only a non-empty message replaces the label;
            // a null message leaves the last label in place.
            if (!checkObject(mMessage)) {
                mHUD.setLabel(mMessage);
            }
            // Only a show starts the timeout; calling again while the HUD is up leaves the running
            // 20 s unchanged.
            if (!mHUD.isShowing()) {
                mHUD.show();
                sendMessageByHandler();
            }
        } catch (Exception e) {
            // Any failure to build or show the HUD is printed and ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog(String mMessage, KProgressHUD.Style mStyle) {
        try {
            // The style counts only on first creation: after a first call with null
            // (SPIN_INDETERMINATE), a later call with a different style still shows the spinner.
            if (mHUDStyle == null) {
                mHUDStyle = KProgressHUD.create(mActivity)
                        .setStyle(mStyle == null ? KProgressHUD.Style.SPIN_INDETERMINATE : mStyle)
                        .setDimAmount(0.5f);
            }
            if (!checkObject(mMessage)) {
                mHUDStyle.setLabel(mMessage);
            }
            if (!mHUDStyle.isShowing()) {
                mHUDStyle.show();
                // Both HUDs share the single what-1 message, and sending it again restarts the 20
                // s for whichever HUD showed last.
                sendMessageByHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgressDialog() {
        try {
            // One call closes both HUDs if both are up; the timeout is removed only when a HUD was
            // actually showing.
            if (mHUD != null && mHUD.isShowing()) {
                mHUD.dismiss();
                removeMessageByHandler();
            }
            if (mHUDStyle != null && mHUDStyle.isShowing()) {
                mHUDStyle.dismiss();
                removeMessageByHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageByHandler() {
        // Removing first keeps at most one timeout pending: a show at 0 s and a second show at 5 s
        // leave one timeout, firing at 25 s.
        removeMessageByHandler();
        mHandler.sendEmptyMessageDelayed(1, 20000L);
    }

    @Override
    public void removeMessageByHandler() {
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
    }

    @Override
    public void logI(String msg) {
        // Prefixes the subclass name, e.g. "MyDialog---》msg".
        LogUtils.i(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logW(String msg) {
        LogUtils.w(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logE(String msg) {
        LogUtils.e(String.format("%s---》%s", getClassName(), msg));
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment) {
        // An empty Bundle still gives the fragment arguments, so getInt returns 0 and getString
        // null instead of failing on null arguments.
        return newInstance(mFragment, new Bundle());
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull int mValue) {
        Bundle mBundle = new Bundle();
        // The key is the target's simple name, which is what the new instance's getClassName()
        // returns, so its getInt reads the value back.
        mBundle.putInt(mFragment.getSimpleName(), mValue);
        return newInstance(mFragment, mBundle);
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull long mValue) {
        Bundle mBundle = new Bundle();
        mBundle.putLong(mFragment.getSimpleName(), mValue);
        return newInstance(mFragment, mBundle);
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull String mValue) {
        Bundle mBundle = new Bundle();
        mBundle.putString(mFragment.getSimpleName(), mValue);
        return newInstance(mFragment, mBundle);
    }

    /**
     * Needs a public no-argument constructor; on failure the error is printed and null returned.
     */
    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull Bundle mValue) {
        T fragment = null;
        try {
            // Needs an accessible no-argument constructor. Exceptions thrown by the constructor
            // itself are not caught here.
            fragment = mFragment.newInstance();
            // Arguments have to be set before the fragment is added.
            fragment.setArguments(mValue);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getInt() {
        // Needs arguments to be set, as newInstance does; a missing key gives 0.
        return getArguments().getInt(getClassName());
    }

    @Override
    public String getString() {
        return getArguments().getString(getClassName());
    }

    @Override
    public long getLong() {
        return getArguments().getLong(getClassName());
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz) {
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull int value) {
        Intent intent = new Intent(mActivity, clazz);
        // setFlags replaces every flag on the Intent, so value must be the whole flag set, e.g.
        // FLAG_ACTIVITY_CLEAR_TOP alone.
        intent.setFlags(value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull long value) {
        Intent intent = new Intent(mActivity, clazz);
        // The key is the target's simple name, the same key the target's getClassName() gives.
        intent.putExtra(clazz.getSimpleName(), value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull String value) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra(clazz.getSimpleName(), value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull Bundle value) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(value);
        mActivity.startActivity(intent);
    }

    @Override
    public void showToast(String message) {
        // Uses the application context from onCreateView, so it needs the view to have been
        // created.
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public boolean checkObject(Object object) {
        // True means empty.
        return QMUtil.isEmpty(object);
    }

    @Override
    public String checkStr(String value) {
        return QMUtil.checkStr(value);
    }

    @Override
    public int str2Int(String value) {
        return QMUtil.strToInt(value);
    }

    @Override
    public long str2Long(String value) {
        return QMUtil.strToLong(value);
    }

    @Override
    public float str2Float(String value) {
        return QMUtil.strToFloat(value);
    }

    @Override
    public double str2Double(String value) {
        return QMUtil.strToDouble(value);
    }

    @Override
    public String object2Str(Object value) {
        // Only boxed Integer, Long, Float and Double are converted: 5L gives "5" and 2.5f gives
        // "2.5", while null, a Short or the String "7" give "".
        return value instanceof Integer || value instanceof Long || value instanceof Float || value instanceof Double ? String.valueOf(value) : "";
    }

    @Override
    public String formatPrice(String value) {
        // Parses with str2Double, then formats that double with NumberUtils.
        return NumberUtils.formatDouble2String(str2Double(value));
    }

    @Override
    public String formatTime(long time) {
        return DateUtils.formateDateLongToString(time);
    }

    /**
     * The request callbacks do nothing here except onAfter; subclasses override the ones they
     * need.
     */
    @Override
    public void onBefore(int type, Request request) {
    }

    @Override
    public void onUpDataTime(int type, long time) {
    }

    @Override
    public void inProgress(int type, float progress) {
    }

    @Override
    public void onAfter(int type) {
        // Runs after each request, so a HUD shown for the request closes with it; subclasses that
        // override must call super to keep this.
        dismissProgressDialog();
    }

    @Override
    public void onResponse(int type, String response) {
    }

    @Override
    public void onSuccess(int type, String msg, XaResult<String> response) {
    }

    @Override
    public void onError(int type, XaResult<String> response, Request request, Exception e) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding, then cancelling the request, keeps late results from reaching released views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (mOkHttpRequest != null) {
            mOkHttpRequest.cancel();
            mOkHttpRequest = null;
        }
        dismissProgressDialog();
        // A null token removes every pending message, including a timeout still queued.
        mHandler.removeCallbacksAndMessages(null);
    }
}
