/*
 * Loads the comment status of each product in one order from the server and lists them through
 * OrderCommentAdapter. onCreate binds the list, reads the CMyOrderVO from the bundle, shows a
 * progress dialog and sends the request. onResponse and onError then pick one of three loading
 * states. After a comment is submitted, onActivityResult reloads the list and posts OrderCountEB
 * events for both request codes on the default EventBus.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.OrderCommentAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.entity.COrderCommentListVO;
import com.example.appshell.entity.COrderCommentVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价：列出订单中的商品及其评价状态（未评价→OrderCommentActivity，已评价→OrderCommentContentActivity）。
 * 订单以 CMyOrderVO（key 为其 simpleName）传入。
 */
public class OrderCommentListActivity extends BaseTbActivity {

    private OrderCommentAdapter mAdapter = null;
    private CMyOrderVO mCMyOrderVO = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ordercomment_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("评价晒单");
        initView();
        initData();
        showProgressDialog(null);
        sendRequest();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_orderCommentList);
        mAdapter = new OrderCommentAdapter(mActivity);
        recyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            mCMyOrderVO = bundle.getParcelable(CMyOrderVO.class.getSimpleName());
        }
    }

    /**
     * 订单商品评价列表
     */
    private void sendRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        // Without a user or an order no request goes out, so neither onResponse nor onError is
        // called for it.
        if (checkObject(userInfoVO) || checkObject(mCMyOrderVO)) return;
        Map<String, String> bodyParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        params.put("ORDER_CODE", mCMyOrderVO.getCODE());
        // The endpoint is a generic forwarder: the real API path travels in the url form field and
        // its JSON arguments in param.
        bodyParams.put("url", "Product/GetOrderComments");
        bodyParams.put("param", JsonUtils.toJson(params));
        mOkHttpRequest = new OkHttpRequest.Builder().params(bodyParams)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        super.onResponse(requestCode, response);
        if (requestCode == 1) {
            // A reply that does not parse, or parses without comments, is treated as having
            // nothing to show (state 3).
            COrderCommentListVO listVO = JsonUtils.toObject(response, COrderCommentListVO.class);
            List<COrderCommentVO> list = checkObject(listVO) ? null : listVO.getComments();
            if (checkObject(list)) {
                updateViewState(3);
                return;
            }
            // The adapter is cleared before it is refilled, because the same screen reloads after
            // each comment and each retry.
            mAdapter.clear();
            mAdapter.addAll(list);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            // A null result is taken as a network failure with a reload button (2). A result
            // object means the server answered, so the empty state (3) is shown without reload.
            updateViewState(checkObject(result) ? 2 : 3);
        }
    }

    @Override
    public void onClickReloading() {
        super.onClickReloading();
        // A retry shows the dialog again and repeats the same request with the same order.
        showProgressDialog(null);
        sendRequest();
    }

    /**
     * 评价提交成功（OrderCommentAdapter 以 requestCode 1 打开）：刷新列表和订单数据
     */
    @Override
    public void onActivityResult(@NonNull int requestCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, data);
        // Other request codes only get the base handling.
        if (requestCode == 1) {
            sendRequest();
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode2));
        }
    }

    @Override
    protected void updateViewState(int state) {
        // 1 loaded, 2 network failure (reload), 3 nothing to show
        if (state == 1) {
            setLoadingVisibility(View.GONE);
        } else if (state == 2) {
            setLoadingIcon(R.drawable.ic_loading_failure);
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.VISIBLE);
        } else if (state == 3) {
            // State 3 empties the adapter, so rows loaded earlier do not stay under the empty
            // message.
            mAdapter.clearAndNotifyDataSetChanged();
            setLoadingIcon(R.drawable.ic_loading_failure);
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText("暂无可评价的商品");
        }
    }
}
