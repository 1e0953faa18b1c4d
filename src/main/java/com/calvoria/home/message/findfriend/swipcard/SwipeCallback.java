package com.calvoria.home.message.findfriend.swipcard;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动回调处理类
 */
public class SwipeCallback extends ItemTouchHelper.Callback {
    // 设置卡片滑动的阈值（10%）
    private static final float SWIPE_THRESHOLD = 0.1f;

    private final OnSwipeListener listener;
    private final CardStackLayoutManager layoutManager;

    /**
     * 滑动监听器接口
     */
    public interface OnSwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    /**
     * 构造函数
     * @param listener 滑动监听器
     * @param layoutManager 布局管理器
     */
    public SwipeCallback(OnSwipeListener listener, CardStackLayoutManager layoutManager) {
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    /**
     * 清除视图时的回调
     * @param recyclerView RecyclerView实例
     * @param viewHolder 视图持有者
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 重置视图属性
        viewHolder.itemView.setRotation(0);
        // Resetting progress returns the back cards to their resting layout when a drag ends or is
        // cancelled.
        viewHolder.itemView.setTranslationX(0);
        layoutManager.setSwipeProgress(0f);
    }

    /**
     * 获取移动标志
     * @param recyclerView RecyclerView实例
     * @param viewHolder 视图持有者
     * @return 移动标志
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 只允许最顶部的卡片左右滑动
        if (viewHolder.getLayoutPosition() != 0) {
            // Layout position 0 is the top card because the layout manager adds it last.
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    /**
     * 绘制子视图时的回调，用于实现动画效果
     * @param c Canvas
     * @param recyclerView RecyclerView实例
     * @param viewHolder 视图持有者
     * @param dX X轴偏移量
     * @param dY Y轴偏移量
     * @param actionState 动作状态
     * @param isCurrentlyActive 是否正在活动
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Other cards draw normally and leave swipe progress alone. For the top card, progress is
        // |dX| / width capped at 1, e.g. 540 on a 1080px view gives 0.5.
        if (viewHolder.getLayoutPosition() != 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        // 计算滑动进度（0到1之间）
        float progress = Math.min(Math.abs(dX) / (recyclerView.getWidth() * 1.0f), 1f);

        // 更新布局管理器的滑动进度
        layoutManager.setSwipeProgress(progress);

        // 设置卡片旋转角度
        float rotation = (dX / recyclerView.getWidth()) * 20f;
        // Reaches plus or minus 20 degrees at a full-width drag, e.g. dX -270 on 1080px gives -5.
        viewHolder.itemView.setRotation(rotation);
        System.out.println("======rotation:"+dX);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * 滑动完成时的回调
     * @param viewHolder 视图持有者
     * @param direction 滑动方向
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Holders already removed from the adapter report NO_POSITION and are skipped.
        if (viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onSwiped(viewHolder, direction);
        }
    }

    /**
     * 处理卡片移动
     * @param recyclerView RecyclerView实例
     * @param viewHolder 源视图持有者
     * @param target 目标视图持有者
     * @return 是否处理了移动
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Reordering is disabled, and the drag flags are always 0.
        return false;
    }

    /**
     * 获取滑动阈值
     * @param viewHolder 视图持有者
     * @return 滑动阈值
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Releasing beyond 10% of the width counts as a swipe.
        return SWIPE_THRESHOLD;
    }

    /**
     * 获取滑动逃逸速度
     * @param defaultValue 默认值
     * @return 逃逸速度
     */
    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // No fling can exceed this, so only the distance threshold completes a swipe.
        return Float.MAX_VALUE; // 禁用快速滑动
    }
}
