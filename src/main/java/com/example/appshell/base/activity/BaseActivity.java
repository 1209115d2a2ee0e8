/*
 * Gives every activity a set of shared services behind the base interfaces. These cover navigation
 * with extras keyed by the target's simple class name, runtime permissions through RxPermissions,
 * two loading HUDs guarded by a 20-second timeout on mHandler, logging, toasts, image loading,
 * value parsing and a login check. onCreate registers the activity with ActivityManager. onDestroy
 * removes it again, unbinds ButterKnife, unregisters EventBus, dismisses the HUDs, cancels
 * mOkHttpRequest and drops pending handler messages. Many interface methods are empty hooks for
 * subclasses, such as onPermissionOrLocationServiceFailed, startLocation, the request callbacks
 * and the two-argument onActivityResult. initRxPermission must run before requestPermission, or
 * the request does nothing.
 */
package com.example.appshell.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.base.api.IDialog;
import com.example.appshell.base.api.IFrame1;
import com.example.appshell.base.api.IImage;
import com.example.appshell.base.api.ILoading;
import com.example.appshell.base.api.ILog1;
import com.example.appshell.base.api.IPermission;
import com.example.appshell.base.api.IRequest;
import com.example.appshell.base.api.IRoute3;
import com.example.appshell.base.api.IToast1;
import com.example.appshell.base.api.IUser;
import com.example.appshell.base.api.IUtil;
import com.example.appshell.base.api.IView;
import com.example.appshell.base.api.IZhuGe;
import com.example.appshell.base.callback.ILocationServiceListener;
import com.example.appshell.common.ActivityManager;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.LocationServiceDialog;
import com.example.appshell.dialog.PermissionDialog;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallbackListener;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugeManage;
import com.example.appshell.ttpapi.bug.BugtagsManage;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NetUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.ToastUtil;
import com.example.appshell.widget.edittext.EmojiInputFilter;
import com.example.appshell.widget.progress.SpinBlackView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Base of every activity; the activity side of BaseFragment (same members, same rules). Subclasses
 * set their content view themselves and then call initButterKnife(); BaseTbActivity does both for
 * its subclasses.
 */
public abstract class BaseActivity extends AppCompatActivity implements IFrame1, IRoute3, ILog1, IToast1, IUtil, IDialog, IImage, IView, ILoading, IPermission, IResultCallbackListener, ILocationServiceListener, IZhuGe, IRequest, IUser, Handler.Callback {
    /**
     * The activity itself, set in onCreate and used wherever a window or activity is needed (HUDs,
     * intents, Glide), while mContext holds the application context used for toasts, filters,
     * preferences and network checks.
     */
    protected Activity mActivity = null;
    protected Context mContext = null;
    protected Unbinder unbinder;
    /**
     * Two separate HUDs, each built lazily on first use and then reused: mHUD serves
     * showProgressDialog(String), mHUDStyle serves the overload that takes a style.
     */
    protected KProgressHUD mHUD = null;
    protected KProgressHUD mHUDStyle = null;
    /**
     * The screen's current request; cancelRequest cancels it, and onDestroy cancels it and sets it
     * to null.
     */
    protected OkHttpRequest mOkHttpRequest = null;
    protected RxPermissions mRxPermissions = null;
    /**
     * Built and shown on the first showPermissionDialog call; while it is set, later calls show
     * nothing.
     */
    protected PermissionDialog mPermissionDialog = null;
    protected LocationServiceDialog mLocationServiceDialog = null;
    /**
     * Footer view made by createNoMoreDataView and returned by getNoMoreDataView until
     * resetNoMoreDataView clears it.
     */
    protected View mNoMoreDataView;
    protected ActivityManager activityManager = null;

    /**
     * Created during field initialisation with this activity as callback, so it runs on the looper
     * of the creating thread, the main thread for activities. Message 1 is the HUD timeout and
     * message 2 shows the HUD.
     */
    protected Handler mHandler = new Handler(this);

    /**
     * AutoUtils标签默认不生效，需要自己手动调用
     */
    protected boolean isAuto = false;

    /**
     * Returning false lets the Handler's own handleMessage run as well, which does nothing for a
     * plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {//如果超过20秒还没结束，就dismiss dialog
            dismissProgressDialog();
        } else if (msg.what == 2) {//显示dialog
            showProgressDialog(null);
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mContext is the application context, so it outlives this activity. The ActivityManager
        // registration made here is undone first thing in onDestroy.
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = getApplicationContext();
        activityManager = ActivityManager.getActivityManager(mContext);
        activityManager.putActivity(this);
    }

    /**
     * 初始化ButterKnife: binds against the decor view, so the content view must be set.
     */
    @Override
    public void initButterKnife() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Optional: onDestroy only unregisters when registered. Call it at most once per instance,
     * since EventBus rejects a second register of the same subscriber.
     */
    @Override
    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void setStatusBar() {
    }

    @Override
    public void setToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * 退出: finishes every activity still alive.
     */
    @Override
    public void exit() {
        activityManager.exit();
    }

    /**
     * setFilters replaces each field's whole filter array, so a maxLength set in XML is lost; use
     * the overload with lengths to keep a limit.
     */
    @Override
    public void setEmojiInputFilter(EditText... mEditTexts) {
        for (EditText editText : mEditTexts) {
            editText.setFilters(new InputFilter[]{new EmojiInputFilter(mContext)});
        }
    }

    /**
     * The count check runs before any field is touched, so a mismatch changes nothing. Example:
     * lens {11, 6} with a phone and a code field caps them at 11 and 6 characters, each behind the
     * emoji filter.
     */
    @Override
    public void setEmojiInputFilter(int[] lens, EditText... mEditTexts) {
        if (lens.length != mEditTexts.length) {
            throw new IllegalArgumentException("The number of EditText length arrays that need to be set is inconsistent");
        }
        for (int i = 0; i < mEditTexts.length; i++) {
            mEditTexts[i].setFilters(new InputFilter[]{new EmojiInputFilter(mContext), new InputFilter.LengthFilter(lens[i])});
        }
    }

    /**
     * Must run before requestPermission, which returns without doing anything while mRxPermissions
     * is null.
     */
    @Override
    public void initRxPermission() {
        mRxPermissions = new RxPermissions(mActivity);
    }

    /**
     * 请求Android Permission, as BaseFragment.requestPermission.
     *
     * @param mType 1:相机权限 2:读写SD卡 3:电话权限 4:定位权限 5:相机和SD卡权限 6:相机，SD卡，电话和定位权限
     */
    @Override
    public void requestPermission(int mType, final Action1<Permission> action) {
        if (mRxPermissions == null) {
            return;
        }
        String[] mCameraOrReadAndWrite = null;
        String[] mLocation = null;
        String[] mPhone = null;
        String[] mCameraAndReadAndWrite = null;
        String[] mAll = null;
        String mPermissionName = null;

        // Each known type fills exactly one of the arrays and sets the dialog name. An unknown
        // type leaves every array null, so no branch below fires and action is never called.
        switch (mType) {
            case 1:
                mCameraOrReadAndWrite = new String[]{Manifest.permission.CAMERA};
                mPermissionName = getResources().getString(R.string.permission_camera);
                break;
            case 2:
                mCameraOrReadAndWrite = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                mPermissionName = getResources().getString(R.string.permission_storage);
                break;
            case 3:
                mPhone = new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
                mPermissionName = getResources().getString(R.string.permission_phone);
                break;
            case 4:
                mLocation = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                mPermissionName = getResources().getString(R.string.permission_location);
                break;
            case 5:
                mCameraAndReadAndWrite = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                mPermissionName = getResources().getString(R.string.permission_camera_storage);
                break;
            case 6:
                mAll = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                mPermissionName = "";
                break;
        }

        // Single-permission types 1 and 2. If granted, action gets the real Permission. A plain
        // denial reports failure. A denial where the rationale flag is off (the user chose not to
        // be asked again, or policy blocks it) also reports failure and opens PermissionDialog
        // with the permission name.
        if (!checkObject(mCameraOrReadAndWrite) && checkObject(mLocation) && !checkObject(mPermissionName)) {//相机或读写
            final String finalPermissionName = mPermissionName;
            mRxPermissions.requestEach(mCameraOrReadAndWrite).subscribe(new Action1<Permission>() {
                @Override
                public void call(Permission permission) {
                    if (permission.granted) {
                        if (action != null) {
                            action.call(permission);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        onPermissionOrLocationServiceFailed();
                    } else {
                        onPermissionOrLocationServiceFailed();
                        showPermissionDialog(finalPermissionName);
                    }
                }
            });
        }

        if (!checkObject(mLocation) && !checkObject(mPermissionName)) {//定位
            final String finalPermissionName1 = mPermissionName;
            // all() folds the per-permission results into one Boolean that is true only if every
            // requested permission was granted. Any permission denied without a rationale opens
            // PermissionDialog along the way.
            mRxPermissions.requestEach(mLocation).all(new Func1<Permission, Boolean>() {
                @Override
                public Boolean call(Permission permission) {
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        showPermissionDialog(finalPermissionName1);
                    }
                    return permission.granted;
                }
            }).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        // On API 23+ granted permissions are not enough. With the location service
                        // off, checkLocationService shows LocationServiceDialog and returns false,
                        // and the outcome then arrives through onLocationServiceOpenSuccess or
                        // onLocationServiceOpenFailure. Failure is reported here only when a
                        // subclass has turned that dialog off.
                        if (checkLocationService()) {
                            if (action != null) {
                                // The action gets a synthetic granted Permission, not one of the
                                // requested ones, so callers should read only its granted flag.
                                action.call(new Permission("", true));
                            }
                        } else if (!isShowLocationServiceDialog()) {
                            onPermissionOrLocationServiceFailed();
                        }
                    } else {
                        onPermissionOrLocationServiceFailed();
                    }
                }
            });
        }

        // Phone type 3 follows the location pattern without the location-service check; types 5
        // and 4 likewise share the all() folding.
        if (!checkObject(mPhone) && !checkObject(mPermissionName)) {//电话
            final String finalPermissionName2 = mPermissionName;
            mRxPermissions.requestEach(mPhone).all(new Func1<Permission, Boolean>() {
                @Override
                public Boolean call(Permission permission) {
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        showPermissionDialog(finalPermissionName2);
                    }
                    return permission.granted;
                }
            }).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        if (action != null) {
                            action.call(new Permission("", true));
                        }
                    } else {
                        onPermissionOrLocationServiceFailed();
                    }
                }
            });
        }

        if (!checkObject(mCameraAndReadAndWrite) && !checkObject(mPermissionName)) {//相机和读写
            final String finalPermissionName3 = mPermissionName;
            mRxPermissions.requestEach(mCameraAndReadAndWrite).all(new Func1<Permission, Boolean>() {
                @Override
                public Boolean call(Permission permission) {
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        showPermissionDialog(finalPermissionName3);
                    }
                    return permission.granted;
                }
            }).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        if (action != null) {
                            action.call(new Permission("", true));
                        }
                    } else {
                        onPermissionOrLocationServiceFailed();
                    }
                }
            });
        }

        // Type 6 shows no dialog and never calls onPermissionOrLocationServiceFailed. The caller
        // learns the result only from the granted flag of the synthetic Permission, and a null
        // action means the result is dropped.
        if (!checkObject(mAll)) {//相机，读写SD卡，电话和定位
            mRxPermissions.requestEach(mAll).all(new Func1<Permission, Boolean>() {
                @Override
                public Boolean call(Permission permission) {
                    return permission.granted;
                }
            }).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        if (action != null) {
                            action.call(new Permission("", true));
                        }
                    } else if (action != null) {
                        action.call(new Permission("", false));
                    }
                }
            });
        }
    }

    /**
     * Errors while showing, for example after the activity's state has been saved, are only
     * printed, so a failed show leaves the request flow as it was.
     */
    @Override
    public void showPermissionDialog(String mPermission) {
        try {
            if (mPermissionDialog == null) {
                mPermissionDialog = PermissionDialog.newInstance(PermissionDialog.class, mPermission);
                mPermissionDialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook: subclasses return false to suppress LocationServiceDialog. requestPermission then
     * reports failure at once instead of waiting on the dialog.
     */
    @Override
    public boolean isShowLocationServiceDialog() {
        return true;
    }

    /**
     * Below API 23 the service is not checked and true is returned. The dialog is created once and
     * gets this activity as ILocationServiceListener, so its result comes back through
     * onLocationServiceOpenSuccess or onLocationServiceOpenFailure.
     */
    @Override
    public boolean checkLocationService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !IntentUtils.checkLocationSereviceOPen(mContext)) {//开启定位服务
            if (isShowLocationServiceDialog() && mLocationServiceDialog == null) {
                mLocationServiceDialog = LocationServiceDialog.newInstance(LocationServiceDialog.class);
                mLocationServiceDialog.show(getSupportFragmentManager(), "", BaseActivity.this);
            }
            return false;
        }
        return true;
    }

    @Override
    public void requestLocationPermission() {
    }

    @Override
    public void onPermissionOrLocationServiceFailed() {
    }

    /**
     * Applies AutoUtils to the given views only on the first call. After that isAuto stays true
     * and later calls do nothing, even with different views.
     */
    @Override
    public void auto(View... mViews) {
        if (!isAuto) {
            for (int i = 0; i < mViews.length; i++) {
                AutoUtils.auto(mViews[i]);
            }
            isAuto = true;
        }
    }

    /**
     * The HUD is tied to mActivity's window, uses SpinBlackView on a transparent background and
     * cannot be cancelled by the user, so only dismissProgressDialog or the 20 s timeout closes
     * it.
     */
    @Override
    public void showProgressDialog(String mMessage) {
        try {
            if (mHUD == null) {
                mHUD = KProgressHUD.create(mActivity)
                        .setCustomView(new SpinBlackView(mContext))
                        .setWindowColor(ContextCompat.getColor(mContext, R.color.transparent))
                        .setCancellable(false);
            }
            // The label is replaced only by a non-empty message, so a null message keeps any label
            // an earlier call set.
            if (!checkObject(mMessage)) {
                mHUD.setLabel(mMessage);
            }
            // Calling this while the HUD is already visible neither shows it again nor restarts
            // the timeout.
            if (mHUD != null && !mHUD.isShowing()) {
                mHUD.show();
                sendMessageByHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The style is fixed when mHUDStyle is first built (SPIN_INDETERMINATE when null), and later
     * calls can change only the label.
     */
    @Override
    public void showProgressDialog(String mMessage, KProgressHUD.Style mStyle) {
        try {
            if (mHUDStyle == null) {
                mHUDStyle = KProgressHUD.create(mActivity)
                        .setStyle(mStyle == null ? KProgressHUD.Style.SPIN_INDETERMINATE : mStyle)
                        .setDimAmount(0.5f);
            }
            if (!checkObject(mMessage)) {
                mHUDStyle.setLabel(mMessage);
            }
            if (mHUDStyle != null && !mHUDStyle.isShowing()) {
                mHUDStyle.show();
                sendMessageByHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses whichever HUDs are visible and drops the pending timeout; when neither is showing
     * it does nothing.
     */
    @Override
    public void dismissProgressDialog() {
        try {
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
    public void inProgress(int type, float progress) {
    }

    /**
     * Removing first keeps at most one timeout pending, so the 20 s count restarts at each show.
     * Example: one HUD shown at 0 s and the other at 5 s are both dismissed at 25 s unless
     * dismissProgressDialog runs earlier.
     */
    @Override
    public void sendMessageByHandler() {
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
    public void startLocation() {
    }

    /**
     * Listener callback for the dialog opened in checkLocationService. Success goes to the
     * startLocation hook, not to the action given to requestPermission.
     */
    @Override
    public void onLocationServiceOpenSuccess() {
        startLocation();
    }

    @Override
    public void onLocationServiceOpenFailure() {
        onPermissionOrLocationServiceFailed();
    }

    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void setZhuGePoint(int mPoint) {
    }

    @Override
    public void setZhuGePoint(int mPoint, HashMap<String, String> mObject) {
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz) {
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivity(intent);
    }

    /**
     * The int becomes the Intent's flags, not an extra, so it also changes how the target is
     * launched; getInt reads it back.
     */
    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull int value) {
        Intent intent = new Intent(mActivity, clazz);
        intent.setFlags(value);
        mActivity.startActivity(intent);
    }

    /**
     * The single-value overloads store the value under the target's simple class name, the key
     * that getString and getLong in the target read back through getClassName().
     */
    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull long value) {
        Intent intent = new Intent(mActivity, clazz);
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

    /**
     * putExtras runs after putExtra, so a bundle key equal to the class's simple name overwrites
     * mValue.
     */
    @Override
    public void openActivity(@NonNull Class<?> mClass, @NonNull String mValue, @Nullable Bundle mBundle) {
        Intent mIntent = new Intent(mActivity, mClass);
        mIntent.putExtra(mClass.getSimpleName(), mValue);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        mActivity.startActivity(mIntent);
    }

    /**
     * mClassName must be a fully qualified name for Class.forName. An unknown name prints the
     * stack trace and nothing opens.
     */
    @Override
    public void openTargetActivity(@Nullable Bundle mBundle, @NonNull String mClassName) {
        Intent intent = null;
        try {
            intent = new Intent(mActivity, Class.forName(mClassName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    /**
     * The result returns through onActivityResult below, which passes on only RESULT_OK.
     */
    @Override
    public void openActivity(@NonNull Class<?> clazz, @Nullable Bundle mBundle, @NonNull final int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The value handed on by openActivity(cls, int): the Intent's flags.
     */
    @Override
    public int getInt() {
        return getIntent().getFlags();
    }

    /**
     * Returns null when the opener stored no String under this activity's simple class name.
     */
    @Override
    public String getString() {
        return getIntent().getStringExtra(getClassName());
    }

    /**
     * Gives 0 when no long was stored, so 0 cannot be told apart from a missing value.
     */
    @Override
    public long getLong() {
        return getIntent().getLongExtra(getClassName(), 0);
    }

    @Override
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    /**
     * Other result codes, including cancellation, stop here; subclasses override the two-argument
     * hook to see only successful results, where data may still be null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onActivityResult(@NonNull final int requestCode, @Nullable Intent data) {
    }

    /**
     * Every touch is passed to BugtagsManage before normal dispatch; its result does not change
     * what this method returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BugtagsManage.getInstance().dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BugtagsManage.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BugtagsManage.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the onCreate registration; the steps below release what the init methods and
        // requests may have set up.
        activityManager.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // EventBus registration is optional (initEventBus), hence the check before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps a HUD window from outliving the activity.
        dismissProgressDialog();
        if (mOkHttpRequest != null) {
            mOkHttpRequest.cancel();
            mOkHttpRequest = null;
        }
        // Clearing all messages stops a pending timeout or show message from reaching the
        // destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The log methods prefix the message with the runtime simple class name and an arrow, giving
     * "<SimpleName>---》msg".
     */
    @Override
    public void logD(String msg) {
        LogUtils.d(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logV(String msg) {
        LogUtils.v(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logI(String msg) {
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

    @Override
    public void showToast(String mMessage) {
        ToastUtil.showToast(mContext, mMessage);
    }

    @Override
    public void showToast(String mMessage, int mTime) {
        ToastUtil.showToast(mContext, mMessage, mTime);
    }

    @Override
    public void displayImage(String mUrl, ImageView mImageView) {
        GlideManage.displayImage(mActivity, mUrl, mImageView);
    }

    @Override
    public void displayAvater(String mUrl, ImageView mImageView) {
        GlideManage.displayAvater(mActivity, mUrl, mImageView);
    }

    @Override
    public void displayImageWithRound(String mUrl, ImageView mImageView) {
        GlideManage.displayImageWithRound(mActivity, mUrl, mImageView);
    }

    @Override
    public void displayAvaterWithRound(String mUrl, ImageView mImageView) {
        GlideManage.displayAvaterWithRound(mActivity, mUrl, mImageView);
    }

    /**
     * 更新View状态
     */
    protected void updateViewState(int mState) {
    }

    /**
     * The utility helpers below delegate to QMUtil, so their handling of null and malformed input
     * is QMUtil's.
     */
    @Override
    public boolean checkObject(Object mObject) {
        return QMUtil.isEmpty(mObject);
    }

    @Override
    public String checkStr(String mValue) {
        return QMUtil.checkStr(mValue);
    }

    @Override
    public int str2Int(String mValue) {
        return QMUtil.strToInt(mValue);
    }

    @Override
    public long str2Long(String mValue) {
        return QMUtil.strToLong(mValue);
    }

    @Override
    public float str2Float(String mValue) {
        return QMUtil.strToFloat(mValue);
    }

    @Override
    public double str2Double(String mValue) {
        return QMUtil.strToDouble(mValue);
    }

    /**
     * Only boxed Integer, Long, Float and Double are turned into text; anything else, including
     * null and String, gives an empty string. Example: 3L gives "3", while "3" gives "".
     */
    @Override
    public String object2Str(Object mValue) {
        return mValue instanceof Integer || mValue instanceof Long || mValue instanceof Float || mValue instanceof Double ? String.valueOf(mValue) : "";
    }

    /**
     * The text is parsed with str2Double first, so unparsable input is formatted as whatever
     * QMUtil.strToDouble returns for it.
     */
    @Override
    public String formatPrice(String mValue) {
        return NumberUtils.formatDouble2String(str2Double(mValue));
    }

    @Override
    public String formatTime(long mTime) {
        return DateUtils.formateDateLongToString(mTime);
    }

    @Override
    public void onBefore(int id, Request request) {
    }

    @Override
    public void onUpDataTime(int id, long total) {
    }

    /**
     * Closes any HUD once a request finishes; a subclass that overrides this without calling super
     * keeps its HUD until the 20 s timeout.
     */
    @Override
    public void onAfter(int id) {
        dismissProgressDialog();
    }

    @Override
    public void onResponse(int id, String response) {
    }

    @Override
    public void onSuccess(int id, String object, XaResult<String> result) {
    }

    @Override
    public void onError(int id, XaResult<String> result, Request request, Exception e) {
    }

    @Override
    public View getNoMoreDataView() {
        return mNoMoreDataView;
    }

    /**
     * Inflated without a parent so it can be attached later, for example as a list footer; each
     * call replaces the held instance.
     */
    @Override
    public void createNoMoreDataView() {
        mNoMoreDataView = LayoutInflater.from(mContext).inflate(R.layout.common_nomoredata, null, false);
    }

    @Override
    public void resetNoMoreDataView() {
        mNoMoreDataView = null;
    }

    @Override
    public void initZhuGe() {
        ZhugeManage.getInstance().init(mContext);
    }

    @Override
    public void destroyZhuGe() {
        ZhugeManage.getInstance().flush(mContext);
    }

    /**
     * Unlike onDestroy, this keeps the reference, so the same request object stays in
     * mOkHttpRequest.
     */
    @Override
    public void cancelRequest() {
        if (mOkHttpRequest != null) {
            mOkHttpRequest.cancel();
        }
    }

    @Override
    public boolean isNetConnected() {
        return NetUtils.isConnected(mContext);
    }

    /**
     * Returns true when connected. When offline it shows the no_internet toast and returns false,
     * so callers can guard a request with it.
     */
    @Override
    public boolean showNoNetMsg() {
        if (!NetUtils.isConnected(mContext)) {
            showToast(getResources().getString(R.string.no_internet));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public UserInfoVO getUserInfo() {
        return SPManage.getInstance(mContext).getUserInfo();
    }

    /**
     * 检测用户登录: without a stored user LoginActivity opens with the target under the key
     * "LoginActivity" and false is returned; otherwise the target (when given) opens.
     */
    @Override
    public boolean checkUserLogin(String targetClass, Bundle bundle) {
        UserInfoVO userInfo = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfo)) {
            openActivity(LoginActivity.class, targetClass, bundle);
            return false;
        }
        // A logged-in user with no target just gets true, so the method also works as a plain
        // login check.
        if (!checkObject(targetClass)) {
            openTargetActivity(bundle, targetClass);
        }
        return true;
    }
}
