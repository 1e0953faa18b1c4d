package com.calvoria.mine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show their delete button (R.id.tv_delete, laid out past the
 * row's right edge). A tap on a row reaches onItemClick, a tap on its shown delete button
 * onDeleteClick. Rows without a delete button (headers) neither slide nor report taps.
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    private OnItemClickListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    private boolean mSliding;
    private View mItem;
    private View mDelete;
    private View mOpenItem;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Every gesture starts here, also when a child view takes the touch.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            mLastX = mDownX;
            mSliding = false;
            mItem = findChildViewUnder(mDownX, mDownY);
            mDelete = mItem == null ? null : mItem.findViewById(R.id.tv_delete);
            if (mOpenItem != null && mOpenItem != mItem) {
                closeOpenItem();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDelete != null && !mSliding && Math.abs(x - mDownX) > mTouchSlop
                        && Math.abs(x - mDownX) > Math.abs(y - mDownY)) {
                    mSliding = true;
                }
                if (mSliding) {
                    int scroll = (int) (mItem.getScrollX() + mLastX - x);
                    mItem.scrollTo(Math.max(0, Math.min(mDelete.getWidth(), scroll)), 0);
                    mLastX = x;
                    return true;
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    // Settle fully open or closed, whichever is nearer.
                    boolean open = mItem.getScrollX() > mDelete.getWidth() / 2;
                    mItem.scrollTo(open ? mDelete.getWidth() : 0, 0);
                    mOpenItem = open ? mItem : null;
                    mSliding = false;
                    return true;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_UP && mDelete != null
                        && Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop) {
                    onTap(x, y);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void onTap(float x, float y) {
        int position = getChildAdapterPosition(mItem);
        if (position == NO_POSITION) {
            return;
        }
        if (mOpenItem == mItem) {
            // On an open row only the delete button acts; elsewhere the tap closes the row.
            Rect rect = new Rect();
            mDelete.getDrawingRect(rect);
            ((ViewGroup) mItem).offsetDescendantRectToMyCoords(mDelete, rect);
            boolean onDelete = rect.contains((int) (x - mItem.getLeft() + mItem.getScrollX()),
                    (int) (y - mItem.getTop() + mItem.getScrollY()));
            closeOpenItem();
            if (onDelete && mListener != null) {
                mListener.onDeleteClick(position);
            }
        } else if (mListener != null) {
            mListener.onItemClick(mItem, position);
        }
    }

    private void closeOpenItem() {
        mOpenItem.scrollTo(0, 0);
        mOpenItem = null;
    }
}
