/*
 * Checks connectivity through ConnectivityManager, and finds a local IP address by walking the
 * network interfaces and their addresses.
 */
package com.example.appshell.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both give false. isConnected is false while a
        // network is still connecting.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 本机第一个非回环地址，useIPv4 为true时只取IPv4；没有时返回""
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces are not filtered by up or down state, and the first match wins. Any
            // exception, such as a null interface list, is printed, and the method falls through
            // to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String ip = address.getHostAddress();
                        // This strips the IPv6 zone suffix: "fe80::1%wlan0" gives "fe80::1".
                        int zone = ip.indexOf('%');
                        return zone < 0 ? ip : ip.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
