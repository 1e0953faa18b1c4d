/*
 * Custom view that plays a 3, 2, 1, Go countdown by repeatedly scaling one ImageView and sounding
 * a clip as each step starts. Each animation end, while state is 0, lowers textShow, swaps the
 * image, starts the next animation and reports the new number through AnimatorEndListener; after
 * Go, a Handler reports onAnimatorFinish 900 ms later. The close and start-now buttons set state
 * to 1 or 2 so the chain stops at the next animation end. A listener must be set before
 * showAnimation, since with none the chain halts after its first step.
 */
package com.calvoria.run.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.run.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.utils.SoundPlayUtils;

/**
 * 倒计时动画自定义控件
 */
public class CountDownView extends BaseWidget implements ICountDownView {
    private ImageView textNum;
    /**
     * Number being shown; counts down 3, 2, 1, then 0 for Go, and reaches -1 after the Go
     * animation ends.
     */
    private int textShow = 3;
    private RelativeLayout parent;
    private ImageView tvCloseExit;
    private TextView tvStartNow;
    /**
     * 0 while counting normally, 1 after close, 2 after start-now; any nonzero value stops the
     * chain.
     */
    private int state;

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_countdown;
    }

    @Override
    public void initView() {
        parent = getView().findViewById(R.id.parent);
        textNum = getView().findViewById(R.id.text_num);
        tvCloseExit = getView().findViewById(R.id.tv_close_exit);
        tvStartNow = getView().findViewById(R.id.tv_start_now);
    }

    @Override
    public void initInnerEvent() {
        tvCloseExit.setOnClickListener(new OnClickListener() {//点击关闭
            @Override
            public void onClick(View v) {
                if (mEndListener != null) {
                    state = 1;
                    mEndListener.onClosed();
                }
            }
        });
        tvStartNow.setOnClickListener(new OnClickListener() {//点击立即开始
            @Override
            public void onClick(View v) {
                if (mEndListener != null) {//结束动画并且直接开始跑步
                    state = 2;
                    mEndListener.onAnimatorFinish();
                    // Plays the Go clip only if it has not already played: once textShow is 0 the
                    // Go animation has started and sounded.
                    if (textShow >= 1) {
                        initPlay(0);
                    }

                }
            }
        });
        //点击背景无任何事件
        parent.setOnClickListener(new OnClickListener() {
            // Registering even an empty listener makes the background clickable, so taps are
            // consumed here instead of reaching views beneath it.
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void hideStartNow() {
        tvStartNow.setVisibility(GONE);
    }

    public void setAnimatorEndListener(AnimatorEndListener listener) {
        mEndListener = listener;
    }

    private AnimatorEndListener mEndListener;

    private ValueAnimator valueAnimator;

    public void reset() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
    }

    private boolean mIsPlay = true;

    @Override
    public void setIsSoundPlay(boolean isDay) {
        mIsPlay = isDay;
    }

    /**
     * Maps 3, 2 and 1 to their countdown clips and every other value to the start clip; for
     * example initPlay(0) picks start_run. Nothing plays when mIsPlay is false.
     */
    private void initPlay(int type) {
        int soundId = 0;
        if (type == 3) {
            //倒3
            soundId = R.raw.count_down_3;
        } else if (type == 2) {
            //倒2
            soundId = R.raw.count_down_2;
        } else if (type == 1) {
            //倒1
            soundId = R.raw.count_down_1;
        } else {
            //Go
            soundId = R.raw.start_run;
        }
        if (mIsPlay) {
            SoundPlayUtils.play(soundId);
        }
    }

    @Override
    public void showAnimation() {
        /*动画主要是我的ImageView的属性变化*/
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.0f, 0.9f, 1.0f, 0f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.0f, 0.9f, 1.0f, 0f);
        // A new animator is built on each call, 900 ms long, scaling from 0 up to full size,
        // dipping to 0.9, back to full and down to 0.
        valueAnimator = ObjectAnimator.ofPropertyValuesHolder(textNum, holderX, holderY)
                .setDuration(900);
        /*动画结束后的回调*/
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mEndListener != null) {
                    if (state == 0) {//未点击退出或立即开始而正常执行动画结束
                        textShow--;
                        // After Go ends, textShow becomes -1, so no further animation starts and
                        // the chain ends.
                        if (textShow >= 0) {
                            if (textShow > 0) {
                                if (textShow == 3) {
                                    textNum.setImageResource(R.drawable.icon_run_countdown_3);
                                }
                                if (textShow == 2) {
                                    textNum.setImageResource(R.drawable.icon_run_countdown_2);
                                }
                                if (textShow == 1) {
                                    textNum.setImageResource(R.drawable.icon_run_countdown_1);
                                }
                            } else {
                                textNum.setImageResource(R.drawable.icon_run_countdown_go);
                                // A no-argument Handler posts to the looper of the thread running
                                // this callback.
                                Handler handler = new Handler();
                                //延时操作
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rechecked because close or start-now may have been
                                        // tapped during the 900 ms wait; start-now has already
                                        // reported onAnimatorFinish itself.
                                        if (state == 0) {
                                            mEndListener.onAnimatorFinish();//结束动画
                                        }
                                        reset();
                                    }
                                }, 900);
                            }


                            showAnimation();
                            mEndListener.onCurrentTime(textShow);
                        }
                    } else {//点击退出或立即开始状态
                        reset();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Sounds the clip for the value about to be shown, e.g. 2 plays count_down_2.
                initPlay(textShow);
            }
        });
        valueAnimator.start();
    }

    //对外暴露监听
    public interface AnimatorEndListener {
        void onAnimatorFinish();

        void onCurrentTime(int time);

        //点击了关闭
        void onClosed();
    }
}
