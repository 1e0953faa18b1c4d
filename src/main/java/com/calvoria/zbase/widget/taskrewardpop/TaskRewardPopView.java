/*
 * Draws a floating reward bubble from the TaskRewardPopListBean given to setPopData: an icon
 * bitmap on top, the reward amount centred over it and the task name along the bottom edge. Each
 * draw schedules doRepeatAnim after a random delay of up to a second, which bobs the view up and
 * down by padding. cancelRepeatAnim and onDetachedFromWindow stop that motion. Taps reach the
 * onPopClickListener with the stored position and bean, and dismissAnim fades the view out before
 * reporting onPopDismiss to the same listener.
 */
package com.calvoria.zbase.widget.taskrewardpop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.SizeUtils;

public class TaskRewardPopView extends View {

    public TaskRewardPopView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Calls init, so padding is set and the float animation has its amplitude.
     */
    public TaskRewardPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Also calls init, so padding is set.
     */
    public TaskRewardPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Context context;

    /**
     * Index handed back unchanged in both listener callbacks; set through setPopData.
     */
    public int position;

    private int mWidth;
    private int mHeight;

    /**
     * Float amplitude in pixels, since translationY swings between -padding and +padding; it stays
     * 0 until init sets it to 3dp.
     */
    public int padding = 0;
    /**
     * Pixel gap used by onDraw: half of it on each side insets the icon horizontally, and the
     * whole of it lifts both text baselines off their reference lines.
     */
    public int offset = 4;
    public TaskRewardPopListBean bean;
    public boolean hasClicked;

    public ObjectAnimator repeatAnim;

    /**
     * Posted from onDraw with a random delay so that several pops start bobbing out of step;
     * removed again on detach.
     */
    private final Runnable mRepeatRunnable = new Runnable() {
        @Override
        public void run() {
            doRepeatAnim();
        }
    };

    private void init(Context context) {
        this.context = context;
        padding = SizeUtils.dp2px(3);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which lays everything out against these measured sizes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn, scheduled or made clickable until setPopData supplies a bean.
        if (bean != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.color_integral));
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(SizeUtils.dp2px(8));
            float frameTextWidth = paint.measureText(bean.task_name);
            Paint.FontMetrics frameFontMetrics = paint.getFontMetrics();
            // Line height of the 8dp label font, rounded up to an even number so that itemheight/2
            // splits it without loss; for example 11 becomes 12.
            int itemheight = (int) (frameFontMetrics.bottom - frameFontMetrics.top + frameFontMetrics.leading);
            if (itemheight % 2 != 0) {
                itemheight++;
            }
            Paint imagePaint = new Paint();
            imagePaint.setAntiAlias(true);
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.icon_integral_pop)).getBitmap();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
            // Icon box is inset itemheight/2 + offset/2 on both sides and ends itemheight + offset
            // above the bottom, leaving a strip for the label. Example: width 100, height 80,
            // itemheight 12 and offset 4 give left 8, right 92 and bottom 64.
            int left=itemheight/2+offset/2;
            int right=mWidth-itemheight/2-offset/2;
            int bottom=mHeight-itemheight-offset;
            Rect dst = new Rect(left, 0, right, bottom);
            canvas.drawBitmap(bitmap, src, dst, imagePaint);

            Paint awardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            awardPaint.setTextSize(SizeUtils.dp2px(12));
            awardPaint.setColor(ContextCompat.getColor(context, R.color.color_integral_txt));    // 字体颜色
            awardPaint.setStyle(Paint.Style.FILL);
            float awardTextWidth = awardPaint.measureText("" + bean.reward_amount);
            Paint.FontMetrics awardFontMetrics = awardPaint.getFontMetrics();
            int baseline = (int) awardFontMetrics.bottom;
            // The amount is centred horizontally by subtracting half its measured width; its
            // baseline sits offset above the vertical middle, e.g. 36 for a height of 80.
            canvas.drawText("" + bean.reward_amount, mWidth / 2 - awardTextWidth / 2, mHeight / 2 - offset, awardPaint);

            // Task name is centred the same way, with its baseline offset above the bottom edge.
            canvas.drawText(bean.task_name, mWidth / 2 - frameTextWidth / 2, mHeight  - offset, paint);

            // 随机延迟启动浮动动画，避免多个弹窗同步摆动
            postDelayed(mRepeatRunnable, (int) (Math.random() * 1000.0));

            // The click listener is replaced on every draw; it forwards the tap only when a
            // listener is set and FastClickUtils does not report a fast repeat.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && !FastClickUtils.isFastClick()) {
                        mListener.onPopClick(position, bean);
                    }
                }
            });
        }
    }

    public void doRepeatAnim() {
        cancelRepeatAnim();
        // Keyframes run -padding, +padding, -padding; with REVERSE mode and INFINITE repeats the
        // view keeps swinging, each pass taking 1500 ms.
        repeatAnim = ObjectAnimator.ofFloat(this, "translationY", new float[]{-padding, padding,-padding});
        // Any earlier animator is cancelled first, so only this one runs and cancelRepeatAnim stops it.
        repeatAnim.setRepeatMode(ObjectAnimator.REVERSE);
        repeatAnim.setRepeatCount(ObjectAnimator.INFINITE);
        repeatAnim.setDuration(1500);
        repeatAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The next draw after attaching again starts the float again.
        removeCallbacks(mRepeatRunnable);
        // Removing the runnable first keeps a still-pending delayed post from starting a new
        // animator on a detached view.
        cancelRepeatAnim();
        super.onDetachedFromWindow();
    }

    public void cancelRepeatAnim() {
        if (repeatAnim != null) {
            repeatAnim.cancel();
            repeatAnim = null;
        }
    }

    /**
     * Fades alpha from 1 to 0 over 800 ms and stops the float at once; the listener hears
     * onPopDismiss only when the fade ends, not when it is cancelled.
     */
    public void dismissAnim() {
        ObjectAnimator alphaAnim;
        alphaAnim = ObjectAnimator.ofFloat(this, "alpha", new float[]{1, 0});
        alphaAnim.setDuration(800);
        alphaAnim.start();
        cancelRepeatAnim();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // hasClicked is reset only when a listener exists; without one it keeps its value.
                if (mListener != null) {
                    mListener.onPopDismiss(position, bean);
                    hasClicked = false;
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

    public void removeView() {
        // Shifts the view 999999 px right and down within 10 ms so it leaves the visible area; the
        // view stays in its parent and keeps its listeners.
        ObjectAnimator tX =  ObjectAnimator.ofFloat(this, "translationX", new float[]{999999});
        ObjectAnimator tY=  ObjectAnimator.ofFloat(this, "translationY", new float[]{999999});
        AnimatorSet as = new AnimatorSet();
        as.playTogether(tX,tY);
        as.setDuration(10);
        as.start();
    }


    /**
     * Returns the value passed in, so callers can set and test in one expression.
     */
    public boolean setHasClicked(boolean hasClicked) {
        this.hasClicked = hasClicked;
        return hasClicked;
    }

    public void setPopClickListener(onPopClickListener listener) {
        this.mListener = listener;
    }

    public onPopClickListener mListener;

    public interface onPopClickListener {
        // 点击事件
        void onPopClick(int position, TaskRewardPopListBean dataBean);

        // 消失事件
        void onPopDismiss(int position, TaskRewardPopListBean dataBean);
    }

    /**
     * Stores the data only and does not invalidate, so the new bean shows at the next draw the
     * view gets.
     */
    public void setPopData(int position, TaskRewardPopListBean bean) {
        this.position = position;
        this.bean = bean;
    }

}
