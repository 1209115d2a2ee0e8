/*
 * Shows a product's component pictures in a two-column staggered grid, fetched page by page for
 * the SKU code passed in the bundle. Each response first loads every small image with Glide only
 * to learn its intrinsic size. The callbacks fill the shared width and height arrays and bump the
 * count field, and only when every image has reported, loaded or failed, does setImgs build the
 * item list and hand it to the adapter. The currentVo check and lastLoadPage keep late callbacks
 * from an older response, and a repeated setImgs for the same page, from adding items. A scroll
 * listener and a throttled button give a jump-to-top control.
 */
package com.example.appshell.activity.product;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.adapter.home.ProductDetailsImgWaterfallAdapter;
import com.example.appshell.base.activity.BaseTbImgNestSvActivity;
import com.example.appshell.base.activity.BaseTbImgRvRefreshActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.ProductImgVo;
import com.example.appshell.entity.ProductsDetailsImgsVo;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.pulltorefresh.PullToRefreshNestedScrollView;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.ViewsUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @Descprition 产品详情图片
 */
public class ProductDetailsImgsActivity extends BaseTbImgRvRefreshActivity<ProductImgVo> {

    /**
     * Number of Glide callbacks received for the current response; reset to 0 for each response
     * and after setImgs.
     */
    private int count = 0;
    /**
     * Sizes of the loaded small images, indexed like IMAGE_DEFAULT; entries for images that fail
     * to load stay 0.
     */
    private int height[] = new int[0];
    private int width[] = new int[0];
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Latest parsed response; each callback compares its captured copy against this field to
     * detect that a newer response has arrived.
     */
    private ProductsDetailsImgsVo productsDetailsImgsVo;
    /**
     * Page most recently added by setImgs, or -1 when none; reset on page 1 so a refresh can add
     * again.
     */
    private int lastLoadPage = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPullToRefreshScrollView.setOnScllListener(new PullToRefreshNestedScrollView.OnScllListener() {
            @Override
            public void onChane(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                logE("dx---" + scrollY + "  dy--" + scrollY);
                // The top button appears only after scrolling more than one full screen height.
                if (scrollY > ScreenUtils.getScreenHeight(mContext)) {
                    iv_productSlideTop.setVisibility(View.VISIBLE);
                } else {
                    iv_productSlideTop.setVisibility(View.GONE);
                }
            }
        });
        // throttleFirst keeps the first tap and ignores further taps for 500 ms, so only one
        // scroll to the top starts per burst of taps.
        RxView.clicks(iv_productSlideTop)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        NestedScrollView scrollView = (NestedScrollView) mPullToRefreshScrollView.getRefreshableView();
                        ViewsUtils.smoothScrollToTop(scrollView);
                    }
                });
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, ProductImgVo vo) {
        super.onItemCLick(holder, position, vo);
        // Collects the default image URL of every loaded item, in adapter order, so the viewer can
        // page through all of them.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            imgs.add(mAdapter.getData().get(i).getImgDefault());
        }
        // The viewer gets a one-based index: tapping the first item passes 1.
        openBigImageActivity(position + 1, imgs);
    }

    private void openBigImageActivity(int position, List<String> list) {
        Bundle mBundle = new Bundle();
        // The list is stored under the viewer class's simple name; the ArrayList built by the
        // caller satisfies the Serializable cast.
        mBundle.putSerializable(ScanBigImageActivity.class.getSimpleName(), (Serializable) list);
        mBundle.putInt("position", position);
        openActivity(ScanBigImageActivity.class, mBundle);
    }

    @Override
    protected BaseRvAdapter<ProductImgVo> getAdapter() {
        return new ProductDetailsImgWaterfallAdapter(this);
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Kept in a field as well as returned to the base class.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return staggeredGridLayoutManager;
    }

    @Override
    protected BaseTbImgNestSvActivity.RequestType getRequestType() {
        return BaseTbImgNestSvActivity.RequestType.PULLTOREFRESH_SCROLLVIEW;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void sendRequest() {
        // The SKU code serves as both the screen title and the request key; page index and size
        // are sent as strings.
        setTitleName(getBundle().getString("SKU_CODE"));
        Map<String, String> paramMap = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map.put("SKU_CODE", getBundle().getString("SKU_CODE"));
        map.put("PAGE_INDEX", object2Str(pageIndex));
        map.put("PAGE_SIZE", object2Str(pageSize));
        paramMap.put("url", "Product/GetProductCompsPictures");
        paramMap.put("param", JsonUtils.toJson(map));

        // Stored in mOkHttpRequest and tagged with the URL; request code 1 routes the reply to
        // case 1 below.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(paramMap)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .tag("https://app.appshell.example/appshell/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, false, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }


    @Override
    public void onResponse(int requestCode, String t) {
        super.onResponse(requestCode, t);
        switch (requestCode) {
            case 1:
                productsDetailsImgsVo = new Gson().fromJson(t, ProductsDetailsImgsVo.class);
                // Page 1 clears the adapter and lastLoadPage before the body is checked, so a
                // refresh empties the list even when the new reply has no images.
                if (pageIndex == 1) {
                    lastLoadPage = -1;
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (!checkObject(productsDetailsImgsVo)) {
                    // An absent or empty IMAGE_DEFAULT list stops here with view state 5, and no
                    // images are loaded.
                    if (productsDetailsImgsVo.getIMAGE_DEFAULT() == null || productsDetailsImgsVo.getIMAGE_DEFAULT().size() == 0) {
                        updateViewState(5);
                        return;
                    }
                    // COUNT may arrive as a decimal string: "12.0" is cut at the dot to "12" and
                    // parsed to 12, while "12" parses directly. The result goes into the response
                    // object, not into the count field.
                    if (productsDetailsImgsVo.getCOUNT().contains(".")) {
                        int count = Integer.parseInt(productsDetailsImgsVo.getCOUNT().substring(0, productsDetailsImgsVo.getCOUNT().indexOf(".")));
                        productsDetailsImgsVo.setCount(count);
                    }else{
                        int count = Integer.parseInt(productsDetailsImgsVo.getCOUNT());
                        productsDetailsImgsVo.setCount(count);
                    }
                    // mTotal is the number of small images, while the arrays and the loop use
                    // IMAGE_DEFAULT's size, so IMAGE_SMALL needs at least as many entries.
                    mTotal = productsDetailsImgsVo.getIMAGE_SMALL().size();
                    width = new int[productsDetailsImgsVo.getIMAGE_DEFAULT().size()];
                    height = new int[productsDetailsImgsVo.getIMAGE_DEFAULT().size()];
                    count = 0;
                    // Captured so each callback can tell whether it still belongs to the latest
                    // response.
                    final ProductsDetailsImgsVo currentVo = productsDetailsImgsVo;
                    for (int i = 0; i < productsDetailsImgsVo.getIMAGE_DEFAULT().size(); i++) {
                        int finalI = i;
                        // Glide is used here only to read each picture's intrinsic size; the
                        // target does not display the drawable.
                        Glide.with(mActivity).load(productsDetailsImgsVo.getIMAGE_SMALL().get(i)).placeholder(R.drawable.ic_default_error).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                if (currentVo != productsDetailsImgsVo) {
                                    return;
                                }
                                count++;
                                LogUtils.e("position   " + finalI + "   " + resource.getIntrinsicWidth() + "    " + resource.getIntrinsicHeight());
                                width[finalI] = resource.getIntrinsicWidth();
                                height[finalI] = resource.getIntrinsicHeight();
                                // With 3 images, whichever callback arrives third sees count 3,
                                // builds the page and resets count to 0.
                                if (count == productsDetailsImgsVo.getIMAGE_DEFAULT().size()) {
                                    setImgs();
                                    count = 0;
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (currentVo != productsDetailsImgsVo) {
                                    return;
                                }
                                // A failure still counts toward the total, so one bad image cannot
                                // stall the page; its size stays 0.
                                count++;
                                if (count == productsDetailsImgsVo.getIMAGE_DEFAULT().size()) {
                                    setImgs();
                                    count = 0;
                                }
                            }
                        });
                    }
                } else {
                    // A missing body gets view state 3.
                    updateViewState(3);
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> xaResult, Request request, Exception e) {
        // After the base handling, a failure of request 1 sets view state 2.
        super.onError(requestCode, xaResult, request, e);
        switch (requestCode) {
            case 1:
                updateViewState(2);
                break;
        }
    }

    private void setImgs() {
        // If this page was already added, only the view state is refreshed, so a repeated
        // completion does not append the same images twice.
        if (lastLoadPage == pageIndex) {
            updateViewState(1);
            return;
        }
        List<ProductImgVo> imgVoList = new ArrayList<>();
        for (int j = 0; j < productsDetailsImgsVo.getIMAGE_DEFAULT().size(); j++) {
            // Pairs each default image URL with the small image URL and the measured size at the
            // same index.
            ProductImgVo productImgVo = new ProductImgVo(width[j], height[j], productsDetailsImgsVo.getIMAGE_DEFAULT().get(j), productsDetailsImgsVo.getIMAGE_SMALL().get(j));
            imgVoList.add(productImgVo);
        }
        updateViewState(1);
        mAdapter.addAll(imgVoList);
        // The change notice covers pageSize positions starting at pageIndex * pageSize; page 2
        // with size 10 covers positions 20 to 29.
        mAdapter.notifyItemRangeChanged(pageIndex * pageSize, pageSize);
        // Recorded after adding so the guard above recognises this page next time.
        lastLoadPage = pageIndex;
    }
}
