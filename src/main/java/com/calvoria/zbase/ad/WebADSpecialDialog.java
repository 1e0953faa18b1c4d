/*
 * Shows a full-width, centered dialog with a coin amount and a three-second progress countdown.
 * When the countdown ends it dismisses itself and then reports onCountDownFinished. Tapping the
 * close icon instead removes the animator's listeners, cancels it, reports onCashClose and
 * dismisses, so the close path never also reports completion. initView binds the views and turns
 * off back-press and outside-touch cancelling; initData fills them and starts the countdown;
 * initEvent wires the close icon.
 */
package com.calvoria.zbase.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class WebADSpecialDialog extends WillBaseDialog implements View.OnClickListener {

    private Context mContext;
    private ImageView close;
    private TextView golds;
    private ProgressBar mCountDown;
    /**
     * Only displayed as the coin amount; it does not change the countdown, which is fixed at 3000
     * ms.
     */
    private int max;
    private CountDownFinished mCountDownFinished;
    private ValueAnimator mAnimator;
    private View.OnClickListener onSeeRewardVideoListener;

    public WebADSpecialDialog(Context context,int max, CountDownFinished countDownFinished) {
        super(context);
        this.mContext = context;
        this.max = max;
        this.mCountDownFinished = countDownFinished;
    }

    @Override
    public void onClick(View v) {
        if(v == close){
            if(mAnimator != null){
                // cancel would otherwise run onAnimationEnd, which would dismiss a second time and
                // report onCountDownFinished after onCashClose.
                mAnimator.removeAllListeners();
                mAnimator.cancel();
            }
            if(mCountDownFinished != null){
                mCountDownFinished.onCashClose();
            }
            dismiss();
        }
    }

    /**
     * 绑定控件
     */
    private void assignViews() {
        golds=getmView().findViewById(R.id.golds);
        mCountDown=getmView().findViewById(R.id.countDownProgress);
        close=getmView().findViewById(R.id.close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_ad_web_special;
    }

    @Override
    public void initData() {
        // Concatenating with a string turns the int into text; passing the int alone to setText
        // would make Android treat it as a string resource id.
        golds.setText(""+max);
        // The max, range and duration all match, so the progress value is the elapsed
        // milliseconds, e.g. 750 after a quarter of the time.
        mCountDown.setMax(3000);
        ValueAnimator animator = ValueAnimator.ofInt(0, 3000);
        mAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                mCountDown.setProgress(currentValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog dismisses before the callback runs, so the callback always sees it
                // already closing.
                dismiss();
                if(mCountDownFinished != null){
                    mCountDownFinished.onCountDownFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
        // These flags take effect once initView runs; from then on back presses and outside
        // touches are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.90f;
        window.setAttributes(lp);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setonSeeRewardVideoListener(View.OnClickListener onSeeRewardVideoListener){
        this.onSeeRewardVideoListener = onSeeRewardVideoListener;
    }

    public interface CountDownFinished{
        void onCountDownFinished();
        void onCashClose();
    }


}
