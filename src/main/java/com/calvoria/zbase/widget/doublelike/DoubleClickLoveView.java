/*
 * A RelativeLayout that, on each touch event it receives, adds a 300-pixel like_press image at the
 * touch point, animates it, and removes it when the animation ends. The static helpers each build
 * an unstarted linear ObjectAnimator for one property, and onTouchEvent starts them all together
 * in one AnimatorSet, using start delays to order the stages. Once the last spawned image has been
 * removed, the layout hides itself.
 */
package com.calvoria.zbase.widget.doublelike;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;

import java.util.Random;

public class DoubleClickLoveView extends RelativeLayout {

    /**
     * Candidate tilt angles in degrees. onTouchEvent picks one at random for each image, so images
     * lean up to 30 degrees either way or not at all.
     */
    public float[] num = {-30,-20,0,20,30};

    public DoubleClickLoveView(Context context) {
        super(context);
        initView(context);
    }

    public DoubleClickLoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DoubleClickLoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Kept from construction so that onTouchEvent can create child ImageViews.
     */
    private Context mContext;
    private void initView(Context context){
        this.mContext = context;
    }

    /**
     * 旋转 rotation
     * @param view
     * @param duration
     * @param delay
     * @param values
     */
    public static ObjectAnimator rotation(View view, long duration, long delay ,float... values){
        ObjectAnimator animo = ObjectAnimator.ofFloat(view, "rotation", values);
        animo.setDuration(duration);
        animo.setStartDelay(delay);
        // The interpolator returns its input unchanged, which gives linear timing. With the zero
        // duration that onTouchEvent passes, the view snaps straight to the given angle.
        animo.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return animo;
    }
    /**
     * 属性动画系列  ----- scale
     */
    public static ObjectAnimator scale(View view,String pro,float start,float end,long duration , long timeDelay){
        // pro names the float property to animate, for example scaleX or scaleY. The animator is
        // returned unstarted so that callers can combine it with others.
        ObjectAnimator animo = ObjectAnimator.ofFloat(view,pro,start,end);
        animo.setInterpolator(new LinearInterpolator());//设置动画插值器
        animo.setStartDelay(timeDelay);//延迟
        animo.setDuration(duration);
        return animo;
    }
    /**
     * 属性动画系列  ----- alpha渐变动画
     * @param view 动画绑定的控件
     * @param start 开始透明度
     * @param end 结束透明度
     * @param duration 动画执行时长
     * @param timeDelay  延时
     * @return
     */
    public static ObjectAnimator alpha(View view, float start, float end, long duration, long timeDelay) {
        ObjectAnimator animo = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animo.setInterpolator(new LinearInterpolator());//设置动画插值器
        animo.setStartDelay(timeDelay);//延迟
        animo.setDuration(duration);

        return animo;
    }
    /**
     * 平移属性   X轴
     */
    public static ObjectAnimator translationX(View view,float start,float end,long duration,long timeDelay){
        ObjectAnimator animo = ObjectAnimator.ofFloat(view,"translationX",start,end);
        animo.setInterpolator(new LinearInterpolator());//设置动画插值器
        animo.setStartDelay(timeDelay);//延迟
        animo.setDuration(duration);
        return animo;
    }

    /**
     * 平移属性  Y轴
     */
    public static ObjectAnimator translationY(View view,float start,float end,long duration,long timeDelay){
        ObjectAnimator animo = ObjectAnimator.ofFloat(view,"translationY",start,end);
        animo.setInterpolator(new LinearInterpolator());//设置动画插值器
        animo.setStartDelay(timeDelay);//延迟
        animo.setDuration(duration);
        return animo;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final ImageView imageView = new ImageView(mContext);
        // The margins subtract half the width and the full height, so the image is centred
        // horizontally just above the finger. For example, a touch at (400, 500) gives leftMargin
        // 250 and topMargin 200.
        final LayoutParams params = new LayoutParams(300, 300);
        params.leftMargin = (int) event.getX()-150;
        params.topMargin = (int) event.getY()-300;
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.like_press));
        imageView.setLayoutParams(params);
        addView(imageView);
        AnimatorSet animSet = new AnimatorSet();
        // The stages are timed only by their delays. From 0 to 60 ms the image shrinks from 2x to
        // 0.9x while it fades in over 100 ms. From 100 to 135 ms it settles to 1x. From 300 to 800
        // ms it rises 600 px and grows to 3x, and it fades out between 400 and 650 ms. No two
        // animators on the same property overlap.
        animSet.play(scale(imageView,"scaleX",2.0f,0.9f,60,0))
                .with(scale(imageView,"scaleY",2.0f,0.9f,60,0))
                .with(rotation(imageView,0,0,num[(new Random().nextInt(num.length))]))
                .with(alpha(imageView,0f,1f,100,0))
                .with(scale(imageView,"scaleX",0.9f,1f,35,100))
                .with(scale(imageView,"scaleY",0.9f,1f,35,100))
                .with(translationY(imageView,0,-600,500,300))
                .with(alpha(imageView,1f,0f,250,400))
                .with(scale(imageView,"scaleX",1f,3f,500,300))
                .with(scale(imageView,"scaleY",1f,3f,500,300));
        animSet.start();

        // The set lasts 800 ms, so this listener is attached before its end callback fires.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
                // An empty layout means every spawned image has finished. A GONE view receives no
                // touches until something makes it visible again.
                if(getChildAt(0) == null){
                    setVisibility(GONE);
                }
            }
        });

        // Whether later events of the gesture arrive depends on this result. Unless the layout is
        // clickable, the default returns false, so usually only the down event spawns an image.
        return super.onTouchEvent(event);
    }
}
