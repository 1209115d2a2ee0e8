/*
 * Wraps two shared Gson instances, one default and one with HTML escaping turned off, to serialize
 * objects and to parse JSON into objects, lists and maps.
 */
package com.example.appshell.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson 的封装：对象与JSON互转
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so both are built once and reused.
     */
    private static final Gson GSON = new Gson();
    private static final Gson GSON_DISABLE_HTML = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * 默认Gson：null字段省略，=、<、>、& 等按 \u003d 形式转义
     */
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 不转义HTML字符(base64、地址等原样输出)
     */
    public static String toJsonDisableHtml(Object obj) {
        return GSON_DISABLE_HTML.toJson(obj);
    }

    /**
     * 空串或null返回null
     */
    public static <T> T toObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T toObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        // Builds List<cls> at runtime, because a Class alone cannot carry the element type through
        // erasure.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <K, V> Map<K, V> toMap(String json, Type type) {
        // The caller must pass the full map Type, for example one taken from a TypeToken.
        return GSON.fromJson(json, type);
    }
}
