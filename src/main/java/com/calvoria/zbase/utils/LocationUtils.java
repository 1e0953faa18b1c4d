/*
 * Wraps device location access: static helpers check the network and GPS providers, open the
 * system location settings screen, and turn a city code into the application's current location
 * using a city list cached in preferences. The singleton owns at most one AMapLocationClient at a
 * time. requestLocation needs fine-location permission already granted; it destroys any earlier
 * client, builds a new one, configures it through initOption for a single high-accuracy fix with
 * address, attaches the caller's listener and starts it. destroyLocation stops and releases that
 * client, and unRegistListener needs a client to exist.
 */
package com.calvoria.zbase.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CityBean;
import com.calvoria.zbase.bean.HomeLocationBean;

import java.util.List;

public class LocationUtils {
    private static LocationUtils instance;

    private AMapLocationClient mLocationClient = null;

    private LocationUtils() {

    }

    /**
     * Creates the instance on the first call; later calls return that same object, so the client
     * field is shared by every caller.
     */
    public static final LocationUtils instance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /*
     * 判断GPS定位是否打开了
     * */
    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) AppUtils.getApp().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /*
     * 是否开启了定位（网络或GPS）
     * */
    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) AppUtils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // True when either the network or the GPS provider is enabled, so a device with only
        // network location counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /*
     * 开启GPS设置
     * */
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getApp().startActivity(intent);
    }

    /*
     * 设置地址
     * */
    public static void setCurrentLocation(String code, double latitude, double longitude) {
        // The default "" is used when no city list has been stored yet.
        String provinceJson = SharedPreferencesUtil.getInstance().getString("KEY_ALL_FIRST_CITY_JSON", "");
        List<CityBean> provinceList = WillJsonParseUtils.fromJson(provinceJson, new TypeToken<List<CityBean>>() {
        }.getType());
        // With no stored list or an empty one, the application's current location is left
        // unchanged.
        if (provinceList == null || provinceList.size() == 0) return;

        for (CityBean data : provinceList) {
            // The first entry whose CityCode equals code wins and the loop stops; if none matches,
            // nothing is set.
            if (data.CityCode.equals(code)) {
                BaseApplication.instance().setCurrentLocation(new HomeLocationBean(data.Name, data.ShortName, data.ID, latitude, longitude));
                break;
            }
        }
    }

    /**
     * Writes into mLocationClient, so it must run after the client is constructed, as
     * requestLocation does.
     */
    private void initOption() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        // Asks the SDK to include address details in the location result passed to the listener.
        mLocationOption.setNeedAddress(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 启用定位缓存
        mLocationOption.setLocationCacheEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    public void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Nulling the field makes repeated calls harmless and lets requestLocation start from
            // a clean state.
            mLocationClient = null;
        }
    }

    /**
     * Returns without calling the listener when permission is missing, so the caller must obtain
     * ACCESS_FINE_LOCATION first.
     */
    public void requestLocation(AMapLocationListener listener) {
        int flag = ContextCompat.checkSelfPermission(BaseApplication.instance(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (flag != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            // The AMap SDK expects these privacy show and agree calls before an AMapLocationClient
            // is constructed.
            AMapLocationClient.updatePrivacyShow(BaseApplication.instance(), true, true);
            AMapLocationClient.updatePrivacyAgree(BaseApplication.instance(), true);
            // Releases any previous client so only one is running and its listener stops receiving
            // results.
            destroyLocation();
            mLocationClient = new AMapLocationClient(BaseApplication.instance());

            initOption();
            // 设置定位回调监听
            mLocationClient.setLocationListener(listener);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // On failure the error is only logged and the listener is never called.
            e.printStackTrace();
            WillLogger.e("初始化location", "" + e.getMessage());
        }
    }

    public void unRegistListener(AMapLocationListener listener) {
        // Dereferences mLocationClient directly, so calling this before requestLocation or after
        // destroyLocation throws NullPointerException.
        mLocationClient.unRegisterLocationListener(listener);
    }

}
