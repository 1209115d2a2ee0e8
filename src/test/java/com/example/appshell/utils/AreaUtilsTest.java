/*
 * Tests how AreaUtils expands the province/city/district cache saved through SPManage into the
 * object and name lists a cascading picker needs, and how it maps an id back to a picker position.
 * A Robolectric application context gives SPManage its storage. The cache must be written before
 * the fill reads it. The same lists are passed again on each call, so each fill must replace their
 * contents, not append to them.
 */
package com.example.appshell.utils;

import android.content.Context;

import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.DistrictVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 省市区缓存转成选择器列表，以及按id找回选择器位置
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AreaUtilsTest {

    /**
     * Two provinces. Guangdong has two cities and only the first has districts. Beijing has one
     * city with one district. Shenzhen has no CHILDREN, so it checks that a missing level becomes
     * an empty list.
     */
    private static final String AREAS = "[{\"AREA_ID\":44,\"AREA_NAME\":\"广东省\",\"CHILDREN\":["
            + "{\"AREA_ID\":4401,\"AREA_NAME\":\"广州市\",\"CHILDREN\":[{\"AREA_ID\":440106,\"AREA_NAME\":\"天河区\"},"
            + "{\"AREA_ID\":440104,\"AREA_NAME\":\"越秀区\"}]},{\"AREA_ID\":4403,\"AREA_NAME\":\"深圳市\"}]},"
            + "{\"AREA_ID\":11,\"AREA_NAME\":\"北京市\",\"CHILDREN\":[{\"AREA_ID\":1101,\"AREA_NAME\":\"北京市\","
            + "\"CHILDREN\":[{\"AREA_ID\":110105,\"AREA_NAME\":\"朝阳区\"}]}]}]";

    @Test
    public void cacheFillsParallelPickerListsAndIdsMapBackToPositions() {
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous TypeToken subclass keeps the full List<ProvinceVO> type, which a plain
        // class literal would lose to erasure.
        List<ProvinceVO> cached = JsonUtils.toObject(AREAS, new TypeToken<List<ProvinceVO>>() {
        }.getType());
        SPManage.getInstance(context).setProvinces(cached);

        List<ProvinceVO> provinces = new ArrayList<>();
        List<List<CityVO>> cities = new ArrayList<>();
        List<List<List<DistrictVO>>> districts = new ArrayList<>();
        ArrayList<String> linkProvinces = new ArrayList<>();
        ArrayList<ArrayList<String>> linkCitys = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> linkDistricts = new ArrayList<>();
        // The first three arguments are the object lists: provinces, cities per province, and
        // districts per city. The last three hold the matching names the picker shows. Index i of
        // every outer list refers to the same province.
        AreaUtils.setProvinceCityDistricts(context, provinces, cities, districts, linkProvinces, linkCitys, linkDistricts);
        // 再填一次不会重复
        AreaUtils.setProvinceCityDistricts(context, provinces, cities, districts, linkProvinces, linkCitys, linkDistricts);

        assertEquals(Arrays.asList("广东省", "北京市"), linkProvinces);
        assertEquals(Arrays.asList("广州市", "深圳市"), linkCitys.get(0));
        assertEquals(Arrays.asList("天河区", "越秀区"), linkDistricts.get(0).get(0));
        assertTrue(linkDistricts.get(0).get(1).isEmpty());
        assertEquals(4403, cities.get(0).get(1).getAREA_ID());
        assertEquals("朝阳区", districts.get(1).get(0).get(0).getAREA_NAME());

        // Each lookup returns the position of the id within the level given by the parent indices.
        // Beijing (11) is province 1. Yuexiu (440104) is index 1 under province 0, city 0.
        assertEquals(1, AreaUtils.getSelectOptionsByProviceId(provinces, 11));
        assertEquals(1, AreaUtils.getSelectOptionsByCityId(cities, 4403, 0));
        assertEquals(1, AreaUtils.getSelectOptionsByDistrictId(districts, 440104, 0, 0));
        // An unknown id (99) or a parent index past the end (5) gives 0.
        assertEquals(0, AreaUtils.getSelectOptionsByProviceId(provinces, 99));
        assertEquals(0, AreaUtils.getSelectOptionsByDistrictId(districts, 440104, 5, 0));

        // 两级选择器：不要的列表传null；没有缓存时列表被清空
        ArrayList<String> twoLevel = new ArrayList<>();
        // Null lists are skipped, so a two-level picker can ask for province and city names only.
        AreaUtils.setProvinceCityDistricts(context, null, null, null, twoLevel, linkCitys, null);
        assertEquals(2, twoLevel.size());
        SPManage.getInstance(context).clearProvinces();
        // With the cache cleared, the lists passed in are emptied, not left holding the earlier
        // entries.
        AreaUtils.setProvinceCityDistricts(context, provinces, cities, districts, linkProvinces, linkCitys, linkDistricts);
        assertTrue(provinces.isEmpty() && linkProvinces.isEmpty() && linkCitys.isEmpty() && districts.isEmpty());
    }
}
