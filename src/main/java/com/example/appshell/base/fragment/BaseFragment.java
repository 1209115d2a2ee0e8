/*
 * Provides a base class for the app's support-library fragments that bundles common helpers: view
 * inflation and ButterKnife/EventBus setup, runtime permission requests through RxPermissions,
 * progress dialogs with a 20-second auto-dismiss timer, activity and fragment launching with
 * extras keyed by class simple name, and small wrappers for logging, toasts, image loading,
 * analytics and login checks. onCreateView sets up the shared activity, context and fragment
 * references that most helpers use, and onDestroyView clears them and releases bindings, dialogs,
 * the pending request and handler messages. So helpers that read these fields should only be
 * called between those two callbacks. Subclasses supply the layout id and override the empty hooks
 * for request results, permission failure, location start and activity results.
 */
package com.example.appshell.base.fragment;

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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.base.api.IDialog;
import com.example.appshell.base.api.IFrame;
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
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.LocationServiceDialog;
import com.example.appshell.dialog.PermissionDialog;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.net.callback.IResultCallbackListener;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.UMManage;
import com.example.appshell.ttpapi.analysis.ZhugeManage;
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

public abstract class BaseFragment extends Fragment implements IFrame, IRoute3, ILog1, IToast1, IUtil, IDialog, IImage, IView, ILoading, IPermission, IResultCallbackListener, ILocationServiceListener, IZhuGe, IRequest, IUser, Handler.Callback {
    protected Activity mActivity = null;
    /**
     * mContext holds the application context, not the activity; it is set in onCreateView and
     * nulled in onDestroyView, so toasts, network checks and user lookups that read it only work
     * while the view exists.
     */
    protected Context mContext = null;
    protected Fragment mFragment = null;
    protected View mView;
    protected Unbinder unbinder;
    /**
     * Both HUDs are built lazily on first show and reused by later calls; mHUD is the plain
     * spinner, mHUDStyle the dimmed one whose style is fixed when it is first created.
     */
    protected KProgressHUD mHUD = null;
    protected KProgressHUD mHUDStyle = null;
    protected OkHttpRequest mOkHttpRequest = null;
    protected RxPermissions mRxPermissions = null;
    protected PermissionDialog mPermissionDialog = null;
    protected LocationServiceDialog mLocationServiceDialog = null;
    /**
     * Stays null until createNoMoreDataView inflates it, and becomes null again after
     * resetNoMoreDataView.
     */
    protected View mNoMoreDataView;

    /**
     * Created with the fragment, so handleMessage below receives its messages; what 1 is the
     * delayed timeout that closes any progress dialog still open after 20 seconds.
     */
    protected Handler mHandler = new Handler(this);

    /**
     * Message 1 comes from sendMessageByHandler and closes whichever HUD is showing; message 2
     * shows the plain HUD with no new label. Returning false reports the message as not consumed.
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

    /**
     * @return fragment的layout id
     */
    protected abstract int getLayoutResourceId();

    /**
     * AutoUtils标签默认不生效，需要自己手动调用
     */
    protected boolean isAuto = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        mView = inflater.inflate(getLayoutResourceId(), container, false);
        mActivity = getActivity();
        mContext = getActivity().getApplicationContext();
        mFragment = BaseFragment.this;
        return mView;
    }

    /**
     * 初始化ButterKnife
     */
    @Override
    public void initButterKnife() {
        // Binds against mView, so this must run after onCreateView; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(BaseFragment.this, mView);
    }

    /**
     * 初始化EventBus
     */
    @Override
    public void initEventBus() {
        // onDestroyView unregisters only when registered, so subclasses that never call this are
        // unaffected.
        EventBus.getDefault().register(BaseFragment.this);
    }

    /**
     * EditText不支持Emoji表情输入
     */
    @Override
    public void setEmojiInputFilter(EditText... mEditTexts) {
        for (EditText editText : mEditTexts) {
            // setFilters replaces the whole filter array, so any maxLength set in XML is dropped
            // for these fields.
            editText.setFilters(new InputFilter[]{new EmojiInputFilter(mContext)});
        }
    }

    /**
     * EditText不支持Emoji表情输入,并且限制最大长度
     */
    @Override
    public void setEmojiInputFilter(int[] lens, EditText... mEditTexts) {
        // Lengths pair with fields by index: lens {10, 20} with two fields caps the first at 10
        // characters and the second at 20. A count mismatch throws before any field is changed.
        if (lens.length != mEditTexts.length) {
            throw new IllegalArgumentException("The number of EditText length arrays that need to be set is inconsistent");
        }
        for (int i = 0; i < mEditTexts.length; i++) {
            mEditTexts[i].setFilters(new InputFilter[]{new EmojiInputFilter(mContext), new InputFilter.LengthFilter(lens[i])});
        }
    }

    /**
     * 初始化RxPermission
     */
    @Override
    public void initRxPermission() {
        // Needs mActivity, so call it after onCreateView; until it runs, requestPermission returns
        // without asking anything and never calls the action.
        mRxPermissions = new RxPermissions(mActivity);
    }

    /**
     * 请求Android Permission
     *
     * @param mType 1:相机权限 2:读写SD卡 3:电话权限 4:定位权限 5:相机和SD卡权限 6:相机，SD卡，电话和定位权限
     */
    @Override
    public void requestPermission(int mType, Action1<Permission> action) {
        if (mRxPermissions == null) {
            return;
        }
        String[] mCameraOrReadAndWrite = null;
        String[] mLocation = null;
        String[] mPhone = null;
        String[] mCameraAndReadAndWrite = null;
        String[] mAll = null;
        String mPermissionName = null;

        // A type outside 1 to 6 leaves every array null, so none of the branches below run and the
        // action is never called.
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

        // Handles types 1 and 2; for them only the single-permission array is set, and the
        // location array is still null.
        if (!checkObject(mCameraOrReadAndWrite) && checkObject(mLocation) && !checkObject(mPermissionName)) {//相机或读写
            final String finalPermissionName = mPermissionName;
            // requestEach emits one result per permission, so the action is called once for each
            // granted permission and receives that permission itself.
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
            // location permission was granted; the function also shows the dialog for any
            // permission refused for good.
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
                        // Permission alone is not enough for location: checkLocationService also
                        // verifies that the system location service is on and may open its own
                        // dialog.
                        if (checkLocationService()) {
                            if (action != null) {
                                // The action gets a newly built granted Permission rather than one
                                // of the requested ones, so callers can only rely on its granted
                                // flag here.
                                action.call(new Permission("", true));
                            }
                        } else if(!isShowLocationServiceDialog()){
                            onPermissionOrLocationServiceFailed();
                        }
                    } else {
                        onPermissionOrLocationServiceFailed();
                    }
                }
            });
        }

        if (!checkObject(mPhone) && !checkObject(mPermissionName)) {//电话
            final String finalPermissionName2 = mPermissionName;
            // Type 3 follows the same all-granted pattern as location, without the location
            // service check.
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
            // Type 5 asks for camera and storage together and reports a single combined result,
            // unlike types 1 and 2.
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

        // Type 6 shows no permission dialog and never calls the failure hook; instead the action
        // always runs, with granted set to true only when all six permissions were granted.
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
     * 显示Android Permission Permission
     *
     * @param mPermission
     */
    @Override
    public void showPermissionDialog(String mPermission) {
        try {
            // Only the first call creates and shows the dialog; this class never clears the field,
            // so later calls with other permission names show nothing.
            if (mPermissionDialog == null) {
                mPermissionDialog = PermissionDialog.newInstance(PermissionDialog.class, mPermission);
                mPermissionDialog.show(getFragmentManager(), "");
            }
        } catch (Exception e) {
            // Any exception from creating or showing the dialog is printed and swallowed, so a
            // failed show leaves the caller unaware.
            e.printStackTrace();
        }
    }

    /**
     * Returning true lets checkLocationService open its dialog; a subclass that returns false
     * suppresses it and gets onPermissionOrLocationServiceFailed instead.
     */
    @Override
    public boolean isShowLocationServiceDialog() {
        return true;
    }

    /**
     * 检查定位服务是否开启
     *
     * @return true开启/false未开启
     */
    @Override
    public boolean checkLocationService() {
        // Below Android M this always returns true without checking; from M on, a disabled
        // location service returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !IntentUtils.checkLocationSereviceOPen(mContext)) {//开启定位服务
            if (isShowLocationServiceDialog() && mLocationServiceDialog == null) {
                mLocationServiceDialog = LocationServiceDialog.newInstance(LocationServiceDialog.class);
                // This fragment is passed as the dialog's listener, so the user's choice returns
                // through onLocationServiceOpenSuccess or onLocationServiceOpenFailure.
                mLocationServiceDialog.show(getFragmentManager(), "", BaseFragment.this);
            }
            return false;
        }
        return true;
    }

    /**
     * 请求定位权限
     */
    @Override
    public void requestLocationPermission() {
    }

    /**
     * 定位服务权限开启失败
     */
    @Override
    public void onPermissionOrLocationServiceFailed() {
    }

    /**
     * 对View进行AutoUtils适配，只执行一次
     *
     * @param mViews
     */
    @Override
    public void auto(View... mViews) {
        // Only the first call adapts anything: auto(a, b) adapts both views and sets isAuto, so a
        // later auto(c) leaves c unscaled.
        if (!isAuto) {
            for (int i = 0; i < mViews.length; i++) {
                AutoUtils.auto(mViews[i]);
            }
            isAuto = true;
        }
    }

    /**
     * 设置状态栏
     */
    @Override
    public void setStatusBar() {
    }

    /**
     * 显示一般Dialog
     *
     * @param mMessage 提示信息
     */
    @Override
    public void showProgressDialog(String mMessage) {
        try {
            if (mHUD == null) {
                // Built once with the activity and made non-cancellable, so only
                // dismissProgressDialog or the 20-second timeout closes it.
                mHUD = KProgressHUD.create(mActivity)
                        .setCustomView(new SpinBlackView(mContext))
                        .setWindowColor(ContextCompat.getColor(mContext, R.color.transparent))
                        .setCancellable(false);
            }
            // The label changes only for a non-empty message; a null message keeps whatever label
            // an earlier call set.
            if (!checkObject(mMessage)) {
                mHUD.setLabel(mMessage);
            }
            // The timeout starts only when the HUD is actually shown; calling again while it is
            // already visible neither reshows it nor extends the 20 seconds.
            if (mHUD != null && !mHUD.isShowing()) {
                mHUD.show();
                sendMessageByHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载Dialog
     *
     * @param mMessage 提示信息
     */
    @Override
    public void showProgressDialog(String mMessage, KProgressHUD.Style mStyle) {
        try {
            if (mHUDStyle == null) {
                // The style passed on the first call is the one kept; later calls reuse this HUD
                // and ignore mStyle, with null falling back to the indeterminate spinner.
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
     * 隐藏Dialog
     */
    @Override
    public void dismissProgressDialog() {
        try {
            // Each visible HUD is closed and the pending timeout removed; both checks run, so one
            // call closes both HUDs if both are showing.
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
     * 使用Handler发送一个延时20s的message，超过20s还没返回，就取消显示dialog
     */
    @Override
    public void sendMessageByHandler() {
        // Removing first keeps a single pending timeout: if one HUD is shown at 0s and the other
        // at 5s, both are closed at 25s rather than 20s.
        removeMessageByHandler();
        mHandler.sendEmptyMessageDelayed(1, 20000L);
    }

    /**
     * 取消发送message
     */
    @Override
    public void removeMessageByHandler() {
        // Only message 1 is removed; a queued message 2 stays pending.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
    }

    /**
     * 开启定位
     */
    @Override
    public void startLocation() {
    }

    /**
     * 开启定位服务成功
     */
    @Override
    public void onLocationServiceOpenSuccess() {
        // startLocation is empty here, so nothing happens after the user turns on the location
        // service unless a subclass overrides it.
        startLocation();
    }

    /**
     * 开启定位服务失败
     */
    @Override
    public void onLocationServiceOpenFailure() {
        // Refusing to turn on the location service is reported through the same hook as a refused
        // permission.
        onPermissionOrLocationServiceFailed();
    }

    /**
     * Returns the runtime subclass's simple name; it is the key that getInt, getString and getLong
     * read and the tag sent to analytics and logs.
     */
    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }

    /**
     * 默认不开启统计
     *
     * @param mPoint
     */
    @Override
    public void setZhuGePoint(int mPoint) {

    }

    /**
     * 默认不开启统计
     *
     * @param mPoint
     * @param mObject
     */
    @Override
    public void setZhuGePoint(int mPoint, HashMap<String, String> mObject) {

    }

    /**
     * Instantiates through the public no-argument constructor by reflection; reflection failures
     * are printed and the method returns null.
     */
    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment) {
        Fragment fragment = null;
        try {
            fragment = mFragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull int mValue) {
        Fragment fragment = null;
        try {
            fragment = mFragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Bundle mBundle = new Bundle();
        // The value is stored under the fragment class's simple name, which is what getClassName
        // returns inside it: newInstance(DetailFragment.class, 5) lets DetailFragment read 5 with
        // getInt().
        mBundle.putInt(mFragment.getSimpleName(), mValue);
        fragment.setArguments(mBundle);
        return (T) fragment;
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull long mValue) {
        Fragment fragment = null;
        try {
            fragment = mFragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Bundle mBundle = new Bundle();
        mBundle.putLong(mFragment.getSimpleName(), mValue);
        fragment.setArguments(mBundle);
        return (T) fragment;
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull String mValue) {
        Fragment fragment = null;
        try {
            fragment = mFragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Bundle mBundle = new Bundle();
        mBundle.putString(mFragment.getSimpleName(), mValue);
        fragment.setArguments(mBundle);
        return (T) fragment;
    }

    public static <T extends Fragment> T newInstance(@NonNull Class<T> mFragment, @NonNull Bundle mValue) {
        Fragment fragment = null;
        try {
            fragment = mFragment.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The given bundle becomes the arguments as it is, so getInt and the other getters look up
        // the class-name key inside it.
        fragment.setArguments(mValue);
        return (T) fragment;
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz) {
        // Launches through the activity, so a result from this launch never reaches this
        // fragment's onActivityResult.
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull int value) {
        Intent intent = new Intent(mActivity, clazz);
        // The int is used as intent flags, not as an extra, unlike the long and String overloads.
        intent.setFlags(value);
        mActivity.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @NonNull long value) {
        Intent intent = new Intent(mActivity, clazz);
        // The extra is keyed by the target activity's simple name, so the target reads it back
        // with that same key.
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
     * @param mClass  className
     * @param mBundle bundle
     */
    @Override
    public void openActivity(@NonNull Class<?> mClass, @NonNull String mValue, @Nullable Bundle mBundle) {
        Intent mIntent = new Intent(mActivity, mClass);
        // Extras from mBundle are added after the string, so a bundle entry with the same key
        // overwrites it.
        mIntent.putExtra(mClass.getSimpleName(), mValue);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        mActivity.startActivity(mIntent);
    }

    @Override
    public void openTargetActivity(@Nullable Bundle mBundle, @NonNull String mClassName) {
        Intent intent = null;
        try {
            // Resolves the target from a fully qualified class name at run time.
            intent = new Intent(mActivity, Class.forName(mClassName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // Uses the fragment's own startActivity, unlike openActivity, which goes through
        // mActivity.
        startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Class<?> clazz, @Nullable Bundle mBundle, @NonNull final int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // Started from the fragment, so the result arrives in this fragment's onActivityResult and
        // is passed on to the two-argument hook.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public int getInt() {
        // A missing key yields 0 here and in getLong, and null in getString, following Bundle
        // defaults.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the two-argument hook; cancelled or other results are
        // dropped.
        if (resultCode == Activity.RESULT_OK) {
            onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onActivityResult(@NonNull final int requestCode, @Nullable Intent data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references means helpers that use mActivity, mContext or mFragment must
        // not run after the view is destroyed.
        if (mActivity != null) {
            mActivity = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        if (mFragment != null) {
            mFragment = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing before mHUD is nulled lets a visible HUD be closed instead of being left on
        // screen.
        dismissProgressDialog();
        if (mHUD != null) {
            mHUD = null;
        }
        if (mOkHttpRequest != null) {
            // Cancels any request still running and drops the reference so its callbacks do not
            // target a destroyed view.
            mOkHttpRequest.cancel();
            mOkHttpRequest = null;
        }
        if (mHandler != null) {
            // Removes every pending message, including the 20-second timeout, so handleMessage
            // cannot touch dialogs after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void logD(String msg) {
        // Each log line is prefixed with the class name, for example "HomeFragment---》loaded"; the
        // other log levels below use the same format.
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
        // Toasts use the application context stored in mContext.
        ToastUtil.showToast(mContext, mMessage);
    }

    @Override
    public void showToast(String mMessage, int mTime) {
        ToastUtil.showToast(mContext, mMessage, mTime);
    }

    @Override
    public void displayImage(String mUrl, ImageView mImageView) {
        // Passes mFragment, set in onCreateView and cleared in onDestroyView, to GlideManage; the
        // other image helpers below do the same.
        GlideManage.displayImage(mFragment, mUrl, mImageView);
    }

    @Override
    public void displayAvater(String mUrl, ImageView mImageView) {
        GlideManage.displayAvater(mFragment, mUrl, mImageView);
    }

    @Override
    public void displayImageWithRound(String mUrl, ImageView mImageView) {
        GlideManage.displayImageWithRound(mFragment, mUrl, mImageView);
    }

    @Override
    public void displayAvaterWithRound(String mUrl, ImageView mImageView) {
        GlideManage.displayAvaterWithRound(mFragment, mUrl, mImageView);
    }

    /**
     * 更新View状态
     *
     * @param mState
     */
    protected void updateViewState(int mState) {

    }

    @Override
    public boolean checkObject(Object mObject) {
        // Emptiness checks across this class go through here, including the permission branches,
        // HUD labels and login checks.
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

    @Override
    public String object2Str(Object mValue) {
        // Only boxed Integer, Long, Float and Double are converted: 3.5f gives "3.5", while the
        // string "7", a Short or null give "".
        return mValue instanceof Integer || mValue instanceof Long || mValue instanceof Float || mValue instanceof Double ? String.valueOf(mValue) : "";
    }

    /**
     * 格式化价格
     *
     * @param mValue 价格
     * @return
     */
    @Override
    public String formatPrice(String mValue) {
        // Parses the string with str2Double and then formats it with NumberUtils.
        return NumberUtils.formatDouble2String(str2Double(mValue));
    }

    /**
     * 格式化时间
     *
     * @param mTime 时间
     * @return
     */
    @Override
    public String formatTime(long mTime) {
        return DateUtils.formateDateLongToString(mTime);
    }

    /**
     * 请求开始前的回调
     *
     * @param id
     */
    @Override
    public void onBefore(int id, Request request) {

    }

    /**
     * 更新进度
     *
     * @param id
     * @param total
     */
    @Override
    public void onUpDataTime(int id, long total) {

    }

    @Override
    public void onAfter(int id) {
        // Runs after every request, whatever its id, so a progress dialog opened for one request
        // closes when any request finishes.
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

    @Override
    public void createNoMoreDataView() {
        // Inflating with a null parent means layout params from the XML root are not applied until
        // the view is added to a list or container.
        mNoMoreDataView = LayoutInflater.from(mContext).inflate(R.layout.common_nomoredata, null, false);
    }

    @Override
    public void resetNoMoreDataView() {
        mNoMoreDataView = null;
    }

    @Override
    public void initZhuGe() {
        // Both calls use the application context; destroyZhuGe only flushes pending analytics
        // data.
        ZhugeManage.getInstance().init(mContext);
    }

    @Override
    public void destroyZhuGe() {
        ZhugeManage.getInstance().flush(mContext);
    }

    @Override
    public void cancelRequest() {
        // Cancels without dropping the reference, unlike onDestroyView, which also sets the field
        // to null.
        if (mOkHttpRequest != null) {
            mOkHttpRequest.cancel();
        }
    }

    /**
     * 检测是否连接网络
     *
     * @return
     */
    @Override
    public boolean isNetConnected() {
        return NetUtils.isConnected(mContext);
    }

    /**
     * 显示无网络提示
     *
     * @return
     */
    @Override
    public boolean showNoNetMsg() {
        // Returns true when connected, so callers continue on true; on false the no-internet toast
        // has already been shown.
        if (!NetUtils.isConnected(mContext)) {
            showToast(getResources().getString(R.string.no_internet));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取当前用户信息
     *
     * @return
     */
    @Override
    public UserInfoVO getUserInfo() {
        return SPManage.getInstance(mContext).getUserInfo();
    }

    /**
     * 检测用户登录
     *
     * @param targetClass
     * @param bundle
     * @return
     */
	@Override
    public boolean checkUserLogin(String targetClass, Bundle bundle) {
        // A missing user record counts as logged out.
        UserInfoVO userInfo = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfo)) {
            // When logged out, the login screen gets the target class name under its own
            // simple-name key plus the bundle, and this returns false.
            openActivity(LoginActivity.class, targetClass, bundle);
            return false;
        }
        // Passing a null or empty target makes this a check only; otherwise a logged-in user is
        // sent straight to the named activity.
        if (!checkObject(targetClass)) {
            openTargetActivity(bundle, targetClass);
        }
        return true;
    }

    /**
     * 检测用户登录
     *
     * @return
     */
    public boolean checkUserLogin() {
        UserInfoVO userInfo = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfo)) {
            // The login screen opens without any target, so nothing tells it where to go
            // afterwards.
            openActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the subclass's simple name, paired with onPause
        // below.
        UMManage.getInstance().onResumeFragment(getClassName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UMManage.getInstance().onPauseFragment(getClassName());
    }
}
