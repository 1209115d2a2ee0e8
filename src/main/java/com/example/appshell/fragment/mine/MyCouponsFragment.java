/*
 * Shows one status tab of the member's coupons in a pull-to-refresh scroll view. initData reads
 * the tab's status, and sendRequest posts it with the token and page under request code 1.
 * onResponse fills the adapter and keeps the server total in the base class's mTotal. The fragment
 * registers with EventBus when its view is created, so a CouponsDataEB carrying requestCode1
 * reloads the tab from the first page.
 */
package com.example.appshell.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.MyCouponsAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
import com.example.appshell.base.fragment.BaseLazyNestedSvRefreshFragment;
import com.example.appshell.entity.CMyCouponsListVO;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.entity.PageInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.CMyCouponsParamVO;
import com.example.appshell.eventbusentity.CouponsDataEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的优惠券fragment（状态 1 未使用 2 已使用 3 已失效 4 已核销，由 newInstance 传入）
 */
public class MyCouponsFragment extends BaseLazyNestedSvRefreshFragment<CMyCouponsVO> {

    //优惠券状态
    private int mCouponsStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // super builds mView, so the return below depends on this call coming first.
        super.onCreateView(inflater, container, savedInstanceState);
        // Registering here is what lets updateCouponsInfo receive CouponsDataEB posts.
        initEventBus();
        return mView;
    }

    @Override
    public void initData() {
        // The status value comes through the base class's getInt, and sendRequest sends it as
        // STATUS.
        mCouponsStatus = getInt();
    }

    @Override
    protected BaseRvAdapter<CMyCouponsVO> getAdapter() {
        // Rows are drawn by MyCouponsAdapter, which is bound to this fragment.
        return new MyCouponsAdapter(mFragment);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected BaseLazyNestedSvFragment.RequestType getRequestType() {
        // The list is hosted in a nested scroll view with pull-to-refresh, the same view that
        // updateCouponsInfo refreshes.
        return BaseLazyNestedSvFragment.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    /**
     * One page of this tab's coupons (request code 1), using the base class's pageIndex and pageSize.
     */
    @Override
    protected void sendRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        // Without a stored user, nothing is requested.
        if (checkObject(userInfoVO)) {
            return;
        }
        // Built as a typed object with chaining setters; JsonUtils turns it into the JSON string
        // placed under param.
        CMyCouponsParamVO param = new CMyCouponsParamVO()
                .setTOKEN(userInfoVO.getToken())
                .setPAGE_INDEX(pageIndex)
                .setPAGE_SIZE(pageSize)
                .setSTATUS(mCouponsStatus);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("url", "Coupon/GetCustomerCoupons");
        paramMap.put("param", JsonUtils.toJson(param));
        // The returned request is kept in the base class's mOkHttpRequest field.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://api.appshell.example/api/callApi/sendPost")
                .tag("https://api.appshell.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String json) {
        // The base class sees every response first; this override then handles only request code
        // 1.
        super.onResponse(requestCode, json);
        if (requestCode == 1) {
            CMyCouponsListVO couponsListVO = JsonUtils.toObject(json, CMyCouponsListVO.class);
            if (checkObject(couponsListVO)) {
                updateViewState(3);
                return;
            }
            PageInfoVO pageInfoVO = couponsListVO.getPAGE();
            if (!checkObject(pageInfoVO)) {
                // The total is recorded before the list check, so an empty page still updates it.
                mTotal = pageInfoVO.getTOTAL_NUMBER();
            }
            List<CMyCouponsVO> couponsList = couponsListVO.getCOUPON_LIST();
            // An empty or missing coupon list is shown as the empty state.
            if (checkObject(couponsList)) {
                updateViewState(3);
                return;
            }
            // Page 1 replaces the list; any later page is appended to it.
            if (pageIndex == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(couponsList);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            // No result (network failure) shows reload; a server error shows the empty state.
            updateViewState(checkObject(result) ? 2 : 3);
        }
    }

    @Override
    protected void updateViewState(int viewStatus) {
        super.updateViewState(viewStatus);
        // Only an empty first page gets the no-coupons text and icon; on an empty later page the
        // loading view keeps whatever the base class set.
        if (viewStatus == 3 && pageIndex == 1) {
            mTvLoadingTitle.setText("暂无优惠券");
            mIvLoading.setImageResource(R.drawable.ic_loading_failure);
        }
    }

    /**
     * Coupons change after an order is placed or cancelled; the tab reloads from page 1.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCouponsInfo(CouponsDataEB bean) {
        // Other status codes are ignored.
        if (bean.getStatus() == CouponsDataEB.requestCode1) {
            // This runs the same handler that a manual pull-down uses.
            onPullDownToRefresh(mPullToRefreshNestedScrollView);
        }
    }
}
