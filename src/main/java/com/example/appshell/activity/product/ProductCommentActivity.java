/*
 * Shows a product's comments as a paged list, fetching each page through the shared gateway
 * endpoint and appending the results to the base class's adapter. sendRequest posts the current
 * pageIndex and pageSize, and the reply comes back through onResponse or onError under request
 * code 1. The base class owns the paging state, mTotal and the view state set by updateViewState.
 */
package com.example.appshell.activity.product;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.adapter.products.ProductCommentAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.entity.CProductCommentListVO;
import com.example.appshell.entity.CProductCommentVO;
import com.example.appshell.entity.PageInfoVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Descprition 产品全部评论
 */
public class ProductCommentActivity extends BaseTbRvRefreshActivity<CProductCommentVO> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("全部评论");
        setDividerVisibility(View.VISIBLE);
    }

    @Override
    protected void sendRequest() {
        // The API path and its JSON-encoded arguments travel as two form fields, url and param, to
        // one gateway URL; the product id is read through getLong.
        Map<String, String> paramMap = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductId", getLong());
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        paramMap.put("url", "Product/GetProductComments");
        paramMap.put("param", JsonUtils.toJson(map));

        // Request code 1 ties the reply to case 1 in onResponse and onError.
        new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String t) {
        switch (requestCode) {
            case 1:
                CProductCommentListVO mVo= JsonUtils.toObject(t,CProductCommentListVO.class);
                // When the reply or its comment list is missing, nothing is added and the view
                // state is left as it was.
                if(!checkObject(mVo)){
                    List<CProductCommentVO> mlist=mVo.getComments();
                    PageInfoVO pageInfoVO=mVo.getPAGE();
                    // mTotal falls back to 0 when the page block is missing.
                    mTotal=checkObject(pageInfoVO)?0:pageInfoVO.getTOTAL_NUMBER();
                    if(!checkObject(mlist)) {
                        // A first page replaces the list; later pages append to it.
                        if (pageIndex == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(mlist);
                        // The inserted range starts at the old size: with 10 items shown and 10
                        // new ones, the count becomes 20 and positions 10 to 19 are announced.
                        mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - mlist.size(), mlist.size());
                        updateViewState(1);
                    }
                }
            break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request request, Exception e) {
        // The base handler runs first, then view state 2 is set for this request.
        super.onError(requestCode, xaResult, request, e);
        switch (requestCode) {
            case 1:
                updateViewState(2);
                break;
        }
    }

    @Override
    protected BaseRvAdapter<CProductCommentVO> getAdapter() {
        return new ProductCommentAdapter(mActivity);
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        // Selects the pull-to-refresh scroll view variant of the base screen.
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }
}
