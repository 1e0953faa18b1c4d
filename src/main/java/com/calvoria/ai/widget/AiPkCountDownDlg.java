/*
 * Full-screen, non-cancelable dialog that tells the user which way to hold the phone, chosen by
 * AiUtils.needLand for the module type. It counts down from 5 to 1, one number a second. countDown
 * reschedules itself through a one-second RxJava timer and, once number reaches 0, calls the
 * listener once and dismisses.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvoria.ai.utils.AiUtils;
import com.calvoria.find.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AiPkCountDownDlg extends WillBaseDialog implements View.OnClickListener {
    /**
     * Next number to show; 5 gives the sequence 5, 4, 3, 2, 1, and the listener fires about five
     * seconds after 5 appears.
     */
    private int number = 5;
    private int mModuleType;
    private PkCountDownListener mPkCountDownListener;
    private TextView tvPkOrientation;
    private TextView tvPkCountDownNumber;

    public AiPkCountDownDlg(Context context, int moduleType, PkCountDownListener pkCountDownListener) {
        super(context);
        this.mModuleType = moduleType;
        this.mPkCountDownListener = pkCountDownListener;
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.view_ai_pk_start_tip;
    }

    @Override
    public void initView() {
        tvPkOrientation = (TextView) getmView().findViewById(R.id.tvPkOrientation);
        tvPkCountDownNumber = (TextView) getmView().findViewById(R.id.tvPkCountDownNumber);

    }

    @Override
    public void initData() {
        if (AiUtils.needLand(mModuleType)) {
            tvPkOrientation.setText("请将手机【横屏】放置");
        } else {
            tvPkOrientation.setText("请将手机【竖屏】放置");
        }
        countDown();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    private void countDown() {
        if (number > 0) {
            // Joining with an empty string passes text; setText with a bare int would treat the
            // number as a resource id.
            tvPkCountDownNumber.setText("" + (number));
            number--;
            // The timer waits off the main thread and delivers on the main thread, where the next
            // countDown updates the TextView.
            Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            countDown();
                        }
                    });
        } else {
            if (mPkCountDownListener != null) {
                mPkCountDownListener.pkCountDown();
                // Cleared so the callback cannot run a second time.
                mPkCountDownListener = null;
            }
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {

    }

    public interface PkCountDownListener {
        public void pkCountDown();
    }
}
