/*
 * Lists the comments of one news article in a pull-to-refresh list, one page per request.
 * sendRequest posts the article id from getString together with the base class's pageIndex and
 * pageSize. onResponse replaces the items on page 1 and appends them on later pages. onError shows
 * an empty state with a placeholder title when the server reports there is no more data. Request
 * type 1 links the request to both callbacks.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.adapter.home.NewsCommentAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.entity.CSNewsCommentListVO;
import com.example.appshell.entity.CSNewsCommentVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCommentActivity extends BaseTbRvRefreshActivity<CSNewsCommentVO> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("评论");
        setDividerVisibility(View.VISIBLE);
    }

    @Override
    protected BaseRvAdapter<CSNewsCommentVO> getAdapter() {
        return new NewsCommentAdapter(mActivity);
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected void sendRequest() {
        // The article id is whatever getString returns and is sent unchanged.
        String id = getString();

        Map<String, String> params = new HashMap();
        params.put("id", id);
        params.put("page", object2Str(pageIndex));
        params.put("num", object2Str(pageSize));
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/news/Api/News/relatecomment")
                .postValiForm(new IResultCallback(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestType, String result) {
        // Unlike NewsActivity, this screen lets the base onResponse run first.
        super.onResponse(requestType, result);
        if (requestType == 1) {
            CSNewsCommentListVO newsCommentListVO = JsonUtils.toObject(result, CSNewsCommentListVO.class);
            if (checkObject(newsCommentListVO)) return;
            // The total is read before the list is checked, so it updates even when the page holds
            // no comments.
            mTotal = newsCommentListVO.getTotal();

            List<CSNewsCommentVO> csNewsCommentVOS = newsCommentListVO.getContent();
            if (checkObject(csNewsCommentVOS)) {
                updateViewState(3);
                return;
            }
            // Page 1 clears the list. With 10 comments shown and 10 more arriving, the inserted
            // range starts at 10 with length 10.
            if (pageIndex == 1) mAdapter.clear();
            int position = mAdapter.getItemCount();
            mAdapter.addAll(csNewsCommentVOS);
            mAdapter.notifyItemRangeInserted(position, mAdapter.getItemCount() - position);
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestType, XaResult<String> rawOutput, Request request, Exception e) {
        super.onError(requestType, rawOutput, request, e);
        if (requestType == 1) {
            // The server's "no more data" message counts as an empty result, not a failure. It
            // gives state 3 and a placeholder saying there are no comments yet. Any other error
            // gives state 2.
            if ("没有更多数据了".equals(rawOutput.getMessage())) {
                updateViewState(3);
                setLoadingTitle("暂无评论~");
            } else {
                updateViewState(2);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }
}
