/*
 * Static helpers that build or start view animations. They use two kinds: view animations (alpha,
 * rotate, scale and translate, started with startAnimation), which only change how the view is
 * drawn, and property animators (ValueAnimator, ObjectAnimator, AnimatorSet), which change the
 * view's scale, rotation, alpha or translation themselves. Several helpers attach listeners that
 * act at the end: they hide the view, remove it from a RelativeLayout parent, or call an
 * onAnimationFinishListener. Methods that return an animation let the caller cancel an endless
 * loop. The value and shake builders return animators that are not started here, so the caller
 * must start them. The class holds no fields, so calls share no state.
 */
package com.calvoria.zbase.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.utils.WillLogger;

/**
 * 说明：属性动画。
 */
public class WillAnimationUtil {

    /**
     * Callback run once, when an animation that takes it has finished.
     */
    public interface onAnimationFinishListener {
        void onAnimationFinished();
    }

    /**
     * 通过布局参数改变宽度
     * @param view
     * @param startSize
     * @param finalSize
     * @param duration
     */
    public static void changeWidth(View view, float startSize, float finalSize, long duration) {
        // The cast requires the view's layout params to be RelativeLayout.LayoutParams; other
        // params throw ClassCastException. The same params object is changed and set again on
        // every frame.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ValueAnimator buttonAnimator = ValueAnimator.ofFloat(startSize, finalSize);
        buttonAnimator.setDuration(duration);
        buttonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float v = (float) valueAnimator.getAnimatedValue();
                // The float is truncated to whole pixels, so a frame value of 150.7 gives a width
                // of 150. setLayoutParams then asks for a new layout with that width.
                layoutParams.width = (int) v;
                view.setLayoutParams(layoutParams);
            }
        });
        buttonAnimator.start();
    }

    /**
     * 标准透明度动画，透明到显示
     * @param view
     * @param from
     * @param to
     * @param animationFinishListener
     */
    public static void normalAlphaAnia(View view, float from, float to, final onAnimationFinishListener animationFinishListener) {
        // The duration is fixed at 300 ms. The finish listener may be null, in which case nothing
        // runs at the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                //当动画结束后做一些设置操作
                if (animationFinishListener != null) {
                    animationFinishListener.onAnimationFinished();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(alphaAnimation);
    }

    /**
     * 创建浮点数标准值动画计算器
     * @param value 最大的浮点数
     * @param duration 动画时长（秒）
     * @return
     */
    public static ValueAnimator normalFloatValueAnia(float value, int duration) {
        // Runs from 0 up to value at a constant rate. For example, value 100 with duration 2
        // reaches 50 after one second.
        ValueAnimator anim = ValueAnimator.ofFloat(0, value);
        anim.setInterpolator(new LinearInterpolator());
        // duration is given in seconds and converted to milliseconds, so 3 becomes 3000 ms.
        anim.setDuration(duration * 1000);
        return anim;
    }

    /**
     * 创建整数标准值动画计算器
     * @param value 最大的整数
     * @param duration 动画时长（秒）
     * @return
     */
    public static ValueAnimator normalIntValueAnia(int value, int duration) {
        // Same as the float builder, but ofInt gives whole numbers. For example, value 10 over 5
        // seconds steps through 0 to 10 in 5000 ms.
        ValueAnimator anim = ValueAnimator.ofInt(0, value);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration * 1000);
        return anim;
    }

    /**
     * 标准旋转动画，从左到右
     *
     * @param v 要旋转动画的组件
     */
    public static void normalRotateLeftToRightAnia(final View v) {
        // Relative pivots of (1, 1) put the centre of rotation at the bottom-right corner. The
        // view turns 90 degrees clockwise in 200 ms, then one reversed repeat swings it back, 400
        // ms in all.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setDuration(200);
        v.startAnimation(rotateAnimation);
    }

    /**
     * 标准旋转动画，从左到右，并且动画结束时隐藏
     *
     * @param v 要旋转动画的组件
     */
    public static void normalRotateLeftToRightAndHideAnia(final View v) {
        // Same pivot and angle, played once over 400 ms. INVISIBLE keeps the view's space in the
        // layout. Without fillAfter, the drawn rotation is dropped when the animation ends, just
        // as the view is hidden.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        rotateAnimation.setDuration(400);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                //当动画结束后做一些设置操作
                v.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(rotateAnimation);

    }

    /**
     * 标准旋转动画，从右到左
     *
     * @param v 要旋转动画的组件
     */
    public static void normalRotateRightToLeftAnia(final View v) {
        // An ABSOLUTE x pivot of 0 is the left edge and a relative y of 1 is the bottom, so the
        // view turns counterclockwise around its bottom-left corner. It swings back once, 400 ms
        // in all.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -90f, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setDuration(200);
        v.startAnimation(rotateAnimation);
    }

    /**
     * 标准旋转动画，从右到左，并且动画结束时隐藏
     *
     * @param v 要旋转动画的组件
     */
    public static void normalRotateRightToLeftAndHideAnia(View v) {
        // Same bottom-left pivot, played once over 400 ms, and the view is made INVISIBLE at the
        // end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -90f, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1);
        rotateAnimation.setDuration(400);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                //当动画结束后做一些设置操作
                v.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(rotateAnimation);

    }

    /**
     * 标准旋转动画，旋转360度
     *
     * @param v 要旋转动画的组件
     * @param pivotX X轴旋转中心，相对自身比例
     * @param pivotY Y轴旋转中心，相对自身比例
     */
    public static void normalRotateAnia(View v, float pivotX, float pivotY) {
        // The pivots are fractions of the view's own size, so 0.5 and 0.5 turn it about its
        // centre. One full turn takes 500 ms.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotate.setDuration(500);
        v.startAnimation(rotate);
    }

    /**
     * 标准缩放动画，来回循环缩放
     *
     * @param view 要缩放动画的组件
     * @param scaleX X轴结束大小
     * @param scaleY Y轴结束大小
     * @param pivotX X轴缩放中心，相对自身比例
     * @param pivotY Y轴缩放中心，相对自身比例
     * @param duration 单次动画时间
     */
    public static ScaleAnimation normalScaleAnia(View view, float scaleX, float scaleY, float pivotX, float pivotY, long duration) {
        // Scales from 1 to the targets and back without end, each leg lasting duration. For
        // example, 400 gives 400 ms growing and 400 ms shrinking. The returned animation is the
        // caller's handle to cancel the loop.
        ScaleAnimation scaleAnim = new ScaleAnimation(1, scaleX, 1, scaleY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        //此语句代表一直执行动画
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.setDuration(duration);
        view.startAnimation(scaleAnim);
        return scaleAnim;
    }

    /**
     * 标准缩放动画，从小到大，然后再从大到小
     * @param view 要缩放动画的组件
     * @return
     */
    public static ScaleAnimation normalScaleAnia(View view) {
        // This constructor takes the pivot in pixels, read from the view's current size. Before
        // layout, width and height are 0, so the pivot falls at the top-left corner. The view
        // grows to 1.2 and back, 300 ms per leg, without end.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, view.getWidth()/2.0f, view.getHeight()/2.0f);
        scaleAnim.setDuration(300);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        //此语句代表一直执行动画
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        view.startAnimation(scaleAnim);
        return scaleAnim;
    }

    /**
     * 扫描动画，以中心缩小再恢复，循环执行
     * @param view 要缩放动画的组件
     * @return
     */
    public static ScaleAnimation bodyScanAnimation(View view) {
        // Shrinks to 90% about the centre and back, 500 ms per leg, repeating until the caller
        // cancels the returned animation.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        //此语句代表一直执行动画
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        view.startAnimation(scaleAnim);
        return scaleAnim;
    }

    /**
     * 标准缩放动画，从from缩放到to，执行一次
     * @param view 要缩放动画的组件
     */
    public static void normalScaleAniaOnce(View view, float from, float to, long duration) {
        try {
            // Changes the real scaleX and scaleY properties, so the view keeps the to value after
            // the run. Any exception in setup is printed and swallowed.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", from, to);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", from, to);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
            animator.setDuration(duration);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩放动画，显示时先设为可见，隐藏时在动画结束后设为GONE
     * @param view 要缩放动画的组件
     * @param visibility 目标可见性
     */
    public static void scaleAndVisibility(final View view, float from, float to, final int visibility, long duration) {
        try {
            // When showing, the view is made VISIBLE first so the scale can be seen. Hiding waits
            // for the end. Visibility values other than VISIBLE and GONE are not applied anywhere
            // in this method.
            if (visibility == View.VISIBLE) {
                view.setVisibility(visibility);
            }
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", from, to);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", from, to);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);
            // Both axes share the set's duration and start together.
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (visibility == View.GONE) {
                        view.setVisibility(visibility);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } catch (Exception e) {
            // If setup throws, a GONE request is still applied, so the view does not stay visible.
            if (visibility == View.GONE) {
                view.setVisibility(visibility);
            }
            e.printStackTrace();
            WillLogger.e("scaleAndVisibility", e.getMessage());
        }
    }

    /**
     * 以中心缩放，从from到to，保持结束状态
     * @param view 要缩放动画的组件
     * @return
     */
    public static ScaleAnimation scaleFromCenterTo(View view, float from, float to) {
        // fillAfter keeps the final scale drawn after the 200 ms run. The pivot is in pixels,
        // taken from the view's size at call time.
        ScaleAnimation scaleAnim = new ScaleAnimation(from, to, from, to, view.getWidth()/2.0f, view.getHeight()/2.0f);
        scaleAnim.setDuration(200);
        scaleAnim.setFillAfter(true);
        view.startAnimation(scaleAnim);
        return scaleAnim;
    }

    /**
     * 从自己下面滑上来到当前的y位置
     * @param view
     */
    public static TranslateAnimation normalTranslateAnia(View view) {
        /**
         * fromXDelta :动画开始的点离当前View X坐标上的差值；
         * toXDelta:动画结束的点离当前View X坐标上的差值；
         * fromYDelta:动画开始的点离当前View Y坐标上的差值；
         * toYDelta：动画结束的点离当前View Y坐标上的差值；
         */
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,view.getHeight(),0);
        // The view starts one view-height below its place and slides up to it in 500 ms. A view
        // that has not been laid out has height 0 and does not move.
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
        return translateAnimation;
    }

    /**
     * 标准动画，字体晃动
     *
     * @param v 要晃动的界面控件
     */
    public static void activeTip1(final TextView v) {
        // The pivot is at the left edge and vertical centre; integer division turns a height of 45
        // into 22. The view tilts from -6 degrees back to 0 over 400 ms at a constant rate.
        ObjectAnimator breathAnim0 = ObjectAnimator.ofFloat(v, "rotation", -6, 0);
        v.setPivotX(0);
        v.setPivotY(v.getHeight() / 2);
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.setInterpolator(new LinearInterpolator());
        animatorset.play(breathAnim0);
        animatorset.setDuration(400);
        animatorset.start();
    }

    public static void activeTip2(final TextView v) {
        // Same tilt as activeTip1 and the same pivot.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(v, "rotation", -6, 0);
        v.setPivotX(0);
        v.setPivotY(v.getHeight() / 2);

        ObjectAnimator breathAnim0 = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        v.setPivotX(0);
        v.setPivotY(v.getHeight() / 2);

        AnimatorSet animatorset = new AnimatorSet();
        animatorset.setInterpolator(new LinearInterpolator());
        // with() runs the fade from 0 to 1 and the tilt together, both using the set's 400 ms and
        // linear interpolator.
        animatorset.play(breathAnim0).with(rotationAnim);
        animatorset.setDuration(400);
        animatorset.start();
    }

    /**
     * 标准动画，zoomLittleToNormal
     *
     * @param view  由小逐渐变大
     */
    public static void zoomLittleToNormal(final View view, final onAnimationFinishListener finishListener) {
        //由小逐渐变大的标准动画
        PropertyValuesHolder propertyHolderX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.0f);
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.0f);
        // Grows from 80% to full size over 200 ms.
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderX, propertyHolderY).setDuration(200);
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // finishListener is called with no null check, so it must not be null here, unlike
                // in the alpha helper.
                finishListener.onAnimationFinished();
            }
        });
    }

    /**
     * 标准动画，由小逐渐变大到正常
     * @param view 要变大的界面控件
     */
    public static void zoomLittleToNormal(final View view) {
        //由小逐渐变大的标准动画
        PropertyValuesHolder propertyHolderX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.0f);
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.0f);
        // Same 0.8 to 1.0 grow over 200 ms, with no end callback.
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderX, propertyHolderY).setDuration(200);
        valueAnimator.start();
    }

    /**
     * 标准动画，由正常到大到消失
     * @param view 对应的动画控件
     * @param parent 从父容器中移除自己
     */
    public static void zoomToLargeAndGone(final View view, float scale, final RelativeLayout parent) {
        PropertyValuesHolder propertyHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale);
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale);
        // Grows from 1 to scale over 300 ms. The view must be a child of parent, because it is
        // removed from parent when the run ends.
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderX, propertyHolderY).setDuration(300);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 标准动画，由正常到大到消失
     * @param view 对应的动画控件
     * @param parent 从父容器中移除自己
     */
    public static void zoomToLargeAndAlphaGone(final View view, float scale, final RelativeLayout parent, int duration) {
        PropertyValuesHolder propertyHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale);
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale);
        // Adds a fade from 1 to 0, so the view grows and disappears together over duration ms
        // before it is removed from parent.
        PropertyValuesHolder propertyHolderA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.00f);
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderX, propertyHolderY, propertyHolderA).setDuration(duration);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 标准动画，由正常到大，结束时变为透明
     * @param view 对应的动画控件
     */
    public static void zoomToLargeAndAlphaGone(final View view) {
        PropertyValuesHolder propertyHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f);
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f);
        // Doubles the size over 300 ms. Alpha is set to 0 only at the end, so the view grows fully
        // visible, then vanishes but stays in its parent at twice its size.
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderX, propertyHolderY).setDuration(300);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 标准动画，晃动
     *
     * @param view 晃动界面控件
     * @param distance 晃动幅值
     * @param times 动画时长（秒）
     * @return
     */
    public static ObjectAnimator shake(View view, float distance, int times) {
        // The amplitude in degrees is four times distance, so distance 2 swings between -8 and +8.
        float rotationDegree = 4.0f * distance;
        Property<View, Float> property = View.ROTATION;
        // Keyframes at each tenth of the run: the view holds the negative angle from 0.1 to 0.2,
        // then alternates sides up to 0.9, and is back at 0 at the end.
        PropertyValuesHolder propertyHolder = PropertyValuesHolder.ofKeyframe(property, Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.1f, -rotationDegree), Keyframe.ofFloat(0.2f, -rotationDegree), Keyframe.ofFloat(0.3f, +rotationDegree), Keyframe.ofFloat(0.4f, -rotationDegree), Keyframe.ofFloat(0.5f, +rotationDegree), Keyframe.ofFloat(0.6f, -rotationDegree), Keyframe.ofFloat(0.7f, +rotationDegree), Keyframe.ofFloat(0.8f, -rotationDegree), Keyframe.ofFloat(0.9f, +rotationDegree), Keyframe.ofFloat(1.0f, 0.0f));
        // times is in seconds, so 2 gives 2000 ms. The animator is returned unstarted.
        return ObjectAnimator.ofPropertyValuesHolder(view, propertyHolder).setDuration(times * 1000);
    }

    /**
     * 显示控件，经过指定时间后隐藏
     *
     * @param view 要隐藏的界面控件
     */
    public static void toGone(View view, long time) {
        view.setVisibility(View.VISIBLE);
        // With no property values, the animator works only as a timer. The view is shown now and
        // set to GONE after time ms.
        ValueAnimator goneAction = ObjectAnimator.ofPropertyValuesHolder(view).setDuration(time);
        goneAction.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        goneAction.start();
    }

    /**
     * 标准动画，由现在Y移动到某个位置，然后从父容器中移除
     *
     * @param view 要移动的界面控件
     */
    public static void translationYAndGone(final View view, int moveY, final RelativeLayout parent, int duration) {
        // Moves translationY from 0 to moveY pixels over duration ms, starting from 0 whatever the
        // current translation is. The view is then removed from parent.
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("translationY", 0.0F, moveY);
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderY).setDuration(duration);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 构建ScaleX方向变化的动画。
     * @param view 对象
     * @param to 目标变化的数值
     * @param duration 变化过程时长
     */
    public static void scaleX(View view, float to, long duration) {
        // Only an end value is given, so the animator starts from the view's current scaleX.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", to);
        scaleXAnimator.setDuration(duration);
        scaleXAnimator.start();
    }

    /**
     * 标准动画，由正常放大并逐渐透明，一次
     *
     * @param view 对应的动画控件
     */
    public static void zoomToLargeAndAlphaGone(View view, float scale, int duration) {
        PropertyValuesHolder propertyHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale);
        PropertyValuesHolder propertyHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale);
        PropertyValuesHolder propertyHolderA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.00f);
        // Grows to scale while fading to transparent over duration ms. The view is not removed and
        // the listener does nothing, so the view stays in its parent, scaled and at alpha 0.
        ValueAnimator goneAction = ObjectAnimator.ofPropertyValuesHolder(view, propertyHolderX, propertyHolderY, propertyHolderA).setDuration(duration);
        goneAction.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        goneAction.start();
    }

    /**
     * 标准透明度动画
     * @param view
     * @param duration
     */
    public static void normalAlphaAnia(View view, float from, float to, long duration) {
        // Without fillAfter, the view is drawn at its own alpha again once the duration ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 标准缩放动画，以底部中心为缩放中心
     * @param view 要缩放动画的组件
     * @param scaleX X轴结束大小
     * @param scaleY Y轴结束大小
     */
    public static ScaleAnimation normalScaleAnia(View view, float scaleX, float scaleY) {
        // The pivot is at the bottom centre, in pixels from the current size. The view scales to
        // the targets and back, 500 ms per leg, until the returned animation is cancelled.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, scaleX, 1f, scaleY, view.getWidth() * 0.5f, view.getHeight() * 1.0f);
        scaleAnim.setDuration(500);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        //此语句代表一直执行动画
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        view.startAnimation(scaleAnim);
        return scaleAnim;
    }
}
