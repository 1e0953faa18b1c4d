/*
 * Draws a column of strings with the selected one between two divider lines, and turns vertical
 * drags into selection steps. mValue holds the selection as mMinValue plus an index into
 * mDisplayedValues. onDraw lays out rows around that index, shifted by mDragOffset. onTouchEvent
 * grows the offset until it passes half a row, then calls moveBy, which changes mValue and reports
 * each step to the listener. Lifting the finger drops the offset, so the wheel rests on the
 * selected row.
 */
package com.calvoria.zbase.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A vertical wheel of text values: five rows with the selected one in the middle between two
 * divider lines. Dragging moves the selection by whole rows; with wrap on it goes round.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private String[] mDisplayedValues;
    /**
     * Nothing in this class assigns it, so values run from 0 up to the number of strings minus
     * one.
     */
    private int mMinValue = 0;
    private int mValue = 0;
    private boolean mWrapSelectorWheel = true;
    private int mSelectedTextColor = Color.BLACK;
    private int mNormalTextColor = Color.GRAY;
    private float mLastY;
    private float mDragOffset;
    private OnValueChangeListener mOnValueChangeListener;

    public interface OnValueChangeListener {
        void onValueChange(WheelView picker, int oldVal, int newVal);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mDividerPaint.setColor(Color.LTGRAY);
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public int getValue() {
        return mValue;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWrapSelectorWheel = wrapSelectorWheel;
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        mNormalTextColor = color;
        invalidate();
    }

    /** Shows new values, keeping the selection where it still fits. */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        int count = displayedValues == null ? 0 : displayedValues.length;
        // Clamps into the new range: value 7 with five strings becomes 4, and with no strings it
        // falls to mMinValue.
        mValue = Math.max(mMinValue, Math.min(mMinValue + count - 1, mValue));
        invalidate();
    }

    private int count() {
        return mDisplayedValues == null ? 0 : mDisplayedValues.length;
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 40 dp rows; the row height is then the real height divided by five.
        int height = (int) (VISIBLE_ROWS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, mDividerPaint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, mDividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Runs from -3 to 3, one row past each edge, so a row dragged partly into view is still
        // drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mValue - mMinValue + i;
            if (mWrapSelectorWheel) {
                // Wraps the index into range, e.g. -1 with 10 strings gives 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = middle + i * row + mDragOffset;
            mTextPaint.setColor(i == 0 ? mSelectedTextColor : mNormalTextColor);
            // Shifting the baseline by half of ascent plus descent centres the text on y.
            canvas.drawText(mDisplayedValues[index], getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Each whole row dragged moves the selection by one.
                while (Math.abs(mDragOffset) >= rowHeight() / 2 && count() > 0) {
                    // Dragging down shows earlier values; with 80 px rows, an offset of 50 steps
                    // back one and leaves -30.
                    int step = mDragOffset > 0 ? -1 : 1;
                    if (!moveBy(step)) {
                        // At an end with wrapping off, the drag stops there.
                        mDragOffset = 0;
                        break;
                    }
                    mDragOffset += step * rowHeight();
                }
                invalidate();
                return true;
            default:
                // Up or cancel drops the partial offset; there is no fling.
                mDragOffset = 0;
                invalidate();
                return true;
        }
    }

    private boolean moveBy(int step) {
        int count = count();
        int index = mValue - mMinValue + step;
        if (mWrapSelectorWheel) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return false;
        }
        int oldValue = mValue;
        mValue = mMinValue + index;
        if (mOnValueChangeListener != null) {
            // Called for every single step, so a long drag reports several changes.
            mOnValueChangeListener.onValueChange(this, oldValue, mValue);
        }
        return true;
    }
}
