/*
 * Binds a whole list of trainings into a nested SwipeRecyclerView that supports reordering and
 * swipe-to-delete. Long-pressing a row starts a drag through ItemTouchHelper, which swaps entries
 * in the bound list. A swipe-revealed right action, or a tap on a row's icon that fakes that
 * swipe, reports the row back through OnTrainClickListener.onDelClick. Each setData call builds a
 * fresh TrainAdapter, touch listener and ItemTouchHelper over the bound list.
 */
package com.calvoria.home.trainmanagement.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.trainmanagement.bean.TrainManagementBean;
import com.calvoria.home.trainmanagement.listener.OnDelHabitListener;
import com.calvoria.home.trainmanagement.listener.OnTrainClickListener;
import com.calvoria.home.trainmanagement.swiperecyclerview.OnRecyclerItemClickListener;
import com.calvoria.home.trainmanagement.swiperecyclerview.SwipeRecyclerView;
import com.calvoria.zbase.utils.TimeUtils;

import java.util.Collections;
import java.util.List;

public class TrainManagementViewHolder extends BaseViewHolder<List<TrainManagementBean.TrainHabitInfoBean>> {

    private final SwipeRecyclerView mList;
    private final TextView mTvTitle;
    /**
     * The bound list; TrainAdapter, onMove and the right-click callback all read and change this
     * same object.
     */
    private List<TrainManagementBean.TrainHabitInfoBean> mData;
    private OnTrainClickListener onHabitClickListener;
    private TrainAdapter habitAdapter;
    /**
     * Kept so the next setData can remove the old touch listener and detach the old helper before
     * adding new ones; otherwise every rebind would leave another listener on mList.
     */
    private ItemTouchHelper mItemTouchHelper;
    private OnRecyclerItemClickListener mItemClickListener;

    public TrainManagementViewHolder(ViewGroup view, OnTrainClickListener onHabitClickListener) {
        super(view, R.layout.item_train_management);
        mList = $(R.id.list);
        mTvTitle = $(R.id.tv_title);
        this.onHabitClickListener = onHabitClickListener;
        initRecycler();
    }

    private void initRecycler() {
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void setData(final List<TrainManagementBean.TrainHabitInfoBean> data) {
        super.setData(data);
        mData = data;
        habitAdapter = new TrainAdapter(getContext(), mData, new OnDelHabitListener() {
            @Override
            public void onDelHabit(int po) {
                // Fakes a left swipe to reveal the row's delete action. The row at po must be laid
                // out on screen.
                View childAt = mList.getLayoutManager().findViewByPosition(po);
                // The gesture goes down at the row's left edge, then moves and lifts at half the
                // row width minus 10 pixels to its left. For a row at x = 0 that is 1080 wide, it
                // ends at x = -530. All three events share one down time and event time.
                long starTime = TimeUtils.getNowMills();

                int actions = MotionEvent.ACTION_DOWN;
                MotionEvent actionDown = MotionEvent.obtain(starTime, 100, actions, childAt.getX(), childAt.getY(), 0);
                mList.onTouchEvent(actionDown);

                actions = MotionEvent.ACTION_MOVE;
                MotionEvent actionMove = MotionEvent.obtain(starTime, 100, actions, childAt.getX() - childAt.getWidth() / 2 + 10, childAt.getY(), 0);
                mList.onTouchEvent(actionMove);

                actions = MotionEvent.ACTION_UP;
                MotionEvent actionUp = MotionEvent.obtain(starTime, 100, actions, childAt.getX() - childAt.getWidth() / 2 + 10, childAt.getY(), 0);
                mList.onTouchEvent(actionUp);
            }
        });
        mList.setAdapter(habitAdapter);
        if (mItemClickListener != null) {
            mList.removeOnItemTouchListener(mItemClickListener);
        }
        // A long press hands the row to ItemTouchHelper.startDrag; mItemTouchHelper is assigned
        // further down, but it is only read when the press happens.
        mItemClickListener = new OnRecyclerItemClickListener(mList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                onHabitClickListener.onItemClick();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                mItemTouchHelper.startDrag(vh);
            }
        };
        mList.addOnItemTouchListener(mItemClickListener);
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Long-press drag is turned off here because drags start only from the listener above.
            // The swipe flags are 0, so ItemTouchHelper never swipes and swiping stays with
            // SwipeRecyclerView.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView1, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                // Swaps the two entries in the bound list and tells the adapter, so the data and
                // the rows stay in the same order.
                Collections.swap(mData, fromPosition, toPosition);
                habitAdapter.notifyItemMoved(fromPosition, toPosition);
                // After each swap, every index holding cid 3 is passed to setCannotDel again,
                // since that row's index may have changed.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).cid == 3) {
                        mList.setCannotDel(i);
                    }
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //拖拽和滑动的时候，将Item设为透明
                    viewHolder.itemView.setAlpha(0.8f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //拖拽和滑动后，将Item恢复默认
                viewHolder.itemView.setAlpha(1f);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //判断是Grid模式还是List模式，这里仅实现了Gird和List
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //允许上下左右的拖动
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    //允许上下的拖动
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mList);
        // The right action reports the row and its training from the bound list. Because position
        // indexes mData directly, it relies on the list and the rows being in the same order.
        mList.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position) {
                if (mData != null) {
                    onHabitClickListener.onDelClick(position, mData.get(position));
                }
            }
        });

    }


}
