/*
 * Shows a paged, pull-to-refresh list of news items matching a saved search keyword, and opens the
 * detail screen for a tapped item. The base refresh activity drives paging through pageIndex and
 * pageSize and calls sendRequest. The reply arrives in onResponse or onError under request code 1,
 * where it fills mAdapter and sets the view state.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.adapter.home.NewsItemAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsItemListVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSPageVO;
import com.example.appshell.entity.LocalHistorySearchVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

public class NewsSearchResultActivity extends BaseTbRvRefreshActivity<CSNewsItemVO> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDividerVisibility(View.VISIBLE);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected BaseRvAdapter<CSNewsItemVO> getAdapter() {
        return new NewsItemAdapter(mActivity);
    }

    @Override
    protected BaseTbNestSvActivity.RequestType getRequestType() {
        return BaseTbNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected void sendRequest() {
        // Page and page size come from the base class; type and sort_type are always sent as 1.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", object2Str(pageIndex));
        params.put("num", object2Str(pageSize));
        params.put("type", "1");
        params.put("sort_type", "1");
        // The keyword comes from a LocalHistorySearchVO parcelled into the bundle under its
        // class's simple name. If checkObject flags it, the request goes out without a keywords
        // parameter.
        LocalHistorySearchVO localHistorySearchVO = getBundle().getParcelable(LocalHistorySearchVO.class.getSimpleName());
        if(!checkObject(localHistorySearchVO)){
            params.put("keywords", localHistorySearchVO.getName());
        }
        // Request code 1 ties the reply to the branches in onResponse and onError.
        new OkHttpRequest.Builder().url("https://cms.example/news/Api/News/fuzzySearch").params(params)
                .postValiForm(new IResultCallback<String>(mContext, ResultCallback.APIType.CMS)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        if(requestCode == 1){
            CSNewsItemListVO newsItemListVO = JsonUtils.toObject(response, CSNewsItemListVO.class);
            // A body that yields no list object is dropped without changing the view state.
            if(checkObject(newsItemListVO)){
                return;
            }
            List<CSNewsItemVO> newsItemVOs = newsItemListVO.getList();
            CSPageVO pageVO = newsItemListVO.getPage();
            // mTotal is updated only when the page block is present; otherwise the previous total
            // stays.
            if(!checkObject(pageVO)){
                mTotal = str2Int(pageVO.getTotal());
            }
            // An empty or absent list sets state 3 and leaves the adapter unchanged.
            if(checkObject(newsItemVOs)){
                updateViewState(3);
                return;
            }
            // The first page replaces the list, and later pages append. For example, with 10 items
            // shown and 10 more on page 2, oldSize is 10 and the inserted range covers positions
            // 10 to 19.
            if(pageIndex == 1){
                mAdapter.clear();
            }
            int oldSize = mAdapter.getItemCount();
            mAdapter.addAll(newsItemVOs);
            mAdapter.notifyItemRangeInserted(oldSize, mAdapter.getItemCount() - oldSize);
            updateViewState(1);
        }

    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        // Only a failure of this search request sets state 2, after the base handling.
        if(requestCode == 1){
            updateViewState(2);
        }
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int layoutPosition, CSNewsItemVO object) {
        Bundle bundle = new Bundle();
        // The detail screen receives type 2 and the tapped item, parcelled under CSNewsItemVO's
        // simple name.
        bundle.putInt("type", 2);
        bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), object);
        openActivity(NewsDetailActivity.class, bundle);
    }

}
