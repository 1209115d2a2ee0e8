/*
 * Static helpers that turn home-screen items (ads, splash ads, brands, watches, news items and
 * classifications) into screen navigation. Each entry point picks a destination from a string jump
 * type, or from an integer app type with a JSON payload. It packs the item, or a value derived
 * from it, into a Bundle keyed mostly by simple class names. Channel "2" sends list-style targets
 * to PointMallActivity and every other channel to ProductsActivity. Ad jump type "9" is handed to
 * the menu routers, which parse app_data per app type. The splash path builds a single Intent
 * instead of opening screens, then launches it above MainActivity.
 */
package com.example.appshell.base.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.AdvertisingPageActivity;
import com.example.appshell.activity.home.HWebViewActivity;
import com.example.appshell.activity.home.HotNewsActivity;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.home.VideoActivity;
import com.example.appshell.activity.home.viewbinder.AdvAppData;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.MyCouponsActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.HClassifyVO;
import com.example.appshell.entity.HWatchVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.gson.JsonUtils;

import java.util.HashMap;

/**
 * Has no fields or instance state; every member is static, so routing calls share nothing between
 * them.
 */
public class ProductDataManage {

    /**
     * Builds the route object that ProductsDetailActivity receives for an ad. The ad's object id
     * becomes the product code. An empty channel id falls back to "1", so a channel of "" yields
     * "1" and a channel of "2" stays "2".
     */
    public static ProductDetailRouteVO buildData(HAdvertisementVO data){
        ProductDetailRouteVO dataVO = new ProductDetailRouteVO();

        // The object id goes in unchanged, while the watch overload runs its code through
        // QMUtil.checkStr first.
        dataVO.setCode(data.getObjectId());
        dataVO.setChannelId(QMUtil.isEmpty(data.getChannel_id()) ? "1" : QMUtil.checkStr(data.getChannel_id()));

        return dataVO;
    }

    /**
     * Same route object built from a watch: the watch code becomes the product code, with the same
     * "1" fallback for an empty channel id.
     */
    public static ProductDetailRouteVO buildData(HWatchVO data){
        ProductDetailRouteVO dataVO = new ProductDetailRouteVO();

        dataVO.setCode(QMUtil.checkStr(data.getWatchesCode()));
        dataVO.setChannelId(QMUtil.isEmpty(data.getChannel_id()) ? "1" : QMUtil.checkStr(data.getChannel_id()));

        return dataVO;
    }

    /**
     * 获取手表渠道
     */
    public static String getChannelType(HAdvertisementVO data){
        // The result is only ever "1" or "2". Only a channel id equal to "2" after checkStr gives
        // "2". An empty id gives "1", and so does any other value such as "3".
        if (QMUtil.isNotEmpty(data.getChannel_id())){
            if ("2".equals(QMUtil.checkStr(data.getChannel_id()))){
                return "2";
            }else {
                return "1";
            }
        }else {
            return "1";
        }
    }

    /**
     * 获取手表渠道
     */
    public static String getChannelType(HBrandVO data){
        // Same two-value rule as the ad overload, applied to a brand's channel id.
        if (QMUtil.isNotEmpty(data.getChannel_id())){
            if ("2".equals(QMUtil.checkStr(data.getChannel_id()))){
                return "2";
            }else {
                return "1";
            }
        }else {
            return "1";
        }
    }

    /**
     * 处理轮播图跳转
     */
    public static void handlerAdvertisementRoute(BaseActivity activity, HAdvertisementVO data) {
        // Any exception while routing is caught and printed, so a malformed ad leaves the user on
        // the current screen instead of propagating. This includes the NullPointerException from
        // switching on a null jump type.
        try {
            Bundle bundle = new Bundle();
            // Most targets read the whole ad from this bundle under HAdvertisementVO's simple
            // name; only product detail gets a bundle of its own.
            bundle.putParcelable(HAdvertisementVO.class.getSimpleName(), data);
            // A jump type outside "1" to "9" matches no case, and nothing opens.
            switch (data.getJumpType()) {
                //轮播路由类型：1、H5借口、2、产品详情、3、产品列表、4、品牌故事、5、消息详情、6、产品搜索页、7、视频详情、8、品牌列表、9、首页菜单
                case "1":
                case "4":
                    activity.openActivity(HWebViewActivity.class, bundle);
                    break;
                case "2":
                    // Product detail receives only the derived route object (code plus channel),
                    // keyed by ProductDetailRouteVO's simple name, and not the ad itself.
                    Bundle bundle2  = new Bundle();
                    bundle2.putParcelable(ProductDetailRouteVO.class.getSimpleName(), buildData(data));
                    activity.openActivity(ProductsDetailActivity.class, bundle2);
                    break;
                case "3":
                case "6":
                    // Channel "2" sends product list and search targets to PointMallActivity; any
                    // other channel, empty included, goes to ProductsActivity.
                    if ("2".equals(getChannelType(data))){
                        activity.openActivity(PointMallActivity.class, bundle);
                    }else {
                        activity.openActivity(ProductsActivity.class, bundle);
                    }
                    break;
                case "5":
                    activity.openActivity(NewsDetailActivity.class, bundle);
                    break;
                case "7":
                    activity.openActivity(VideoActivity.class, bundle);
                    break;
                case "8":
                    // The brand list uses the same channel split and the same ad bundle as types
                    // "3" and "6".
                    if ("2".equals(getChannelType(data))){
                        activity.openActivity(PointMallActivity.class, bundle);
                    }else {
                        activity.openActivity(ProductsActivity.class, bundle);
                    }
                    break;
                case "9":
                    // Jump type "9" defers to app_type/app_data menu routing, which builds its own
                    // bundles and ignores the one prepared above.
                    handlerMenuRoute(activity, data);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理轮播图跳转
     */
    public static void handlerAdvertisementRoute(BaseFragment fragment, HAdvertisementVO data) {
        // Mirrors the activity overload case for case but opens screens through the fragment. A
        // jump type added to one needs the same case in the other.
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable(HAdvertisementVO.class.getSimpleName(), data);
            switch (data.getJumpType()) {
                //轮播路由类型：1、H5借口、2、产品详情、3、产品列表、4、品牌故事、5、消息详情、6、产品搜索页、7、视频详情、8、品牌列表、9、首页菜单
                case "1":
                case "4":
                    fragment.openActivity(HWebViewActivity.class, bundle);
                    break;
                case "2":
                    Bundle bundle2  = new Bundle();
                    bundle2.putParcelable(ProductDetailRouteVO.class.getSimpleName(), buildData(data));
                    fragment.openActivity(ProductsDetailActivity.class, bundle2);
                    break;
                case "3":
                case "6":
                    if ("2".equals(getChannelType(data))){
                        fragment.openActivity(PointMallActivity.class, bundle);
                    }else {
                        fragment.openActivity(ProductsActivity.class, bundle);
                    }
                    break;
                case "5":
                    fragment.openActivity(NewsDetailActivity.class, bundle);
                    break;
                case "7":
                    fragment.openActivity(VideoActivity.class, bundle);
                    break;
                case "8":
                    if ("2".equals(getChannelType(data))){
                        fragment.openActivity(PointMallActivity.class, bundle);
                    }else {
                        fragment.openActivity(ProductsActivity.class, bundle);
                    }
                    break;
                case "9":
                    // The fragment menu router switches tabs through the fragment's host activity.
                    handlerMenuRoute(fragment, data);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理启动页跳转
     */
    public static void handlerSplashAdvertisementRoute(BaseActivity activity, HAdvertisementVO data) {
        // Builds one Intent instead of opening screens directly, so the result can be launched
        // with MainActivity beneath it.
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable(HAdvertisementVO.class.getSimpleName(), data);
            // The intent starts with no component. A jump type outside "1" to "9" leaves it that
            // way, so getComponent() below returns null and the resulting NullPointerException is
            // caught, starting nothing.
            Intent intent = new Intent();
            switch (data.getJumpType()) {
                //轮播路由类型：1、H5借口、2、产品详情、3、产品列表、4、品牌故事、5、消息详情、6、产品搜索页、7、视频详情、8、品牌列表、9、首页菜单
                case "1":
                    intent.putExtras(bundle);
                    intent.setClass(activity, HWebViewActivity.class);
                    break;
                case "2":
                    Bundle bundle2  = new Bundle();
                    bundle2.putParcelable(ProductDetailRouteVO.class.getSimpleName(), buildData(data));
                    intent.putExtras(bundle2);
                    intent.setClass(activity, ProductsDetailActivity.class);
                    break;
                case "3":
                    intent.putExtras(bundle);
                    if ("2".equals(getChannelType(data))){
                        intent.setClass(activity, PointMallActivity.class);
                    }else {
                        intent.setClass(activity, ProductsActivity.class);
                    }
                    break;
                case "4":
                    intent.putExtras(bundle);
                    intent.setClass(activity, HWebViewActivity.class);
                    break;
                case "5":
                    intent.putExtras(bundle);
                    intent.setClass(activity, NewsDetailActivity.class);
                    break;
                case "6":
                    intent.putExtras(bundle);
                    if ("2".equals(getChannelType(data))){
                        intent.setClass(activity, PointMallActivity.class);
                    }else {
                        intent.setClass(activity, ProductsActivity.class);
                    }
                    break;
                case "7":
                    intent.putExtras(bundle);
                    intent.setClass(activity, VideoActivity.class);
                    break;
                case "8":
                    intent.putExtras(bundle);
                    if ("2".equals(getChannelType(data))){
                        intent.setClass(activity, PointMallActivity.class);
                    }else {
                        intent.setClass(activity, ProductsActivity.class);
                    }
                    break;
                case "9":
                    // The intent is replaced by the splash menu router's result. That result is
                    // null for app types it does not handle, so the dereference below throws, the
                    // exception is caught, and nothing starts.
                    intent = handlerSplashMenuRoute(activity, data);
                    break;
            }

            // When the target is MainActivity itself, it is started alone. Otherwise
            // startActivities launches MainActivity first with the target on top, so Back from the
            // target returns to MainActivity.
            if (MainActivity.class.getName().equals(intent.getComponent().getClassName())){
                activity.startActivity(intent);
            }else {
                Intent[] intents = new Intent[2];
                intents[0] = new Intent(activity, MainActivity.class);
                intents[1] = intent;
                activity.startActivities(intents);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理品牌跳转路由
     */
    public static void handlerBrandRoute(BaseActivity activity, HBrandVO data){
        // Applies the same channel split as ads, with the brand packed under HBrandVO's simple
        // name.
        Bundle bundle = new Bundle();
        bundle.putParcelable(HBrandVO.class.getSimpleName(), data);
        if ("2".equals(getChannelType(data))){
            activity.openActivity(PointMallActivity.class, bundle);
        }else {
            activity.openActivity(ProductsActivity.class, bundle);
        }
    }

    /**
     * 处理产品详情跳转路由
     */
    public static void handlerProductRoute(BaseActivity activity, HWatchVO productDetailRouteVO){
        Bundle bundle = new Bundle();
        // Wraps the watch through buildData, so the detail screen gets the checked code and a
        // channel that defaults to "1".
        bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), buildData(productDetailRouteVO));
        activity.openActivity(ProductsDetailActivity.class, bundle);
    }


    /**
     * 跳转品牌列表详情
     */
    public static void handlerBrandRoute(BaseFragment fragment, HBrandVO data){

        // Records a brand analytics event carrying the brand title before navigating, so it is
        // logged whichever screen then opens.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("品牌名称",data.getBrandTitle());
        ZhugePointManage.getInstance(fragment.getContext()).point_brand(hashMap);

        Bundle bundle = new Bundle();
        bundle.putParcelable(HBrandVO.class.getSimpleName(), data);
        if ("2".equals(getChannelType(data))){
            fragment.openActivity(PointMallActivity.class, bundle);
        }else {
            fragment.openActivity(ProductsActivity.class, bundle);
        }
    }

    /**
     * 跳转品牌列表详情
     */
    public static void handlerBrandRoute(BaseFragment fragment, CBrandVO data){

        // Logs the same brand event using getNAME(). This brand type has no channel check and
        // always opens ProductsActivity.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("品牌名称",data.getNAME());
        ZhugePointManage.getInstance(fragment.getContext()).point_brand(hashMap);

        Bundle bundle = new Bundle();
        bundle.putParcelable(CBrandVO.class.getSimpleName(), data);
        fragment.openActivity(ProductsActivity.class, bundle);
    }

    /**
     * 跳转产品详情
     */
    public static void handlerProductRoute(BaseFragment fragment, HWatchVO data){
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), buildData(data));
        fragment.openActivity(ProductsDetailActivity.class, bundle);
    }

    /**
     * 跳转热门新闻详情
     */
    public static void handlerHotNewsRoute(BaseFragment fragment, CSNewsItemVO data){
        Bundle bundle = new Bundle();
        // The "type" value 2 is put alongside the item, as the news list and news detail menu
        // routes also do.
        bundle.putInt("type", 2);
        bundle
                .putParcelable(CSNewsItemVO.class.getSimpleName(), data);
        fragment.openActivity(NewsDetailActivity.class, bundle);
    }

    /**
     * 跳转分类
     */
    public static void handlerClassifyRoute(BaseFragment fragment, HClassifyVO data){
        Bundle bundle = new Bundle();

        // The constants are compared against the key and value, so a null key or value matches
        // nothing and the item still opens the product list.
        if ("style".equalsIgnoreCase(data.getAttr_key())){
            // title and id are parallel resource arrays: the id at the index whose title equals
            // attr_value becomes attr_id, so id must be at least as long as title. Example: when
            // attr_value equals title[2], attr_id becomes String.valueOf(id[2]).
            String[] title = fragment.getResources().getStringArray(R.array.product_recommendStyle);
            int[] id = fragment.getResources().getIntArray(R.array.product_recommendStyleId);
            // The loop does not stop at a match, so with duplicate titles the last match wins.
            // With no match, attr_id keeps whatever value it already had.
            for (int i = 0; i < title.length; i++) {
                if (title[i].equals(data.getAttr_value())){
                    data.setAttr_id(String.valueOf(id[i]));
                }
            }
        }else if ("movement_type".equalsIgnoreCase(data.getAttr_key())){
            String[] title = fragment.getResources().getStringArray(R.array.product_recommendMovement);
            int[] id = fragment.getResources().getIntArray(R.array.product_recommendMovementId);
            for (int i = 0; i < title.length; i++) {
                if (title[i].equals(data.getAttr_value())){
                    data.setAttr_id(String.valueOf(id[i]));
                }
            }
        }
        // The key is lowered only after the lookups, which compare ignoring case. "Style"
        // therefore both matches the style table and reaches ProductsActivity as "style". The
        // caller's item object is itself modified.
        if (QMUtil.isNotEmpty(data.getAttr_key())){
            data.setAttr_key(data.getAttr_key().toLowerCase());
        }

        bundle.putParcelable(HClassifyVO.class.getSimpleName(), data);
        fragment.openActivity(ProductsActivity.class, bundle);
    }

    /**
     * 处理首页菜单跳转
     */
    public static void handlerMenuRoute(BaseActivity activity, HAdvertisementVO data) {
        //TTP_MOBILE_API_DATA-APP_TYPE:1：首页、2：消息列表、3：产品列表、4：产品详情、5：新闻列表、6：新闻详情、7：优惠券列表、8：积分列表、9：营销导购、10：门店列表、11：门店详情、12、首页临期表推荐、13、首页消息、14、热门新闻、15广告位
        int type = activity.str2Int(data.getApp_type());
        // app_data is JSON whose shape depends on the app type. Each parsing case proceeds only
        // when checkObject returns false for the parsed object; otherwise nothing opens. An app
        // type matching no case also opens nothing.
        String app_data = data.getApp_data();
        // The tab positions given to selectMainMenu (0, 1, 2, 3 and 4) must match MainActivity's
        // tab order. The fragment and splash routers use the same numbers.
        switch (type){
            case 1:
                //首页
                selectMainMenu(activity, 0);
                break;
            case 2:
                //消息
                selectMainMenu(activity, 4);
                break;
            case 3:
                //产品列表
                CacheProductParamVO menuRouteVO = JsonUtils.toObject(app_data, CacheProductParamVO.class);
                if (!activity.checkObject(menuRouteVO)){
                    Bundle bundle = new Bundle();
                    // This key is HAdvertisementVO's fully qualified name, not a simple name,
                    // while the value is a CacheProductParamVO. The list screens must read it
                    // under exactly this key.
                    bundle.putParcelable(HAdvertisementVO.class.getName(), menuRouteVO);
                    // The parsed channel id is compared raw, with no "1" default, so a missing
                    // channel opens ProductsActivity.
                    if ("2".equals(menuRouteVO.getChannel_id())){
                        activity.openActivity(PointMallActivity.class, bundle);
                    }else {
                        activity.openActivity(ProductsActivity.class, bundle);
                    }
                }
                break;
            case 4:
                //产品详情
                ProductDetailRouteVO menuRouteVO1 = JsonUtils.toObject(app_data, ProductDetailRouteVO.class);
                if (!activity.checkObject(menuRouteVO1)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), menuRouteVO1);
                    activity.openActivity(ProductsDetailActivity.class, bundle);
                }
                break;
            case 5:
                //新闻列表
                CSNewsTypeVO menuRouteVO2 = JsonUtils.toObject(app_data, CSNewsTypeVO.class);
                if (!activity.checkObject(menuRouteVO2)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putParcelable(CSNewsTypeVO.class.getSimpleName(),
                            menuRouteVO2);
                    activity.openActivity(NewsActivity.class, bundle);
                }
                break;
            case 6:
                //新闻详情
                CSNewsItemVO menuRouteVO3 = JsonUtils.toObject(app_data, CSNewsItemVO.class);
                if (!activity.checkObject(menuRouteVO3)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle
                            .putParcelable(CSNewsItemVO.class.getSimpleName(),
                                    menuRouteVO3);
                    activity.openActivity(NewsDetailActivity.class, bundle);
                }
                break;
            case 7:
                //优惠券列表
                activity.checkUserLogin(MyCouponsActivity.class.getName(), null);
                break;
            case 8:
                //积分列表
                selectMainMenu(activity, 3);
                break;
            case 9:
                //营销导购
                selectMainMenu(activity, 1);
                break;
            case 10:
                //门店列表
                WRetailStoreVO menuRouteVO4 = JsonUtils.toObject(app_data, WRetailStoreVO.class);
                if (!activity.checkObject(menuRouteVO4)){
                    // Store type 1 or 2 is passed on as the int argument. Any other store type
                    // opens nothing.
                    if (menuRouteVO4.getStoreType() == 1){
                        activity.openActivity(RetailStoreActivity.class, 1);
                    }else if (menuRouteVO4.getStoreType() == 2){
                        activity.openActivity(RetailStoreActivity.class, 2);
                    }
                }
                break;
            case 11:
                //门店详情
                WRetailStoreVO menuRouteVO5 = JsonUtils.toObject(app_data, WRetailStoreVO.class);
                if (!activity.checkObject(menuRouteVO5)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), menuRouteVO5);
                    activity.openActivity(StoreDetailActivity.class, bundle);
                }
                break;
            case 12:
                //临期表推荐
                activity.openActivity(TableRecommendActivity.class);
                break;
            case 13:
                //消息
                selectMainMenu(activity, 2);
                break;
            case 14:
                //热门新闻
                activity.openActivity(HotNewsActivity.class);
                break;
            case 15:
                //广告位
                if (!activity.checkObject(app_data)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AdvAppData.class.getSimpleName(), app_data);
                    bundle.putString("title", data.getTitle());
                    activity.openActivity(AdvertisingPageActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 处理首页菜单跳转
     */
    public static void handlerMenuRoute(BaseFragment fragment, HAdvertisementVO data) {
        //APP_TYPE:1：首页、2：消息列表、3：产品列表、4：产品详情、5：新闻列表、6：新闻详情、7：优惠券列表、8：积分列表、9：营销导购、10：门店列表、11：门店详情、12、首页临期表推荐、13、首页活动推荐、14、热门新闻、15广告位
        int type = fragment.str2Int(data.getApp_type());
        // Follows the activity overload, except that tab switches go through the host activity and
        // the store list case falls back differently.
        String app_data = data.getApp_data();
        switch (type){
            case 1:
                //首页
                selectMainMenu(fragment.getActivity(), 0);
                break;
            case 2:
                //消息
                selectMainMenu(fragment.getActivity(), 4);
                break;
            case 3:
                //产品列表
                CacheProductParamVO menuRouteVO = JsonUtils.toObject(app_data, CacheProductParamVO.class);
                if (!fragment.checkObject(menuRouteVO)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(HAdvertisementVO.class.getName(), menuRouteVO);
                    if ("2".equals(menuRouteVO.getChannel_id())){
                        fragment.openActivity(PointMallActivity.class, bundle);
                    }else {
                        fragment.openActivity(ProductsActivity.class, bundle);
                    }
                }
                break;
            case 4:
                //产品详情
                ProductDetailRouteVO menuRouteVO1 = JsonUtils.toObject(app_data, ProductDetailRouteVO.class);
                if (!fragment.checkObject(menuRouteVO1)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), menuRouteVO1);
                    fragment.openActivity(ProductsDetailActivity.class, bundle);
                }
                break;
            case 5:
                //新闻列表
                CSNewsTypeVO menuRouteVO2 = JsonUtils.toObject(app_data, CSNewsTypeVO.class);
                if (!fragment.checkObject(menuRouteVO2)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putParcelable(CSNewsTypeVO.class.getSimpleName(),
                            menuRouteVO2);
                    fragment.openActivity(NewsActivity.class, bundle);
                }
                break;
            case 6:
                //新闻详情
                CSNewsItemVO menuRouteVO3 = JsonUtils.toObject(app_data, CSNewsItemVO.class);
                if (!fragment.checkObject(menuRouteVO3)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putParcelable(CSNewsItemVO.class.getSimpleName(),
                            menuRouteVO3);
                    fragment.openActivity(NewsDetailActivity.class, bundle);
                }
                break;
            case 7:
                //优惠券列表
                fragment.checkUserLogin(MyCouponsActivity.class.getName(), null);
                break;
            case 8:
                //积分列表
                selectMainMenu(fragment.getActivity(), 3);
                break;
            case 9:
                //营销导购
                selectMainMenu(fragment.getActivity(), 1);
                break;
            case 10:
                //门店列表
                WRetailStoreVO menuRouteVO4 = JsonUtils.toObject(app_data, WRetailStoreVO.class);
                if (!fragment.checkObject(menuRouteVO4)){
                    if (menuRouteVO4.getStoreType() == 1){
                        fragment.openActivity(RetailStoreActivity.class, 1);
                    }else if (menuRouteVO4.getStoreType() == 2){
                        fragment.openActivity(RetailStoreActivity.class, 2);
                    }
                }else {
                    fragment.openActivity(RetailStoreActivity.class, 1);
                }
                break;
            case 11:
                //门店详情
                WRetailStoreVO menuRouteVO5 = JsonUtils.toObject(app_data, WRetailStoreVO.class);
                if (!fragment.checkObject(menuRouteVO5)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), menuRouteVO5);
                    fragment.openActivity(StoreDetailActivity.class, bundle);
                }
                break;
            case 12:
                //临期表推荐
                fragment.openActivity(TableRecommendActivity.class);
                break;
            case 13:
                //活动推荐
                selectMainMenu(fragment.getActivity(), 2);
                break;
            case 14:
                //热门新闻
                fragment.openActivity(HotNewsActivity.class);
                break;
            case 15:
                //广告位
                if (!fragment.checkObject(app_data)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AdvAppData.class.getSimpleName(), app_data);
                    bundle.putString("title", data.getTitle());
                    fragment.openActivity(AdvertisingPageActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 处理首页菜单跳转
     */
    @SuppressLint("WrongConstant")
    private static Intent handlerSplashMenuRoute(BaseActivity activity, HAdvertisementVO data) {
        //TTP_MOBILE_API_DATA-APP_TYPE:1：首页、2：消息列表、3：产品列表、4：产品详情、5：新闻列表、6：新闻详情、7：优惠券列表、8：积分列表、9：营销导购、10：门店列表、11：门店详情、12、首页临期表推荐、13、首页消息、14、热门新闻、15广告位
        int type = activity.str2Int(data.getApp_type());
        // Returns an intent for the caller to launch rather than opening anything itself. The
        // result stays null for app types 14 and 15, for any unmatched value, and for parsing
        // cases whose checkObject test fails.
        String app_data = data.getApp_data();
        Intent intent = null;
        switch (type){
            case 1:
                intent = new Intent(activity, MainActivity.class);
                break;
            case 2:
                //消息
                intent = new Intent(activity, MainActivity.class);
                // The tab index travels as an int extra keyed by MainActivity's simple name, the
                // same key selectMainMenu uses. App type 1 adds no extra.
                intent.putExtra(MainActivity.class.getSimpleName(), 4);
                break;
            case 3:
                //产品列表
                CacheProductParamVO splashMenuRouteVO = JsonUtils.toObject(app_data, CacheProductParamVO.class);
                if (!activity.checkObject(splashMenuRouteVO)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(HAdvertisementVO.class.getName(), splashMenuRouteVO);
                    if ("2".equals(splashMenuRouteVO.getChannel_id())){
                        intent = new Intent(activity, PointMallActivity.class);
                    }else {
                        intent = new Intent(activity, ProductsActivity.class);
                    }
                    intent.putExtras(bundle);
                }
                break;
            case 4:
                //产品详情
                ProductDetailRouteVO splashMenuRouteVO1 = JsonUtils.toObject(app_data, ProductDetailRouteVO.class);
                if (!activity.checkObject(splashMenuRouteVO1)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), splashMenuRouteVO1);
                    intent = new Intent(activity, ProductsDetailActivity.class);
                    intent.putExtras(bundle);
                }
                break;
            case 5:
                //新闻列表
                CSNewsTypeVO splashMenuRouteVO2 = JsonUtils.toObject(app_data, CSNewsTypeVO.class);
                if (!activity.checkObject(splashMenuRouteVO2)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putParcelable(CSNewsTypeVO.class.getSimpleName(),
                            splashMenuRouteVO2);
                    intent = new Intent(activity, NewsActivity.class);
                    intent.putExtras(bundle);
                }
                break;
            case 6:
                //新闻详情
                CSNewsItemVO splashMenuRouteVO3 = JsonUtils.toObject(app_data, CSNewsItemVO.class);
                if (!activity.checkObject(splashMenuRouteVO3)){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle
                            .putParcelable(CSNewsItemVO.class.getSimpleName(),
                                    splashMenuRouteVO3);
                    intent = new Intent(activity, NewsDetailActivity.class);
                    intent.putExtras(bundle);
                }
                break;
            case 7:
                //优惠券列表
                if (QMUtil.isEmpty(SPManage.getInstance(activity.getApplicationContext()).getUserInfo())){
                    intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra(LoginActivity.class.getSimpleName(), MyCouponsActivity.class.getName());
                }else {
                    intent = new Intent(activity, MyCouponsActivity.class);
                }
                break;
            case 8:
                //积分列表
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(MainActivity.class.getSimpleName(), 3);
                break;
            case 9:
                //营销导购
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(MainActivity.class.getSimpleName(), 1);
                break;
            case 10:
                //门店列表
                WRetailStoreVO splashMenuRouteVO4 = JsonUtils.toObject(app_data, WRetailStoreVO.class);
                if (!activity.checkObject(splashMenuRouteVO4)){
                    // The store type is carried in the intent's flags field as 1 or 2, which the
                    // WrongConstant lint suppression on this method covers. Other store types
                    // leave the flags unset.
                    intent = new Intent(activity, RetailStoreActivity.class);
                    if (splashMenuRouteVO4.getStoreType() == 1){
                        intent.setFlags(1);
                    }else if (splashMenuRouteVO4.getStoreType() == 2){
                        intent.setFlags(2);
                    }
                }
                break;
            case 11:
                //门店详情
                WRetailStoreVO splashMenuRouteVO5 = JsonUtils.toObject(app_data, WRetailStoreVO.class);
                if (!activity.checkObject(splashMenuRouteVO5)){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), splashMenuRouteVO5);
                    intent = new Intent(activity, StoreDetailActivity.class);
                    intent.putExtras(bundle);
                }
                break;
            case 12:
                //临期表推荐
                intent = new Intent(activity, TableRecommendActivity.class);
                break;
            case 13:
                //消息
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(MainActivity.class.getSimpleName(), 2);
                break;
        }
        return intent;
    }

    /**
     * When the caller is MainActivity, the tab switches in place with no new screen. From any
     * other activity, MainActivity is started with FLAG_ACTIVITY_NEW_TASK and the tab is passed as
     * an extra.
     */
    public static void selectMainMenu(Activity activity, int position){
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity){
            mainActivity = (MainActivity)activity;
        }
        if (mainActivity != null){
            mainActivity.selectTab(position);
        }else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Position 0 sends no extra, so MainActivity starts the same way as for app type 1 in
            // the splash menu route.
            if (position != 0){
                intent.putExtra(MainActivity.class.getSimpleName(), position);
            }
            activity.startActivity(intent);
        }
    }
}
