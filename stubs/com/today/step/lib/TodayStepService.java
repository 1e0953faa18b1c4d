// Stand-in for TodayStepCounter (com.today.step): counts today's steps from the phone's step counter
// sensor; the count starts again each day.
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {

    private static final String PREFS = "today_step_counter";
    private static final String KEY_DATE = "date";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";

    private SensorManager mSensorManager;
    private SharedPreferences mPrefs;

    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return todaySteps();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step counter sensor nothing is registered and the count stays 0 in this stub,
        // whereas the TodayStepCounter library falls back to counting steps from the
        // accelerometer.
        if (counter != null) {
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Only today's count is kept here, in shared preferences, while the library keeps its step
     * history in a database.
     */
    private int todaySteps() {
        return today().equals(mPrefs.getString(KEY_DATE, "")) ? mPrefs.getInt(KEY_STEPS, 0) : 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // the sensor counts from boot; today's steps are counted from its first value of the day
        int total = (int) event.values[0];
        String today = today();
        int base = mPrefs.getInt(KEY_BASE, total);
        if (!today.equals(mPrefs.getString(KEY_DATE, "")) || total < base) {
            // a new day, or the phone restarted: count on from what today already has
            base = total - todaySteps();
        }
        mPrefs.edit().putString(KEY_DATE, today).putInt(KEY_BASE, base).putInt(KEY_STEPS, total - base).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }
}
