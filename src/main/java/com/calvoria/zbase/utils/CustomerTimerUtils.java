/*
 * Runs a repeating tick on a Handler. start() queues a START message, and its handler schedules
 * recordTime at the next multiple of delayTime on the uptime clock. Each run of recordTime bumps
 * passedTime, reports it to the TimeCallBack and queues START again, so ticks chain until pause or
 * stop removes the pending runnable and START messages. pause() keeps passedTime, while stop()
 * resets it to zero and drops the handler, after which start, pause and stop send nothing. isStart
 * changes at once on the caller's thread, before the queued message is handled.
 */
package com.calvoria.zbase.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * 定时器
 */

public class CustomerTimerUtils {
    /**
     * Count of ticks since creation or the last stop; pause leaves it unchanged.
     */
    private int passedTime;
    /**
     * 单位ms
     */
    private int delayTime;

    private boolean isStart;

    public boolean isStart() {
        return isStart;
    }

    public void pause() {
        WillLogger.d("定时器", "暂停");
        if (handler != null) {
            handler.sendEmptyMessage(MSG_TYPE_PAUSE);
        }
        this.isStart = false;
    }

    /**
     * 在 TimeCallBack 的 onTime 中处理相关操作
     */
    public void setCustomerTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    private TimeCallBack timeCallBack;

    private final int MSG_TYPE_START = 0;
    private final int MSG_TYPE_PAUSE = 1;
    private final int MSG_TYPE_STOP = 2;

    /**
     * The handler binds to the calling thread's Looper, so this must run on a thread that has one.
     * delayTime must be above zero, since the alignment step takes a remainder by it.
     */
    public CustomerTimerUtils(Context context, int delayTime) {
        this.passedTime = 0;
        this.handler = new MyHandler(context);
        this.delayTime = delayTime;
    }

    public void start() {
        WillLogger.d("定时器", "开始");
        // This check keeps a second start from queueing a second chain of ticks while one is
        // running.
        if (!isStart) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TYPE_START);
            }
        }
        this.isStart = true;
    }

    public void stop() {
        WillLogger.d("定时器", "停止");
        if (handler != null) {
            handler.sendEmptyMessage(MSG_TYPE_STOP);
        }
        this.isStart = false;
    }

    @SuppressLint("HandlerLeak")
    public class MyHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the context alive; once the context is
         * collected, every message is ignored and the chain ends.
         */
        private WeakReference<Context> activityWeakReference;

        private MyHandler(Context activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TYPE_START:
                    if (handler != null) {
                        // 对齐到下一个 delayTime 的整数倍时刻
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // For example, uptime 12345 with delayTime 1000 gives 12345 + 655 = 13000;
                        // at exactly 13000 the wait is a full 1000, never zero.
                        uptimeMillis +=
                                (delayTime - (uptimeMillis % delayTime));
                        handler.postAtTime(recordTime, uptimeMillis);
                    }
                    break;
                case MSG_TYPE_PAUSE:
                    if (handler != null) {
                        handler.removeCallbacks(recordTime);
                        handler.removeMessages(MSG_TYPE_START);
                    }
                    break;
                case MSG_TYPE_STOP:
                    passedTime = 0;
                    handler.removeCallbacks(recordTime);
                    handler.removeMessages(MSG_TYPE_START);
                    handler.removeCallbacksAndMessages(null);
                    // The field stays null from here on, so recordTime stops re-queueing.
                    handler = null;
                    break;
            }
        }
    }

    private MyHandler handler;

    private Runnable recordTime = new Runnable() {
        @Override
        public void run() {
            passedTime++;
            if (timeCallBack != null) {
                timeCallBack.onTime(passedTime);
            }
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TYPE_START);
            }
        }
    };

    public interface TimeCallBack {
        void onTime(int passedTime);
    }
}
