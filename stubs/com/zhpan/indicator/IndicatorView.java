// Stand-in for the zhpan indicator: a row of page dots (or bars) with the current page in the checked
// colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {

    private int mPageSize;
    private int mCurrent;
    private float mNormalWidth;
    private float mCheckedWidth;
    private float mSliderHeight;
    private float mGap;
    private int mNormalColor = 0x80FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mNormalWidth = mCheckedWidth = mSliderHeight = 8 * density;
        mGap = 8 * density;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        mCurrent = position;
        invalidate();
    }

    public void setSliderWidth(float width) {
        setSliderWidth(width, width);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(float height) {
        mSliderHeight = height;
        requestLayout();
    }

    public void setSliderGap(float gap) {
        mGap = gap;
        requestLayout();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    public void setCheckedColor(int color) {
        mCheckedColor = color;
        invalidate();
    }

    /** Kept for callers; the dots are always drawn as rounded bars. */
    public void setIndicatorStyle(int style) {
    }

    /**
     * The mode is ignored here, so the checked dot jumps from one page to the next; the library's
     * slide modes animate the slider between pages.
     */
    public void setSlideMode(int mode) {
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }
        });
    }

    /**
     * Only the selected page is followed here, not scroll offsets, so the dots never move part-way
     * during a drag as the library's sliding modes do.
     */
    public void setupWithViewPager(ViewPager2 viewPager) {
        mCurrent = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = mPageSize <= 0 ? 0 : mCheckedWidth + (mPageSize - 1) * (mNormalWidth + mGap);
        setMeasuredDimension(resolveSize((int) Math.ceil(w), widthMeasureSpec),
                resolveSize((int) Math.ceil(mSliderHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        float top = (getHeight() - mSliderHeight) / 2;
        float radius = mSliderHeight / 2;
        for (int i = 0; i < mPageSize; i++) {
            boolean checked = i == mCurrent % Math.max(1, mPageSize);
            float w = checked ? mCheckedWidth : mNormalWidth;
            mPaint.setColor(checked ? mCheckedColor : mNormalColor);
            mRect.set(x, top, x + w, top + mSliderHeight);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            x += w + mGap;
        }
    }
}
