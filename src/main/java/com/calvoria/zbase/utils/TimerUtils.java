/*
 * Counts elapsed seconds on the main thread. startCount schedules a tick one second later; each
 * tick increments mTime, reports it to the callback and reschedules itself until stopCount removes
 * it.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Counts seconds on the main thread and reports each one to the callback.
 */
public class TimerUtils {

    public interface TimeCallBack {
        void onTime(int time);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TimeCallBack mCallBack;
    /**
     * The count lives as long as the instance, and startCount doesn't reset it, so a restarted
     * timer continues from its last value.
     */
    private int mTime;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTime++;
            if (mCallBack != null) {
                mCallBack.onTime(mTime);
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public TimerUtils(Context context) {
    }

    public void setTimeCallBack(TimeCallBack callBack) {
        mCallBack = callBack;
    }

    public void startCount() {
        // Removing any pending tick first keeps repeated starts from running two chains at double
        // speed.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopCount() {
        mHandler.removeCallbacks(mTick);
    }
}
