/*
 * Runs continuous AMap location in a started service and re-broadcasts every fix inside the app.
 * onStartCommand applies the NotifyService keep-alive, lets the wifi delegate initialize when it
 * reports itself usable, then starts location. onDestroy undoes these steps in reverse. The
 * location client is created lazily in startLocation and reused on later starts.
 */
package com.calvoria.run.backgroundlocation;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calvoria.zbase.utils.WillLogger;

public class LocationService extends NotifyService {
    // 定位服务Client
    private AMapLocationClient mLocationClient = null;
    // 设置定位参数
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Only isUseful, initOnServiceStarted and release are called here; the locate callbacks are
     * never invoked from this class.
     */
    private final IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unApplyNotiKeepMech();
        stopLocation();
        mWifiAutoCloseDelegate.release();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Nulling the client lets a later startLocation build a fresh one.
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        applyNotiKeepMech();

        if (mWifiAutoCloseDelegate.isUseful(getApplicationContext())) {
            mWifiAutoCloseDelegate.initOnServiceStarted(getApplicationContext());
        }

        startLocation();
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again.
        return START_STICKY;
    }

    public void startLocation() {
        // Stopping first means a repeated call restarts location instead of stacking a second
        // start.
        stopLocation();
        if (mLocationClient == null) {
            try {
                // The privacy consent calls come before the client is constructed. If construction
                // throws, the method returns with no client, and the next call tries again.
                AMapLocationClient.updatePrivacyShow(this.getApplicationContext(), true, true);
                AMapLocationClient.updatePrivacyAgree(this.getApplicationContext(), true);
                mLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                WillLogger.e("初始化location", e.getMessage() + "");
                return;
            }
        }
        //声明mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //设置连续定位
        mLocationOption.setOnceLocation(false);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(false);
        mLocationOption.setSensorEnable(true);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(locationListener);
        // Stop then start so the newly set options take effect on an already running client.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
        WillLogger.d("高德GPS", "开始定位");

    }

    // 停止定位
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            WillLogger.d("高德GPS", "停止定位");
        }
    }

    /**
     * Forwards every callback unfiltered, so fixes carrying an error code are broadcast too.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            sendLocationBroadcast(location);
        }

        private void sendLocationBroadcast(AMapLocation amapLocation) {
            Intent intent = new Intent("will_go_running_location_in_background");
            intent.putExtra("AMapLocation", amapLocation);
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

    };
}
