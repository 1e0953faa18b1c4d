/*
 * Keeps a run going as a foreground service: onStartCommand puts it in the foreground, and bound
 * clients drive it through RunningBinder with startRunning, pauseRunning and stopRunning. While a
 * run is on, a main-thread handler fires once a second and broadcasts the run time, and each GPS
 * fix adds to the distance and is broadcast too. Both broadcasts are limited to this app's
 * package. Run time is kept as the sum of past segments plus the current one, so pausing and
 * resuming neither loses nor double counts time.
 */
package com.calvoria.zbase.run;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.calvoria.zbase.utils.WillLogger;

/**
 * 跑步前台服务: counts the running time each second and follows GPS while a run is on, and
 * broadcasts both (see LocationReceiver).
 */
public class RunningForegroundService extends Service {

    public static final String ACTION_LOCATION_UPDATE = "com.example.runningtracker.LOCATION_UPDATE";
    public static final String ACTION_TIME_UPDATE = "com.example.runningtracker.TIME_UPDATE";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";
    public static final String EXTRA_DISTANCE = "distance";
    public static final String EXTRA_GPS_COUNT = "gpsCount";
    private static final String CHANNEL_ID = "running";
    private static final int NOTIFICATION_ID = 1001;

    //点击通知打开的页面
    private static Class<?> sClass;

    /**
     * Returned by onBind; clients reach the service itself through getService.
     */
    private final RunningBinder mBinder = new RunningBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isRunning;
    //之前各段累计时长,ms
    private long mElapsed;
    /**
     * elapsedRealtime at the start of the current segment; it only has meaning while isRunning is
     * true.
     */
    private long mStartAt;
    /**
     * Counts ticks since the last stop; pause does not reset it, so it adds up the seconds run
     * across all segments.
     */
    private int mTimeCount;
    private int mGpsCount;
    private float mDistance;
    private Location mLastLocation;
    private LocationManager mLocationManager;

    public static void setClass(Class<?> cls) {
        sClass = cls;
    }

    public class RunningBinder extends Binder {
        public RunningForegroundService getService() {
            return RunningForegroundService.this;
        }

        public boolean isRunning() {
            return isRunning;
        }

        public int getTimeCount() {
            return mTimeCount;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startRunning does not enter the foreground itself; this does so on each start command,
        // and START_STICKY asks the system to recreate the service if it is killed.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }

    public void startRunning() {
        // Guards against a second start posting a second tick and registering the listener twice.
        if (isRunning) {
            return;
        }
        isRunning = true;
        mStartAt = SystemClock.elapsedRealtime();
        // The first tick comes one second after start; the broadcast time is read from the clock,
        // so a late tick does not make the time drift.
        mHandler.postDelayed(mTick, 1000);
        // If location cannot be requested, for example without the location permission, the error
        // is logged and the timer keeps running without distance.
        try {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListener);
        } catch (Exception e) {
            WillLogger.e("跑步服务", "定位失败: " + e.getMessage());
        }
    }

    public void pauseRunning() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        // Closes the current segment: a 60 s segment followed by a 30 s one after resuming
        // broadcasts 90000 ms.
        mElapsed += SystemClock.elapsedRealtime() - mStartAt;
        mHandler.removeCallbacks(mTick);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        // The next segment starts a new line, so the gap is not counted as distance.
        mLastLocation = null;
    }

    public void stopRunning() {
        // Pausing first removes the tick and the location updates; only then are the totals
        // cleared and the service stopped.
        pauseRunning();
        mElapsed = 0;
        mTimeCount = 0;
        mGpsCount = 0;
        mDistance = 0;
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Makes sure no tick stays posted on the main handler after the service is gone.
        pauseRunning();
        super.onDestroy();
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            Intent intent = new Intent(ACTION_TIME_UPDATE);
            intent.setPackage(getPackageName());
            intent.putExtra(EXTRA_TIME, mElapsed + SystemClock.elapsedRealtime() - mStartAt);
            sendBroadcast(intent);
            mHandler.postDelayed(this, 1000);
        }
    };

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mGpsCount++;
            if (mLastLocation != null) {
                // Distance only grows between two fixes of the same segment; the first fix after a
                // start or resume only sets the reference point.
                mDistance += mLastLocation.distanceTo(location);
            }
            mLastLocation = location;
            Intent intent = new Intent(ACTION_LOCATION_UPDATE);
            intent.setPackage(getPackageName());
            intent.putExtra(EXTRA_LAT, location.getLatitude());
            intent.putExtra(EXTRA_LNG, location.getLongitude());
            intent.putExtra(EXTRA_DISTANCE, mDistance);
            intent.putExtra(EXTRA_GPS_COUNT, mGpsCount);
            sendBroadcast(intent);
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

    private Notification buildNotification() {
        Notification.Builder builder;
        // Notification channels exist from Android O on, and there the builder needs the channel
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "跑步", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("跑步中")
                .setOngoing(true);
        if (sClass != null) {
            Intent intent = new Intent(this, sClass);
            // The tap target is set only when setClass was called first; FLAG_IMMUTABLE is
            // required for PendingIntents on newer Android versions.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
