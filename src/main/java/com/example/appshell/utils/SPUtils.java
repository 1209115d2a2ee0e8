/*
 * Reads and writes one private preferences file. put picks the typed setter from the runtime type
 * of value; get picks the typed getter from the type of defaultValue. A read must therefore pass a
 * default of the same type that was stored.
 */
package com.example.appshell.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：值的类型由传入的值(默认值)决定
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles and other objects are stored through toString, so a Double 1.5 is read back
            // only as the String "1.5". A null value stores null, which SharedPreferences treats
            // as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，默认值为null时按字符串读取
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A type mismatch throws ClassCastException: an int stored under the key, read with a ""
        // default, fails here.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        // Removal also uses apply, so it is asynchronous on disk.
        sp(context).edit().remove(key).apply();
    }
}
