/*
 * Draws a rounded line under a MagicIndicator tab strip. The navigator hands in each title's
 * bounds through onPositionDataProvide. Each onPageScrolled call blends the line's edges, and its
 * colour, between the current and next title by the scroll offset, stores them in mLineRect and
 * requests a redraw; onDraw only paints that rectangle. Until position data arrives, scroll events
 * are ignored and the rectangle stays empty.
 */
package com.calvoria.zbase.widget.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line under the selected title that slides with the page. In every mode the x offset
 * moves the line right, e.g. to the centre of a title with extra left padding.
 */
public class WillPagerIndicator extends View implements IPagerIndicator {
    /**
     * MATCH_EDGE spans the title's full bounds, WRAP_CONTENT spans only its content, and EXACTLY
     * centres a line mLineWidth wide in the title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mXOffset;
    private float mYOffset;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public WillPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The line defaults to 3 dp high and 10 dp wide; the width only matters outside the other
        // two modes.
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        // The paint takes the first colour at once, so the line has that colour before any scroll.
        // With no colours the paint keeps its colour.
        mColors = Arrays.asList(colors);
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
    }

    private float left(PositionData d) {
        if (mMode == MODE_MATCH_EDGE) {
            return d.mLeft + mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            return d.mContentLeft + mXOffset;
        }
        // This branch covers EXACTLY and any other mode value. For a title from 100 to 160 and a
        // 30 px line, left is 100 + (60 - 30) / 2 = 115 and right is 145, each plus mXOffset.
        return d.mLeft + (d.width() - mLineWidth) / 2 + mXOffset;
    }

    private float right(PositionData d) {
        if (mMode == MODE_MATCH_EDGE) {
            return d.mRight + mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            return d.mContentRight + mXOffset;
        }
        return d.mLeft + (d.width() + mLineWidth) / 2 + mXOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int size = mPositionDataList.size();
        // Both indices are clamped into the list, so on the last page next equals current and the
        // line holds still.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, size - 1)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, size - 1)));
        if (mColors != null && !mColors.isEmpty()) {
            // The colour index wraps, so with three colours, position 4 blends colour 1 into
            // colour 2.
            int c1 = mColors.get(Math.abs(position) % mColors.size());
            int c2 = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(positionOffset, c1, c2));
        }
        mLineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        mLineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        // The line's bottom edge sits mYOffset above the view's bottom, and the line is
        // mLineHeight tall.
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
