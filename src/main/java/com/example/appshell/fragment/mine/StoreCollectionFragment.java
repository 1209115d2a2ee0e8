/*
 * Shows the member's saved offline stores as a paged, pull-to-refresh list. sendRequest asks
 * Member/GetCollection for TYPE 2 entries. onResponse fills the adapter and keeps the total count,
 * and onScrolledLastItem compares the loaded rows with that total before asking for another page.
 * Removing a store posts Member/DoCollection with ACTION 2, then refreshes; a StoreCollectionEB
 * event triggers the same refresh. Tapping a row rebuilds a WRetailStoreVO for the store detail
 * screen.
 */
package com.example.appshell.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.R;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.adapter.mine.StoreCollectionAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.fragment.BaseRvFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CStoreCollectionListVO;
import com.example.appshell.entity.CStoreCollectionVO;
import com.example.appshell.entity.PageInfoVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.eventbusentity.StoreCollectionEB;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.DensityUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：线下门店收藏fragment
 */
public class StoreCollectionFragment extends BaseRvFragment<CStoreCollectionVO> {
    //总条数
    private int total;

    /**
     * mView is built by the base creation before initEventBus runs, and updateCollection then
     * receives StoreCollectionEB events.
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

    @Override
    public void initView() {
        // The grey background shows through the top padding set below, which is converted from dp
        // to pixels for the screen density.
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
        //距顶部15dp
        mRecyclerView.setPadding(0, DensityUtils.dp2px(mContext, 15), 0, 0);
    }

    /**
     * The reply returns as request code 1. When checkObject finds no stored user info, nothing is
     * sent.
     */
    @Override
    protected void sendRequest() {
        //获取用户信息
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        //请求参数
        HashMap<String, String> paramMap = new HashMap<>();
        HashMap<String, Object> paramMap2 = new HashMap<>();
        paramMap2.put("Token", userInfoVO.getToken());
        //1 商品 2 线下门店
        paramMap2.put("TYPE", 2);

        // pageIndex and pageSize are kept by the base class, so this method serves the first load
        // and each further page alike.
        paramMap2.put("PAGE_INDEX", pageIndex);
        paramMap2.put("PAGE_SIZE", pageSize);

        paramMap.put("url", "Member/GetCollection");
        paramMap.put("param", JsonUtils.toJson(paramMap2));

        //请求网络
        new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    /**
     * description：发起取消收藏请求
     */
    public void sendChannelCollectRequest(CStoreCollectionVO collectionVO) {
        //获取用户信息
        UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
        if (checkObject(userInfoVO)) {
            return;
        }

        //请求参数
        HashMap<String, String> paramMap = new HashMap<>();
        HashMap<String, Object> paramMap2 = new HashMap<>();
        paramMap2.put("TOKEN", userInfoVO.getToken());
        // A store is identified by its store code alone, with no channel id, and the reply returns
        // as request code 2.
        paramMap2.put("CODE", collectionVO.getStoreCode());
        //1 商品 2 线下门店
        paramMap2.put("TYPE", 2);
        //2=取消收藏
        paramMap2.put("ACTION", 2);

        paramMap.put("url", "Member/DoCollection");
        paramMap.put("param", JsonUtils.toJson(paramMap2));

        //请求网络
        new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.shop.example/api/callApi/sendPost")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
    }

    /**
     * Code 1 is a list page and code 2 an unsave; any other code is ignored here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int requestCode, String json) {
        if (requestCode == 1) {
            //解析数据
            CStoreCollectionListVO orderListVO = JsonUtils.toObject(json, CStoreCollectionListVO.class);
            //判空处理
            if (checkObject(orderListVO)) {
                // State 3 is the empty state; on page 1 the override below clears the rows and
                // shows the empty image and store tip.
                updateViewState(3);
                return;
            }

            List<CStoreCollectionVO> data = orderListVO.getStoreCollections();
            PageInfoVO pageInfoVO = orderListVO.getPAGE();
            if (!checkObject(pageInfoVO)) {
                // total is read by onScrolledLastItem. A reply without a PAGE block leaves it at
                // its last value, which starts at 0.
                total = pageInfoVO.getTOTAL_NUMBER();
            }

            if (checkObject(data)) {
                updateViewState(3);
                return;
            }

            // The first page replaces the rows, later pages add to them, and the whole list is
            // redrawn.
            if (pageIndex == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(data);
            mAdapter.notifyDataSetChanged();

            updateViewState(1);
        } else if (requestCode == 2) {
            //取消收藏成功
            showToast("取消收藏成功");
            // The pull-down refresh reloads the list so the removed store no longer shows.
            onPullDownToRefresh(null);
        }
    }

    /**
     * When no XaResult is available, error state 2 is shown. When the server did answer, the list
     * falls back to empty state 3.
     */
    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            if (checkObject(result)) {
                updateViewState(2);
            } else {
                updateViewState(3);
            }
        } else if (requestCode == 2) {
            //取消收藏失败
            showToast("取消收藏失败");
        }
    }

    @Override
    protected BaseRvAdapter<CStoreCollectionVO> getAdapter() {
        return new StoreCollectionAdapter(mFragment);
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_RECYCLERVIEW;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void onScrolledLastItem(RecyclerView recyclerView, int dx, int dy) {
        // Another page loads only while the loaded rows number fewer than total. For example, 10
        // rows against a total of 12 asks for more, and 12 against 12 stops. A total left at 0
        // blocks further loading.
        if (mAdapter.getItemCount() < total) {
            super.onScrolledLastItem(recyclerView, dx, dy);
        }
    }

    /*================================更新视图状态================================*/
    @Override
    protected void updateViewState(int viewStatus) {
        super.updateViewState(viewStatus);
        //无数据
        if (viewStatus == 3) {
            // Only an empty first page clears the rows and shows the loading area, with the reload
            // button hidden, the empty-collection image and the store tip.
            if (pageIndex == 1) {
                mAdapter.clearAndNotifyDataSetChanged();

                setLoadingVisibility(View.VISIBLE);
                setLoadingReloadingVisibility(View.GONE);
                mIvLoading.setImageResource(R.drawable.ic_collection_empty);
                mTvLoadingTitle.setText(getResources().getString(R.string.storecollection_empty_tip));
            }
        }
    }

    /*================================条item点击回调================================*/
    //item点击
    public void onItemCLick(CStoreCollectionVO data) {
        // Copies the id, type, code, name, address and image from the collection item into a
        // WRetailStoreVO. No distance is read from the item, so a fixed 1.0 is passed. The store
        // detail screen receives the object under the key WRetailStoreVO.
        Bundle bundle = new Bundle();
        WRetailStoreVO retailStoreVO = new WRetailStoreVO()
                .setStoreId(data.getStoreId())
                .setStoreType(data.getSTORE_TYPE())
                .setStoreCode(data.getStoreCode())
                .setStoreName(data.getStoreName())
                .setAddress(data.getAddress())
                .setImage(data.getImage())
                .setDistance(1.0d);
        bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), retailStoreVO);
        openActivity(StoreDetailActivity.class, bundle);
    }

    /*================================eventBus================================*/
    /**
     * description：更新收藏情况
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollection(StoreCollectionEB collectionEB) {
        // Only requestCode1 events refresh. The handler runs on the main thread, so the list view
        // can be updated directly.
        if (collectionEB.getStatus() == StoreCollectionEB.requestCode1) {
            //侦测到收藏的门店有变化，下拉刷新
            onPullDownToRefresh(null);
        }
    }
}
