/*
 * News home page made of a banner ad image, a four-column grid of category tiles, and a list of
 * grouped news, each filled by its own CMS or app request. sendRequest fires all three requests at
 * once, tagged 1 (banner), 2 (categories) and 3 (content). Responses may arrive in any order, and
 * onResponse routes each one by its id. Only request 3 changes the view state and reaches the base
 * onAfter, so the content request alone decides when loading counts as finished. At most seven
 * category tiles are shown: with more, an extra tile opens NewsTypeDialog with the full list, and
 * any other tile opens NewsActivity for its category.
 */
package com.example.appshell.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.adapter.home.NewsHomeAdapter;
import com.example.appshell.adapter.home.NewsTypeAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
import com.example.appshell.dialog.NewsTypeDialog;
import com.example.appshell.entity.CSNewsHomeVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻的首页
 */
public class NewsHomeFragment extends BaseLazyNestedSvFragment {
    @BindView(R.id.iv_newHomeBanner)
    ImageView mIvNewHomeBanner;
    @BindView(R.id.rv_newHomeType)
    RecyclerView mRvNewHomeType;
    @BindView(R.id.view_newsHome)
    View mViewNewsHome;
    @BindView(R.id.common_rv)
    RecyclerView mRvNews;
    @BindView(R.id.ll_noMoreData)
    LinearLayout mLlNoMoreData;
    /**
     * All three adapters and the category list are created in initView, and onResponse uses them
     * without null checks, so it relies on initView having run first.
     */
    private NewsTypeAdapter mNewsTypeAdapter = null;
    private NewsHomeAdapter mNewsHomeAdapter = null;
    /**
     * The first ad from the last banner response; it stays null until one arrives, and a click
     * before then is ignored.
     */
    private HAdvertisementVO mHAdvertisementVO = null;
    /**
     * Holds every category from the latest response, not just the tiles shown; it is refilled in
     * place, so it stays the same instance.
     */
    private List<CSNewsTypeVO> mCSNewsTypeVOList = null;
    /**
     * Created on the first tap of the extra tile and reused afterwards, so the list is put into
     * its bundle only once.
     */
    private NewsTypeDialog mNewTypeDialog = null;

    @Override
    protected RequestType getRequestType() {
        return RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_newshome;
    }

    @Override
    public void initView() {
        // Made an ArrayList so the cast to Serializable at the dialog bundle succeeds.
        mCSNewsTypeVOList = new ArrayList<>();

        mNewsTypeAdapter = new NewsTypeAdapter(mFragment);
        // Four columns match the tile cap: seven categories plus the extra tile make two full rows
        // of four.
        mRvNewHomeType.setLayoutManager(new NoGridLayoutManager(mContext, 4));
        mRvNewHomeType.setAdapter(mNewsTypeAdapter);

        mNewsHomeAdapter = new NewsHomeAdapter(mFragment);
        mRvNews.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvNews.setAdapter(mNewsHomeAdapter);
    }

    @Override
    public void initData() {
        mNewsTypeAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CSNewsTypeVO>() {
            @Override
            public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsTypeVO newsTypeVO) {
                // The extra tile is recognised only by its title, since it carries no other data.
                if ("更多".equals(newsTypeVO.getTitle())) {
                    if (mNewTypeDialog == null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(CSNewsTypeVO.class.getSimpleName(), (Serializable) mCSNewsTypeVOList);
                        mNewTypeDialog = NewsTypeDialog.newInstance(NewsTypeDialog.class, bundle);
                    }
                    // show is called on the cached dialog each time.
                    mNewTypeDialog.show(getFragmentManager(), "news");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putParcelable(CSNewsTypeVO.class.getSimpleName(), newsTypeVO);
                    openActivity(NewsActivity.class, bundle);
                }
            }
        });
        // Loading starts only after the tile listener is in place.
        sendRequestData();
    }

    /**
     * The three requests do not wait for one another; their ids 1, 2 and 3 drive the branches in
     * onResponse, onError and onAfter.
     */
    @Override
    protected void sendRequest() {
        sendAdvertisementAndActivityRequest();
        sendGetNewsTypeRequest();
        sendGetNewsContentRequest();
    }

    private void sendAdvertisementAndActivityRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("nextPage", "0");
        params.put("pageSize", "100");
        params.put("theClient", "3");
        params.put("type", "");
        params.put("position", object2Str(63));
        // Only this request passes ResultCallback.ErrorType.EXCEPTION to its callback.
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.appshell.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(1, this));
    }

    private void sendGetNewsTypeRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("num", "");
        new OkHttpRequest.Builder()
                .params(params)
                .url("https://www.appshell.example/news/Api/news/catemenu")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CMS).setResultCallbackListener(2, this));
    }

    private void sendGetNewsContentRequest() {
        Map<String, String> params = new HashMap<>();
        // The content endpoint is posted with an empty form.
        new OkHttpRequest.Builder().params(params).
                url("https://www.appshell.example/news/api/news/getcatearticle").postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CMS).setResultCallbackListener(3, this));
    }

    @Override
    public void onResponse(int requestId, String result) {
        if (requestId == 1) {
            List<HAdvertisementVO> list = JsonUtils.toObject(result, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            if (checkObject(list)) return;
            // Only the first ad of the list is used; an empty or unparsable list leaves the banner
            // as it was.
            mHAdvertisementVO = list.get(0);
            displayImage(mHAdvertisementVO.getImgPath(), mIvNewHomeBanner);
        } else if (requestId == 2) {
            List<CSNewsTypeVO> list = JsonUtils.toObject(result, new TypeToken<List<CSNewsTypeVO>>() {
            }.getType());
            if (checkObject(list)) return;
            mCSNewsTypeVOList.clear();
            mCSNewsTypeVOList.addAll(list);
            mNewsTypeAdapter.clear();
            // For example, 5 categories give 5 tiles and no extra tile, while 10 give tiles 0 to 6
            // plus 更多, eight in all, and the dialog still lists all 10.
            if (list.size() <= 7) {
                mNewsTypeAdapter.addAll(list);
                mNewsTypeAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < 7; i++) {
                    mNewsTypeAdapter.add(list.get(i));
                }
                mNewsTypeAdapter.add(new CSNewsTypeVO().setTitle("更多"));
                mNewsTypeAdapter.notifyDataSetChanged();
            }
        } else if (requestId == 3) {
            List<CSNewsHomeVO> list = JsonUtils.toObject(result, new TypeToken<List<CSNewsHomeVO>>() {
            }.getType());
            if (checkObject(list)) return;
            // The content list is replaced, not appended, on every refresh, and a successful load
            // switches to state 1.
            mNewsHomeAdapter.clear();
            mNewsHomeAdapter.addAll(list);
            mNewsHomeAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestId, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(requestId, xaResult, request, e);
        // Only a content failure changes the view state; banner and category failures get just the
        // base handling.
        if (requestId == 3) {
            updateViewState(2);
        }
    }

    @Override
    public void onAfter(int requestId) {
        // Forwarding onAfter only for id 3 stops the other two requests from triggering the base's
        // after-request step.
        if (requestId == 3) {
            super.onAfter(requestId);
        }
    }

    @OnClick(R.id.iv_newHomeBanner)
    public void onViewClicked() {
        if (checkObject(mHAdvertisementVO)) return;
        handlerAdvertisementRoute(mHAdvertisementVO);
    }

    @Override
    protected void updateViewState(int viewState) {
        super.updateViewState(viewState);
        // State 1 shows the four content views; state 2 hides them with INVISIBLE, which keeps
        // their layout space. Other states only get the base handling.
        if (viewState == 1) {
            mIvNewHomeBanner.setVisibility(View.VISIBLE);
            mRvNewHomeType.setVisibility(View.VISIBLE);
            mViewNewsHome.setVisibility(View.VISIBLE);
            mRvNews.setVisibility(View.VISIBLE);
        } else if (viewState == 2) {
            mIvNewHomeBanner.setVisibility(View.INVISIBLE);
            mRvNewHomeType.setVisibility(View.INVISIBLE);
            mViewNewsHome.setVisibility(View.INVISIBLE);
            mRvNews.setVisibility(View.INVISIBLE);
        }
    }

    private void handlerAdvertisementRoute(HAdvertisementVO advertisement) {
        // Routing for the ad is handled by ProductDataManage, with this fragment passed as the
        // context.
        ProductDataManage.handlerAdvertisementRoute(this, advertisement);
    }
}
