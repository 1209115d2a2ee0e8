/*
 * Shows a list of recommended repair technicians inside the shared toolbar and pull-to-refresh
 * list screen. onCreate sets the title bar and styles the list. The base class then calls
 * sendRequest, which posts a GetMaintainTechnicianList call with an empty StoreId and tags the
 * reply with result id 1. onResponse parses the reply into the adapter, replacing any earlier
 * rows, and onError changes the view state for the same id.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.adapter.repair.MasterRecommendAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.entity.WRepairMasterListVO;
import com.example.appshell.entity.WRepairMasterVO;
import com.example.appshell.entity.request.WebSiteParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

/**
 维修师推荐界面
 */
public class MasterRecommendActivity extends BaseTbRvRefreshActivity<WRepairMasterVO> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right-hand toolbar icon set here is the one whose tap reaches onClickRightImg.
        setTitle("大师推荐","", "",0,R.drawable.ic_earphone_black);
        initView();
    }

    @Override
    public void initView() {
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
        // Padding is in pixels, and the divider spacing of 10 is added on top of it between cards.
        mRecyclerView.setPadding(20,20,20,20);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void onClickRightImg() {
        openActivity(UrlConfigurationActivity.class, 4);
    }

    @Override
    protected void sendRequest() {
        HashMap<String, Object> paramMap = new HashMap<>();
        // StoreId is always sent empty, so the request never narrows the list to one store.
        paramMap.put("StoreId", "");
        WebSiteParamVO.SystemParametersVO vo = new WebSiteParamVO().new SystemParametersVO().setApiCode("GetMaintainTechnicianList");
        WebSiteParamVO wvo = new WebSiteParamVO(vo, paramMap);
        // Result id 1 links this request to case 1 in both onResponse and onError. A different id
        // would fall through both switches unhandled.
        new OkHttpRequest.Builder().object(wvo).url("http://stage.shop.example/erp/appapi/request/GetMaintainTechnicianList").postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.WEBSITE, ResultCallback.ErrorType.NONE)
                .setResultCallbackListener(1, this));
    }
    @Override
    public void onResponse(int resultId,String value) {
        switch (resultId)
        {
            case 1:
                WRepairMasterListVO wvo = JsonUtils.toObject(value, WRepairMasterListVO.class);
                // When checkObject rejects the parsed object or its list, the method returns
                // without touching the adapter or the view state, so the rows from before stay on
                // screen.
                if(checkObject(wvo)) return;
                List<WRepairMasterVO> lsit = wvo.getList();
                // mTotal is stored before the list is checked, so a total is kept even when the
                // list is rejected.
                mTotal = wvo.getTotal();
                if(checkObject(lsit)) return;
                // No page number is sent, so each response replaces the whole list rather than
                // appending a page.
                mAdapter.clear();
                mAdapter.addAll(lsit);
                mAdapter.notifyDataSetChanged();
                updateViewState(1);
                break;
        }
    }

    @Override
    public void onError(int resultId, XaResult<String> result, Request request, Exception ex) {
        super.onError(resultId, result, request, ex);
        switch (resultId)
        {
            case 1:
                updateViewState(2);
                break;
        }
    }

    @Override
    protected BaseRvAdapter<WRepairMasterVO> getAdapter() {
        return new MasterRecommendAdapter(mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }
}
