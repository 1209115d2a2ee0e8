/*
 * Runtime permission and location-service handling. requestPermission reports each permission's
 * result to an Action1, and location needs both the permission and the location service, with
 * prompts when either is missing.
 */
package com.example.appshell.base.api;

import com.tbruyelle.rxpermissions.Permission;

import rx.functions.Action1;

public interface IPermission {
    void initRxPermission();

    /**
     * @param type 1:相机权限 2:读写SD卡 3:电话权限 4:定位权限 5:相机和SD卡权限 6:相机，SD卡，电话和定位权限
     */
    void requestPermission(int type, Action1<Permission> action);

    void showPermissionDialog(String permission);

    boolean isShowLocationServiceDialog();

    /**
     * 检查定位服务是否开启
     */
    boolean checkLocationService();

    void requestLocationPermission();

    void onPermissionOrLocationServiceFailed();

    void startLocation();
}
