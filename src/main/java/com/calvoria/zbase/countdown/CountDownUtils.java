/*
 * Counts down whole seconds on a Handler message loop. It calls onTick once per second with the
 * remaining value, and calls countDownFinish when the value reaches zero. start cancels any
 * pending messages, then posts the total. pause keeps the loop running but freezes the value, so
 * resume continues from where it stopped. stop removes every pending message without calling
 * countDownFinish.
 */
package com.calvoria.zbase.countdown;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class CountDownUtils implements ICountDown {

    private boolean isPause;
    private long mTotalTime;

    public CountDownUtils(long totalTime) {
        mTotalTime = totalTime;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Example with a total of 3: ticks 3, 2 and 1 arrive a second apart, and finish comes
            // one second after that. A total of 0 finishes at once with no tick.
            Long time = (Long) msg.obj;
            if (time == 0) {
                countDownFinish();
            } else {
                if (!isPause) {
                    onTick(time);
                    time--;
                }
                Message timeMessage = obtainMessage();
                timeMessage.obj = time;
                sendMessageDelayed(timeMessage, 1000);
            }
        }
    };

    public abstract void countDownFinish();

    public abstract void onTick(long time);

    @Override
    public void pause() {
        isPause = true;
    }

    @Override
    public void resume() {
        isPause = false;
    }

    @Override
    public void start() {
        isPause = false;
        mHandler.removeCallbacksAndMessages(null);
        Message message = mHandler.obtainMessage();
        message.obj = mTotalTime;
        mHandler.sendMessage(message);
    }

    @Override
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
