/*
 * Lets a signed-in user see and change which WeChat, QQ and Weibo accounts, or which mobile
 * number, are linked to their shop account. On creation it picks the rows to show from the stored
 * login type, wires throttled row clicks, and asks the server for the current social-account
 * record. Clicking a social row does one of two things. If no ID is on record it runs that
 * platform's login and sends a bind request with the returned IDs; otherwise it sends an unbind
 * request with the stored ID. mType, mOpenId and mUnionId carry the chosen platform and IDs from
 * the click, through the login callback, to the request and its response; each bind response
 * triggers a fresh status fetch that redraws the labels.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CSocialAccountInfoVO;
import com.example.appshell.entity.CSocialAccountVO;
import com.example.appshell.entity.QqUserInfoVO;
import com.example.appshell.entity.SinaUserInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WeChatUserInfoVo;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.ttpapi.share.WeChatManage;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 账号关联
 */
public class AccountAssociatedActivity extends BaseTbActivity
{
    @BindView(R.id.tv_WeChatStatus)
    TextView mTvWeChatStatus;
    @BindView(R.id.rl_WeChat)
    RelativeLayout mRlWeChat;
    @BindView(R.id.tv_QqStatus)
    TextView mTvQqStatus;
    @BindView(R.id.rl_Qq)
    RelativeLayout mRlQq;
    @BindView(R.id.tv_SinaStatus)
    TextView mTvSinaStatus;
    @BindView(R.id.rl_Sina)
    RelativeLayout mRlSina;
    @BindView(R.id.tv_MobileStatus)
    TextView mTvMobileStatus;
    @BindView(R.id.rl_Mobile)
    RelativeLayout mRlMobile;

    /**
     * OpenID and UnionID sent by the next bind request; filled by a login callback when binding,
     * or from the stored record when unbinding.
     */
    private String mOpenId = "";
    private String mUnionId = "";
    /**
     * Platform of the operation in progress: 1 is QQ, 2 is WeChat, 3 is Weibo, 0 before any click.
     * The request builder, the bind response and the activity-result routing all read it later, so
     * it must be set before a login starts.
     */
    private int mType;
    /**
     * Last social-account record from the server. It stays null until a status response carries
     * one, and while it is null every social click takes the bind path.
     */
    private CSocialAccountVO mCSocialAccountVO = null;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.activity_accountassociated;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitleName(getResources().getString(R.string.account_associatedTitle));
        setDividerVisibility(View.VISIBLE);

        // Views are arranged and click streams subscribed before the status request goes out, so
        // the response finds the rows ready to update.
        initView();
        initData();
        handlerClick();
        //获取账号绑定状态
        sendGetBindStatusRequest();
    }

    @Override
    public void initView()
    {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // When checkObject flags the stored user info, no row visibility is changed.
        if (checkObject(userInfoVO))
        {
            return;
        }
        // Login type 1 shows the three social rows and hides the mobile row; type 2 does the
        // reverse; any other value leaves the layout's own visibility.
        if (userInfoVO.getLoginType() == 1)
        {
            mRlMobile.setVisibility(View.GONE);
            mRlQq.setVisibility(View.VISIBLE);
            mRlWeChat.setVisibility(View.VISIBLE);
            mRlSina.setVisibility(View.VISIBLE);
        } else if (userInfoVO.getLoginType() == 2)
        {
            mRlMobile.setVisibility(View.VISIBLE);
            mRlQq.setVisibility(View.GONE);
            mRlWeChat.setVisibility(View.GONE);
            mRlSina.setVisibility(View.GONE);
        }
    }

    /**
     * 获取第三方信息
     */
    private void sendGetBindStatusRequest()
    {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        // Without stored user info no request is sent, and the labels keep their layout text.
        if (checkObject(userInfoVO))
        {
            return;
        }
        // The gateway takes a form with the API path under "url" and a JSON body under "param";
        // the token goes inside that JSON.
        HashMap<String, String> paramMap = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        paramMap.put("url", "Member/GetSocialAccounts");
        paramMap.put("param", JsonUtils.toJson(params));
        // Listener id 1 routes the reply to case 1 of onResponse.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shopapp.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener
                        (1, AccountAssociatedActivity.this));
    }

    /**
     * @param operatingType 操作类型，目前：0:取消绑定，1：绑定
     */
    private void sendBindThirdAccountRequest(int operatingType)
    {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO))
        {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        // Binding sends both IDs from the platform login. Unbinding sends only the stored UnionID
        // for QQ and WeChat, or only the stored OpenID for Weibo, with the other left empty.
        params.put("OPEN_ID", mOpenId);
        params.put("UNION_ID", mUnionId);
        // ACTION carries operatingType unchanged, so 1 binds and 0 unbinds.
        params.put("ACTION", operatingType);
        // The server's TYPE codes swap the first two platforms: WeChat (mType 2) is sent as 1 and
        // QQ (mType 1) as 2, while Weibo stays 3. With mType 0 no TYPE is put at all.
        if (mType == 2)
        {
            params.put("TYPE", 1);
        } else if (mType == 1)
        {
            params.put("TYPE", 2);// 1:微信/2:QQ
        } else if (mType == 3)
        {
            params.put("TYPE", 3);// 3:微博
        }
        paramMap.put("url", "Member/BindSocialAccount");
        paramMap.put("param", JsonUtils.toJson(params));
        // Listener id 2 routes the reply to case 2 of onResponse.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shopapp.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener
                        (2, AccountAssociatedActivity.this));
    }

    @Override
    public void onResponse(int responseCode, String responseString)
    {
        super.onResponse(responseCode, responseString);

        switch (responseCode)
        {
            case 1:
                // A body that fails to parse, or a record without SOCIAL_ACCOUNT, resets every
                // label to unlinked.
                CSocialAccountInfoVO cSocialAccountInfoVO = JsonUtils.toObject(responseString, CSocialAccountInfoVO.class);
                if (checkObject(cSocialAccountInfoVO))
                {
                    updateStatusViewState(null);
                    return;
                }
                // The cache is overwritten before it is checked, so it reflects the latest
                // response that parsed.
                mCSocialAccountVO = cSocialAccountInfoVO.getSOCIAL_ACCOUNT();
                if (checkObject(mCSocialAccountVO))
                {
                    updateStatusViewState(null);
                    return;
                }
                updateStatusViewState(mCSocialAccountVO);
                break;
            case 2:
                // The toast is chosen from the record as it was before this operation: no stored
                // ID for the platform means the request was a bind, otherwise an unbind. For
                // example, with QQ_UNIONID present, a QQ reply shows the unlink message.
                if (mType == 2)
                {
                    showToast(checkObject(mCSocialAccountVO) || checkObject(mCSocialAccountVO.getWECHAT_UNIONID()) ? "关联成功" : "取消关联成功");
                } else if (mType == 1)
                {
                    showToast(checkObject(mCSocialAccountVO) || checkObject(mCSocialAccountVO.getQQ_UNIONID()) ? "关联成功" : "取消关联成功");
                } else if (mType == 3)
                {
                    showToast(checkObject(mCSocialAccountVO) || checkObject(mCSocialAccountVO.getWEIBO_OPENID()) ? "关联成功" : "取消关联成功");
                }
                // Refetching the status updates the cached record and the labels, so the next
                // click sees the new state.
                sendGetBindStatusRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int statusCode, XaResult<String> xaResult, Request request, Exception exx)
    {
        super.onError(statusCode, xaResult, request, exx);
        switch (statusCode)
        {
            case 1:

                break;
            case 2:
                if (mType == 2 || mType == 1)
                {

                } else if (mType == 3)
                {

                }
                break;
            default:
                break;
        }
    }

    private void handlerClick()
    {
        // Each stream keeps only the first click in any 800 ms window, so a double tap does not
        // start two logins or two requests.
        RxView.clicks(mRlMobile)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        Bundle bundleData = new Bundle();
                        // The mobile row passes type 2 and the current record, which may be null.
                        // It opens the bind screen with request code 1, which
                        // onActivityResult(int, Intent) answers with a status refetch.
                        bundleData.putInt("type", 2);
                        bundleData.putParcelable(CSocialAccountVO.class.getSimpleName(), mCSocialAccountVO);
                        openActivity(BindMobileActivity.class, bundleData, 1);
                    }
                });

        RxView.clicks(mRlWeChat)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        handlerWeChatBindOrUnBind();
                    }
                });

        RxView.clicks(mRlQq)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        handlerQqBindOrUnBind();
                    }
                });
        RxView.clicks(mRlSina)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        handlerSinaBindOrUnBind();
                    }
                });
    }

    private void handlerQqBindOrUnBind()
    {
        // mType is set first because the QQ SDK result arrives through onActivityResult, which
        // forwards it only while mType is 1.
        mType = 1;
        // A missing record and a missing QQ UnionID both mean not linked, so both start the QQ
        // login; otherwise the stored UnionID is unbound directly, without logging in.
        if (checkObject(mCSocialAccountVO))
        {
            handlerQqLogin();
        } else if (checkObject(mCSocialAccountVO.getQQ_UNIONID()))
        {
            // 绑定
            handlerQqLogin();
        } else
        {
            // 取消绑定
            mOpenId = "";
            mUnionId = mCSocialAccountVO.getQQ_UNIONID();
            sendBindThirdAccountRequest(0);
        }
    }

    private void handlerWeChatBindOrUnBind()
    {
        mType = 2;
        // Same decision as for QQ, keyed on WECHAT_UNIONID.
        if (checkObject(mCSocialAccountVO))
        {
            handlerWeChatLogin();
        } else if (checkObject(mCSocialAccountVO.getWECHAT_UNIONID()))
        {
            // 绑定
            handlerWeChatLogin();
        } else
        {
            // 取消绑定
            mOpenId = "";
            mUnionId = mCSocialAccountVO.getWECHAT_UNIONID();
            sendBindThirdAccountRequest(0);
        }
    }

    private void handlerSinaBindOrUnBind()
    {
        mType = 3;
        // Same decision keyed on WEIBO_OPENID; unlike the other two platforms, the stored value
        // goes into mOpenId.
        if (checkObject(mCSocialAccountVO))
        {
            handlerSinaLogin();
        } else if (checkObject(mCSocialAccountVO.getWEIBO_OPENID()))
        {
            // 绑定
            handlerSinaLogin();
        } else
        {
            // 取消绑定
            mOpenId = mCSocialAccountVO.getWEIBO_OPENID();
            mUnionId = "";
            sendBindThirdAccountRequest(0);
        }
    }


    private void handlerQqLogin()
    {
        showProgressDialog(null, null);
        QqManage.getInstance(mContext).login(mActivity, new QqManage.QqUserInfoResultListener()
        {
            @Override
            public void onSuccess(QqUserInfoVO result)
            {
                logD(JsonUtils.toJson(result));
                // IDs from the QQ profile become the bind request's parameters.
                mOpenId = result.getOpenid();
                mUnionId = result.getUnionid();
                sendBindThirdAccountRequest(1);
            }
        });
    }

    private void handlerWeChatLogin()
    {
        showProgressDialog(null, null);
        WeChatManage.getInstance(mContext).login(new WeChatManage.WeChatTokenResultListener()
        {
            @Override
            public void onSuccess(WeChatUserInfoVo result)
            {
                mOpenId = result.getOpenid();
                mUnionId = result.getUnionid();
                sendBindThirdAccountRequest(1);
            }

            @Override
            public void onFailure()
            {
                // A failed WeChat login posts message 1 to the shared mHandler, and no bind
                // request is sent.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void handlerSinaLogin()
    {
        showProgressDialog(null, null);
        SinaManage.getInstance(mContext).login(mActivity, new SinaManage.SinaUserInfoResultListener()
        {
            @Override
            public void onSuccess(SinaUserInfoVO result)
            {
                // Weibo supplies only a uid, so it fills both IDs.
                mOpenId = result.getUid();
                mUnionId = result.getUid();
                sendBindThirdAccountRequest(1);
            }
        });
    }


    private void updateStatusViewState(CSocialAccountVO cSocialAccountVO)
    {
        // Each platform label reads linked when its ID field is present and unlinked otherwise,
        // and its selected state follows the same rule. A null record takes the else branch and
        // marks all four labels as unlinked.
        if (!checkObject(cSocialAccountVO))
        {
            if (checkObject(cSocialAccountVO.getWECHAT_UNIONID()))
            {
                // 未关联
                mTvWeChatStatus.setText(getResources().getString(R.string.accountAssociated_no));
                mTvWeChatStatus.setSelected(false);
            } else
            {
                // 已经关联
                mTvWeChatStatus.setText(getResources().getString(R.string.accountAssociated_yes));
                mTvWeChatStatus.setSelected(true);
            }

            if (checkObject(cSocialAccountVO.getQQ_UNIONID()))
            {
                mTvQqStatus.setText(getResources().getString(R.string.accountAssociated_no));
                mTvQqStatus.setSelected(false);
            } else
            {
                mTvQqStatus.setText(getResources().getString(R.string.accountAssociated_yes));
                mTvQqStatus.setSelected(true);
            }
            if (checkObject(cSocialAccountVO.getWEIBO_OPENID()))
            {
                mTvSinaStatus.setText(getResources().getString(R.string.accountAssociated_no));
                mTvSinaStatus.setSelected(false);
            } else
            {
                mTvSinaStatus.setText(getResources().getString(R.string.accountAssociated_yes));
                mTvSinaStatus.setSelected(true);
            }

            if (checkObject(cSocialAccountVO.getPHONE()))
            {
                mTvMobileStatus.setText(getResources().getString(R.string.accountAssociated_mobile_no));
                mTvMobileStatus.setSelected(false);
            } else
            {
                // For the mobile row the phone number itself is shown instead of a linked label.
                mTvMobileStatus.setText(checkStr(cSocialAccountVO.getPHONE()));
                mTvMobileStatus.setSelected(true);
            }
        } else
        {
            mTvWeChatStatus.setText(getResources().getString(R.string.accountAssociated_no));
            mTvWeChatStatus.setSelected(false);

            mTvQqStatus.setText(getResources().getString(R.string.accountAssociated_no));
            mTvQqStatus.setSelected(false);

            mTvSinaStatus.setText(getResources().getString(R.string.accountAssociated_no));
            mTvSinaStatus.setSelected(false);

            mTvMobileStatus.setText(getResources().getString(R.string.accountAssociated_mobile_no));
            mTvMobileStatus.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only QQ and Weibo logins deliver results here, so the result goes to the SDK of the
        // platform in progress; WeChat results are not routed through this method.
        if (mType == 1)
        {
            QqManage.getInstance(mContext).onActivityResultData(requestCode, resultCode, data);
        }else if (mType == 3)
        {
            SinaManage.getInstance(mContext).authorizeCallBack(requestCode,resultCode,data);
        }
    }

    @Override
    public void onActivityResult(@NonNull int requestCode,@Nullable  Intent intent)
    {
        // Request code 1 is the one used when opening BindMobileActivity, so returning from that
        // screen refetches the bindings.
        super.onActivityResult(requestCode, intent);
        switch (requestCode)
        {
            case 1:
                sendGetBindStatusRequest();
                break;
        }
    }
}
