/*
 * Splits the view's padded height evenly among the index entries, draws each label centred in its
 * band and highlights the one under the finger. A down or move maps the touch y to a band, clamped
 * to the list, and reports it only when it differs from the last band. Any other action clears the
 * highlight without reporting.
 */
package com.calvoria.zbase.widget.citybar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The A-Z index at the side of the city list (custom entries such as "最近" go first). Touching or
 * sliding over it reports the index under the finger.
 */
public class SideIndexBar extends View {
    private final List<String> mIndexItems = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchedChangedListener mOnIndexChangedListener;
    /**
     * -1 means no entry is under the finger.
     */
    private int mCurrentIndex = -1;

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String section, int position);
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Adds an entry above the letters, once. */
    public void addCustom(String item) {
        if (!mIndexItems.contains(item)) {
            // Inserted at the front, so each later custom entry goes above the earlier ones and
            // all letters shift down one place; a duplicate is ignored.
            mIndexItems.add(0, item);
            requestLayout();
            invalidate();
        }
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    private float itemHeight() {
        // With 520px of padded height and 26 entries, each band is 20px tall.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexItems.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        // 24dp wide unless the parent fixes the width; the height comes from the parent's spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexItems.size(); i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#0FE6A3") : Color.parseColor("#656573"));
            float center = getPaddingTop() + h * i + h / 2;
            canvas.drawText(mIndexItems.get(i), getWidth() / 2f, center - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch at y 45 with 20px bands gives index 2, "C". Touches above the top
                // truncate to 0 or go negative and are clamped to 0, and touches below the bottom
                // clamp to the last entry.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(mIndexItems.size() - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(mIndexItems.get(index), index);
                    }
                }
                // Returning true on down keeps the following move events coming to this view.
                return true;
            default:
                mCurrentIndex = -1;
                invalidate();
                return true;
        }
    }
}
