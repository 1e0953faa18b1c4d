/*
 * Full-screen centered dialog shown while waiting for a PK result, which starts a five-second
 * countdown when its data is initialized and lets the caller stop it through cancelWatingTimer.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calvoria.find.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

/**
 * 等待pk结果
 */

public class AiPkWaitingOtherOverDlg extends WillBaseDialog implements View.OnClickListener {

    private CountDownTimer aiPkWaitingCountDown;
    private PkWaitingCountDownListener mPkWaitingCountDownListener;

    public interface PkWaitingCountDownListener {
        void pkWaitingCountDown();
    }

    public AiPkWaitingOtherOverDlg(Context context, PkWaitingCountDownListener pkWaitingCountDownListener) {
        super(context);
        this.mPkWaitingCountDownListener = pkWaitingCountDownListener;

    }

    @Override
    public int getLayoutId() {
        // Back presses and outside touches can't dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_ai_pk_watingotherover;
    }

    @Override
    public void initData() {
        countDown();
    }

    private void countDown() {
        // Five seconds in one-second ticks; onTick and onFinish are empty, so the timer changes no
        // view and calls no listener.
        aiPkWaitingCountDown = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        };
        aiPkWaitingCountDown.start();
    }

    public void cancelWatingTimer() {
        // Nulls the reference after cancelling, so repeated calls, or calls before initData, do
        // nothing.
        if (aiPkWaitingCountDown != null) {
            aiPkWaitingCountDown.cancel();
            aiPkWaitingCountDown = null;
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }



    @Override
    public void onClick(View v) {

    }


    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        // Match-parent in both directions, so the dialog covers the whole window.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }
}
