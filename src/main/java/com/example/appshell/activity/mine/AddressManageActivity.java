/*
 * Shows the signed-in user's delivery addresses and lets the user add one, delete one, set a
 * default, or, in selection mode, pick one to return to the caller. All three requests post to the
 * same gateway. Each sends a "url" entry naming the API method and a "param" entry holding JSON
 * with the token. They register flags 1 (load list), 2 (delete) and 3 (set default), and
 * onResponse dispatches on that flag. Delete and set-default both end by calling sendRequest
 * again, so the list shows what the server now holds. updateViewState maps flags to the overlay
 * drawn over the list.
 */
package com.example.appshell.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.AddressManageAdapter;
import com.example.appshell.base.activity.BaseTbRvActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WAddressManageListVO;
import com.example.appshell.entity.WAddressManageVO;
import com.example.appshell.eventbusentity.AddressManageEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshBase;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressManageActivity extends BaseTbRvActivity<WAddressManageVO> {

    /**
     * 类型（1：选择地址后返回结果）
     */
    private int mType;

    /**
     * 待删除的数据
     */
    private WAddressManageVO mWAddressManageDeleteVO = null;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址管理", "", "添加", 0, 0);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mToolTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.c_5C5C5C));
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            // Only a bundle whose "type" is 1 turns on selection mode. With no bundle, mType stays
            // 0 and item taps do nothing.
            mType = bundle.getInt("type");
        }
    }

    @Override
    protected void sendRequest() {
        // Returns without a request when checkObject rejects the stored user info, so no call goes
        // out without a token.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        Map<String, String> headParams = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("Token", userInfoVO.getToken());
        headParams.put("url", "Member/GetDeliveryAddress");
        headParams.put("param", JsonUtils.toJson(param));
        new OkHttpRequest.Builder()
                .params(headParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.NONE).setResultCallbackListener(
                        1, this));
    }

    /**
     * 发送删除收货地址请求
     */
    public void sendDeleteRequest(WAddressManageVO addressManageVO) {
        // Saved before the user check because the flag 2 callback receives only the flag and the
        // body, and needs this item to tell listeners which address was removed.
        mWAddressManageDeleteVO = addressManageVO;
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        Map<String, String> headParams = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("Token", userInfoVO.getToken());
        param.put("AddressId", addressManageVO.getAddressId());
        headParams.put("url", "Member/DelDeliveryAddress");
        headParams.put("param", JsonUtils.toJson(param));
        new OkHttpRequest.Builder()
                .params(headParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, true,
                        ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(
                        2, this));
    }

    /**
     * 发送设置默认收货地址请求
     */
    public void sendSetDefaultRequest(WAddressManageVO addressManageVO) {
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }
        Map<String, String> headParams = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        param.put("Token", userInfoVO.getToken());
        param.put("AddressId", addressManageVO.getAddressId());
        headParams.put("url", "Member/SetDefDeliveryAddress");
        headParams.put("param", JsonUtils.toJson(param));
        new OkHttpRequest.Builder()
                .params(headParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND).setResultCallbackListener(
                        3, this));
    }

    @Override
    public void onResponse(final int flag, final String result) {
        if (flag == 1) {
            // A body that fails to parse, or a list that checkObject rejects, leads to the empty
            // state (3) instead of keeping old rows on screen.
            WAddressManageListVO addressManageListVO = JsonUtils.toObject(result, WAddressManageListVO.class);
            if (checkObject(addressManageListVO)) {
                updateViewState(3);
                return;
            }
            List<WAddressManageVO> list = addressManageListVO.getAddress();
            if (checkObject(list)) {
                updateViewState(3);
                return;
            }
            // Clearing first makes each reload replace the rows rather than append to them.
            mAdapter.clear();
            // 根据是否是默认地址进行排序
            Collections.sort(list, new Comparator<WAddressManageVO>() {
                @Override
                public int compare(final WAddressManageVO o1, final WAddressManageVO o2) {
                    // Sorts by the default flag in descending order. With flags 1 and 0, o2 - o1
                    // is negative when o1 is the default, so the default sorts first.
                    // Collections.sort is stable, so the other addresses keep the server's order.
                    return o2.getIs_Default_Address() - o1.getIs_Default_Address();
                }
            });
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        } else if (flag == 2) {
            // Reloads the list, then tells EventBus subscribers which address was deleted, using
            // the item saved in sendDeleteRequest.
            sendRequest();
            EventBus.getDefault().post(new AddressManageEB(AddressManageEB.requestCode1, mWAddressManageDeleteVO));
        } else if (flag == 3) {
            sendRequest();
        }
    }


    @Override
    public void onError(final int flag, final XaResult<String> xaResult, final Request request,
                        final Exception e) {
        super.onError(flag, xaResult, request, e);
        // Only list-load failures change the overlay. A missing XaResult gives state 2 (overlay
        // visible); a returned error result gives state 3 (no-address text).
        if (flag == 1) {
            if (checkObject(xaResult)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        }
    }

    @Override
    public void onClickRightTitle() {
        super.onClickRightTitle();
        // Request code 1 is matched in onActivityResult to handle the address that the add screen
        // returns.
        openActivity(AddressAddOrEditActivity.class, null, 1);
    }

    @Override
    protected BaseRvAdapter<WAddressManageVO> getAdapter() {
        return new AddressManageAdapter(mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {

    }

    @Override
    protected BaseTbRvActivity.RequestType getRequestType() {
        return BaseTbRvActivity.RequestType.RECYCLERVIEW;
    }

    @Override
    public void onItemCLick(final BaseRvViewHolder baseViewHolder, final int position, final WAddressManageVO addressManageVO) {
        // Outside selection mode a tap has no effect here. In selection mode the tapped address
        // goes back to the caller, keyed by its class's simple name, and the screen closes.
        if (mType == 1) {
            Intent intent = new Intent();
            intent.putExtra(WAddressManageVO.class.getSimpleName(), addressManageVO);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(@NonNull final int requestCode, @NonNull final Intent data) {
        super.onActivityResult(requestCode, data);
        if (requestCode == 1) {
            WAddressManageVO wAddressManageVO = data.getParcelableExtra(WAddressManageVO.class.getSimpleName());
            // In selection mode a newly added address is passed straight through to the caller.
            // Without one, or outside selection mode, the list is reloaded so the new entry
            // appears.
            if (mType == 1) {
                if (!checkObject(wAddressManageVO)) {
                    Intent intent = new Intent();
                    intent.putExtra(WAddressManageVO.class.getSimpleName(), wAddressManageVO);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    sendRequest();
                }
            } else {
                sendRequest();
            }
        }
    }

    @Override
    public void onClickReloading() {
        super.onClickReloading();
        sendRequest();
    }

    @Override
    protected void updateViewState(final int flag) {
        // Flag 1 hides the overlay after a successful load and flag 2 shows it. Flag 3 empties the
        // adapter, then shows the failure icon and the no-address text with the reload control
        // hidden.
        if (flag == 1) {
            setLoadingVisibility(View.GONE);
        } else if (flag == 2) {
            setLoadingVisibility(View.VISIBLE);
        } else if (flag == 3) {
            mAdapter.clearAndNotifyDataSetChanged();
            setLoadingIcon(R.drawable.ic_loading_failure);
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText(getResources().getString(R.string.addressmanage_nodata));
        }
    }
}
