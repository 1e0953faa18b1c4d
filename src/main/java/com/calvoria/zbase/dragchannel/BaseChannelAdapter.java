/*
 * Presents two channel lists in one grid by offsetting positions past two header rows. It keeps
 * the caller's lists by reference, so taps and drags reorder and move items inside those same
 * lists. One edit flag decides what a tap does and whether a touch may start a drag through the
 * supplied ItemTouchHelper, whose callback reports moves back through onItemMove. Subclasses
 * supply only each item's title and fixed test; the header buttons only forward to listeners,
 * leaving sorting, saving and closing to the caller.
 */
package com.calvoria.zbase.dragchannel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The channel editor grid: a header with default sort, edit/save and close, the user's channels,
 * a second header and the other channels. View types: 0 my header, 1 my channel, 2 other header,
 * 3 other channel. Outside edit mode a tap opens the channel; in edit mode a tap moves a channel
 * between the two lists and a touch on one of the user's channels drags it. Fixed channels stay.
 */
public abstract class BaseChannelAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    protected final Context mContext;
    /**
     * Used only to start a drag from a cell's touch listener; the drag callback then reports each
     * move through onItemMove.
     */
    private final ItemTouchHelper mItemTouchHelper;
    private List<T> mMyChannelList;
    private List<T> mOtherChannelList;
    /**
     * Starts false; only updateUI and cancelEditState change it, and each is followed by a full
     * rebind so labels and prefixes refresh.
     */
    private boolean mEditMode = false;
    private ItemClickListener<T> mOnMyChannelItemClickListener;
    private ItemClickListener<T> mOnOtherChannelItemClickListener;
    private View.OnClickListener mOnCloseClick;
    private View.OnClickListener mSaveClickListener;
    private View.OnClickListener mDefaultSortClickListener;

    protected BaseChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<T> myChannelList, List<T> otherChannelList) {
        mContext = context;
        mItemTouchHelper = itemTouchHelper;
        mMyChannelList = myChannelList;
        mOtherChannelList = otherChannelList;
    }

    protected abstract String getTitle(T item);

    /** A fixed channel can be neither moved nor removed. */
    protected abstract boolean isFixed(T item);

    /**
     * Replaces the list references rather than copying them and rebinds everything; a null list
     * counts as empty for item count.
     */
    public void setUpdateData(List<T> myChannelList, List<T> otherChannelList) {
        mMyChannelList = myChannelList;
        mOtherChannelList = otherChannelList;
        notifyDataSetChanged();
    }

    protected void setOnMyChannelClick(ItemClickListener<T> listener) {
        mOnMyChannelItemClickListener = listener;
    }

    protected void setOnOtherChannelClick(ItemClickListener<T> listener) {
        mOnOtherChannelItemClickListener = listener;
    }

    public void setOnCloseClick(View.OnClickListener listener) {
        mOnCloseClick = listener;
    }

    public void setSaveClickListener(View.OnClickListener listener) {
        mSaveClickListener = listener;
    }

    public void setDefaultSortClickListener(View.OnClickListener listener) {
        mDefaultSortClickListener = listener;
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    /** Switches between browsing and editing (the save button does this after reporting). */
    public void updateUI() {
        // This toggles rather than sets, so two calls return to browsing.
        mEditMode = !mEditMode;
        notifyDataSetChanged();
    }

    public void cancelEditState() {
        mEditMode = false;
        notifyDataSetChanged();
    }

    private int mySize() {
        return mMyChannelList == null ? 0 : mMyChannelList.size();
    }

    private int otherSize() {
        return mOtherChannelList == null ? 0 : mOtherChannelList.size();
    }

    @Override
    public int getItemCount() {
        // Both header rows are always counted, so even two empty lists still show both headers.
        return 2 + mySize() + otherSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 own channels: position 0 is my header, 1 to 3 are own channels, 4 is the
        // other header, and 5 onward are other channels whose list index is position minus 5.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= mySize()) {
            return TYPE_MY;
        } else if (position == mySize() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adapter positions are one past list indexes because of the first header; both positions
        // must lie in the user's section, which the drag callback checks by comparing view types
        // and header position.
        T item = mMyChannelList.remove(fromPosition - 1);
        mMyChannelList.add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    private TextView text(float sizeSp, int color) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(sizeSp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float value) {
        // Converts dp to pixels with truncation: at density 2.5, dp(5) gives 12.
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Channel cells are bare TextViews so onBindViewHolder can cast itemView directly.
        if (viewType == TYPE_MY || viewType == TYPE_OTHER) {
            TextView tv = text(13, Color.parseColor("#292931"));
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(34));
            lp.setMargins(dp(5), dp(5), dp(5), dp(5));
            tv.setLayoutParams(lp);
            return new ChannelHolder(tv);
        }
        // Both header types share this layout. Child 0 is the title, and only the user's header
        // adds sort, edit and close as children 1, 2 and 3, which onBindViewHolder reads by index.
        LinearLayout header = new LinearLayout(mContext);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(10), dp(10), dp(10), dp(6));
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = text(15, Color.parseColor("#292931"));
        title.setGravity(Gravity.START);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (viewType == TYPE_MY_HEADER) {
            TextView sort = text(13, Color.parseColor("#8989A1"));
            sort.setText("默认排序");
            sort.setPadding(dp(8), 0, dp(8), 0);
            // Each button looks up its listener at click time, so listeners set after the views
            // exist still take effect.
            sort.setOnClickListener(v -> {
                if (mDefaultSortClickListener != null) mDefaultSortClickListener.onClick(v);
            });
            TextView edit = text(13, Color.parseColor("#0FE6A3"));
            edit.setPadding(dp(8), 0, dp(8), 0);
            edit.setOnClickListener(v -> {
                if (mSaveClickListener != null) mSaveClickListener.onClick(v);
            });
            TextView close = text(18, Color.parseColor("#8989A1"));
            close.setText("×");
            close.setPadding(dp(8), 0, 0, 0);
            close.setOnClickListener(v -> {
                if (mOnCloseClick != null) mOnCloseClick.onClick(v);
            });
            header.addView(sort);
            header.addView(edit);
            header.addView(close);
        }
        // Headers need no behaviour of their own, so a plain anonymous holder is enough; it does
        // not implement OnDragVHListener.
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER || type == TYPE_OTHER_HEADER) {
            LinearLayout header = (LinearLayout) holder.itemView;
            ((TextView) header.getChildAt(0)).setText(type == TYPE_MY_HEADER ? "我的频道" : "更多频道");
            // Child 2 is the edit button, and its label follows the edit flag on every rebind.
            if (type == TYPE_MY_HEADER) {
                ((TextView) header.getChildAt(2)).setText(mEditMode ? "完成" : "编辑");
            }
            return;
        }
        boolean mine = type == TYPE_MY;
        // The other-section index subtracts both header rows and the size of the user's list.
        T item = mine ? mMyChannelList.get(position - 1) : mOtherChannelList.get(position - mySize() - 2);
        TextView tv = (TextView) holder.itemView;
        // In edit mode other channels get a "+ " prefix, marking that a tap moves them into the
        // user's list; own channels never get it.
        tv.setText(mine || !mEditMode ? getTitle(item) : "+ " + getTitle(item));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        // Only fixed own channels get the darker fill; the fixed test is never applied to the
        // other list.
        bg.setColor(mine && isFixed(item) ? Color.parseColor("#E6E6EC") : Color.parseColor("#F5F5F8"));
        tv.setBackground(bg);
        // Listeners are set on every bind and read the holder's current position when fired,
        // because moves can change it after binding.
        tv.setOnClickListener(v -> onChannelClick(holder));
        tv.setOnTouchListener((v, event) -> {
            // In edit mode a touch on a movable channel of the user's list starts the drag.
            int pos = holder.getBindingAdapterPosition();
            if (mEditMode && event.getAction() == MotionEvent.ACTION_DOWN && getItemViewType(pos) == TYPE_MY
                    && !isFixed(mMyChannelList.get(pos - 1))) {
                mItemTouchHelper.startDrag(holder);
            }
            // Returning false leaves the event unconsumed, so the click listener can still run.
            return false;
        });
    }

    private void onChannelClick(RecyclerView.ViewHolder holder) {
        int pos = holder.getBindingAdapterPosition();
        // The tap is dropped when the holder has no current adapter position.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (getItemViewType(pos) == TYPE_MY) {
            T item = mMyChannelList.get(pos - 1);
            if (!mEditMode) {
                if (mOnMyChannelItemClickListener != null) mOnMyChannelItemClickListener.onItemClick(pos - 1, item);
            } else if (!isFixed(item)) {
                mMyChannelList.remove(pos - 1);
                mOtherChannelList.add(0, item);
                notifyDataSetChanged();
            }
        } else {
            // Header rows carry no click listener, so any type other than TYPE_MY reaching here is
            // an other channel.
            int index = pos - mySize() - 2;
            T item = mOtherChannelList.get(index);
            if (!mEditMode) {
                if (mOnOtherChannelItemClickListener != null) mOnOtherChannelItemClickListener.onItemClick(index, item);
            } else {
                mOtherChannelList.remove(index);
                // Other channels join at the end of the user's list with no fixed check.
                mMyChannelList.add(item);
                // A full rebind is used because both sections and the second header's position
                // shift.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only channel cells implement OnDragVHListener, so the drag callback's selected and finish
     * hooks scale just these views.
     */
    static class ChannelHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        ChannelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            // Enlarges the cell by 10% while it is dragged; onItemFinish restores the normal
            // scale.
            itemView.setScaleX(1.1f);
            itemView.setScaleY(1.1f);
        }

        @Override
        public void onItemFinish() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }
}
