/*
 * Shows a toast built from a caller-supplied layout and keeps it on screen for a chosen time by
 * showing it again and again. The constructor inflates the layout, finds its R.id.tv_text view and
 * sets the text. show(int) starts a TimeCount, clears canceled and enters showUntilCancel, which
 * re-posts itself through mHandler. When the timer finishes, hide cancels the toast and sets
 * canceled, so the next loop pass stops and a later show(int) can begin again.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoria.zbase.R;

public class ToastForResUtil {
    private TextView mTextView;
    private Toast mToast;
    private TimeCount timeCount;
    /**
     * Tied to the looper of the thread that constructs this object, so the re-show loop runs on
     * that thread.
     */
    private Handler mHandler = new Handler();

    public ToastForResUtil(Context context, int layoutId, String text) {
        message = text;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutId, null);
        mTextView = layout.findViewById(R.id.tv_text);
        if (mToast == null) {
            mToast = new Toast(context);
            mToast.setView(layout);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mTextView.setText(text);
    }

    private void hide() {
        if (mToast != null) {
            mToast.cancel();
        }
        canceled = true;
    }

    /**
     * Shows the toast again and re-posts itself with a 1 ms delay, until hide sets canceled.
     */
    private void showUntilCancel() {
        if (canceled) {
            return;
        }
        mToast.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUntilCancel();
            }
        }, 1);

    }

    /**
     * Starts true so the first show(int) can begin; it is false only while a timed display is
     * running.
     */
    private boolean canceled = true;

    public void show() {
        mToast.show();
    }

    public void show(int seconds) {
        // The argument becomes the timer's total length in milliseconds, with a tick every 1000
        // ms.
        timeCount = new TimeCount(seconds, 1000);//构造CountDownTimer对象
        // A call made while a timed display is running does not restart that display.
        if (canceled) {
            timeCount.start();
            canceled = false;
            showUntilCancel();
        }
    }
    private String message;
    /* 定义一个倒计时的内部类 */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTextView.setText(message);
        }
    }

}
