/*
 * Shows a paged list of videos from the CMS API on the shared pull-to-refresh scroll-view base.
 * sendRequest posts page and num with request code 1. onResponse parses the reply, records the
 * total and either shows the empty state or adds the page; onError shows state 2. Tapping an item
 * opens NewsDetailActivity with that item and type 3.
 */
package com.example.appshell.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.adapter.home.VideoAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.fragment.BaseLazyNestedSvRefreshFragment;
import com.example.appshell.entity.CSNewsItemListVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSPageVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFragment extends BaseLazyNestedSvRefreshFragment<CSNewsItemVO> {
    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected BaseRvAdapter<CSNewsItemVO> getAdapter() {
        return new VideoAdapter(mFragment);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void initView() {
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    /**
     * 联网获取数据
     */
    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<>();
        // Paging goes out as plain form fields, the page index as page and the page size as num.
        params.put("page", object2Str(pageIndex));
        params.put("num", object2Str(pageSize));

        new OkHttpRequest
                .Builder()
                .params(params)
                .url("https://www.retailer.example/news/Api/Videos/getVideoLists")
                .postValiForm(new IResultCallback<>(mContext, ResultCallback.APIType.CMS).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        switch (requestCode) {
            case 1:
                CSNewsItemListVO csNewsItemListVO = JsonUtils.toObject(response, CSNewsItemListVO.class);
                // A body that does not parse is ignored, with no change of view state.
                if (checkObject(csNewsItemListVO)) {
                    return;
                }
                List<CSNewsItemVO> dataList = csNewsItemListVO.getList();
                CSPageVO csPageVO = csNewsItemListVO.getPage();
                // The total is updated only when the page block is present, so a missing block
                // keeps the previous mTotal.
                if (!checkObject(csPageVO)) {
                    mTotal = str2Int(csPageVO.getTotal());
                }

                if (checkObject(dataList)) {
                    updateViewState(3);
                } else {
                    // Page one replaces the adapter contents; later pages append from the old
                    // count, so with 10 shown and 10 received, positions 10 to 19 are announced.
                    if (pageIndex == 1) {
                        mAdapter.clear();
                    }
                    int dataStartPosition = mAdapter.getItemCount();
                    mAdapter.addAll(dataList);
                    mAdapter.notifyItemRangeInserted(dataStartPosition, dataList.size());
                    updateViewState(1);
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        switch (requestCode) {
            case 1:
                // Any failure of request 1 shows state 2, whatever the result holds.
                updateViewState(2);
                break;
        }
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsItemVO csNewsItemVO) {
        Bundle bundle = new Bundle();
        // NewsDetailActivity receives type 3 and the item under its class simple name.
        bundle.putInt("type", 3);
        bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), csNewsItemVO);
        openActivity(NewsDetailActivity.class, bundle);
    }
}
