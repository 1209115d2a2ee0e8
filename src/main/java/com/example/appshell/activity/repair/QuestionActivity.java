/*
 * Searches question articles in news category 60 by title, pages through the results and opens a
 * detail screen for a tapped row. A request starts from pull-to-refresh in the base class, from
 * the keyboard search action, or when the search box is cleared. Each request posts GetNewsList
 * with the trimmed query, a page size of 20 and the base pageIndex under result id 1. A first-page
 * response replaces the rows and a later page appends to them. An empty or failed first page shows
 * a tip through the overridden view state 3.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.adapter.repair.QuestionAdapter;
import com.example.appshell.base.activity.BaseTbNestSvActivity;
import com.example.appshell.base.activity.BaseTbRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.WNewsListVO;
import com.example.appshell.entity.WNewsVO;
import com.example.appshell.entity.request.WebSiteParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 从前台问题或者、热门问题列表搜索页
 */
public class QuestionActivity extends BaseTbRvRefreshActivity<WNewsVO> implements TextView.OnEditorActionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        handlerClick();
    }

    @Override
    public void initView() {
        setRightIcon(R.drawable.ic_earphone_black);
        setDividerVisibility(0);
        setSearchHint("请输入要搜索的问题");
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
        // Registering this activity as the editor listener sends the keyboard's search action to
        // onEditorAction.
        mToolEtSearch.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        // The page size is set here, before any request can run, and sendRequest sends it as
        // PageSize.
        pageSize = 20;
    }

    @Override
    public void onClickRightImg() {
        openActivity(UrlConfigurationActivity.class, 4);
    }

    @Override
    protected void sendRequest() {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The category id is fixed at 60 for every search. Only Title and Page change between
        // requests.
        paramMap.put("CategoryId", 60);
        // The query is trimmed, so an empty box sends an empty Title.
        paramMap.put("Title", mToolEtSearch.getText().toString().trim());
        paramMap.put("PageSize", pageSize);
        paramMap.put("Page", pageIndex);
        WebSiteParamVO.SystemParametersVO vo = new WebSiteParamVO().new SystemParametersVO().setApiCode("GetNewsList");
        WebSiteParamVO wvo = new WebSiteParamVO(vo, paramMap);
        new OkHttpRequest.Builder().object(wvo).url("http://stage.shop.example/erp/appapi/request/GetNewsList").postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.WEBSITE, ResultCallback.ErrorType.NONE)
                .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int resultId, String value) {
        switch (resultId) {
            case 1:
                WNewsListVO vo = JsonUtils.toObject(value, WNewsListVO.class);
                if(checkObject(vo)) {
                    showEmptyData();
                    return;
                }
                List<WNewsVO> list = vo.getList();
                // The total arrives as a string and is converted with str2Int before the base
                // paging logic reads mTotal.
                mTotal = str2Int(vo.getTotal());
                if(checkObject(list)) {
                    showEmptyData();
                    return;
                }
                // Page 1 replaces the rows and later pages append. For example, page 2 adds up to
                // 20 rows after the first 20.
                if(pageIndex == 1){
                    mAdapter.clear();
                }
                mAdapter.addAll(list);
                mAdapter.notifyDataSetChanged();
                updateViewState(1);
                break;
        }
    }

    @Override
    public void onError(int resultId, XaResult<String> result, Request request, Exception ex) {
        super.onError(resultId, result, request, ex);
        switch (resultId)
        {
            case 1:
                // An error on a later page leaves the loaded rows and the view state as they are.
                // On page 1, a null result goes to view state 2. A non-null result goes to the
                // empty tip.
                if(pageIndex == 1){
                    if(checkObject(result)){
                        updateViewState(2);
                    }else {
                        showEmptyData();
                    }
                }
                break;
        }
    }

    @Override
    public void onAfter(int resultId) {
        super.onAfter(resultId);
        // The search keyboard is hidden once each request finishes, after a success or a failure.
        closeSearchKeybord();
    }

    @Override
    protected BaseRvAdapter<WNewsVO> getAdapter() {
        return new QuestionAdapter(mActivity);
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
    public void onItemCLick(BaseRvViewHolder holder, int position, WNewsVO model) {
        Bundle bundle = new Bundle();
        // Only the news id is copied into the parcel. The detail screen also receives type 1 to
        // tell it how to load.
        CSNewsItemVO vo = new CSNewsItemVO().setId(model.getNewsId());
        bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), vo);
        bundle.putInt("type", 1);
        openActivity(NewsDetailActivity.class, bundle);
    }

    private void handlerClick() {
        // RxBinding emits the current text when it subscribes and again after each change. With an
        // 800 ms debounce, only the latest text reaches the main thread once typing pauses. Only
        // empty text triggers a refresh, so clearing the box reloads the list, including at
        // start-up, while non-empty text waits for the search key.
        RxTextView.textChanges(mToolEtSearch).
                debounce(800, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if(checkObject(charSequence.toString()))
                        {
                            onPullDownToRefresh(null);
                        }
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only a search with text in it. An empty query shows a toast and
        // returns false, as does any other action, so the system's default editor handling still
        // runs.
        if(actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            if(!checkObject(mToolEtSearch.getText().toString().trim()))
            {
                onPullDownToRefresh(null);
                return true;
            }else
            {
                showToast("搜索内容不能为空");
            }
        }
        return false;
    }

    /**
     * 没有数据时的显示界面
     */
    private void showEmptyData(){
        mAdapter.clearAndNotifyDataSetChanged();
        updateViewState(3);
    }

    @Override
    protected void updateViewState(int viewName) {
        super.updateViewState(viewName);
        // State 3 reuses the loading layout with the reload button hidden and shows the
        // no-question tip, after the base class has applied its own handling for the state.
        if(viewName == 3){
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText(getResources().getString(R.string.repair_QuestionTip));
        }
    }
}
