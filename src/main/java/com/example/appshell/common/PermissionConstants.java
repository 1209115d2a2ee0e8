/*
 * Gives shorter aliases to the platform's runtime-permission name strings, so permission requests
 * and checks can refer to one shared set.
 */
package com.example.appshell.common;

import android.Manifest;

public interface PermissionConstants {
    /**
     * 读取手机状态
     */
    public static final String READ_PHONE_STATE = android.Manifest.permission.READ_PHONE_STATE;
    /**
     * 读写 外部存储
     */
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Read access pairs with the write permission above; each is a separate permission string.
     */
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * 拨打电话
     */
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * 定位服务
     */
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * 照相机
     */
    public static final String CAMERA = Manifest.permission.CAMERA;
}
