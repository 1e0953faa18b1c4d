/*
 * Lays out the first four adapter items as a centered stack, with item 0 on top at full size and
 * each deeper card smaller and lower. setSwipeProgress stores a clamped progress and requests a
 * new layout. Each layout pass uses that progress to grow and raise the cards beneath the top one.
 */
package com.calvoria.home.message.findfriend.swipcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义层叠布局管理器
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    // 可见卡片的最大数量
    private static final int MAX_VISIBLE = 4;
    // 卡片之间的缩放因子
    private static final float SCALE_FACTOR = 0.1f;
    // 上一个位置的卡片平移因子
    private static final float TRANSLATION_FACTOR = 0.03f;
    private static final float BASE_SCALE = 0.9f;
    private static final int BASE_TRANSLATION_Y = 30;
    // 当前滑动进度（0-1）
    private float swipeProgress = 0f;

    /**
     * 计算卡片的缩放比例
     *
     * @param position 卡片的位置索引
     * @return 卡片的缩放比例
     */
    private float calculateScale(int position) {
        // The top card ignores swipe progress. For the others, position 2 at progress 0.5 gives
        // 0.9 - 0.1 + 0.05 = 0.85, and position 1 grows from 0.9 at progress 0 to 1.0 at progress
        // 1.
        if (position == 0) {
            return 1.0f;
        }

        // 基础缩放，距离当前越远缩放越小
        float baseScale = BASE_SCALE - (position - 1) * SCALE_FACTOR;
        // 根据滑动进度动态调整缩放
        return baseScale + (swipeProgress * SCALE_FACTOR);
    }

    /**
     * 计算卡片的平移距离
     *
     * @param position 卡片的位置索引
     * @return 卡片的平移距离
     */
    private float calculateTranslationY(int position) {
        // Position 1 sits at the center, and position 2 at progress 1 is offset 30 - 0.9 = 29.1 px
        // down.
        if (position == 0) {
            return 0;
        }

        // 基础偏移，每个卡片向下移动
        float baseOffset = (position - 1) * BASE_TRANSLATION_Y;
        // 根据滑动进度动态调整偏移
        return baseOffset - (swipeProgress * 0.9f);
    }

    // 生成默认布局参数
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    private void layoutCard(View view, int position) {
        // 测量子视图
        measureChildWithMargins(view, 0, 0);

        // 获取子视图的测量宽度和测量高度
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);

        //计算卡片的缩放比例
        float scale = calculateScale(position);
        // 设置视图的支点
        view.setPivotX(width / 2f);
        view.setPivotY(height / 2f);
        // 应用计算得到的缩放比例
        view.setScaleX(scale);
        view.setScaleY(scale);

        //计算水平居中位置
        int left = (getWidth() - width) / 2;
        //计算垂直位置（考虑偏移和累计偏移）
        int top = (getHeight() - height) / 2 + (int) calculateTranslationY(position);
        //布局子视图
        layoutDecorated(
                view,
                left,
                top,
                left + width,
                top + height
        );

        addView(view);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    /**
     * 布局视图
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all attached views and rebuilds the stack from scratch.
        detachAndScrapAttachedViews(recycler);

        if (getItemCount() == 0) {
            return;
        }

        //逆序遍历，最多渲染MAX_VISIBLE个可见项目
        int count = Math.min(MAX_VISIBLE, getItemCount());
        // Iterating from the deepest position down to 0 adds item 0 last, so it is drawn above the
        // others; with 2 items only positions 1 then 0 are laid out.
        for (int i = count - 1; i >= 0; i--) {
            View view = recycler.getViewForPosition(i);
            layoutCard(view, i);
        }
    }

    /**
     * 设置滑动进度并重新布局
     * @param progress 滑动进度（0-1）
     */
    public void setSwipeProgress(float progress) {
        // Clamps to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.swipeProgress = Math.min(1f, Math.max(0f, progress));
        requestLayout();
    }
}
