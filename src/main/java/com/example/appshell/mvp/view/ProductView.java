/*
 * Declares what a filterable product list screen must provide: a side drawer, a search hint, the
 * incoming Bundle, paging through getPageIndex and resetPageAndSendRequest, the request parameter
 * object, the product list with its total, and a top banner fed by advertisement requests.
 * Filtering is split into groups, each marked by a separator comment. The groups cover filters
 * with no category, large and small category choices, series looked up by brand id, attribute
 * options, a full brand list with an index array, and a price range. Most groups pair a
 * send...Request method with a set...Data method that receives the answer, plus set...ViewState
 * methods that update the controls. The get...ByAdapter methods read the current choices back from
 * the screen.
 */
package com.example.appshell.mvp.view;

import android.os.Bundle;

import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CacheProductFilterVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.CacheSeriesFilterVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.request.CacheProductParamVO;

import java.util.List;

/**
 * sendProductAttrOptionsCacheRequest has two overloads, one that takes a CacheAttrOptionsFilterVO
 * and one that takes nothing, so the no-argument form has to find its options in the screen's own
 * state. The price bounds come back as String, not as numbers, so callers must parse them and
 * handle empty text themselves. Filter entries are read as a count plus an entry by position, and
 * removeFilterProductAttrData also takes a position.
 */
public interface ProductView {
    /**
     * 绑定Adapter过来时
     */
    void initDrawerLayout();

    /**
     * 开启侧边栏
     */
    void openDrawerLayout();

    /**
     * 关闭侧边栏
     */
    void closeDrawerLayout(int gravity);

    /**
     * 用于列表刷新
     * 当右侧拖动重置时。刷新列表
     */
    void resetPageAndSendRequest(boolean isReset);

    /**
     * 设置搜索框hint
     */
    void setSearchHintText(String hint);

    /**
     * 从上页获取参数
     */
    Bundle getBundleParams();


    /**
     * 获取列表参数
     */
    CacheProductParamVO getProductRequestParamData();

    /**
     * 查询列表
     */
    void sendProductListCacheRequest();

    /**
     * 设置商品列表数据
     */
    void setProductListData(List<CacheProductVO> attrList);

    /**
     * 获取商品列表当前数据
     */
    CacheProductListVO getProductListData();

    /**
     * 设置商品列表总数
     */
    void setProductListTotalNumber(int totalNum);

    /**
     * 获取当前所在页数
     */
    int getPageIndex();

    /**==============================轮播==============================**/

    /**
     * 获取后台配置的广告
     */
    List<HAdvertisementVO> getAdvertisementData();

    /**
     * 查询产品顶部轮播图
     */
    void sendAdvertisementTopRequest();

    /**
     * 查询产品广告、活动
     */
    void sendAdvertisementAndActivityRequest();

    /**
     * 初始化设置轮播图
     */
    void setBannerData();

    /**==============================无品类下的筛选==============================**/

    /**
     * 加载无品类下的属性项
     */
    void sendAllTypeRequest();

    /**
     * 获取当前筛选项数量
     */
    int getFilterItemCount();

    /**
     * 获取当前筛选项的数据
     */
    CacheAttrsFilterVO getFilterItemData(int position);

    /**==============================有品类下展示==============================**/
    /**
     * 重置视图状态
     * 包含：大类、系列、品牌设置视图状态等
     */
    void resetAll();

    /**
     * 获取当前的属性选项
     */
    CacheProductFilterVO getFilterProductAttrData();

    /**
     * 添加属性
     */
    void setRequestParams(CacheProductParamVO params);


    /**
     * 获取筛选属性最高价格
     */
    String getFilterProductMaxPriceData();

    /**
     * 获取筛选属性最低价格
     */
    String getFilterProductMinPriceData();

    /**==============================内容查询==============================**/
    /**
     * 内容区进来的大类
     */
    CacheAttrsFilterVO getFilterProductTypeLargeData();

    /**
     * 设置大类请求数据
     */
    void setFilterProductTypeData(CacheAttrsFilterVO responseVO);

    /**
     * 设置选中大类状态
     */
    void setFilterTypeLargeViewState();

    /**
     *查询小类
     */
    void setFilterCommonLargeViewState();

    /**
     *选中了小类
     */
    void setFilterCommonSmallViewState();

    /**==============================系列查询==============================**/
    /**
     * 查询系列（根据品牌）
     */
    void sendProductSeriesCacheRequest(String brandId);
    /**
     * 设置系列请求数据
     */
    void setFilterProductSeriesData(CacheAttrsFilterVO responseVO);
    /**
     * 获取系列数据
     */
    List<CacheSeriesFilterVO> getFilterProductSeriesData();

    /**==============================属性查询==============================**/
    /**
     * 查询属性
     */
    void sendProductAttrOptionsCacheRequest(CacheAttrOptionsFilterVO optionsVO);
    /**
     * 查询属性
     */
    void sendProductAttrOptionsCacheRequest();
    /**
     *设置属性大类下配置属性
     */
    void setFilterProductAttrData(List<CacheAttrsFilterVO> list);

    /**
     * 取消了小类选择
     */
    void setFilterExtensionViewState();

    /**==============================品牌查询：选择框查询==============================**/

    /**
     * 查询全部品牌（根据大类）
     */
    void sendGetProductFilterAllBrandRequest();

    /**
     * 设置属性大类全部品牌数据
     *
     * @param totalList
     */
    void setFilterProductBrandAllData(List<CBrandVO> totalList);

    /**
     * 取消选中品牌选择框
     */
    void setFilterBrandAllViewState(CacheAttrOptionsFilterVO optionsVO);


    /**==============================价格筛选==============================**/
    /**
     * 顶部价格筛选设置视图状态
     */
    void setTopFilterViewState();
    /**
     * 是否顶部的按钮
     */
    void setFilterViewState(boolean isSelect);

    /**
     * 用户操作重置状态
     */
    void resetFilterPriceViewState();
    /**
     * 设置筛选价格
     */
    void setFilterPriceViewState(String minPrice, String maxPrice);

    /**
     * 用户操作重置状态
     */
    void resetTopFilterViewState();

    /**
     * 获取当前品类选中下的常用筛选数据 非brandALL侧边栏
     */
   List<CacheAttrOptionsFilterVO> getFilterProductCommonDataByAdapter();
    /**
     * 获取当前品类选中下的品牌数据 非brandALL侧边栏
     */
    List<CBrandVO> getFilterProductBrandAllDataByAdapter();

    /**
     * 获取当前品类下的扩展属性
     */
    List<CacheAttrsFilterVO> getFilterProductExtensionDataByAdapter();

    /**
     * 获取当前品类下的所有BrandALL
     */
    List<CBrandVO> getFilterProductBrandAllData();

    /**
     * 获取当前所有索引
     */
    String[] getFilterProductBrandIndexData();

    /**
     * 删除某个某项筛选数据
     * @param removePosition
     */
    void removeFilterProductAttrData(int removePosition);

    /**
     * 构建view状态更新上级流程
     */
    void buildTopFilterCondition();

    /**
     * 筛选条件重置
     */
    void resetFilterCommonViewState();
}
