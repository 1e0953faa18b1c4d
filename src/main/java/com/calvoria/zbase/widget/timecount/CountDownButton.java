/*
 * A button that counts down and shows the remaining seconds. The timing is handed to TimeCount,
 * which writes the button's text, enabled state and isCountDown on each tick and at the end.
 * Durations, texts and the finish listener are kept in fields here and copied into a new TimeCount
 * on every startCount, so settings changed between counts apply from the next start. stopCount
 * cancels the running timer and makes the button clickable again.
 */
package com.calvoria.zbase.widget.timecount;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.calvoria.zbase.R;

/**
 * 倒计时按钮
 **/
public class CountDownButton extends AppCompatButton {
    /**
     * Built in init and built again in startCount, so it holds the tick and finish texts and the
     * durations present when the count starts.
     */
    private TimeCount mTimeCount;
    /**
     * Kept so startCount can attach it to each newly built TimeCount; a listener set only on the
     * timer would be lost at the next start.
     */
    private TimeCount.OnCountFinishListener mOnCountFinishListener;
    private long millisInFuture = 60000; //结束时间，默认60s
    private long countDownInterval = 1000; //间隔时间，默认1s
    private String mTickText = "s"; //倒计时间内显示的文字
    private String mFinishText = "重新获取"; //倒计时结束显示的文字
    /**
     * Set to true and false by TimeCount on tick and finish, as well as by startCount and
     * stopCount.
     */
    public boolean isCountDown = false;//是否在倒计时中

    public CountDownButton(Context context) {
        super(context);
        init(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Field initializers have already run here, so this first timer uses the 60s/1s defaults
        // and the default texts.
        mTimeCount = new TimeCount(millisInFuture, countDownInterval, this, mTickText, mFinishText);
    }

    //设置可以开启
    public void canStart() {
        // Only changes alpha; the enabled state is left to TimeCount and stopCount.
        setAlpha(1.0f);
    }

    //设置倒计时间隔，默认为1s
    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    //设置倒计时长，默认为60s
    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    //设置倒计时结束监听
    public void setOnCountFinishListener(TimeCount.OnCountFinishListener listener) {
        mOnCountFinishListener = listener;
        mTimeCount.setOnCountFinishListener(listener);
    }

    //设置倒计时结束文字，默认为：重新获取
    public void setOnFinishText(String mFinishText) {
        this.mFinishText = mFinishText;
    }

    //设置倒计时间隔文字，默认为：s
    public void setOnTickText(String mTickText) {
        this.mTickText = mTickText;
    }

    //开始倒计时
    public void startCount() {
        // The old timer is cancelled first so it cannot keep writing ticks to this button
        // alongside the new one.
        mTimeCount.cancel();
        mTimeCount = new TimeCount(millisInFuture, countDownInterval, this, mTickText, mFinishText);
        if (mOnCountFinishListener != null) {
            mTimeCount.setOnCountFinishListener(mOnCountFinishListener);
        }
        mTimeCount.start();
        isCountDown = true;
    }

    //停止倒计时
    public void stopCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        canStart();
        isCountDown = false;
        // Restores a fixed string resource, not mFinishText, and re-enables the button that onTick
        // disabled.
        setText(R.string.get_identity_code);
        setEnabled(true);
    }

    //设置不能开启
    public void unCanStart() {
        setAlpha(0.6f);
    }
}
