/*
 * Pages news items from the news endpoint into a pull-to-refresh list, titled from the
 * CSNewsTypeVO in the launch bundle. The base class provides pageIndex, pageSize, mTotal and
 * mAdapter. sendRequest posts one page. onResponse and onError, matched on request type 1, update
 * the list and report the outcome through updateViewState. The bundle's int "type" chooses whether
 * the request filters by alias or by category. Tapping an item opens NewsDetailActivity, and the
 * right toolbar icon opens UrlConfigurationActivity.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.adapter.home.NewsItemAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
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

public class NewsActivity extends BaseTbRvRefreshActivity<CSNewsItemVO> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightIcon(R.drawable.ic_earphone_black);
        setDividerVisibility(View.VISIBLE);
        // initData only sets the title; it sends no request.
        initData();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (checkObject(bundle)) return;
        CSNewsTypeVO newsTypeVO = bundle.getParcelable(CSNewsTypeVO.class.getSimpleName());
        if (checkObject(newsTypeVO)) return;
        setTitleName(checkStr(newsTypeVO.getTitle()));
    }

    @Override
    protected void sendRequest() {
        Bundle bundle = getBundle();
        // page and num come from the base class's paging counters. type and style are always sent
        // as "1" and "0".
        Map<String, String> params = new HashMap();
        params.put("page", object2Str(pageIndex));
        params.put("num", object2Str(pageSize));
        params.put("type", "1");
        if (!checkObject(bundle)) {
            CSNewsTypeVO newsTypeVO = bundle.getParcelable(CSNewsTypeVO.class.getSimpleName());
            // getInt returns 0 when "type" is absent, and in that case neither filter is added.
            int type1 = bundle.getInt("type");
            if (!checkObject(newsTypeVO)) {
                // Type 1 filters by alias and type 2 by category. If the chosen field is flagged
                // by checkObject, the query goes out unfiltered.
                if (type1 == 1 && !checkObject(newsTypeVO.getAlias())) {
                    params.put("alias", newsTypeVO.getAlias());
                } else if (type1 == 2 && !checkObject(newsTypeVO.getCat())) {
                    params.put("category", newsTypeVO.getCat());
                }
            }
        }
        params.put("style", "0");
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.shop.example/news/Api/news/getAppPageIndex")
                .postValiForm(new IResultCallback(mContext, ResultCallback.APIType.CMS)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestType, String result) {
        if (requestType == 1) {
            CSNewsItemListVO newsItemListVO = JsonUtils.toObject(result, CSNewsItemListVO.class);
            if (checkObject(newsItemListVO)) return;

            List<CSNewsItemVO> csNewsItemVOS = newsItemListVO.getList();
            CSPageVO csPageVO = newsItemListVO.getPage();
            // mTotal changes only when the response carries a page object; otherwise the previous
            // total stays.
            if (!checkObject(csPageVO)) mTotal = str2Int(csPageVO.getTotal());

            // A flagged list reports state 3 and leaves the adapter untouched.
            if (checkObject(csNewsItemVOS)) {
                updateViewState(3);
                return;
            }

            // Page 1 replaces the list and later pages append. With 10 items shown and 10
            // arriving, the inserted range starts at 10 with length 10.
            if (pageIndex == 1) mAdapter.clear();
            int position = mAdapter.getItemCount();
            mAdapter.addAll(csNewsItemVOS);
            mAdapter.notifyItemRangeInserted(position, mAdapter.getItemCount() - position);

            // State 1 follows a successful add. Errors report 2 and empty pages report 3.
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestType, XaResult<String> rawOutput, Request request, Exception e) {
        super.onError(requestType, rawOutput, request, e);
        if (requestType == 1) {
            updateViewState(2);
        }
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
    public void onClickRightImg() {
        super.onClickRightImg();
        openActivity(UrlConfigurationActivity.class, 1);
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsItemVO vo) {
        Bundle bundle = new Bundle();
        // Type 2 is passed to NewsDetailActivity together with the item, which is keyed by its
        // simple class name.
        bundle.putInt("type", 2);
        bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), vo);
        openActivity(NewsDetailActivity.class, bundle);
    }
}
