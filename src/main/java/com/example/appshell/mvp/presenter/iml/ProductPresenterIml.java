/*
 * Runs the product list page by taking data from ProductView, letting ProductModel compute on it,
 * and handing the result back to the view. Apart from the baseline filter rows saved by
 * getCacheAttrsFilterVOData, it keeps no page state of its own. In the drawer, the rows are filled
 * first, then selections are marked from the request parameters. Series options are requested only
 * when exactly one brand is chosen. setFilterCondition rebuilds the request parameters and
 * compares the current selection with the baseline to tell the view whether any filter is active.
 * It then resets paging and sends a new request.
 */
package com.example.appshell.mvp.presenter.iml;

import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CouponProductVo;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.mvp.model.ProductModel;
import com.example.appshell.mvp.model.iml.ProductModelIml;
import com.example.appshell.mvp.presenter.ProductPresenter;
import com.example.appshell.mvp.view.ProductView;
import com.example.appshell.utils.QMUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProductPresenterIml extends BasePresenter<ProductModel, ProductView> implements ProductPresenter {

    /**
     * Key of the brand row and of its codes in the map that getSelectCodes returns;
     * initBrandAllReset and handlerFilterProductSeriesRequest look up by it.
     */
    private static final String KEY_BRAND = "brand_code";
    /**
     * Key of the series row; handlerFilterProductSeriesRequest removes that row only when it sits
     * at index 1 of the drawer rows.
     */
    private static final String KEY_SERIES = "series_code";
    // 优惠券商品列表的每页条数（接口不返回总数）
    private static final int COUPON_PAGE_SIZE = 20;
    // 初始的筛选项，用来判断用户是否改过筛选
    private List<CacheAttrsFilterVO> mCacheAttrsFilterVOs = new ArrayList<>();

    /**
     * The model is created here rather than passed in, so each presenter has its own
     * ProductModelIml.
     */
    public ProductPresenterIml(ProductView view) {
        super(view);
        mModel = new ProductModelIml();
    }

    @Override
    public void initRouteParams() {
        // The keyword replaces the search hint only when it is non-empty, but the price range is
        // always pushed to the view, after going through QMUtil.checkStr.
        CacheProductParamVO params = mModel.initRouteParams(mView.getBundleParams());
        mView.setRequestParams(params);
        if (!QMUtil.isEmpty(params.getKeyword())) {
            mView.setSearchHintText(params.getKeyword());
        }
        mView.setFilterPriceViewState(QMUtil.checkStr(params.getLow_price()), QMUtil.checkStr(params.getHigh_price()));
    }

    @Override
    public void setProductListData() {
        // The total and the list are both built from the view's current list data; the list also
        // takes the advertisement data and the page index.
        mView.setProductListTotalNumber(mModel.getProductListTotalNumber(mView.getProductListData()));
        mView.setProductListData(mModel.getProductListData(mView.getProductListData(), mView.getAdvertisementData(), mView.getPageIndex()));
    }

    /**
     * The coupon list has no total: a full page means there may be another one.
     */
    @Override
    public void setProductListData(CouponProductVo data) {
        // Null data or a null item list count as zero items.
        int size = data == null || data.getProduct_items() == null ? 0 : data.getProduct_items().size();
        // Example: page 3 with 20 items gives 2*20+20+1 = 61, one more than loaded; page 3 with 7
        // items gives 2*20+7 = 47, exactly the count loaded.
        mView.setProductListTotalNumber((mView.getPageIndex() - 1) * COUPON_PAGE_SIZE + size + (size >= COUPON_PAGE_SIZE ? 1 : 0));
        mView.setProductListData(mModel.getProductListData(mView.getProductListData(), mView.getAdvertisementData(), mView.getPageIndex()));
    }

    @Override
    public void initTypeFilterViewState() {
        // The type row is built from the list data and the request parameters before the view
        // draws its large-type state.
        mView.setFilterProductTypeData(mModel.getFilterProductTypeData(mView.getProductListData(), mView.getProductRequestParamData()));
        mView.setFilterTypeLargeViewState();
    }

    @Override
    public void setFilterProductAttrData() {
        mView.setFilterProductAttrData(mModel.getFilterProductAttrData(mView.getFilterProductAttrData()));
    }

    @Override
    public void initExtensionFilterViewState() {
        // After the model marks options from the request parameters, the series request is
        // re-evaluated because the brand selection may now be a single brand.
        mModel.setFilterSelectState(mView.getFilterProductExtensionDataByAdapter(), mView.getProductRequestParamData());
        mView.setFilterExtensionViewState();
        handlerFilterProductSeriesRequest();
    }

    @Override
    public void setFilterProductBrandAllData() {
        mView.setFilterProductBrandAllData(mModel.getFilterProductBrandAllData(mView.getFilterProductBrandAllData(), mView.getFilterProductBrandIndexData()));
    }

    @Override
    public void initBrandAllFilterViewState() {
        // With no request parameters, codes is null and selectBrands unmarks every brand.
        List<String> codes = mView.getProductRequestParamData() == null ? null : mView.getProductRequestParamData().getBrand_code();
        CacheAttrOptionsFilterVO selected = null;
        // selectBrands has already marked the side bar; only the first selected brand becomes the
        // option, and selected stays null when no brand matches.
        for (CBrandVO brand : selectBrands(codes)) {
            if (selected == null) selected = mModel.buildOption(KEY_BRAND, brand.getPKID(), brand.getCODE(), brand.getNAME());
        }
        mView.setFilterBrandAllViewState(selected);
    }

    /**
     * Marks the brands of the side bar whose code or id is in codes, unmarks the others.
     */
    private List<CBrandVO> selectBrands(List<String> codes) {
        List<CBrandVO> selected = new ArrayList<>();
        List<CBrandVO> groups = mView.getFilterProductBrandAllDataByAdapter();
        // Without side-bar data, nothing is marked or unmarked and the result is empty.
        if (groups == null) return selected;
        for (CBrandVO group : groups) {
            if (group.getChildBrands() == null) continue;
            for (CBrandVO brand : group.getChildBrands()) {
                // A brand matches by its CODE or by its PKID as text; for example, codes ["12"]
                // select a brand whose PKID is 12 even when its CODE differs.
                brand.setSelected(codes != null && (codes.contains(brand.getCODE()) || codes.contains(String.valueOf(brand.getPKID()))));
                // The contains check keeps a brand that appears under several groups from being
                // listed twice.
                if (brand.isSelected() && !selected.contains(brand)) selected.add(brand);
            }
        }
        return selected;
    }

    @Override
    public void setFilterProductSeriesData() {
        CacheAttrsFilterVO series = mModel.getFilterProductSeriesData(mView.getFilterProductSeriesData());
        // A null from the model leaves the view's series data unchanged.
        if (series != null) mView.setFilterProductSeriesData(series);
    }

    @Override
    public void initSeriesFilterViewState() {
        CacheAttrsFilterVO series = findRow(mView.getFilterProductExtensionDataByAdapter(), KEY_SERIES);
        if (series == null) return;
        // Only the series row is passed in, so the other rows' marks are not re-applied from the
        // request parameters.
        mModel.setFilterSelectState(Collections.singletonList(series), mView.getProductRequestParamData());
        mView.setFilterExtensionViewState();
    }

    @Override
    public void getCacheAttrsFilterVOData(List<CacheAttrsFilterVO> data) {
        // A null is stored as an empty list, so setFilterCondition always compares against a list.
        mCacheAttrsFilterVOs = data == null ? new ArrayList<CacheAttrsFilterVO>() : data;
    }

    @Override
    public void initBrandAllReset(List<CacheAttrsFilterVO> data) {
        // get returns null when no brand entry exists, and selectBrands then unmarks every brand.
        List<String> codes = mModel.getSelectCodes(data).get(KEY_BRAND);
        selectBrands(codes);
    }

    @Override
    public void setFilterTopViewState() {
        // The condition is built first, so the view state and the reloaded page both reflect it.
        mView.buildTopFilterCondition();
        mView.setTopFilterViewState();
        mView.resetPageAndSendRequest(true);
    }

    @Override
    public void setFilterCondition() {
        List<CacheAttrsFilterVO> rows = mView.getFilterProductExtensionDataByAdapter();
        List<CacheAttrOptionsFilterVO> common = mView.getFilterProductCommonDataByAdapter();
        CacheProductParamVO params = mModel.getFilterCondition(mView.getProductRequestParamData(), mView.getFilterProductTypeLargeData(),
                rows, common, mView.getFilterProductMinPriceData(), mView.getFilterProductMaxPriceData());
        mView.setRequestParams(params);

        // Filtered when the selected codes differ from the baseline (for example, baseline brand
        // ["12"] and current ["12","15"]) or when either price bound is non-empty.
        Map<String, List<String>> selected = mModel.getSelectCodes(rows);
        boolean filtered = !selected.equals(mModel.getSelectCodes(mCacheAttrsFilterVOs))
                || !QMUtil.isEmpty(params.getLow_price()) || !QMUtil.isEmpty(params.getHigh_price());
        if (common != null) {
            for (CacheAttrOptionsFilterVO vo : common) {
                // Any checked common option also marks the list as filtered; |= keeps a true once
                // it has been set.
                filtered |= vo.isChecked();
            }
        }
        mView.setFilterViewState(filtered);
        mView.resetPageAndSendRequest(true);
    }

    @Override
    public void resetFilterSlideViewState() {
        // Unchecks the common options in place and resets the drawer views; unlike
        // setFilterCondition, it sends no request.
        List<CacheAttrOptionsFilterVO> common = mView.getFilterProductCommonDataByAdapter();
        if (common != null) {
            for (CacheAttrOptionsFilterVO vo : common) {
                vo.setChecked(false);
            }
        }
        mView.setFilterCommonSmallViewState();
        mView.resetFilterCommonViewState();
        mView.resetFilterPriceViewState();
        mView.resetAll();
    }

    /**
     * The type was changed in the drawer: load that type's filter options.
     */
    @Override
    public void setTypeFilterExtensionAttrCondition() {
        CacheAttrsFilterVO type = mView.getFilterProductTypeLargeData();
        // Nothing is loaded without a type or a selected option; only the first selected option is
        // requested.
        if (type == null || QMUtil.isEmpty(type.getSelectAttrOptions())) return;
        mView.sendProductAttrOptionsCacheRequest(type.getSelectAttrOptions().get(0));
    }

    /**
     * Series belong to one brand: they are loaded when exactly one brand is chosen and dropped
     * otherwise.
     */
    @Override
    public void handlerFilterProductSeriesRequest() {
        List<CacheAttrsFilterVO> rows = mView.getFilterProductExtensionDataByAdapter();
        if (rows == null) return;
        // The existing series row is dropped first, so with no brand or several brands no series
        // row remains.
        if (rows.size() > 1 && KEY_SERIES.equals(rows.get(1).getProduct_attr_key())) {
            mView.removeFilterProductAttrData(1);
        }
        CacheAttrsFilterVO brand = findRow(rows, KEY_BRAND);
        // Exactly one selected brand is required; its id, not its code, is sent as text.
        if (brand != null && brand.getSelectAttrOptions() != null && brand.getSelectAttrOptions().size() == 1) {
            mView.sendProductSeriesCacheRequest(String.valueOf(brand.getSelectAttrOptions().get(0).getId()));
        }
    }

    /**
     * Returns the first row whose key matches, or null for a null list or no match; key must be
     * non-null, while a row's key may be null.
     */
    private CacheAttrsFilterVO findRow(List<CacheAttrsFilterVO> rows, String key) {
        if (rows == null) return null;
        for (CacheAttrsFilterVO row : rows) {
            if (key.equals(row.getProduct_attr_key())) return row;
        }
        return null;
    }
}
