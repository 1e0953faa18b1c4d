/*
 * Controls drag-and-drop reordering of the user's channels in a RecyclerView through
 * ItemTouchHelper, with swiping turned off. getMovementFlags and onMove map each adapter position
 * to an index in the channel list by subtracting headerCount, and refuse any item whose is_default
 * is 1. An accepted move is passed to the adapter when it implements OnItemMoveListener.
 * setMyChannelList must be called before any drag, because both methods read that list.
 */
package com.calvoria.zbase.dragchannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvoria.zbase.bean.ActiveChannelListBean;

import java.util.List;

public class ActiveChannelDragHelperCallback extends ItemTouchHelper.Callback {
    private List<ActiveChannelListBean> myChannelList;
    private int headerCount;
    @Override
    public boolean isLongPressDragEnabled() {
        // Long press never starts a drag, so a drag begins only through an explicit startDrag call
        // on the attached ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public ActiveChannelDragHelperCallback(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int layoutPosition = viewHolder.getLayoutPosition();
        // Converts an adapter position to a list index: with headerCount 1, position 3 reads
        // myChannelList.get(2).
        int gapPosition = layoutPosition - headerCount;
        // With headerCount 1 and five channels, positions 0 and 1 and any position above 5 give no
        // drag flags. The upper bound keeps get() within the list.
        if (layoutPosition <= headerCount || gapPosition > myChannelList.size() - headerCount) {
            //除去固定频道，以及所有频道内的最后一个空白view
            dragFlags = 0;
        } else {
            ActiveChannelListBean activeChannelInfo = myChannelList.get(gapPosition);
            if (activeChannelInfo.is_default == 1) {
                dragFlags = 0;
            } else {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Grid layouts place items in rows and columns, so they can move in all four
                // directions; any other layout allows only vertical moves.
                if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
            }
        }
        // The swipe flags are 0, which matches isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Differing view types keep an item from crossing into another section.
        int fromViewType = viewHolder.getItemViewType();
        int toViewType = target.getItemViewType();
        if (fromViewType != toViewType) {
            return false;
        }
        int layoutPosition = target.getLayoutPosition();
        // Checks the drop target with the same position-to-index rule as getMovementFlags, so
        // nothing can be dropped on the header or onto a default channel.
        if (layoutPosition <= headerCount || myChannelList.get(layoutPosition - headerCount).is_default == 1) {
            return false;
        }
        // Passes the two layout positions to the adapter, which is responsible for reordering its
        // data. The move is reported as accepted even when the adapter does not implement the
        // listener.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getLayoutPosition(), target.getLayoutPosition());
        }
        return true;
    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Runs when a drag ends, before super resets the item view's drag offsets and elevation.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Swipe is disabled, so a non-idle state here means a drag has started; the idle call,
        // which has a null holder, is only forwarded to super.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Holds the reference rather than a copy. Pass the same list the adapter shows so that
     * positions map to the same entries.
     */
    public void setMyChannelList(List<ActiveChannelListBean> myChannelList) {
        this.myChannelList = myChannelList;
    }
}
