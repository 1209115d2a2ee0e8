/*
 * Lists the signed-in user's maintenance reservations page by page in a pull-to-refresh scroll
 * view. sendRequest posts the user id and paging values to the website API with request code 1.
 * onResponse fills the adapter from the JSON reply, and onError maps a failure to a view state.
 * updateViewState adds an empty-list message on top of the base state handling.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.MaintainFormAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WMaintainFormListVO;
import com.example.appshell.entity.WMaintainFormVO;
import com.example.appshell.entity.request.WebSiteParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

/**
 * @description 维修预约单
 */
@Deprecated
public class MaintainFormActivity extends BaseTbRvRefreshActivity<WMaintainFormVO> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("维修预约单");
        initView();
        initData();
    }

    @Override
    public void initView() {
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
    }

    @Override
    protected void sendRequest() {
        // The user id is added only when checkObject does not flag the stored user info, so with
        // no saved user the request goes out without UserId.
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        HashMap<String, Object> parameterMap = new HashMap<>();
        if (!checkObject(userInfoVO)) {
            parameterMap.put("UserId", userInfoVO.getUserId());
        }
        parameterMap.put("PageSize", pageSize);
        parameterMap.put("Page", pageIndex);

        // The API code is sent in the body alongside the parameter map, and it also appears as the
        // last segment of the URL.
        WebSiteParamVO.SystemParametersVO systemParametersVO = new WebSiteParamVO().new SystemParametersVO().setApiCode("GetMaintainReserveByUser");
        WebSiteParamVO webSiteParamVO = new WebSiteParamVO(systemParametersVO, parameterMap);
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.object(webSiteParamVO)
                .url("http://www.shop.example/erp/appapi/request/GetMaintainReserveByUser")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.WEBSITE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this)
                );
    }

    @Override
    public void onResponse(int requestCode, String result) {
        if (1 == requestCode) {
            WMaintainFormListVO wMaintainFormListVO = JsonUtils.toObject(result, WMaintainFormListVO.class);
            // A reply that does not parse into the list object is treated as state 3, the no-data
            // case.
            if (checkObject(wMaintainFormListVO)) {
                updateViewState(3);
                return;
            }
            mTotal = str2Int(wMaintainFormListVO.getTotal());
            List<WMaintainFormVO> dataList = wMaintainFormListVO.getList();
            // An empty or missing list returns without changing the adapter or the view state, so
            // rows already shown remain.
            if (checkObject(dataList)) {
                return;
            }
            // Page 1 replaces the list, as on refresh; later pages are appended. For example, with
            // page 2 of 10, rows 11 to 20 are added after the first 10.
            if (pageIndex == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(dataList);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (1 == requestCode) {
            // A null result object gives state 2; a result that came back but was an error gives
            // state 3.
            if (checkObject(result)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        }
    }

    @Override
    protected BaseRvAdapter<WMaintainFormVO> getAdapter() {
        return new MaintainFormAdapter(mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    public void onScrolledLastItem(NestedScrollView v, int scrollY, int oldScrollX, int oldScrollY, int scrollX) {
        super.onScrolledLastItem(v, scrollY, oldScrollX, oldScrollY, scrollX);
    }

    @Override
    protected void updateViewState(int state) {
        super.updateViewState(state);
        // State 3 on the first page reuses the loading overlay as an empty message with the reload
        // button hidden. On later pages, state 3 leaves the rows already loaded untouched.
        if (3 == state && pageIndex == 1) {
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText(getResources().getString(R.string.maintenanceOrder_noDataTip));
        }
    }
}
