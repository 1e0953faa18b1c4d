// Stand-in for PhotoView: an image view that zooms by pinch or double tap and pans by drag.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws the drawable through a starting-fit matrix and then a user zoom and pan matrix; pinch,
 * drag and double tap change only the user matrix. Unlike PhotoView, drags are not kept inside the
 * image bounds and there is no medium scale.
 */
public class PhotoView extends AppCompatImageView {

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private float mMinScale = 1f;
    private float mMaxScale = 3f;
    private OnPhotoTapListener mPhotoTapListener;
    private OnScaleChangedListener mScaleChangeListener;
    private GestureDetector.OnDoubleTapListener mDoubleTapListener;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mSuppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mDoubleTapListener != null && mDoubleTapListener.onSingleTapConfirmed(e)) {
                    return true;
                }
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapListener != null) {
                    return mDoubleTapListener.onDoubleTap(e);
                }
                // Toggles only between maximum and minimum, unlike PhotoView, which steps through
                // its medium scale as well.
                setScale(getScale() < mMaxScale ? mMaxScale : mMinScale, e.getX(), e.getY(), true);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(mMinScale, Math.min(mMaxScale, getScale() * factor));
                zoom(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBase();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            updateBase();
        }
    }

    private void updateBase() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float sx = getWidth() / dw;
            float sy = getHeight() / dh;
            float s = mScaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy)
                    : mScaleType == ScaleType.CENTER ? 1f : Math.min(sx, sy);
            mBaseMatrix.postScale(s, s);
            mBaseMatrix.postTranslate((getWidth() - dw * s) / 2, (getHeight() - dh * s) / 2);
        }
        apply();
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
        if (mScaleChangeListener != null) {
            mScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the image is always drawn through a matrix; the type chooses the starting fit
        if (scaleType != ScaleType.MATRIX && mBaseMatrix != null) {
            mScaleType = scaleType;
            updateBase();
        }
    }

    /** The user zoom on top of the starting fit. */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, false);
    }

    /**
     * The animate flag is ignored, so the zoom jumps at once, unlike PhotoView, which animates it
     * when asked.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        float current = getScale();
        if (current > 0) {
            zoom(scale / current, focalX, focalY);
        }
    }

    /**
     * Neither scale setter checks that minimum stays below maximum, unlike PhotoView, which throws
     * on a bad order.
     */
    public void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    /** Sets the user zoom and pan. */
    public boolean setDisplayMatrix(Matrix finalMatrix) {
        // Always returns true, unlike PhotoView, which throws on a null matrix and returns false
        // when there is no drawable.
        mSuppMatrix.set(finalMatrix);
        apply();
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mDoubleTapListener = listener;
    }
}
