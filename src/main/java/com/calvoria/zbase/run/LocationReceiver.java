/*
 * Turns the running service's two broadcasts into listener calls: a time update carries the
 * elapsed run time, and a location update carries the coordinates, the total distance and the fix
 * count. Nothing is delivered until setLocationListener is called.
 */
package com.calvoria.zbase.run;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the time and GPS broadcasts of RunningForegroundService and hands them to the listener.
 */
public class LocationReceiver extends BroadcastReceiver {

    private LocationListener mLocationListener;

    public void setLocationListener(LocationListener listener) {
        mLocationListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped, not queued.
        if (mLocationListener == null || intent == null) {
            return;
        }
        if (RunningForegroundService.ACTION_TIME_UPDATE.equals(intent.getAction())) {
            // A missing extra reads as 0, for the time and for each location value; broadcasts
            // with any other action are ignored.
            mLocationListener.onTimeUpdate(intent.getLongExtra(RunningForegroundService.EXTRA_TIME, 0));
        } else if (RunningForegroundService.ACTION_LOCATION_UPDATE.equals(intent.getAction())) {
            mLocationListener.onLocationUpdate(intent.getDoubleExtra(RunningForegroundService.EXTRA_LAT, 0),
                    intent.getDoubleExtra(RunningForegroundService.EXTRA_LNG, 0),
                    intent.getFloatExtra(RunningForegroundService.EXTRA_DISTANCE, 0),
                    intent.getIntExtra(RunningForegroundService.EXTRA_GPS_COUNT, 0));
        }
    }

    public interface LocationListener {
        /**
         * @param per 跑步时长, ms
         */
        void onTimeUpdate(long per);

        /**
         * @param distance 累计距离, m
         * @param gpsCount 收到的定位点数
         */
        void onLocationUpdate(double lat, double lng, float distance, int gpsCount);
    }
}
