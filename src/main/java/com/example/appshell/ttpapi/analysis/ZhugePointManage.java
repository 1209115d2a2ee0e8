/*
 * Records analytics events through ZhugeSDK. Each public method names one event and supplies its
 * properties as a caller map, as alternating key and value arguments, or as the fields of a
 * product object. Every call goes through track, which builds a fresh map and sends it with the
 * stored application context. The singleton keeps the context from the first getInstance call;
 * later contexts are ignored.
 */
package com.example.appshell.ttpapi.analysis;

import android.content.Context;

import com.example.appshell.entity.CProductZhuGePointVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

/**
 * 描述：诸葛打点，每个方法记录一个事件（事件名 + 属性）
 */
public class ZhugePointManage {

    private static ZhugePointManage instance;
    /**
     * The application context, so the singleton does not hold on to the caller's activity.
     */
    private final Context mContext;

    private ZhugePointManage(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized static ZhugePointManage getInstance(Context context) {
        if (instance == null)
            instance = new ZhugePointManage(context);
        return instance;
    }

    /**
     * keyValues：属性名、属性值交替
     */
    private void track(String event, HashMap<String, Object> properties, Object... keyValues) {
        // The caller's map is copied so the added pairs never change it; null starts an empty map.
        HashMap<String, Object> map = properties == null ? new HashMap<String, Object>() : new HashMap<>(properties);
        // Steps through key and value pairs. An odd trailing key has no value and is dropped, so
        // three arguments give one property.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Keys are converted with String.valueOf, and null values become empty strings.
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        ZhugeSDK.getInstance().track(mContext, event, map);
    }

    /**
     * 商品信息作为属性
     */
    private HashMap<String, Object> product(CProductZhuGePointVO vo) {
        // Converts the product to a map by serializing it to JSON and back, so its JSON field
        // names become property names. Under Gson's defaults numbers come back as Double, and a
        // null product gives null, which track turns into an empty map.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(vo), new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    public void point_home_init() {
        track("首页", null);
    }

    public void point_home_banner(String type, String id, String title) {
        // Each key and value pair becomes one property; null arguments are sent as empty strings.
        track("首页banner", null, "类型", type, "ID", id, "标题", title);
    }

    public void point_watch() {
        track("手表首页", null);
    }

    public void point_brand(HashMap<String, Object> properties) {
        track("品牌", properties);
    }

    public void point_watch_search(String category, String brand, String series, String keyword) {
        track("搜索", null, "分类", category, "品牌", brand, "系列", series, "关键词", keyword);
    }

    public void point_news_detail(String id, String category, String title) {
        track("资讯详情", null, "ID", id, "分类", category, "标题", title);
    }

    public void point_product_detail(int type, CProductZhuGePointVO vo) {
        String[] events = {"产品详情", "立即购买", "预约门店购买", "产品客服"};
        // type is clamped to 1..4 and then used 1-based: 0 picks the first event, 3 the third and
        // 9 the fourth.
        track(events[Math.max(1, Math.min(type, 4)) - 1], product(vo));
    }

    public void point_product_compare(CProductZhuGePointVO vo) {
        track("产品对比", product(vo));
    }

    public void point_product_wishlist(CProductZhuGePointVO vo) {
        track("收藏产品", product(vo));
    }

    public void point_pointhome() {
        track("积分首页", null);
    }

    public void point_pointProductDetails(int type, CProductZhuGePointVO vo) {
        // Type 2 records the exchange event; any other value records the details view.
        track(type == 2 ? "积分商城兑换" : "积分商品详情", product(vo));
    }

    public void point_cart() {
        track("购物车", null);
    }

    public void point_cart_checkout() {
        track("购物车结算", null);
    }

    public void point_onepage_placeorder() {
        track("确认订单", null);
    }

    public void point_mine() {
        track("我的", null);
    }

    public void point_mine_voucher() {
        track("我的优惠券", null);
    }

    /**
     * type：1 查看详情，2 去使用
     */
    public void point_mine_voucher(int type, HashMap<String, Object> properties) {
        // Any value other than 2, not just 1, records the view-details event.
        track(type == 2 ? "优惠券去使用" : "优惠券查看详情", properties);
    }

    public void point_login() {
        track("登录", null);
    }

    public void point_login_submit(String phone) {
        track("登录提交", null, "手机号", phone);
    }

    public void point_register() {
        track("注册", null);
    }

    public void point_register_submit(String phone) {
        track("注册提交", null, "手机号", phone);
    }

    public void point_retailstore() {
        track("零售门店", null);
    }

    public void point_retailstore_search(String province, String city) {
        track("零售门店搜索", null, "省份", province, "城市", city);
    }

    public void point_retailstore_detail(String name, String address, String phone) {
        track("零售门店详情", null, "门店名称", name, "地址", address, "电话", phone);
    }

    public void point_repairstore() {
        track("维修门店", null);
    }

    public void point_repairstore_search(String province, String city) {
        track("维修门店搜索", null, "省份", province, "城市", city);
    }

    public void point_repairstore_detail(String name, String address, String phone) {
        track("维修门店详情", null, "门店名称", name, "地址", address, "电话", phone);
    }

    public void point_kefu(String url) {
        track("在线客服", null, "链接", url);
    }

    public void point_repairkefu(String url) {
        track("维修客服", null, "链接", url);
    }
}
