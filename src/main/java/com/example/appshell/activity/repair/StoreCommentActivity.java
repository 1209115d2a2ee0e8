/*
 * Lists a store's comments page by page on a refreshable screen. sendRequest posts a wrapper that
 * names the remote method and carries its parameters as JSON. Those parameters come from the store
 * in the launch bundle and from the current page index and size. The reply comes back through
 * onResponse or onError under key 1. onResponse replaces the rows on page 1 and appends them on
 * later pages, records the server's total in mTotal, and sets the view to state 1, 2 or 3
 * depending on the outcome.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.adapter.repair.StoreCommentAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.entity.CStoreCommentListVO;
import com.example.appshell.entity.CStoreCommentVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

public class StoreCommentActivity extends BaseTbRvRefreshActivity<CStoreCommentVO> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("全部评论");
        setDividerVisibility(View.VISIBLE);
    }

    @Override

    protected BaseRvAdapter<CStoreCommentVO> getAdapter() {
        return new StoreCommentAdapter(mActivity);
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
    protected void sendRequest() {
        // methodUrl is the outer envelope: "url" holds the remote method path and "param" holds
        // all parameters serialized to one JSON string.
        HashMap<String, String> methodUrl = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        Bundle bundle = getBundle();
        // Store fields are added only when both the bundle and its store pass the checkObject
        // test; otherwise the request carries only the paging fields.
        if (!checkObject(bundle)) {
            WRetailStoreVO wRetailStoreVO = bundle.getParcelable(WRetailStoreVO.class.getSimpleName());
            if (!checkObject(wRetailStoreVO)) {
                param.put("StoreType", wRetailStoreVO.getStoreType());
                param.put("StoreId ", wRetailStoreVO.getStoreId());
                param.put("StoreCode", wRetailStoreVO.getStoreCode());
            }
        }
        // pageIndex and pageSize are sent as they stand at call time, so the page must be set
        // before sendRequest runs.
        param.put("PageIndex", pageIndex);
        param.put("PageSize", pageSize);
        methodUrl.put("url", "Common/GetStoreComments");
        methodUrl.put("param", JsonUtils.toJson(param));
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        String url = "https://app.appshell.example/shop/api/callApi/sendPost";
        // Key 1 ties the reply back to this request in onResponse and onError.
        builder.params(methodUrl)
                .url(url)
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));

    }

    @Override
    public void onResponse(int resultKey, String rspJson) {
        // Only key 1 is handled; replies for any other key are ignored.
        if (resultKey == 1) {
            CStoreCommentListVO cStoreCommentListVO = JsonUtils.toObject(rspJson, CStoreCommentListVO.class);
            // A body that yields no object is treated as having no data and switches the view to
            // state 3.
            if (checkObject(cStoreCommentListVO)) {
                updateViewState(3);
                return;
            }
            List<CStoreCommentVO> commentVOList = cStoreCommentListVO.getComments();
            // The total is recorded before the empty-list check, so an empty page still updates
            // mTotal.
            mTotal = cStoreCommentListVO.getPAGE().getTOTAL_NUMBER();
            if (checkObject(commentVOList)) {
                updateViewState(3);
                return;
            }

            // Page 1 replaces the list; any later page, for example page 2, is appended after the
            // rows already shown.
            if (pageIndex == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(commentVOList);
            // The whole data set is reported as changed because rows may have been both cleared
            // and added.
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }


    @Override
    public void onError(int resultKey, XaResult<String> xaResult, Request request, Exception e) {
        // The base error handling runs for every key; only request 1 also switches the view to
        // state 2.
        super.onError(resultKey, xaResult, request, e);
        if (resultKey == 1) {
            updateViewState(2);
        }
    }


}
