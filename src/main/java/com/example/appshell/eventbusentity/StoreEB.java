/*
 * Event object for a change of store or location: each constructor passes the type to BaseEB and
 * fills a different subset of fields, leaving the rest 0 or null. There are no setters, so the
 * values stay as they were set when the event was built.
 */
package com.example.appshell.eventbusentity;

import com.baidu.location.BDLocation;

/**
 * 门店信息切换
 *
 */
public class StoreEB extends BaseEB {
    /**省份id*/
    private int provinceId;
    /**
     * Like provinceId, 0 when the constructor used did not set it.
     */
    private int cityId;
    private String provinceName;
    private String cityName;
    private String storeName;
    /**
     * Set only by the (type, BDLocation) constructor; it stays null otherwise.
     */
    private BDLocation bDLocation = null;

    public StoreEB(int type) {
        super(type);
    }

    public StoreEB(int type, int provinceId, int cityId) {
        super(type);
        this.provinceId = provinceId;
        this.cityId = cityId;
    }

    public StoreEB(int type, int provinceId, int cityId, String provinceName, String cityName) {
        super(type);
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    public StoreEB(int type, BDLocation bDLocation) {
        super(type);
        this.bDLocation = bDLocation;
    }

    public StoreEB(int type, String storeName) {
        super(type);
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public BDLocation getbDLocation() {
        return bDLocation;
    }
}
