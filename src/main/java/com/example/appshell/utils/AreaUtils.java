/*
 * Turns the cached province, city and district tree into parallel lists for a three-level picker,
 * maps stored area ids back to picker positions, and refreshes the cache from the server. The
 * fetch wraps the caller's listener so the response is written to SPManage before being passed on,
 * and a setProvinceCityDistricts call made from that callback sees the new data. The position
 * lookups assume the lists were filled by setProvinceCityDistricts, so index i means the same
 * province at every level.
 */
package com.example.appshell.utils;

import android.app.Activity;
import android.content.Context;

import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.CountryListVO;
import com.example.appshell.entity.CountryVO;
import com.example.appshell.entity.DistrictVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.IResultCallbackListener;
import com.example.appshell.net.callback.IResultCallbackListenerIml;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省市区三级数据：本地缓存(SPManage provinces)、接口获取、转成选择器用的列表
 */
public class AreaUtils {

    /**
     * 请求进行中持有回调；IResultCallback 只弱引用监听器
     */
    private static final List<IResultCallbackListener> sPendingListeners = new ArrayList<>();

    /**
     * 用本地缓存的省市区填充各列表(先清空)。VO列表与名称列表一一对应：
     * cityVOs.get(i) 是第i个省的市，districtVOs.get(i).get(j) 是第i个省第j个市的区；
     * 传null的列表不填。没有缓存时各列表保持为空。
     */
    public static void setProvinceCityDistricts(Context context, List<ProvinceVO> provinceVOs,
                                                List<List<CityVO>> cityVOs,
                                                List<List<List<DistrictVO>>> districtVOs,
                                                ArrayList<String> linkProvinces,
                                                ArrayList<ArrayList<String>> linkCitys,
                                                ArrayList<ArrayList<ArrayList<String>>> linkDistricts) {
        clear(provinceVOs, cityVOs, districtVOs, linkProvinces, linkCitys, linkDistricts);
        List<ProvinceVO> provinces = SPManage.getInstance(context).getProvinces();
        if (provinces == null) return;
        for (ProvinceVO province : provinces) {
            // A missing CHILDREN list becomes an empty list, so a province with no cities still
            // gets one entry at each level. For example, if the third province has null children,
            // cityVOs.get(2) and linkCitys.get(2) are both empty and later indices stay aligned.
            List<CityVO> cities = nonNull(province.getCHILDREN());
            List<List<DistrictVO>> districtsOfCities = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> districtNamesOfCities = new ArrayList<>();
            for (CityVO city : cities) {
                // Same at the city level: a city with no districts still adds an empty name list
                // and an empty VO list.
                List<DistrictVO> districts = nonNull(city.getCHILDREN());
                ArrayList<String> districtNames = new ArrayList<>();
                for (DistrictVO district : districts) {
                    districtNames.add(district.getAREA_NAME());
                }
                cityNames.add(city.getAREA_NAME());
                // When CHILDREN is present, cityVOs and districtVOs hold the VO's own child lists,
                // so changing them changes the ProvinceVO and CityVO objects.
                districtsOfCities.add(districts);
                districtNamesOfCities.add(districtNames);
            }
            // Nulls are checked per list so a caller can ask for names only; each non-null list
            // still gets exactly one entry per province.
            if (provinceVOs != null) provinceVOs.add(province);
            if (cityVOs != null) cityVOs.add(cities);
            if (districtVOs != null) districtVOs.add(districtsOfCities);
            if (linkProvinces != null) linkProvinces.add(province.getAREA_NAME());
            if (linkCitys != null) linkCitys.add(cityNames);
            if (linkDistricts != null) linkDistricts.add(districtNamesOfCities);
        }
    }

    /**
     * Raw List varargs let lists of any element type and nesting depth be cleared in one call;
     * null arguments are skipped.
     */
    private static void clear(List... lists) {
        for (List list : lists) {
            if (list != null) list.clear();
        }
    }

    private static <T> List<T> nonNull(List<T> list) {
        // On null, returns a new empty list and leaves the VO itself unchanged.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 省id在省列表中的位置，找不到为0
     */
    public static int getSelectOptionsByProviceId(List<ProvinceVO> provinceVOs, int provinceId) {
        // Returns the first matching index; with a null list or no match the method falls back to
        // 0, the first province.
        for (int i = 0; provinceVOs != null && i < provinceVOs.size(); i++) {
            if (provinceVOs.get(i).getAREA_ID() == provinceId) return i;
        }
        return 0;
    }

    /**
     * 市id在第 provinceOption 个省的市列表中的位置，找不到为0
     */
    public static int getSelectOptionsByCityId(List<List<CityVO>> cityVOs, int cityId, int provinceOption) {
        // provinceOption must be non-negative; values at or past the list size give 0.
        if (cityVOs == null || provinceOption >= cityVOs.size()) return 0;
        List<CityVO> cities = cityVOs.get(provinceOption);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getAREA_ID() == cityId) return i;
        }
        return 0;
    }

    /**
     * 区id在第 provinceOption 个省、第 cityOption 个市的区列表中的位置，找不到为0
     */
    public static int getSelectOptionsByDistrictId(List<List<List<DistrictVO>>> districtVOs, int districtId,
                                                   int provinceOption, int cityOption) {
        // Both indices are checked against the upper bound before the nested get, so a city index
        // left over from another province gives 0 instead of throwing.
        if (districtVOs == null || provinceOption >= districtVOs.size()
                || cityOption >= districtVOs.get(provinceOption).size()) return 0;
        List<DistrictVO> districts = districtVOs.get(provinceOption).get(cityOption);
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getAREA_ID() == districtId) return i;
        }
        return 0;
    }

    /**
     * 请求省市区数据(Common/GetArea)，成功后先存入本地缓存，再回调 listener.onResponse；失败回调 listener.onError
     */
    public static void sendGetProviceCityDistrictRequest(Activity activity, final IResultCallbackListener listener) {
        // The application context is captured for the cache write; the Activity itself still goes
        // to IResultCallback.
        final Context context = activity.getApplicationContext();
        // The wrapper removes itself from sPendingListeners in either outcome; listener may be
        // null.
        final IResultCallbackListener pending = new IResultCallbackListenerIml() {
            @Override
            public void onResponse(int type, String response) {
                sPendingListeners.remove(this);
                // Saved before the caller's onResponse so the caller can read the fresh cache at
                // once.
                saveProvinces(context, response);
                if (listener != null) listener.onResponse(type, response);
            }

            @Override
            public void onError(int type, XaResult<String> result, Request request, Exception e) {
                sPendingListeners.remove(this);
                if (listener != null) listener.onError(type, result, request, e);
            }
        };
        // Added before sending, so the wrapper stays reachable while the request is in flight.
        sPendingListeners.add(pending);
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("AREA_ID", "-1");
        params.put("url", "Common/GetArea");
        // The target API path and its JSON parameters travel as form fields to the generic
        // sendPost endpoint.
        params.put("param", JsonUtils.toJson(mapParams));
        new OkHttpRequest.Builder().params(params).url("https://app.appshell.example/mall/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(activity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(3, pending));
    }

    /**
     * 与 MainActivity 相同：取第一个顶级区域的 CHILDREN 作为省列表存入缓存
     */
    private static void saveProvinces(Context context, String response) {
        // If toObject yields null, AREAS is empty, or the first area has no CHILDREN, the method
        // returns and the previous cache stays as it was.
        CountryListVO countryListVO = JsonUtils.toObject(response, CountryListVO.class);
        if (countryListVO == null || QMUtil.isEmpty(countryListVO.getAREAS())) return;
        CountryVO countryVO = countryListVO.getAREAS().get(0);
        if (QMUtil.isEmpty(countryVO.getCHILDREN())) return;
        SPManage.getInstance(context).setProvinces(countryVO.getCHILDREN());
    }
}
