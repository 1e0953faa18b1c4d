/*
 * Reports whether a wifi or mobile network is connected by scanning every network from
 * ConnectivityManager and matching its type name without regard to case. Neither loop breaks
 * early, so the result is true if any entry matches. The shared instance lives in a holder class
 * and is created when Holder is first loaded, normally through getInstance.
 */
package com.calvoria.run.backgroundlocation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    public static class Holder {
        public static NetUtil instance = new NetUtil();

        private Holder() {
        }
    }

    public static NetUtil getInstance() {
        return Holder.instance;
    }

    public boolean isWifiCon(Context context) {
        boolean isWifiCon = false;

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        for (NetworkInfo info : infos) {
            if (info.getTypeName().equalsIgnoreCase("WIFI")
                    && info.isConnected()) {
                isWifiCon = true;
            }
        }
        return isWifiCon;
    }

    public boolean isMobileAva(Context context) {
        boolean isMobileAva = false;

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        for (NetworkInfo info : infos) {
            if (info.getTypeName().equalsIgnoreCase("MOBILE")
                    && info.isConnected()) {
                isMobileAva = true;
            }
        }

        return isMobileAva;
    }
}
