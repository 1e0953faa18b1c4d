/*
 * Draws a green 50 px stroked border around the view piece by piece. It starts at the bottom
 * centre and runs left along the bottom, up the left side, across the top, down the right side,
 * then back along the bottom to the start. onMeasure works out the edge coordinates, clears the
 * path and builds five linear animators, each moving progress along one edge; each end callback
 * increments currentIndex and starts the next. onDraw reads currentIndex to know which edge
 * progress belongs to and appends a line to that point. Nothing moves until start() is called,
 * unless a re-measure finds the border already under way or drawn.
 */
package com.calvoria.ai.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class AIStartFrameBox extends View {

    private int lineWidth;
    private int offset;
    private Paint mPaint;

    private Path mPath;

    private int left;
    private int top;
    private int right;
    private int bottom;

    private int progress;
    private int currentIndex;

    /**
     * The five edge animators, played in numeric order; every onMeasure rebuilds them, so
     * references taken earlier go stale.
     */
    private ValueAnimator mValueAnimator1;
    private ValueAnimator mValueAnimator2;
    private ValueAnimator mValueAnimator3;
    private ValueAnimator mValueAnimator4;
    private ValueAnimator mValueAnimator5;

    /**
     * time1 is the duration of every edge animator; onMeasure sets it to 100 ms before building
     * them, overwriting any value set from outside.
     */
    public long time1, time2, time3;

    public AIStartFrameBox(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor creates the paint and path that onMeasure and onDraw use.
     */
    public AIStartFrameBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(50);
        mPaint.setColor(Color.parseColor("#09D068"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPath = new Path();
    }

    public AIStartFrameBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AIStartFrameBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns whether the animator had been started. Listeners are removed before cancel() because
     * cancelling delivers onAnimationEnd, which would otherwise increment currentIndex and start
     * the next edge.
     */
    private boolean cancelAnim(ValueAnimator animator) {
        if (animator == null) {
            return false;
        }
        boolean running = animator.isStarted();
        animator.removeAllListeners();
        animator.cancel();
        return running;
    }

    private void createAnim1() {
        mValueAnimator1 = ValueAnimator.ofInt(offset, left);
        mValueAnimator1.setInterpolator(new LinearInterpolator());
        mValueAnimator1.setDuration(time1);
        mValueAnimator1.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            postInvalidate();
        });
        mValueAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Switches onDraw to the left-edge branch and hands over to the next animator; if
                // that animator is null the chain simply stops here.
                currentIndex++;
                if (mValueAnimator2 != null) {
                    mValueAnimator2.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void createAnim2() {
        mValueAnimator2 = ValueAnimator.ofInt(bottom, top);
        mValueAnimator2.setInterpolator(new LinearInterpolator());
        mValueAnimator2.setDuration(time1);
        mValueAnimator2.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            postInvalidate();
        });
        mValueAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndex++;
                if (mValueAnimator3 != null) {
                    mValueAnimator3.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void createAnim3() {
        mValueAnimator3 = ValueAnimator.ofInt(left, right);
        mValueAnimator3.setInterpolator(new LinearInterpolator());
        mValueAnimator3.setDuration(time1);
        mValueAnimator3.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            postInvalidate();
        });
        mValueAnimator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndex++;
                if (mValueAnimator4 != null) {
                    mValueAnimator4.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void createAnim4() {
        mValueAnimator4 = ValueAnimator.ofInt(top, bottom);
        mValueAnimator4.setInterpolator(new LinearInterpolator());
        mValueAnimator4.setDuration(time1);
        mValueAnimator4.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            postInvalidate();
        });
        mValueAnimator4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndex++;
                if (mValueAnimator5 != null) {
                    mValueAnimator5.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void createAnim5() {
        mValueAnimator5 = ValueAnimator.ofInt(right, offset);
        mValueAnimator5.setInterpolator(new LinearInterpolator());
        mValueAnimator5.setDuration(time1);
        mValueAnimator5.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            System.out.println("progress5:" + progress);
            postInvalidate();
        });
        mValueAnimator5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves currentIndex at 6, which onDraw's >= 5 branch still handles by drawing to
                // the final point.
                currentIndex++;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Each call appends one straight segment from the path's last point to the current progress on
     * the active edge, so the border is built from the positions sampled frame by frame, and
     * earlier edges stay in the path. For example, with currentIndex 2 and progress 300 the
     * segment ends at (left, 300). At index 0, before the first measure, nothing is added.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentIndex == 1) {
            mPath.lineTo(progress, bottom);
        }
        if (currentIndex == 2) {
            mPath.lineTo(left, progress);
        }
        if (currentIndex == 3) {
            mPath.lineTo(progress, top);
        }
        if (currentIndex == 4) {
            mPath.lineTo(right, progress);
        }
        if (currentIndex >= 5) {
            System.out.println("progress1:" + progress);
            mPath.lineTo(progress, bottom);
        }
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Every measure pass discards the old animators and path. The running flag joins results with
     * non-short-circuit |, so every animator is cancelled even after one reports true. It is also
     * true when currentIndex is past 1, meaning the border had reached its second edge or beyond;
     * in that case the drawing restarts from the beginning at the new size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // left and right keep half the 50 px stroke inside the view at the sides; top 0 and bottom
        // equal to the height put the horizontal edges on the view's border, so half of their
        // stroke falls outside it.
        lineWidth = 50;
        left = lineWidth / 2;
        top = 0;
        right = width - lineWidth / 2;
        bottom = height;

        // A border that was drawing or already drawn is drawn again at the new size.
        boolean running = cancelAnim(mValueAnimator1) | cancelAnim(mValueAnimator2)
                | cancelAnim(mValueAnimator3) | cancelAnim(mValueAnimator4) | cancelAnim(mValueAnimator5)
                | currentIndex > 1;

        // Integer division: a width of 1000 gives right 975 and offset 487, which is both the
        // starting x and where the last animator stops.
        offset = right / 2;
        progress = offset;
        currentIndex = 1;

        // time2 and time3 derive from time1; for height 1000 and offset 487, time3 is (long) (1000
        // / 487 * 100) = 205 ms.
        time1 = 100;
        time2 = 2 * time1;
        time3 = (long) (height * 1.0f / offset * time1);

        // The path starts at the bottom centre; the first segment from here runs left along the
        // bottom edge.
        mPath.reset();
        mPath.moveTo(offset, height);

        createAnim1();
        createAnim2();
        createAnim3();
        createAnim4();
        createAnim5();
        // Restarts automatically only when something was drawing or already drawn; a fresh view
        // waits for start().
        if (running) {
            mValueAnimator1.start();
        }
    }

    /**
     * Has no effect before the first onMeasure, since the animators are created there.
     */
    public void start() {
        if (mValueAnimator1 != null) {
            mValueAnimator1.start();
        }
    }
}
