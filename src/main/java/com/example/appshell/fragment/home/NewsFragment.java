/*
 * A paged news list that loads pages from the CMS news endpoint into a NewsItemAdapter managed by
 * the base refresh fragment. sendRequest builds the form from the base's pageIndex and pageSize.
 * An optional bundle can narrow the results by alias or by category, and each response comes back
 * to onResponse under request id 1. onResponse stores the server's total in mTotal, starts the
 * list over on page 1, appends the later pages, and reports the state through updateViewState.
 * Tapping an item opens NewsDetailActivity with that item.
 */
package com.example.appshell.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.adapter.home.NewsItemAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.fragment.BaseLazyNestedSvRefreshFragment;
import com.example.appshell.entity.CSNewsItemListVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsTypeVO;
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

/**
 * 资讯列表
 */
public class NewsFragment extends BaseLazyNestedSvRefreshFragment<CSNewsItemVO> {
    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected BaseRvAdapter<CSNewsItemVO> getAdapter() {
        return new NewsItemAdapter(mFragment);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void initView() {
        // Removes any padding the base layout gives the shared RecyclerView, so the news rows
        // reach its edges.
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void sendRequest() {
        // The bundle may be absent; it is read only when checkObject does not flag it.
        Bundle bundle = getBundle();
        Map<String, String> params = new HashMap<>();
        params.put("page", object2Str(pageIndex));
        params.put("num", object2Str(pageSize));
        // type is always sent as 1 here, separately from the bundle's own type int, which only
        // decides the filter below.
        params.put("type", "1");
        if (!checkObject(bundle)) {
            CSNewsTypeVO csNewsTypeVO = bundle.getParcelable(CSNewsTypeVO.class.getSimpleName());
            int type = bundle.getInt("type");
            if (!checkObject(csNewsTypeVO)) {
                // A bundle type of 1 filters by the category's alias, 2 filters by its cat value,
                // and any other value adds no filter.
                if (type == 1) {
                    params.put("alias", csNewsTypeVO.getAlias());
                } else if (type == 2) {
                    params.put("category", csNewsTypeVO.getCat());
                }
            }
        }
        params.put("style", "0");
        // The listener id 1 is what onResponse and onError check to recognise this request.
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.appshell.example/news/Api/news/getAppPageIndex")
                .postValiForm(new IResultCallback<String>(mContext, ResultCallback.APIType.CMS)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestId, String result) {
        if (requestId == 1) {
            CSNewsItemListVO csNewsItemListVO = JsonUtils.toObject(result, CSNewsItemListVO.class);
            // A body that does not parse into CSNewsItemListVO ends the handling without a
            // view-state change.
            if (checkObject(csNewsItemListVO)) return;
            List<CSNewsItemVO> list = csNewsItemListVO.getList();
            CSPageVO page = csNewsItemListVO.getPage();
            // mTotal is refreshed on every page when a page block is present; str2Int converts the
            // server's total.
            if (!checkObject(page))
                mTotal = str2Int(page.getTotal());

            // An empty page sets state 3 and returns before clearing, so the adapter keeps
            // whatever it held.
            if (checkObject(list)) {
                updateViewState(3);
                return;
            }
            // Page 1 starts the list over; later pages add to the existing items.
            if (pageIndex == 1) {
                mAdapter.clear();
            }
            int preSize = mAdapter.getItemCount();
            mAdapter.addAll(list);
            // The new items are reported as inserted; clear() has already redrawn page 1. For
            // example, 20 items before and 20 added gives positions 20 to 39.
            mAdapter.notifyItemRangeInserted(preSize, mAdapter.getItemCount() - preSize);
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestId, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(requestId, xaResult, request, e);
        if (requestId == 1) {
            // The base class handles the error first, then the view switches to state 2 for this
            // request.
            updateViewState(2);
        }
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsItemVO item) {
        Bundle bundle = new Bundle();
        // The detail screen receives type 2 with the tapped item stored as a parcelable under its
        // class name.
        bundle.putInt("type", 2);
        bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), item);
        openActivity(NewsDetailActivity.class, bundle);
    }
}
