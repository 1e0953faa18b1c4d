// Stand-in for AndroidPicker (cn.qqtheme.framework): a vertical wheel of text items; dragging it picks
// the item that stops in the middle.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Lines above and below the middle item. */
    public static class DividerConfig {
        protected boolean visible = true;
        protected int color = 0xFF83CDE6;
        protected float ratio = 0.1f;
        protected float thick = 2;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        /** Part of the width left blank at each side, 0 to 1. */
        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    private final List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private int mOffset = 3;
    private boolean mCycleDisable = true;
    private int mNormalColor = 0xFF999999;
    private int mFocusColor = Color.BLACK;
    private String mLabel = "";
    private DividerConfig mDivider = new DividerConfig();
    private OnItemSelectListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mScroll;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        setItems(items, 0);
    }

    public void setItems(List<String> items, int index) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setItems(List<String> items, String item) {
        setItems(items, items == null ? 0 : Math.max(0, items.indexOf(item)));
    }

    public void setItems(String[] items) {
        setItems(Arrays.asList(items), 0);
    }

    public void setItems(String[] items, int index) {
        setItems(Arrays.asList(items), index);
    }

    public void setItems(String[] items, String item) {
        setItems(Arrays.asList(items), item);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.size()) {
            mSelectedIndex = index;
            invalidate();
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOffset(int offset) {
        mOffset = Math.max(1, offset);
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    public void setTextColor(int normalColor, int focusColor) {
        mNormalColor = normalColor;
        mFocusColor = focusColor;
        invalidate();
    }

    public void setTextColor(int color) {
        setTextColor(color, color);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        mDivider = config == null ? new DividerConfig().setVisible(false) : config;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDivider.setColor(color);
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mPaint.measureText(item + mLabel));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + (int) mPaint.getTextSize();
        int h = (int) (itemHeight() * (mOffset * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = -mOffset - 1; i <= mOffset + 1; i++) {
            int index = mSelectedIndex + i;
            if (mCycleDisable && (index < 0 || index >= size)) {
                continue;
            }
            index = ((index % size) + size) % size;
            float y = centerY + i * ih + mScroll;
            boolean focus = Math.abs(y - centerY) < ih / 2;
            mPaint.setColor(focus ? mFocusColor : mNormalColor);
            String text = mItems.get(index) + (focus ? mLabel : "");
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        if (mDivider.visible) {
            mPaint.setColor(mDivider.color);
            mPaint.setStrokeWidth(mDivider.thick);
            float margin = getWidth() * mDivider.ratio;
            canvas.drawLine(margin, centerY - ih / 2, getWidth() - margin, centerY - ih / 2, mPaint);
            canvas.drawLine(margin, centerY + ih / 2, getWidth() - margin, centerY + ih / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = mItems.size();
        if (size == 0) {
            return super.onTouchEvent(event);
        }
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroll += event.getY() - mDownY;
                mDownY = event.getY();
                // move the selection one item each time the drag passes half an item
                while (mScroll > ih / 2 && (!mCycleDisable || mSelectedIndex > 0)) {
                    mSelectedIndex = (mSelectedIndex - 1 + size) % size;
                    mScroll -= ih;
                }
                while (mScroll < -ih / 2 && (!mCycleDisable || mSelectedIndex < size - 1)) {
                    mSelectedIndex = (mSelectedIndex + 1) % size;
                    mScroll += ih;
                }
                invalidate();
                return true;
            // On release this stub zeroes the drag offset at once and reports the index; the real
            // wheel keeps scrolling with inertia and settles on an item first.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScroll = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onSelected(mSelectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
