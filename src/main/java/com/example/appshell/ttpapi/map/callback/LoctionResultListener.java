/*
 * Callback pair for a location request, with one method for success and one for failure, each
 * receiving the BDLocation.
 */
package com.example.appshell.ttpapi.map.callback;

import com.baidu.location.BDLocation;

/**
 * 定位结果（主线程回调）；失败时 location 可能只有部分信息
 */
public interface LoctionResultListener {
    void onSuccess(BDLocation location);

    void onFailure(BDLocation location);
}
