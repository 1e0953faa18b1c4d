/*
 * Shows a non-cancelable, centered dialog whose title and subtitle are chosen by dlgType and
 * value, then runs a three-second linear countdown on a progress bar. The caller's
 * CountDownFinished hears onCountDownFinished when the countdown runs out, or onCashClose when the
 * close icon is tapped. The close path removes the animator's listeners before cancelling it, so
 * it never also reports completion. The dialog does not dismiss itself when the countdown ends,
 * leaving that to the callback. initData and initEvent use the views that initView binds, so those
 * fields stay null until it has run.
 */
package com.calvoria.zbase.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

/**
 * @Description 广告类型弹窗
 */

public class VideoADCachedDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView close;
    private TextView title,content;
    private ProgressBar mCountDown;
    /**
     * dlgType picks the text branch in initData; value is shown only by type 1 and by the fallback
     * branch.
     */
    private int dlgType,value;
    private Activity mActivity;
    private CountDownFinished mCountDownFinished;
    /**
     * Kept so the close handler can stop the countdown; it is null until initData creates it,
     * hence the null check there.
     */
    private ValueAnimator mAnimator;

    public VideoADCachedDialog(Activity activity, int dlgType, int value, CountDownFinished countDownFinished) {
        super(activity);
        this.mActivity = activity;
        this.dlgType = dlgType;
        this.value = value;
        this.mCountDownFinished = countDownFinished;
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // close icon or through whatever the callback does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if(v == close){
            if(mAnimator != null){
                // ValueAnimator.cancel also dispatches onAnimationEnd, so without removing the
                // listeners first a close would report both onCashClose and onCountDownFinished.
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
        title=getmView().findViewById(R.id.title);
        mCountDown=getmView().findViewById(R.id.countDownProgress);
        content=getmView().findViewById(R.id.content);
        close=getmView().findViewById(R.id.close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_ad_video_cached;
    }

    @Override
    public void initData() {
        // Types 3, 6 and 7 also set the subtitle; the others leave content as the layout has it.
        // Type 5 and every unlisted value fall to the last branch, e.g. dlgType 5 with value 20
        // gives the points title containing 20.
        if(dlgType == 1){
            title.setText("恭喜获得"+value+"金币");
        } else if(dlgType == 2){
            title.setText("恭喜获得金币红包");
        } else if(dlgType == 3){
            title.setText("恭喜获得抽奖机会");
            content.setText("看完视频即可进行抽奖");
        } else if(dlgType == 4){
            title.setText("恭喜获得大额金币");
        } else if(dlgType == 6){
            title.setText("恭喜获得复活机会");
            content.setText("看完视频即可复活");
        } else if(dlgType == 7){
            title.setText("恭喜获得体力");
            content.setText("看完视频即可进行答题");
        } else {
            title.setText("恭喜获得"+value+"积分");
        }
        // The bar's max, the animated range and the duration are all 3000, so each animated value
        // equals the elapsed milliseconds, e.g. 1500 at the halfway point, and the bar fills
        // evenly.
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
                // Reached only on a natural finish, because the close path strips the listeners
                // first; the dialog stays on screen here.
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
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.90f;
        window.setAttributes(lp);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    public interface CountDownFinished{
        void onCountDownFinished();
        void onCashClose();
    }

}
