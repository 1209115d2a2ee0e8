/*
 * Shows recommended watches by running three product queries at once and merging their pages into
 * one two-column list. initData derives the three parameter sets from the bundle.
 * sendProductRequest posts each one with request code 1, 2 or 3, so onResponse and onError can
 * route results to the matching page index and lists. setProductData renders only once all three
 * New lists are non-null, placing group 1 first, then group 2, then group 3. The refresh button
 * advances each group's page and nulls its New list, and a group whose first page came back empty
 * is never paged again.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.TableRecommendActivity.AgeType;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.adapter.home.TableReResultAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductCategoryVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoStaggeredGridLayoutManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

/**
 * Description : 表款推荐结果界面
 * PackageName : com.example.appshell.activity.home
 */
public class TableReResultActivity extends BaseTbActivity implements BaseRvAdapter.onItemClickListener<CacheProductVO> {

    @BindView(R.id.nsv_tableReResult)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.common_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_tableRefresh)
    TextView mTvTableRefresh;

    @BindArray(R.array.product_recommendStyleId)
    int[] mStyleId;

    @BindArray(R.array.tableRecommend_DialsColor_below40Id)
    int[] mDialsColorBelow40Ids;

    @BindArray(R.array.tableRecommend_DialsColor_above40Id)
    int[] mDialsColorAbove40Ids;

    /**
     * Page index and size for each query: group 1 shows 6 items, group 2 shows 3 and group 3 shows
     * 1, so a full screen holds 10. Each index starts at 1 and is raised by the refresh button.
     */
    private int mPageIndex1 = 1;
    private int mPageSize1 = 6;
    private int mPageIndex2 = 1;
    private int mPageSize2 = 3;
    private int mPageIndex3 = 1;
    private int mPageSize3 = 1;
    /**
     * Age band from the bundle; it chooses which dial colour id array goes into the group 2 query.
     */
    private AgeType mAgeType = null;
    /**
     * Group 1 uses the parameter object from the bundle as is, while groups 2 and 3 are built from
     * it in initData. sendProductRequest overwrites the paging fields on these objects on every
     * call.
     */
    private CacheProductParamVO mCProductParamVO6 = null;
    private CacheProductParamVO mCProductParamVO3 = null;
    private CacheProductParamVO mCProductParamVO1 = null;

    /**
     * Last page received for each group, kept so that a short later page can be topped up from it.
     */
    private List<CacheProductVO> mCProductVO6s = null;
    private List<CacheProductVO> mCProductVO3s = null;
    private List<CacheProductVO> mCProductVO1s = null;

    /**
     * Items to display for each group: null means that group's response is still pending, and an
     * empty list means the group has nothing to show.
     */
    private List<CacheProductVO> mCProductNewVO6s = null;
    private List<CacheProductVO> mCProductNewVO3s = null;
    private List<CacheProductVO> mCProductNewVO1s = null;

    /**
     * Set once a group's first page is empty; the refresh button then stops requesting that group.
     */
    private boolean isProductVO6Empty = false;
    private boolean isProductVO3Empty = false;
    private boolean isProductVO1Empty = false;
    private TableReResultAdapter mAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("表款推荐", "", "", 0, R.drawable.ic_earphone_black);

        // initView must run before initData, since the requests started there are answered into
        // the adapter and the lists that initView creates.
        initView();
        initData();
        showProgressDialog(null);
    }

    @Override
    public void initView() {
        mTvTableRefresh.setVisibility(View.GONE);
        mAdapter = new TableReResultAdapter(mActivity);
        mRecyclerView.setBackgroundResource(R.color.c_F5F5F5);
        mRecyclerView.setPadding(0, 0, 6, 6);
        mRecyclerView.setItemAnimator(new LandingAnimator());
        mRecyclerView.setLayoutManager(new NoStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mCProductVO6s = new ArrayList<>();
        mCProductVO3s = new ArrayList<>();
        mCProductVO1s = new ArrayList<>();
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // If checkObject rejects the bundle, no parameters exist and no request is sent. The type
        // options read next may be absent; every use of them is guarded, and group 3 then filters
        // on its fixed style alone.
        if (checkObject(bundle))
            return;

        // 取得年龄段参数
        mAgeType = (AgeType) bundle.getSerializable(AgeType.class.getSimpleName());
        // 取得推荐价格区间参数
        mCProductParamVO6 = bundle.getParcelable(CacheProductParamVO.class.getSimpleName());

        // 取得类型参数
        HashMap product_type_options = mCProductParamVO6.getProduct_type_options();
        // 初始化参数
        HashMap map = new HashMap();
        // 类型
        if (!checkObject(product_type_options)) {
            // 取得类型参数
            if (product_type_options.containsKey("style"))
                // 放入类型参数
                map.put("style", product_type_options.get("style"));
        }
        // 表款颜色
        // 如果是小于40
        if (mAgeType == AgeType.BELOW40) {
            // Dial colour ids are sent as strings, one per entry of the integer array. An age type
            // other than the two bands adds no colour filter to group 2.
            List<String> dialsColor = new ArrayList<>();
            for (int dialsColorId : mDialsColorBelow40Ids)
                dialsColor.add(dialsColorId + "");
            // 放入表盘颜色参数
            map.put("dials_color", dialsColor);
        }
        // 如果是大于等于40
        else if (mAgeType == AgeType.ABOVE40) {
            List<String> dialsColor = new ArrayList<>();
            for (int dialsColorId : mDialsColorAbove40Ids)
                dialsColor.add(dialsColorId + "");
            // 放入表盘颜色参数
            map.put("dials_color", dialsColor);
        }
        // 表款款式
        if (!checkObject(product_type_options)) {
            // 取得表盘佩戴参数
            if (product_type_options.containsKey("watch_position"))
                // 放入表盘佩戴参数
                map.put("watch_position", product_type_options.get("watch_position"));
        }
        // 价格
        mCProductParamVO3 = new CacheProductParamVO().setProduct_type_options(map).setPrice(mCProductParamVO6.getPrice());

        // 取得类型参数
        HashMap product_type_options2 = new HashMap();
        // 款式
        List<String> style = new ArrayList<>();
        // Group 3 always filters on the third entry of the style id array, so that array needs at
        // least three entries. Watch position and price are copied from the group 1 parameters.
        style.add(mStyleId[2] + "");
        // 放入类型参数
        product_type_options2.put("style", style);
        // 表盘佩戴
        // 取得表盘佩戴参数
        if (!checkObject(product_type_options)) {
            // 取得表盘佩戴参数
            if (product_type_options.containsKey("watch_position"))
                // 放入表盘佩戴参数
                product_type_options2.put("watch_position", product_type_options.get("watch_position"));
        }
        // 价格
        mCProductParamVO1 = new CacheProductParamVO().setProduct_type_options(product_type_options2).setPrice(mCProductParamVO6.getPrice());

        // 发送查询请求
        sendProductRequestOnly6();
        // The three requests do not wait on each other, so their responses may arrive in any
        // order; setProductData copes with this by waiting for all three groups.
        sendProductRequestOnly3();
        sendProductRequestOnly1();
    }

    /**
     * [6]请求推荐表款
     */
    private void sendProductRequest(CacheProductParamVO cacheProductParamVO, int pageIndex, int pageSize, int requestCode) {
        // 设置当前展示的是第几页
        cacheProductParamVO.setPage_index(pageIndex);
        // 设置当前页展示的条数
        cacheProductParamVO.setPage_size(pageSize);
        // 设置渠道id
        cacheProductParamVO.setChannel_id("1");
        // 设置产品分类编码（此处写死）
        cacheProductParamVO.setProduct_type_code("wa");

        // The request code travels with the callback, which tells the response handler which
        // group's page index and lists to update. Channel id and product type code are fixed
        // values.
        new OkHttpRequest.Builder()
                .object(cacheProductParamVO)
                .url("https://shop.example/api/product/getListByMutiCondition")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(requestCode, this));
    }

    /**
     * [6.1]请求推荐表款
     */
    private void sendProductRequestOnly6() {
        // Group 1: request code 1 and page size 6, with the bundle's own parameters.
        sendProductRequest(mCProductParamVO6, mPageIndex1, mPageSize1, 1);
    }

    /**
     * [6.1]请求推荐表款
     */
    private void sendProductRequestOnly3() {
        // Group 2: request code 2 and page size 3, with the style, dial colour and watch position
        // filters built in initData.
        sendProductRequest(mCProductParamVO3, mPageIndex2, mPageSize2, 2);
    }

    /**
     * [6.1]请求推荐表款
     */
    private void sendProductRequestOnly1() {
        // Group 3: request code 3 and page size 1, with the fixed style filter.
        sendProductRequest(mCProductParamVO1, mPageIndex3, mPageSize3, 3);
    }

    /**
     * Parses the JSON first. If any level of the result is empty, checkDataEmpty either
     * re-requests page 1 or sets an empty New list, and rendering is then attempted. Otherwise
     * this page fills the group's New list.
     */
    @Override
    public void onResponse(int requestCode, String data) {
        // 取得[6]请求推荐表款的返回数据
        CacheProductListVO cacheProductListVO = JsonUtils.toObject(data, CacheProductListVO.class);
        // 检查当前获得的数据
        List<CacheProductVO> productList = checkDataEmpty(requestCode, cacheProductListVO);

        // 判断获得的表款数据是否为空
        if (checkObject(productList)) {
            // 如果空，设置空商品数据
            setProductData();
            // 结束
            return;
        }
        // 滚动到顶部
        mNestedScrollView.scrollTo(0, 0);

        // 当前结果中商品项目数量
        int productCount = productList.size();

        // Example for group 1 on page 2 with only 2 items returned: 6 - 2 = 4 items are taken from
        // indexes 0 to 3 of the previous page, so the group still shows 6. On page 1 nothing is
        // added, even when the page is short.
        if (requestCode == 1) {
            // 实例化
            mCProductNewVO6s = new ArrayList<>();
            mCProductNewVO6s.addAll(productList);

            /**
             * 最后一页数据不足时，用上一页数据补齐
             */
            if (mPageIndex1 > 1 && productCount < mPageSize1) {
                // 补齐最后一页数据
                for (int i = 0; i < mPageSize1 - productCount; i++)
                    mCProductNewVO6s.add(mCProductVO6s.get(i));
            }

            // The previous-page list is replaced only after the top-up, because the top-up reads
            // from it.
            mCProductVO6s.clear();
            mCProductVO6s.addAll(productList);
            // 设置者商品数据
            setProductData();
        } else if (requestCode == 2) {
            // 实例化
            mCProductNewVO3s = new ArrayList<>();
            mCProductNewVO3s.addAll(productList);

            /**
             * 最后一页数据不足时，用上一页数据补齐
             */
            if (mPageIndex2 > 1 && productCount < mPageSize2) {
                // 补齐最后一页数据
                for (int i = 0; i < mPageSize2 - productCount; i++)
                    mCProductNewVO3s.add(mCProductVO3s.get(i));
            }

            // Same steps as group 1 with page size 3: a later page that returns 1 item borrows 2
            // from the previous page.
            mCProductVO3s.clear();
            mCProductVO3s.addAll(productList);
            // 设置者商品数据
            setProductData();
        } else if (requestCode == 3) {
            // 实例化
            mCProductNewVO1s = new ArrayList<>();
            mCProductNewVO1s.addAll(productList);

            /**
             * 最后一页数据不足时，用上一页数据补齐
             */
            if (mPageIndex3 > 1 && productCount < mPageSize3) {
                // 补齐最后一页数据
                for (int i = 0; i < mPageSize3 - productCount; i++)
                    mCProductNewVO1s.add(mCProductVO1s.get(i));
            }

            mCProductVO1s.clear();
            mCProductVO1s.addAll(productList);
            // 设置者商品数据
            setProductData();
        }
    }

    /**
     * If the callback still carries a result object, the group is handled like an empty response:
     * it is reset or given an empty list, and rendering is then attempted. With no result at all,
     * the failure state is set, and updateViewState shows it only while every group is on page 1.
     */
    @Override
    public void onError(int requestCode, XaResult<String> data, Request request, Exception error) {
        super.onError(requestCode, data, request, error);

        if (!checkObject(data)) {
            // 重置页码并重新请求数据
            resetPageAndSendRequest(requestCode);

            // 设置者商品数据
            setProductData();
        } else {
            // 当前状态是加载失败
            updateViewState(2);
        }
    }

    /**
     * 检查获得的类型数据是否为空
     */
    private List<CacheProductVO> checkDataEmpty(int requestCode, CacheProductListVO cacheProductListVO) {
        // 如果解析后的数据对象是空的，则重置页码并请求服务器
        if (checkObject(cacheProductListVO)) {
            // 重置页码并重新请求数据
            resetPageAndSendRequest(requestCode);
            // 结束
            return null;
        }

        // 解析最外层数据
        CacheProductCategoryVO cacheProductCategoryVO = cacheProductListVO.getProduct_list();
        // 如果解析后的数据对象是空的
        if (checkObject(cacheProductCategoryVO)) {
            // 重置页码并重新请求数据
            resetPageAndSendRequest(requestCode);
            // 结束
            return null;
        }

        // 取得商品集合
        List<CacheProductVO> cacheProductVOs = cacheProductCategoryVO.getList();
        // 如果数据为空
        if (checkObject(cacheProductVOs)) {
            // 重置页码并重新请求数据
            resetPageAndSendRequest(requestCode);
            // 结束
            return null;
        }

        // Each of the three empty cases returns null after resetPageAndSendRequest. That call
        // either re-requests page 1, leaving the New list pending, or sets an empty New list so
        // that setProductData can go on.
        return cacheProductVOs;
    }

    /**
     * 设置商品数据
     */
    private void setProductData() {
        // 三组数据未全部返回时不处理
        if (mCProductNewVO6s == null || mCProductNewVO3s == null || mCProductNewVO1s == null)
            return;

        // 如果返回的列表对象为空
        if (checkObject(mCProductNewVO6s) && checkObject(mCProductNewVO3s) && checkObject(mCProductNewVO1s)) {
            // 设置空商品数据
            updateViewState(3);
        } else {
            // The list order is fixed, with group 1, then group 2, then group 3, whichever
            // response arrived last.
            mAdapter.clear();
            mAdapter.addAll(mCProductNewVO6s);
            mAdapter.addAll(mCProductNewVO3s);
            mAdapter.addAll(mCProductNewVO1s);
            // 通知界面刷新
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
            // 刷新按钮显示
            mTvTableRefresh.setVisibility(View.VISIBLE);
            // 设置加载成功
            updateViewState(1);
        }

        // A group is marked empty only from its page 1 result. An empty later page sends the group
        // back to page 1 and leaves its New list null, so setProductData returns early before
        // reaching this point.
        if (mPageIndex1 == 1 && checkObject(mCProductNewVO6s))
            isProductVO6Empty = true;
        if (mPageIndex2 == 1 && checkObject(mCProductNewVO3s))
            isProductVO3Empty = true;
        if (mPageIndex3 == 1 && checkObject(mCProductNewVO1s))
            isProductVO1Empty = true;
    }

    /**
     * 重置页码并重新请求数据
     */
    private void resetPageAndSendRequest(int requestCode) {
        // Example: group 2 on page 3 returns nothing, so its index goes back to 1 and page 1 is
        // fetched again. A group already on page 1 gets an empty list instead, which lets
        // setProductData proceed and mark it empty.
        if (requestCode == 1) {
            // 如果不在第一页
            if (mPageIndex1 > 1) {
                // 返回第一页
                mPageIndex1 = 1;
                // 重新获得第一页数据
                sendProductRequestOnly6();
            } else
                mCProductNewVO6s = new ArrayList<>();
        } else if (requestCode == 2) {
            // 如果不在第一页
            if (mPageIndex2 > 1) {
                // 返回第一页
                mPageIndex2 = 1;
                // 重新获得第一页数据
                sendProductRequestOnly3();
            } else
                mCProductNewVO3s = new ArrayList<>();
        } else if (requestCode == 3) {
            // 如果不在第一页
            if (mPageIndex3 > 1) {
                // 返回第一页
                mPageIndex3 = 1;
                // 重新获得第一页数据
                sendProductRequestOnly1();
            } else
                mCProductNewVO1s = new ArrayList<>();
        }
    }

    /**
     * Used by the reload action after a failure; it restarts all three groups from page 1.
     */
    private void resetPageAndSendRequest() {
        // 返回第一页
        mPageIndex1 = 1;
        mPageIndex2 = 1;
        mPageIndex3 = 1;
        // 重新获得第一页数据
        sendProductRequestOnly6();
        sendProductRequestOnly3();
        sendProductRequestOnly1();
    }

    @Override
    public void onClickRightImg() {
        openActivity(UrlConfigurationActivity.class, 1);
    }

    @Override
    public void onItemCLick(BaseRvViewHolder baseRvViewHolder, int position, CacheProductVO data) {
        // Only the product code is passed to the detail screen, with channel id 1 as in the
        // queries. Any exception while building the bundle or opening the screen is printed and
        // the click is dropped.
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), new ProductDetailRouteVO().setCode(data.getCode()).setChannelId("1"));

            openActivity(ProductsDetailActivity.class, bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each group not marked empty is paged forward and its New list set to null, so the list
     * redraws only after all of those groups answer. Groups marked empty keep their empty New list
     * and are skipped. For example, if group 3 was marked empty, refresh requests page 2 of groups
     * 1 and 2 only.
     */
    @OnClick(R.id.tv_tableRefresh)
    public void onClick() {
        if (!isProductVO6Empty) {
            mCProductNewVO6s = null;
            mPageIndex1 += 1;
            sendProductRequestOnly6();
        }
        if (!isProductVO3Empty) {
            mCProductNewVO3s = null;
            mPageIndex2 += 1;
            sendProductRequestOnly3();
        }
        if (!isProductVO1Empty) {
            mCProductNewVO1s = null;
            mPageIndex3 += 1;
            sendProductRequestOnly1();
        }

        // The adapter is emptied immediately, before any of the new pages arrive.
        mAdapter.clear();
        showProgressDialog(null);
    }

    @Override
    public void onClickReloading() {
        super.onClickReloading();
        // All page indexes return to 1, so the reload fetches the first page of every group.
        resetPageAndSendRequest();
    }

    /**
     * View state codes are 1 for loaded, 2 for failed and 3 for no data. The failure and no-data
     * views appear only while all three groups are on page 1, so a failure during paging leaves
     * the current screen as it is.
     */
    @Override
    protected void updateViewState(int viewsType) {
        super.updateViewState(viewsType);

        // 成功
        if (viewsType == 1)
            // 隐藏加载中控件
            setLoadingVisibility(View.GONE);
            // 失败
        else if (viewsType == 2) {
            // 如果是第一页数据
            if (mPageIndex1 == 1 && mPageIndex2 == 1 && mPageIndex3 == 1)
                // 显示加载失败控件
                setLoadingVisibility(View.VISIBLE);
            // 无数据
        } else if (viewsType == 3) {
            // 如果是第一页数据
            if (mPageIndex1 == 1 && mPageIndex2 == 1 && mPageIndex3 == 1) {
                // For no data, the failure icon is reused, the reload control is hidden and the
                // title shows the no-data string.
                setLoadingIcon(R.drawable.ic_loading_failure);
                // 显示加载失败控件
                setLoadingVisibility(View.VISIBLE);
                // 隐藏刷新控件
                setLoadingReloadingVisibility(View.GONE);
                // 设置刷新文本
                setLoadingTitle(getResources().getString(R.string.load_nodata));
            }
        }
    }

    /**
     * 设置界面布局资源
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tablere_result;
    }
}
