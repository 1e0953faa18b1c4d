/*
 * Watches the linear acceleration sensor and reports when the phone starts shaking or settles.
 * Registration happens in the constructor, so samples start arriving as soon as an instance
 * exists, and stop must be called to end them. Each sample is classified as calm or shaking.
 * isStable and firstStableTime carry state between samples, so each callback fires only on a
 * change of state, and a settle is reported only after an unbroken calm run.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 手机状态检测器（静止/摇晃）
 */
public class PhoneStateDetector implements SensorEventListener {
    /**
     * Compared with each axis on its own; Android reports linear acceleration in m/s².
     */
    private static final float THRESHOLD = 0.8f;      // 晃动阈值（g）
    private static final long STABLE_TIME = 3000;     // 静止时间（ms）

    private final StabilityCallback callback;
    /**
     * Starts true, so the first shake fires onShake but no onStable is sent at startup.
     */
    private boolean isStable = true;
    /**
     * Zero means no calm run is being timed.
     */
    private long firstStableTime = 0;

    public interface StabilityCallback {
        void onStable();  // 手机静止
        void onShake();   // 手机晃动
    }

    public PhoneStateDetector(Context context, StabilityCallback callback) {
        this.callback = callback;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ignores events from any other sensor type.
        if (event.sensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION) return;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Calm only when all three axes are within ±0.8; for example (0.5, -0.9, 0.1) counts as
        // shaking because |-0.9| > 0.8.
        boolean currentStable = Math.abs(x) <= THRESHOLD
                && Math.abs(y) <= THRESHOLD
                && Math.abs(z) <= THRESHOLD;

        long now = SystemClock.elapsedRealtime();

        if (!currentStable) {
            // 检测到晃动
            firstStableTime = 0;
            // Only the change from stable to shaking notifies, so continuous shaking fires onShake
            // once.
            if (isStable) {
                isStable = false;
                callback.onShake();
            }
            return;
        }

        // 处理静止状态
        if (firstStableTime == 0) {
            // The first calm sample starts the timer, and no callback fires yet.
            firstStableTime = now;
        } else if (now - firstStableTime >= STABLE_TIME) {
            // Fires once the calm run lasts 3000 ms without a break; for example, a run starting
            // at 10000 fires on a sample at 13000 or later.
            if (!isStable) {
                isStable = true;
                callback.onStable();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    // 在Activity/Fragment的onDestroy中调用
    public void stop(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }
}
