// Stand-in for com.baidu.location.BDLocation: a located position (coordinates, province and city).
package com.baidu.location;

/**
 * Keeps only coordinates, province and city, whereas the Baidu class also carries location type,
 * address and radius.
 */
public class BDLocation {
    private double mLatitude;
    private double mLongitude;
    private String mProvince;
    private String mCity;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
