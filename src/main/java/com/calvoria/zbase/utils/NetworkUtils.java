/*
 * Reads the state of the active network from the ConnectivityManager and turns it into booleans or
 * a NetworkType. Methods without a Context parameter use the application from AppUtils.getApp().
 * getNetworkType sorts mobile links by radio subtype, and isWifiProxy reads the JVM proxy
 * properties, not the network info.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network state from the ConnectivityManager.
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    /**
     * Null when the system service is missing or no network is active; every caller treats null as
     * "no network".
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Connected means a link is up and can carry data, which is stricter than isNetworkAvailable.
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo(AppUtils.getApp());
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    /**
     * True when the system has an HTTP proxy set.
     */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A port of "-1" counts as no proxy, so both properties must be set and the port must not
        // be "-1".
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(AppUtils.getApp());
        // An active but unavailable network counts as no network at all.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Types other than Wi-Fi and mobile, such as Ethernet or VPN, are reported as unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_4G;
            // Any mobile subtype not listed above is reported as 3G, including unrecognised ones.
            default:
                return NetworkType.NETWORK_3G;
        }
    }
}
