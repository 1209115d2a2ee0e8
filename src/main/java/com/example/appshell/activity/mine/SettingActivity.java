/*
 * Settings screen that shows the app version, sends each settings row to its own screen and logs
 * the user out after a confirm dialog. Login state is read from SPManage every time: initView
 * hides the logout row when no user info is stored, and the EventBus subscriber runs initView
 * again on UserInfoEB requestCode1. Logout goes from the click to the dialog, then logout(),
 * sendLogoutRequest and onResponse. onResponse clears the stored user info, opens login, posts
 * refresh events and ends the QQ and Sina sessions.
 */
package com.example.appshell.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.login.ModifyPassWordActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CVipPointVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.utils.AppUtils;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseTbActivity {


    /**
     * Bound by SettingActivity_ViewBinding, which also sends the row clicks to onClick.
     */
    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;
    @BindView(R.id.tv_setting_logout)
    TextView mTvSettingLogout;

    /**
     * Kept so onBackPressed can close the confirm dialog without leaving the screen.
     */
    private AlertView mAlertView = null;//警告窗口

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for updateUserInfo to receive UserInfoEB events.
        initEventBus();
        setTitleName("设置");

        mTvVersionName.setText("v" + AppUtils.getVersionName(mContext));

        initView();
    }

    @Override
    public void initView() {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // The logout row is shown only when user info is stored.
        mTvSettingLogout.setVisibility(checkObject(userInfoVO) ? View.GONE : View.VISIBLE);

    }

    //登出
    private void sendLogoutRequest() {
        //未登录则不请求
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // Without stored user info there is no token to send.
        if (checkObject(userInfoVO) )
            return;

        //拼装参数
        HashMap<String, String> mapSendPost = new HashMap<>();//多个{多用于Post}

        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", userInfoVO.getToken());

        //请求数据
        mapSendPost.put("url", "Member/Logout");
        mapSendPost.put("param", JsonUtils.toJson(param));

        // Request code 1 is the code onResponse checks.
        mOkHttpRequest = new OkHttpRequest.Builder().params(mapSendPost).url("https://api.example/app/api/callApi/sendPost").
                postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION).
                        setResultCallbackListener(1, this));

    }

    @Override
    public void onResponse(int requestCode, String response) {
        super.onResponse(requestCode, response);
        // A successful reply to request 1 is treated as logged out.
        if (requestCode == 1) {

            //清除用户信息
            SPManage.getInstance(mContext).clearUserInfo();
            showToast("退出成功");
            //跳往登陆页
            openActivity(LoginActivity.class);

            //刷新信息
            EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
            // requestCode1 reaches updateUserInfo and runs initView again, which now hides logout
            // because the user info was cleared above.
            EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode2));
            EventBus.getDefault().post(new CVipPointVO());//VipClub

            // The QQ and Sina sessions are ended as well as the app session.
            QqManage.getInstance(mContext).logout();//退出登录
            SinaManage.getInstance(mContext).logout();//退出登录
        }
    }

    @OnClick({R.id.tv_modifyPassword, R.id.tv_feedback, R.id.tv_score, R.id.tv_pushSetting, R.id.tv_setting_logout,R.id.rl_version,R.id.tv_aboutUs})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modifyPassword://修改密码
                // Without a login the login screen opens and is given ModifyPassWordActivity's
                // class name.
                if (checkObject(SPManage.getInstance(mContext).getUserInfo())) {
                    openActivity(LoginActivity.class, ModifyPassWordActivity.class.getName(), null);
                }else{
                    openActivity(ModifyPassWordActivity.class);
                }
                break;

            case R.id.rl_version://版本信息
                openActivity(VersionUpdateActivity.class);
                break;

            case R.id.tv_feedback://意见反馈
                openActivity(FeedbackActivity.class);
                break;

            case R.id.tv_score://去评分
                // A null market package lets the system pick any app that handles market links.
                toMarket(this, "com.example.appshell", null);
                break;

        case R.id.tv_pushSetting://推送设置
                openActivity(PushSettingActivity.class);
                break;
            case R.id.tv_aboutUs://关于我们
                openActivity(UrlConfigurationActivity.class,0);
                break;
            case R.id.tv_setting_logout://退出登陆

                mAlertView = DialogUtils.showAlertDialog(mActivity, "确认退出登录？", new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        //除去--取消--的选项
                        if (position == 1) {
                            // Index 1 is the confirm option; any other index does nothing here.
                            logout();
                        }
                    }
                });
                break;
        }
    }

    /**
     * @Description: 去应用市场，查找App
     * @param: pkgName App包名
     * @param: appPkg  应用市场包名(传空为使用系统默认值)
     * @return: 是否成功打开应用市场
     */
    public static boolean toMarket(Context context, String pkgName, String appPkg) {
        boolean marketFound = false;

        // 通过market://details?id=包名的方式来查找该APP
        Uri marketUri = Uri.parse("market://details?id=" + pkgName);

        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // 在新的任务中打开
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A given package limits the intent to that store app.
        if (appPkg != null) {
            marketIntent.setPackage(appPkg);
        }
        // Returns false when startActivity throws, for example ActivityNotFoundException when no
        // app handles market links.
        try {
            context.startActivity(marketIntent);
            marketFound = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return marketFound;

    }


    private void logout() {
        // A user who is not logged in goes to login instead of calling the server.
        if (checkObject(SPManage.getInstance(mContext).getUserInfo())) {
            openActivity(LoginActivity.class,"",null);
        }else{
            sendLogoutRequest();
        }
    }

    /*-------------------8.2.接收退出登录--------------------*/

    /**
     * 接收EventBus发来的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoEB eventBus) {
        // Only requestCode1 refreshes this screen; requestCode2 is ignored here.
        if (eventBus.getStatus() == UserInfoEB.requestCode1) {
            this.initView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open confirm dialog first and leaves the screen only when no dialog is
        // showing.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
