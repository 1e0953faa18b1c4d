/*
 * Adds section titles to a city list in three steps. getItemOffsets opens a gap of mSectionHeight
 * above each item whose section differs from the previous item's. onDraw paints the title into
 * that gap beneath the items, and onDrawOver paints the first visible item's title over the top of
 * the list. Positions index straight into mData, so it must hold the same items in the same order
 * as the adapter.
 */
package com.calvoria.zbase.widget.citybar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.bean.CityBean;

import java.util.List;

/**
 * Draws a section title (the city's getSection) above the first city of each section, and keeps
 * the current section's title pinned at the top of the list.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final List<CityBean> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSectionHeight;
    private final int mTextOffset;

    public SectionItemDecoration(Context context, List<CityBean> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        mSectionHeight = (int) (28 * density);
        mTextOffset = (int) (16 * density);
        mBgPaint.setColor(Color.parseColor("#F5F5F8"));
        mTextPaint.setColor(Color.parseColor("#8989A1"));
        mTextPaint.setTextSize(13 * density);
    }

    private String section(int position) {
        return mData.get(position).getSection();
    }

    private boolean isFirstOfSection(int position) {
        // Position 0 always starts a section, and TextUtils.equals tolerates null sections.
        return position == 0 || !TextUtils.equals(section(position), section(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions outside mData, such as NO_POSITION (-1) for a view being removed, get no gap.
        if (position >= 0 && position < mData.size() && isFirstOfSection(position)) {
            outRect.top = mSectionHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mData.size() && isFirstOfSection(position)) {
                // The gap sits right above the child, so the title's top is the child's top minus
                // the title height.
                drawSection(c, parent, child.getTop() - mSectionHeight, section(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= mData.size()) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's title pushes the pinned one up.
        if (position + 1 < mData.size() && isFirstOfSection(position + 1) && first.getBottom() < mSectionHeight) {
            top = first.getBottom() - mSectionHeight;
        }
        drawSection(c, parent, top, section(position));
    }

    private void drawSection(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSectionHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // This baseline centres the text vertically in the band, since ascent is negative and
        // descent is positive.
        float baseline = top + mSectionHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(text, parent.getPaddingLeft() + mTextOffset, baseline, mTextPaint);
    }
}
