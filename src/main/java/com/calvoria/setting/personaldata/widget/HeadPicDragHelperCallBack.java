/*
 * Lets the user reorder RecyclerView items by dragging them sideways, and forwards each step to a
 * HeadPicMoveListener. During a drag the item shrinks to 90%. clearView restores the full size and
 * then calls onItemMoveFinished, so the listener gets a series of onItemMove calls followed by one
 * finish call for each gesture.
 */
package com.calvoria.setting.personaldata.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class HeadPicDragHelperCallBack extends ItemTouchHelper.Callback {

    private HeadPicMoveListener moveListener;

    public HeadPicDragHelperCallBack(HeadPicMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        // Only left and right drags are allowed, and swipe flags are 0, so onSwiped has nothing to
        // handle.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.setScaleX(0.9F);
            viewHolder.itemView.setScaleY(0.9F);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        // Refusing a target of a different view type keeps an item from being dropped onto a
        // different kind of cell.
        if (viewHolder.getItemViewType() != viewHolder1.getItemViewType()) {
            return false;
        }
        moveListener.onItemMove(viewHolder.getLayoutPosition(), viewHolder1.getLayoutPosition());
        return true;
    }

    @Override
    public void onSwiped( @NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1.0F);
        viewHolder.itemView.setScaleY(1.0F);
        super.clearView(recyclerView, viewHolder);
        moveListener.onItemMoveFinished();
    }
}
