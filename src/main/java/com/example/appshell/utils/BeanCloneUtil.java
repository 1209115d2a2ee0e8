/*
 * Makes deep copies by writing an object to JSON with the shared Gson from JsonUtils and parsing
 * that text back, so the copy holds only what Gson serializes and restores.
 */
package com.example.appshell.utils;

import com.example.appshell.utils.gson.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通过JSON往返做深拷贝
 */
public class BeanCloneUtil {

    /**
     * 深拷贝一个对象
     */
    public static <T> T cloneTo(T src, Class<? extends T> clazz) {
        return JsonUtils.getGson().fromJson(JsonUtils.toJson(src), clazz);
    }

    /**
     * 深拷贝一个列表：经JSON数组转成 arrayClass 的数组再转回可修改的List；src为null时返回空List
     */
    public static <T> List<T> stringToArray(Object src, Class<T[]> arrayClass) {
        T[] array = JsonUtils.getGson().fromJson(JsonUtils.toJson(src), arrayClass);
        // A null parse result takes the empty-list branch. Copying into a new ArrayList gives a
        // list that can grow, which the fixed-size Arrays.asList view could not.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }
}
