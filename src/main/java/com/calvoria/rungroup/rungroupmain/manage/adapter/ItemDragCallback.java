/*
 * Drives drag-to-reorder for the department list. While edit mode is on, items with a positive id
 * can be dragged in any direction, and each step is passed to HeaderDepartmentAdapter.itemMove.
 * When the drag ends, the last recorded step is reported to ItemDragListener. Swiping is disabled,
 * and setEdit(true) must be called before any drag is possible.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.bean.CompanyDepartmentBean;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private HeaderDepartmentAdapter mAdapter;
    private ItemDragListener mItemDragListener;
    /**
     * fromPosition and toPosition hold the most recent onMove step, not the start and end of the
     * whole gesture, and they keep their values from one drag to the next.
     */
    private int fromPosition;
    private int toPosition;
    private boolean mEdit;

    public ItemDragCallback(HeaderDepartmentAdapter adapter, ItemDragListener itemDragListener) {
        mAdapter = adapter;
        mItemDragListener = itemDragListener;
    }

    //Item拖拽状态取消或完成后的回调
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        HeaderDepartmentViewHolder itemViewHolder = (HeaderDepartmentViewHolder) viewHolder;
        // Runs for both finished and cancelled drags, reporting whatever step onMove stored last.
        if (mItemDragListener != null) {
            mItemDragListener.itemDrag(fromPosition, toPosition);
        }
    }

    //监听拖动支持的方向和允许滑动的方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both drag and swipe for the row. Nothing moves outside edit mode,
        // and an item whose id is 0 or below, such as -1, never moves.
        if (!mEdit) {
            return 0;
        }
        int viewPosition = viewHolder.getLayoutPosition();
        CompanyDepartmentBean departmentBean = mAdapter.getItem(viewPosition);
        if (departmentBean.id <= 0) {
            return 0;
        }
        // All four directions allow dragging in a list or a grid; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if ((dX != 0 && dY != 0) || isCurrentlyActive) {
            HeaderDepartmentAdapter currentAdapter = (HeaderDepartmentAdapter) recyclerView.getAdapter();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int src = viewHolder.getAdapterPosition(); //拖着的item
        int targetPosition = target.getAdapterPosition(); //碰到的item
        // A target whose id is 0 or below rejects the move, so fixed items keep their place.
        CompanyDepartmentBean departmentBean = mAdapter.getItem(targetPosition);
        if (departmentBean.id <= 0) {
            return false;
        }
        mAdapter.itemMove(src, targetPosition);

        // Each accepted step overwrites the stored pair. Dragging from 2 down to 4 goes through
        // onMove(2,3) and then onMove(3,4), so clearView later reports 3 and 4.
        fromPosition = src;
        toPosition = targetPosition;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            HeaderDepartmentViewHolder itemViewHolder = (HeaderDepartmentViewHolder) viewHolder;
        }
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
    }


    public interface ItemDragListener {
        void itemDrag(int fromPosition, int toPosition);
    }
}
