/*
 * A CountDownTimer bound to one CountDownButton. Each tick shows the whole remaining seconds plus
 * tickText and disables the button. Finishing re-enables the button, shows finishText and then
 * notifies the optional listener.
 */
package com.calvoria.zbase.widget.timecount;

import android.os.CountDownTimer;

/**
 * 倒计时类
 **/
public class TimeCount extends CountDownTimer {
    private CountDownButton button;
    private String tickText;
    private String finishText;

    public TimeCount(long millisInFuture, long countDownInterval, CountDownButton button, String tickText, String finishText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.tickText = tickText;
        this.finishText = finishText;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        button.setEnabled(true);
        button.setText(finishText);
        button.isCountDown = false;
        if (mOnCountFinishListener != null) {
            mOnCountFinishListener.onCountFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        // Integer division drops the fraction: with 4,500 ms left and tickText "s", the button
        // shows "4s".
        button.setText(millisUntilFinished / 1000 + tickText);
        button.setEnabled(false);
        button.isCountDown = true;
    }

    /**
     * Null until set; onFinish skips the callback while it is null.
     */
    private OnCountFinishListener mOnCountFinishListener = null;

    /**
     * 倒计时结束监听
     */
    public interface OnCountFinishListener {
        void onCountFinish();
    }

    public void setOnCountFinishListener(OnCountFinishListener listener) {
        this.mOnCountFinishListener = listener;
    }
}
