/*
 * Produces a location for a LoctionResultListener from the platform location services and wraps it
 * in a BDLocation. startLoc uses the newest last-known location from the enabled providers.
 * Without one, it requests a single update and arms a timeout, tracking the pair in mPending.
 * Whichever of the update, the timeout or onDestroy removes the entry first wins, so a pending
 * request yields at most one callback. resolve reverse-geocodes the province and city on a
 * background thread and posts success to the main thread; failures post onFailure with a new
 * BDLocation.
 */
package com.example.appshell.ttpapi.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.example.appshell.BaseApplication;
import com.example.appshell.ttpapi.map.callback.LoctionResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：定位。用系统的 LocationManager 取最近一次位置（没有则请求一次定位，超时算失败），
 * 再用 Geocoder 反查省市，结果在主线程回调
 */
public class BaiduMapManage {

    /**
     * How long to wait for a single update before failing: 15000 ms.
     */
    private static final long LOCATION_TIMEOUT = 15000;
    private static BaiduMapManage instance;
    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Results and the timeout run on the main thread through this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 等待单次定位的监听
    private final Map<LoctionResultListener, LocationListener> mPending = new HashMap<>();

    private BaiduMapManage() {
        // Uses the application object's context, so getInstance takes no argument.
        mContext = BaseApplication.getInstance().getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized static BaiduMapManage getInstance() {
        if (instance == null)
            instance = new BaiduMapManage();
        return instance;
    }

    public void startLoc(final LoctionResultListener listener) {
        Location best = null;
        String provider = null;
        try {
            // Only enabled providers are scanned, and the newest location by timestamp wins.
            for (String name : mLocationManager.getProviders(true)) {
                Location last = mLocationManager.getLastKnownLocation(name);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                // The first enabled provider is kept unless the network provider is enabled, in
                // which case it takes over; for example, gps and network yield network.
                if (provider == null || LocationManager.NETWORK_PROVIDER.equals(name)) provider = name;
            }
            // A cached location is used as it is, with no age check.
            if (best != null) {
                resolve(best, listener);
            } else if (provider == null) {
                fail(listener);
            } else {
                final LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // remove returns true only for the caller that takes the entry first, so
                        // an update arriving after the timeout or onDestroy is dropped.
                        if (remove(listener)) resolve(location, listener);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                // The entry is keyed by the caller's listener, so a later request with the same
                // listener replaces it.
                synchronized (mPending) {
                    mPending.put(listener, locationListener);
                }
                // The update is delivered on the main looper.
                mLocationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean timedOut;
                        synchronized (mPending) {
                            // The identity check makes a timer from an earlier request with the
                            // same listener do nothing once its entry has been replaced.
                            timedOut = mPending.get(listener) == locationListener;
                        }
                        if (timedOut && remove(listener)) fail(listener);
                    }
                }, LOCATION_TIMEOUT);
            }
        } catch (SecurityException e) {
            // 没有定位权限
            remove(listener);
            // remove clears any entry added before the exception, and then the failure is posted.
            fail(listener);
        }
    }

    /**
     * 停止定位；listener 为 null 时停止全部
     */
    public void onDestroy(LoctionResultListener listener) {
        synchronized (mPending) {
            // Iterates over a copy of the keys because remove changes the map.
            for (LoctionResultListener key : mPending.keySet().toArray(new LoctionResultListener[0])) {
                // Uses reference equality, so only that exact listener object is stopped.
                if (listener == null || listener == key) remove(key);
            }
        }
    }

    private boolean remove(LoctionResultListener listener) {
        LocationListener locationListener;
        synchronized (mPending) {
            locationListener = mPending.remove(listener);
        }
        // Updates are cancelled outside the lock.
        if (locationListener != null) mLocationManager.removeUpdates(locationListener);
        // True only when this call actually removed an entry.
        return locationListener != null;
    }

    private void fail(final LoctionResultListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The failure carries a new BDLocation on which no coordinates have been set.
                listener.onFailure(new BDLocation());
            }
        });
    }

    private void resolve(final Location location, final LoctionResultListener listener) {
        // Geocoder lookups block, so they run on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation bdLocation = new BDLocation();
                bdLocation.setLatitude(location.getLatitude());
                bdLocation.setLongitude(location.getLongitude());
                try {
                    if (Geocoder.isPresent()) {
                        // Requests a single address, using Locale.CHINA for the result.
                        List<Address> addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            bdLocation.setProvince(address.getAdminArea());
                            // Falls back to the sub-admin area when the address has no locality.
                            bdLocation.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
                        }
                    }
                } catch (Exception e) {
                    // 反查失败时只给经纬度
                }
                // Success is posted to the main thread even when only coordinates are available.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(bdLocation);
                    }
                });
            }
        }).start();
    }
}
