/*
 * Shows a drawable fitted inside the view and lets the user pinch-zoom, double-tap zoom, pan while
 * zoomed in, and swipe down to dismiss while at the fitted scale. All transforms go through one
 * shared Matrix, mScaleMatrix. The global layout listener resets it to a centred fit, and the
 * gesture handlers post-multiply it and push it with setImageMatrix. Each touch event goes to the
 * scale detector first, then the tap detector, then both drag handlers, and their scale checks let
 * only one of the drag handlers act at a time. The exit Runnable runs on a single tap that does
 * not follow a pinch or drag, or when the dismiss animation ends.
 */
package com.calvoria.zbase.widget.photoview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 手势缩放图片
 */

@SuppressLint("AppCompatCustomView")
public class ZoomImageView extends ImageView {

    // 双指缩放操作的类
    private ScaleGestureDetector mScaleDetector;
    // 双击操作的类
    private GestureDetector mGestureDetector;
    /**
     * Shared transform for the drawable: reset on each layout, then scaled and translated in place
     * by every gesture and re-applied with setImageMatrix after each change.
     */
    private Matrix mScaleMatrix = new Matrix();

    private float mInitScale; // 图片初始化的缩放比例
    /**
     * Mid and max are absolute matrix scales, not multiples of mInitScale; with a fit scale of
     * 0.5, a double tap zooms to 2, which is four times the fitted size.
     */
    private float mMidScale = 2f; // 双击绽放到的中间缩放比例
    private float mMaxScale = 4f; // 最大双指缩放比例

    /**
     * Set by a pinch or by a finger drag of more than 5 px, and cleared on the next confirmed
     * single tap, which it keeps from running the exit listener.
     */
    private boolean isScaling; // 当前是否属于缩放状态
    private boolean mIsDragging;
    /**
     * Raw screen Y of the last ACTION_DOWN; raw coordinates are needed because the view itself
     * moves under the finger through setTranslationY while dragging.
     */
    private float mDownY;
    private float mTranslateY;
    /**
     * Background alpha left by the last dismiss drag; the restore animation runs from this value
     * back to 255.
     */
    private int mBgAlpha = 255;
    private VelocityTracker mVelocityTracker;
    /**
     * Dismiss thresholds: 120 px of downward translation, or 300 px per second of vertical speed
     * in either direction.
     */
    private static final int DRAG_THRESHOLD = 120;
    private static final int VELOCITY_THRESHOLD = 300;

    private Runnable mExitListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 由于需要不断向imageView设置缩放的matrix，所以将ScaleType置为matrix，否则无效。
        super.setScaleType(ScaleType.MATRIX);
        // 设置背景为黑色
        setBackgroundColor(Color.BLACK);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
        setOnTouchListener(new TouchImpl());
    }

    /**
     * 注册一个在整个view树全局布局完成后的回调，可以获取控件的宽高情况
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From here onGlobalLayout runs after each layout pass, so the fit is recomputed, and any
        // zoom or pan is dropped, whenever the view is laid out again.
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * 移除全局布局回调
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * Invoked by name through the "backgroundAlpha" ObjectAnimator property in animateRestore, so
     * renaming it stops that animation; alpha runs from 0 to 255 over black.
     */
    public void setBackgroundAlpha(int alpha) {
        setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    public void setExitListener(Runnable listener) {
        this.mExitListener = listener;
    }

    /**
     * 获得图片放大或缩小的实时倍数
     */
    private float getScale() {
        float[] values = new float[9];
        mScaleMatrix.getValues(values);
        // Only uniform scales and translations are ever posted, so MSCALE_X equals the Y scale and
        // gives the absolute zoom.
        return values[Matrix.MSCALE_X];
    }

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Without a drawable its intrinsic size is unknown; the fit is computed on a later
            // layout pass once an image is set.
            if (getDrawable() == null)
                return; // 说明图片还没获取到，直接返回
            // view的宽高情况，从全局layout中得到
            int width = getWidth();
            int height = getHeight();

            // 获得当前图片的实际宽高
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();

            // 按宽高中较小的比例等比缩放，使图片完整显示在控件内
            float scale = Math.min((float) width / dw, (float) height / dh);

            // 保存初始化缩放比例
            mInitScale = scale;

            // Example: a 1080x1920 view and a 2000x1000 image give scale min(0.54, 1.92) = 0.54;
            // translating by (-460, 460) centres the image, and scaling about (540, 960) then maps
            // it to x 0..1080, filling the width and centred vertically.
            mScaleMatrix.reset();
            // 先将图片移动到控件中心
            mScaleMatrix.postTranslate((width - dw) >> 1, (height - dh) >> 1);
            // 再以控件中心为基准缩放到合适比例
            mScaleMatrix.postScale(scale, scale, getWidth() >> 1, getHeight() >> 1);

            setImageMatrix(mScaleMatrix);
        }
    };

    /**
     * 双指缩放的监听器，灵敏度比较高
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            // 获得实时缩放倍数
            float scaleFactor = detector.getScaleFactor();
            // 记录将要缩放的倍数
            float willScaleFactor = scale * scaleFactor;

            // 若图片将要达到的大小小于初始缩放比例，就将需要缩放的大小改为等于最小值。
            if (willScaleFactor < mInitScale)
                scaleFactor = mInitScale / scale;

            // 与上面的判断类似，若图片将要达到的大小大于最大缩放比例，就将需要缩放的大小改为等于最大值。
            if (willScaleFactor > mMaxScale)
                scaleFactor = mMaxScale / scale;

            // Clamping example: at scale 3.5 with a factor of 1.5 the target 5.25 exceeds 4, so
            // the factor becomes 4 / 3.5 ≈ 1.14 and the result is exactly 4; scaling about the
            // focus keeps the point between the fingers fixed.
            mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(mScaleMatrix);

            isScaling = true;

            return true;
        }
    }

    /**
     * 双击缩放，单击退出
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        public boolean onDown(MotionEvent e) {
            // Returning false leaves ACTION_DOWN unconsumed, so onTouch still passes it to the
            // drag handlers, which need it to record their start point.
            return false;
        }

        //双击放大缩小
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScale();
            // Toggles between two scales: e.g. from a fit of 0.54 a double tap goes to 2, and a
            // second double tap, at 2 and so not below mid, goes back to 0.54.
            float targetScale = scale < mMidScale ? mMidScale : mInitScale;
            postAnimateScale(scale, targetScale, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap after a pinch or drag only clears the flag, so it is the next tap that exits.
            if (!isScaling && mExitListener != null)
                mExitListener.run();

            isScaling = false;
            return true;
        }
    }

    /**
     * 点击缩放
     *
     * @param fromScale 当前的缩放比例
     * @param toScale   需要达到的缩放比例
     * @param x         缩放的中心点x
     * @param y         缩放的中心点y
     */
    private void postAnimateScale(float fromScale, float toScale, float x, float y) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            // postScale multiplies, so each frame divides the absolute interpolated scale by the
            // current one; from 1 to 2 at fraction 0.5 the target is 1.5, and at a current 1.2 the
            // factor is 1.25.
            float scaleFactor = (fromScale + (toScale - fromScale) * (Float) animation.getAnimatedValue()) / getScale();
            // 这里获得的缩放比例是相对当前缩放比例的增量
            mScaleMatrix.postScale(scaleFactor, scaleFactor, x, y);
            setImageMatrix(mScaleMatrix);
        });
        animator.start();
    }

    /**
     * 为ImageView设置点击拖动操作，手指触摸到屏幕调用一次、手指在屏幕滑动调用多次、手指离开屏幕调用一次
     */
    public class TouchImpl implements View.OnTouchListener {
        private PointF mLast = new PointF(); // 记录上一次触摸到屏幕坐标点
        private RectF mRectF = new RectF(); // 保存图片的变换信息
        private boolean canDrag; // 是否允许拖动，仅单指触摸时允许
        private int mLastPointerCnt; // 上一次触摸到屏幕点的个数

        private TouchImpl() {
        }

        /**
         * 根据传入的偏移量，将其限制在图片不露出边界的范围内后平移图片
         *
         * @return 实际发生了平移时返回true
         */
        private boolean checkBorderAndTranslate(float deltaX, float deltaY) {
            RectF rectF = getMatrixRectF();
            if (rectF == null)
                return false;

            // 若图片宽度不超过控件宽度，则禁止左右移动；否则限制移动不超出边界。
            if (rectF.width() <= getWidth())
                deltaX = 0;
            else {
                // Example: an image 2000 px wide with left at -100 and a drag of +300 would leave
                // a 200 px gap, so deltaX becomes 100 and the left edge stops at 0.
                if (rectF.left + deltaX > 0)
                    deltaX = -rectF.left;

                if (rectF.right + deltaX < getWidth())
                    deltaX = getWidth() - rectF.right;
            }

            // 同理，若图片高度不超过控件高度，则禁止上下移动；否则限制移动不超出边界。
            if (rectF.height() <= getHeight())
                deltaY = 0;
            else {
                if (rectF.top + deltaY > 0)
                    deltaY = -rectF.top;

                if (rectF.bottom + deltaY < getHeight())
                    deltaY = getHeight() - rectF.bottom;
            }

            // The result tells the caller whether to call setImageMatrix; it is false when both
            // deltas were clamped to 0.
            mScaleMatrix.postTranslate(deltaX, deltaY);
            return deltaX != 0 || deltaY != 0;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 监听触摸手势事件，起到缩放作用
            mScaleDetector.onTouchEvent(event);
            // While a pinch is in progress no other handler sees the event, so pinching never pans
            // or starts a dismiss drag.
            if (mScaleDetector.isInProgress())
                return true;

            // 监听双击、单击手势操作事件，起到双击缩放的作用
            if (mGestureDetector.onTouchEvent(event))
                return true;

            // 下拉图片
            dragDismissHandler(event);

            // Both drag handlers see each event that reaches here, but dragDismissHandler acts
            // only at or below the fitted scale and dragMoveHandler only above it.
            dragMoveHandler(event);

            return true;
        }

        // 处理放大后单指拖动图片的事件
        private void dragMoveHandler(MotionEvent event) {
            // 若图片未放大，则忽略事件
            if (getScale() <= mInitScale)
                return;

            int pointerCnt = event.getPointerCount(); // 手指触摸到屏幕上点的个数
            // 若触摸屏幕上点的个数跟上一个成员变量不一致，则重新设置上一次触摸点的坐标值和可拉动开关
            if (mLastPointerCnt != pointerCnt) {
                canDrag = (pointerCnt == 1); // 只有一根手指时才可拖动
                if (canDrag)
                    mLast.set(event.getX(), event.getY());
            }
            mLastPointerCnt = pointerCnt;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Forcing 0 makes the next ACTION_DOWN count as a change, so mLast is
                    // re-seeded there.
                    mLastPointerCnt = 0;
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    if (canDrag) {
                        float deltaX = event.getX() - mLast.x;
                        float deltaY = event.getY() - mLast.y;
                        if (Math.abs(deltaX) > 5 || Math.abs(deltaY) > 5)
                            isScaling = true;

                        mLast.set(event.getX(), event.getY());

                        // 发生了平移才刷新图片
                        if (checkBorderAndTranslate(deltaX, deltaY))
                            setImageMatrix(mScaleMatrix);
                    }
                }
                break;
            }
        }
    }

    /**
     * 获得图片放大或缩小以后的矩形区域
     */
    private RectF getMatrixRectF() {
        Drawable d = getDrawable();
        if (d == null)
            return null;
        // Intrinsic bounds mapped into view coordinates, giving the on-screen edges that the pan
        // limits check against.
        RectF rectF = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mScaleMatrix.mapRect(rectF);
        return rectF;
    }

    private void dragDismissHandler(MotionEvent event) {
        if (getScale() > mInitScale)
            return;

        // Obtained lazily, it collects every event that arrives at the fitted scale, and is
        // recycled once a dismiss drag ends.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mIsDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float curDeltaY = event.getRawY() - mDownY;
                // Only a downward move starts a dismiss drag; once it has started, the view
                // follows the finger both down and up.
                if (curDeltaY > 0 && !mIsDragging) {
                    mIsDragging = true;
                    mTranslateY = 0;
                }

                if (mIsDragging) {
                    mTranslateY = curDeltaY;
                    setTranslationY(curDeltaY);
                    // The background fades at twice the drag distance: 60 px gives alpha 255 - 120
                    // = 135, 127.5 px or more gives 0, and an upward offset clamps to 255.
                    setBackgroundColor(Color.argb(mBgAlpha = (int) (255 - Math.min(255, Math.max(0, mTranslateY * 2))), 0, 0, 0));
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    // A unit of 1000 makes the velocity pixels per second, the unit of
                    // VELOCITY_THRESHOLD.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityYpixels = mVelocityTracker.getYVelocity();
                    // The speed is taken as absolute, so a fast fling upward also exits.
                    boolean shouldExit = mTranslateY > DRAG_THRESHOLD || Math.abs(velocityYpixels) > VELOCITY_THRESHOLD;
                    if (shouldExit)
                        animateExit();
                    else
                        animateRestore();

                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
    }

    private void animateExit() {
        // Slides a further 35% of the view height, e.g. 672 px on a 1920 px view, while fading the
        // whole view out, then runs the exit listener at the end.
        float exitY = getHeight() * 0.35f;
        animate().translationY(exitY)
                .alpha(0f).setDuration(220).setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    if (mExitListener != null)
                        mExitListener.run();
                }).start();
    }

    private void animateRestore() {
        animate().translationY(0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
        // Brings the background from the alpha left by the drag back to opaque through
        // setBackgroundAlpha, in step with the 200 ms slide back.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "backgroundAlpha", mBgAlpha, 255);
        animator.setDuration(200);
        animator.start();
    }
}
