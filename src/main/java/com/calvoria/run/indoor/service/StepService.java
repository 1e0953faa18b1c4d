package com.calvoria.run.indoor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.calvoria.zbase.utils.WillLogger;

/**
 * Bound service that counts a run's steps with the phone's step sensors: the step counter when
 * there is one, else the step detector.
 */
public class StepService extends Service implements SensorEventListener {
    private final MyBinder mBinder = new MyBinder();
    private SensorManager mSensorManager;
    private OnStepCounterListener mListener;
    /**
     * Step counter value when counting started; MIN_VALUE until the first event arrives (after a
     * restart of the phone's counter it may be below 0).
     */
    private int mBaseCount = Integer.MIN_VALUE;
    private int mStep;

    public class MyBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Starts counting from zero and reports each change to the listener.
     */
    public void startStep(OnStepCounterListener listener) {
        mListener = listener;
        mStep = 0;
        mBaseCount = Integer.MIN_VALUE;
        if (mListener != null) {
            mListener.onStepCounterClean();
        }
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            return;
        }
        mSensorManager.unregisterListener(this);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor == null) {
            WillLogger.e("StepService", "no step sensor");
            return;
        }
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public int getStep() {
        return mStep;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The counter totals steps since boot; a run counts from its first value.
            int total = (int) event.values[0];
            if (mBaseCount == Integer.MIN_VALUE || total < mBaseCount) {
                mBaseCount = total - mStep;
            }
            mStep = total - mBaseCount;
        } else {
            mStep++;
        }
        if (mListener != null) {
            mListener.onChangeStepCounter(mStep);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mListener = null;
        super.onDestroy();
    }
}
