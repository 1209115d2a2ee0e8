/*
 * Shows delivery progress for one order. It uses the first item's image from the passed
 * CMyOrderVO, then the carrier, tracking number, status and track list fetched from
 * Order/GetLogistics. onCreate binds the list, reads the order, shows a progress dialog and sends
 * one request. onResponse fills the header texts and the adapter; a missing reply or an empty
 * track list falls back to the empty message through updateViewState. LogisticsVO is the shape the
 * reply JSON is parsed into.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.OrderLogisticsAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.entity.COrderLogisticsVO;
import com.example.appshell.entity.UserInfoVO;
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

/**
 * 物流信息：承运商、运单号、物流状态和物流轨迹（最新一条在最前）。订单以 CMyOrderVO（key 为其 simpleName）传入。
 */
public class OrderLogisticsActivity extends BaseTbActivity {

    @BindView(R.id.iv_orderLogistics)
    ImageView mIvOrderLogistics;
    @BindView(R.id.tv_orderLogisticsStatus)
    TextView mTvOrderLogisticsStatus;
    @BindView(R.id.tv_orderLogisticsFrom)
    TextView mTvOrderLogisticsFrom;
    @BindView(R.id.tv_orderLogisticsNumber)
    TextView mTvOrderLogisticsNumber;
    @BindView(R.id.rv_orderLogistics)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_orderLogistics)
    LinearLayout mLlOrderLogistics;
    /**
     * These two views belong to the loading area that updateViewState switches against the track
     * panel.
     */
    @BindView(R.id.tv_loading_title)
    TextView mTvLoadingTitle;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    private OrderLogisticsAdapter mAdapter = null;
    private CMyOrderVO mCMyOrderVO = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_logistics;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("物流信息");
        initView();
        initData();
        showProgressDialog(null);
        sendRequest();
    }

    @Override
    public void initView() {
        mAdapter = new OrderLogisticsAdapter(mActivity);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            mCMyOrderVO = bundle.getParcelable(CMyOrderVO.class.getSimpleName());
        }
        // 订单第一件商品的图片
        if (!checkObject(mCMyOrderVO) && !checkObject(mCMyOrderVO.getORDER_ITEMS())) {
            // The check above rules out a missing order and an empty item list, so get(0) cannot
            // fail here.
            displayImage(checkStr(mCMyOrderVO.getORDER_ITEMS().get(0).getLIST_IMG_SRC()), mIvOrderLogistics);
        }
    }

    /**
     * 物流信息请求
     */
    private void sendRequest() {
        UserInfoVO userInfoVO = getUserInfo();
        // No user or no order means no request and no callback, so the dialog shown by onCreate is
        // left to the base class.
        if (checkObject(userInfoVO) || checkObject(mCMyOrderVO)) return;
        Map<String, String> bodyParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("TOKEN", userInfoVO.getToken());
        // This endpoint takes the order code as CODE, while the comment list request sends
        // ORDER_CODE.
        params.put("CODE", mCMyOrderVO.getCODE());
        bodyParams.put("url", "Order/GetLogistics");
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
            // A reply that fails to parse goes straight to the empty message, and no header text
            // is touched.
            LogisticsVO logisticsVO = JsonUtils.toObject(response, LogisticsVO.class);
            if (checkObject(logisticsVO)) {
                updateViewState(2);
                return;
            }
            // The header texts are filled before the track list is checked, so they are set even
            // when the empty state follows.
            mTvOrderLogisticsStatus.setText(checkStr(logisticsVO.STATUS_NAME));
            mTvOrderLogisticsFrom.setText(checkStr(logisticsVO.DELIVERER_NAME));
            mTvOrderLogisticsNumber.setText(checkStr(logisticsVO.DELIVER_CODE));
            List<COrderLogisticsVO> list = logisticsVO.LOGISTICS_LIST;
            if (checkObject(list)) {
                updateViewState(2);
                return;
            }
            // The server sends the newest record first; only that one is highlighted.
            list.get(0).setNew(true);
            // Clearing first replaces any earlier rows instead of appending to them.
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
            // Any failure shows the same empty message as a reply without tracks.
            updateViewState(2);
        }
    }

    @Override
    protected void updateViewState(int state) {
        // 1 轨迹已加载，2 暂无物流信息
        mLlOrderLogistics.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        mLlLoading.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        if (state == 2) {
            mTvLoadingTitle.setText("暂无物流信息");
        }
    }

    /**
     * Order/GetLogistics 返回内容
     */
    static class LogisticsVO {
        /**
         * The field names match the reply's JSON keys exactly, because the parser maps by field
         * name and there are no annotations.
         */
        String DELIVERER_NAME;                   //承运商
        String DELIVER_CODE;                     //运单编号
        String STATUS_NAME;                      //物流状态
        List<COrderLogisticsVO> LOGISTICS_LIST;  //物流轨迹，最新在前
    }
}
