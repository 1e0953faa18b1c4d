package com.calvoria.zbase.widget.CountDownTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class CountDownTextView extends BaseWidget implements ICountDownTextView{

    private TextView textNum;

    /**
     * Number of pulses still to play. It counts down to 0 and is restored to the configured count
     * when the countdown ends.
     */
    private int textShow=3;

    private int textCount=3;

    private AnimatorEndListener mEndListener;

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_textview_countdown;
    }

    @Override
    public void initView() {
        textNum = getView().findViewById(R.id.text_num);
    }

    @Override
    public void initInnerEvent() {

    }

    public void setAnimatorEndListener(AnimatorEndListener listener){
        this.mEndListener = listener;
    }

    public void setTextShow(int textShow) {
        this.textShow = textShow;
        this.textCount = textShow;
    }

    /**
     * Plays one 1000 ms pulse and starts the next from its end callback until textShow reaches 0.
     * With textShow=3 it goes: pulse, "2", pulse, "1", pulse, then "3" and onFinish, about 3 s in
     * all.
     */
    @Override
    public void showAnimation() {

        // 定义动画效果的属性
        // 缩放动画
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f,1f,1.2f,0f);
        // These are the same keyframes as scaleX, so the number scales evenly. The five values are
        // spread evenly, 250 ms apart.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f,1f,1.2f,0f);
        // 将属性组合到动画Animator中
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                textNum, scaleX, scaleY).setDuration(1000);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // textShow is restored when the countdown ends, so a new run plays every pulse
                // again.
                textShow--;
                if (textShow>0){
                    textNum.setText(textShow+"");
                    showAnimation();
                }else {
                    // The text returns to the count given by setTextShow. mEndListener is
                    // called with no null check, so it must be set before the last pulse ends.
                    textShow = textCount;
                    textNum.setText(textCount+"");
                    mEndListener.onFinish();
                }
            }
        });
        animator.start();

    }

    public interface AnimatorEndListener {
        void onFinish();
    }
}
