/*
 * Shows the member's orders as a paged list, filtered by the order status from the fragment
 * arguments and by an order type pushed in over EventBus. sendRequest posts a paged query through
 * the shared gateway endpoint. onResponse appends the returned page to the adapter, or switches
 * the view to its empty or error state. Cancel and delete requests use the same endpoint with
 * their own request codes; on success the list refreshes and EventBus events tell other order
 * lists, counts and coupon data to refresh. Incoming OrderCountEB events reload this list only
 * when its status matches.
 */
package com.example.appshell.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.R;
import com.example.appshell.activity.mine.OrderDetailActivity;
import com.example.appshell.adapter.mine.MyOrderAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
import com.example.appshell.base.fragment.BaseLazyNestedSvRefreshFragment;
import com.example.appshell.entity.CMyOrderListVO;
import com.example.appshell.entity.CMyOrderVO;
import com.example.appshell.entity.PageInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.CMyOrderParamVO;
import com.example.appshell.eventbusentity.CouponsDataEB;
import com.example.appshell.eventbusentity.OrderCountEB;
import com.example.appshell.eventbusentity.OrderTypeEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的订单fragment
 */
public class MyOrderFragment extends BaseLazyNestedSvRefreshFragment<CMyOrderVO> {

    //订单状态
    private int mOrderStatus;
    //订单类型
    private String mOrderType;

    /**
     * The base creation builds mView first, then initEventBus runs so the two updateOrderInfo
     * subscribers below can receive events.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //初始化eventbus
        initEventBus();

        return mView;
    }

    /**
     * The adapter gets this fragment and a NoLinearLayoutManager, and row taps are routed to
     * onItemCLick below.
     */
    @Override
    public void initView() {
        mAdapter = new MyOrderAdapter(mFragment);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * mOrderStatus comes from the fragment's int argument. 0 means no status filter in
     * sendRequest, and the OrderCountEB handler compares it with 0, 1, 3 and 4.
     */
    @Override
    public void initData() {
        mOrderStatus = getInt();
    }

    @Override
    protected BaseRvAdapter<CMyOrderVO> getAdapter() {
        return new MyOrderAdapter(mFragment);
    }

    @Override
    protected BaseLazyNestedSvFragment.RequestType getRequestType() {
        return BaseLazyNestedSvFragment.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    /**
     * Loads page pageIndex of size pageSize, and the reply arrives in onResponse as request code
     * 1. Nothing is sent when checkObject reports no stored user info.
     */
    @Override
    protected void sendRequest() {
        //获取用户信息
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        //请求参数
        CMyOrderParamVO orderParamVO = new CMyOrderParamVO()
                .setTOKEN(userInfoVO.getToken())
                .setPAGE_INDEX(pageIndex)
                .setPAGE_SIZE(pageSize)
                .setORDER_TYPE(mOrderType)
                .setWEB_STATUS(mOrderStatus != 0 ? object2Str(mOrderStatus) : null);

        // The gateway takes the API path in url and the JSON body in param. WEB_STATUS is left
        // null when mOrderStatus is 0, so all statuses come back, while status 3, for example, is
        // sent in its string form. ORDER_TYPE stays null until an OrderTypeEB sets mOrderType.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("url", "Order/GetOrderByCond");
        paramMap.put("param", JsonUtils.toJson(orderParamVO));

        //请求网络
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.All)
                        .setResultCallbackListener(1, this));
    }

    /**
     * description：取消订单
     */
    public void sendCancelOrderRequest(final CMyOrderVO orderVO) {
        //获取用户信息
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        //请求参数
        HashMap<String, String> paramMap = new HashMap<>();
        // The body carries the token and the order CODE, and the reply returns as request code 2.
        HashMap<String, Object> paramMap2 = new HashMap<>();
        paramMap2.put("TOKEN", userInfoVO.getToken());
        if (!checkObject(orderVO)) {
            paramMap2.put("CODE", orderVO.getCODE());
        }

        // An order with ORDER_TYPE 3 is closed through O2OOrder/Close; any other type goes through
        // Order/Close.
        String URL;
        //根据订单类型获得不同的请求路径
        if (orderVO.getORDER_TYPE() == 3) {
            URL = "O2OOrder/Close";
        } else {
            URL = "Order/Close";
        }
        paramMap.put("url", URL);
        paramMap.put("param", JsonUtils.toJson(paramMap2));

        //请求网络
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(2, this));
    }

    /**
     * description：删除订单
     */
    public void sendDeleteOrderRequest(final CMyOrderVO orderVO) {
        //获取用户信息
        UserInfoVO userInfoVO = getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        //请求参数
        HashMap<String, String> paramMap = new HashMap<>();
        // The delete endpoint takes a list of codes, so the single CODE is wrapped in a one-item
        // CODE_LIST. The reply returns as request code 3.
        HashMap<String, Object> paramMap2 = new HashMap<>();
        paramMap2.put("TOKEN", userInfoVO.getToken());
        if (!checkObject(orderVO)) {
            List<String> orders = new ArrayList<>();
            orders.add(orderVO.getCODE());
            paramMap2.put("CODE_LIST", orders);
        }
        paramMap.put("url", "Order/MemberHide");
        paramMap.put("param", JsonUtils.toJson(paramMap2));

        //请求网络
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shop.example/api/callApi/sendPost")
                .tag("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, true, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(3, this));
    }

    /**
     * Dispatches by request code: 1 is a list page, 2 a cancel and 3 a delete. The base handler
     * runs first.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int requestCode, String json) {
        super.onResponse(requestCode, json);
        if (requestCode == 1) {
            //解析数据
            CMyOrderListVO orderListVO = JsonUtils.toObject(json, CMyOrderListVO.class);
            //判空处理
            if (checkObject(orderListVO)) {
                // State 3 is the no-data state; on page 1 the override below sets the empty text
                // and image.
                updateViewState(3);
                return;
            }

            List<CMyOrderVO> orderList = orderListVO.getORDER_LIST();
            PageInfoVO pageInfoVO = orderListVO.getPAGE();
            if (!checkObject(pageInfoVO)) {
                // When the reply has no PAGE block, mTotal keeps its previous value.
                mTotal = pageInfoVO.getTOTAL_NUMBER();
            }

            if (checkObject(orderList)) {
                updateViewState(3);
                return;
            }

            // Page 1 replaces the rows, and later pages append to them.
            if (pageIndex == 1) {
                mAdapter.clear();
            }

            mAdapter.addAll(orderList);
            // Only the appended range is announced. With 10 rows shown and 5 new ones, the count
            // becomes 15 and rows 10 to 14 are inserted; on page 1 after clear the range starts at
            // 0.
            mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - orderList.size(), orderList.size());

            updateViewState(1);
        } else if (requestCode == 2) {
            //取消订单成功刷新数据
            onPullDownToRefresh(mPullToRefreshNestedScrollView);

            //通知所有订单类型数据要刷新
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
            //通知订单列表重新加载
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode2));
            //通知优惠券数据要刷新
            EventBus.getDefault().post(new CouponsDataEB(CouponsDataEB.requestCode1));
        } else if (requestCode == 3) {
            //删除订单成功
            showToast(getResources().getString(R.string.OrderDetail_deleteSuccess));
            //删除订单成功刷新数据
            onPullDownToRefresh(mPullToRefreshNestedScrollView);

            //通知所有订单类型数据要刷新
            EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode1));
            //通知指定订单数量要刷新
            if (getInt() == 3) {
                // getInt() is read again here. A list opened with status 3 posts requestCode3, and
                // one with status 4 posts requestCode4; the OrderCountEB handler below maps these
                // to lists whose status is 0 or that same value. Any other status posts nothing
                // extra.
                EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode3));
            } else if (getInt() == 4) {
                EventBus.getDefault().post(new OrderCountEB(OrderCountEB.requestCode4));
            }
        }
    }

    /**
     * A list failure switches to error state 2. Cancel and delete failures only show a toast and
     * leave the rows as they are.
     */
    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            updateViewState(2);
        } else if (requestCode == 2) {
            showToast(getResources().getString(R.string.OrderDetail_cancelFailure));
        } else if (requestCode == 3) {
            showToast(getResources().getString(R.string.OrderDetail_deleteFailure));
        }
    }

    /**
     * The tapped order goes to OrderDetailActivity under the key CMyOrderVO, the class's simple
     * name, so the detail screen must read it with that same key.
     */
    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CMyOrderVO data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CMyOrderVO.class.getSimpleName(), data);
        openActivity(OrderDetailActivity.class, bundle);
    }

    /*================================更新视图状态================================*/
    @Override
    protected void updateViewState(int viewStatus) {
        super.updateViewState(viewStatus);
        //无数据时
        if (viewStatus == 3) {
            // Only the first page gets the no-data text and failure image; an empty later page
            // keeps the rows already shown.
            if (pageIndex == 1) {
                mTvLoadingTitle.setText(getResources().getString(R.string.myOrder_noData));
                mIvLoading.setImageResource(R.drawable.ic_loading_failure);
            }
        }
    }

    /**
     * description：清除数据item项
     */
    private void clearDataAndSendRequest() {
        // The adapter is emptied and notified before reloading so rows from the previous filter
        // disappear at once. The progress dialog covers the wait, and the reload takes the same
        // path as a pull-down gesture.
        mAdapter.clearAndNotifyDataSetChanged();
        showProgressDialog(null);
        onPullDownToRefresh(mPullToRefreshNestedScrollView);
    }


    /*================================eventbus================================*/
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // initView sets the layout manager on mRecyclerView itself, so nothing is supplied here.
        return null;
    }

    /**
     * description：更新订单类型数据
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderInfo(OrderTypeEB orderTypeEB) {
        // Only status requestCode1 changes the type. The new mOrderType goes out with the request
        // sent after the list is cleared.
        if (orderTypeEB.getStatus() == OrderTypeEB.requestCode1) {
            mOrderType = orderTypeEB.getOrderType();

            //更新数据
            clearDataAndSendRequest();
        }
    }

    /**
     * description：更新订单数据
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderInfo(OrderCountEB orderTypeEB) {
        //重新开始更新
        if (orderTypeEB.getStatus() == OrderCountEB.requestCode2) {
            // requestCode2, which this class posts after a cancel, reloads lists with status 0, 1
            // or 4; lists with any other status keep their rows.
            if (mOrderStatus == 0 || mOrderStatus == 1 || mOrderStatus == 4) {
                clearDataAndSendRequest();
            }
        } else if (orderTypeEB.getStatus() == OrderCountEB.requestCode3) {
            // requestCode3 reloads only lists with status 0 or 3.
            if (mOrderStatus == 0 || mOrderStatus == 3) {
                clearDataAndSendRequest();
            }
        } else if (orderTypeEB.getStatus() == OrderCountEB.requestCode4) {
            // requestCode4 reloads only lists with status 0 or 4.
            if (mOrderStatus == 0 || mOrderStatus == 4) {
                clearDataAndSendRequest();
            }
        }
    }
}
