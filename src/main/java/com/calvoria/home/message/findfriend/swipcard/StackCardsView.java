/*
 * Shows a stack of PersonCardView children, with the last child as the top card, and lets the user
 * drag that card sideways to fling it off screen or spring it back. onInterceptTouchEvent claims a
 * mostly horizontal drag. onTouchEvent then moves and tilts the top card, fades in a like or
 * unlike icon and grows the card beneath. handleSwipeRelease picks the outcome on release.
 * canSwipe blocks touch input from release until the release animation ends. The listener is told
 * of each card that leaves and of each right swipe refused by limitRight.
 */
package com.calvoria.home.message.findfriend.swipcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent;

import com.calvoria.home.message.findfriend.view.PersonCardView;

public class StackCardsView extends FrameLayout implements NestedScrollingParent {

    //卡片飞出时的最大旋转角度
    private static final float ROTATION_ANGLE = 15f;
    /**
     * Set false when a release starts and back to true in the end action of either release
     * animation.
     */
    private boolean canSwipe = true;


    /**
     * Touch-down coordinates; all drag offsets are measured from them, not from the previous move
     * event.
     */
    private float lastX;
    private float lastY;
    /**
     * Horizontal offset at release; its sign alone decides the swipe direction.
     */
    private float swipeX;
    //第二个卡片默认比例
    private static final float SECOND_CARD_SCALE = 0.90f;
    //是否禁止右滑
    private boolean limitRight;


    private OnCardSwipeListener swipeListener;
    /**
     * Set when a drag is claimed as horizontal; only releases of drags marked here are handled as
     * swipes.
     */
    private boolean isScrolling; // 记录是否正在滑动
    public interface OnCardSwipeListener {
        void onCardSwiped(boolean isRight);

        void onCardSwipedRightLimit();
    }

    public void setOnCardSwipeListener(OnCardSwipeListener listener) {
        this.swipeListener = listener;
    }

    public StackCardsView(Context context) {
        super(context);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 添加滑动时间阈值常量
    private static final long MIN_SWIPE_TIME = 200; // 最小滑动时间(毫秒)
    private long touchDownTime; // 记录触摸开始时间

    /**
     * 横向滑动超过阈值时拦截事件，交由本控件处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                isScrolling = false;
                // 记录触摸开始时间
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - lastX);
                float dy = Math.abs(ev.getY() - lastY);

                // Claims the gesture once, on the first move that goes more than 10 px sideways
                // and is wider than tall; later events then go to onTouchEvent.
                if (!isScrolling && dx > dy && dx > 10) {
                    isScrolling = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 卡片动画期间不允许触摸，由 canSwipe 控制是否允许滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while a release animation runs ignores the gesture.
        if (!canSwipe) {
            return false;
        }

        // The last child is the top card; it is also cast to PersonCardView to reach its like and
        // unlike icons.
        View topCard = getChildAt(getChildCount() - 1);
        PersonCardView personCardView = (PersonCardView) getChildAt(getChildCount() - 1);
        switch (event.getAction()) {
            //手指抬起或事件取消时处理释放
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    swipeX = event.getX() - lastX;
                    handleSwipeRelease(topCard, personCardView);
                    isScrolling = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;

                if (isScrolling || Math.abs(dx) > Math.abs(dy)) {
                    // Progress reaches 1 at half the width. With width 1000 and dx 250, progress
                    // is 0.5, rotation is 250 / 1000 * 15 = 3.75 degrees, icon alpha is 2 * 0.5 =
                    // 1 and the second card scale is 0.9 + 0.5 * 0.1 = 0.95.
                    float progress = Math.min(1f, Math.abs(dx) / (getWidth() / 2f));

                    topCard.setPivotX(getWidth() / 2);
                    topCard.setPivotY(0f);
                    topCard.setTranslationX(dx);
                    float rotation = (dx / getWidth()) * ROTATION_ANGLE;

                    topCard.setRotation(rotation);

                    if (getChildCount() > 0) {
                        // A 20 px dead zone either side of the start hides both icons.
                        if (dx < -20) {
                            personCardView.getIvLike().setVisibility(INVISIBLE);
                            personCardView.getIvUnLike().setVisibility(VISIBLE);
                            personCardView.getIvUnLike().setAlpha(2 * progress);
                        } else if (dx > 20) {
                            personCardView.getIvLike().setVisibility(VISIBLE);
                            personCardView.getIvUnLike().setVisibility(INVISIBLE);
                            personCardView.getIvLike().setAlpha(2 * progress);
                        } else {
                            personCardView.getIvLike().setVisibility(INVISIBLE);
                            personCardView.getIvUnLike().setVisibility(INVISIBLE);
                        }
                    }

                    if (getChildCount() > 1) {
                        View secondCard = getChildAt(getChildCount() - 2);
                        // 随着滑动进度增加，缩放从 0.9 到 1.0
                        float scale = SECOND_CARD_SCALE + (progress * (1.0f - SECOND_CARD_SCALE));
                        secondCard.setScaleX(scale);
                        secondCard.setScaleY(scale);
                    }

                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理滑动释放事件
     * @param card 当前卡片
     * @param personCardView 卡片视图
     */
    private void handleSwipeRelease(View card, PersonCardView personCardView) {
        // Blocks further touches until one of the two animations below runs its end action.
        canSwipe = false;
        float translationX = card.getTranslationX();
        boolean isSwipeRight = swipeX > 0;
        long swipeDuration = System.currentTimeMillis() - touchDownTime; // 计算滑动时间
        System.out.println("=======滑动时间======："+swipeDuration);
        // A swipe counts when the card moved more than a tenth of the width (integer division, 100
        // px for width 1000) or the gesture lasted under 200 ms from touch down, whatever its
        // distance.
        if (Math.abs(translationX) > getWidth() / 10 || swipeDuration < MIN_SWIPE_TIME) {
            if (isSwipeRight) {
                if (!limitRight) {
                    animateCardOut(card, isSwipeRight);
                }else {
                    // Right swipes refused by limitRight spring back and notify the listener
                    // instead of removing the card.
                    personCardView.getIvLike().setVisibility(INVISIBLE);
                    personCardView.getIvUnLike().setVisibility(INVISIBLE);
                    animateCardReset(card);
                    if (swipeListener != null) {
                        swipeListener.onCardSwipedRightLimit();
                    }                }
            }else {
                animateCardOut(card, isSwipeRight);
            }
        } else {
            personCardView.getIvLike().setVisibility(INVISIBLE);
            personCardView.getIvUnLike().setVisibility(INVISIBLE);
            animateCardReset(card);
        }
    }

    private void animateCardOut(View card, boolean isSwipeRight) {
        // The card flies 1.5 widths out (integer division, 1500 px for width 1000) while rotating
        // 15 degrees toward that side.
        card.animate()
                .translationX(isSwipeRight ?
                        getWidth() + getWidth() / 2 : // 向右滑动飞出时的距离
                        -(getWidth() + getWidth() / 2)) // 向左滑动飞出时的距离
                .rotation(isSwipeRight ? ROTATION_ANGLE : -ROTATION_ANGLE)
                .withEndAction(() -> {
                    // The card is removed only after it is off screen; scales are then reapplied
                    // and the listener runs last.
                    canSwipe = true;
                    removeView(card);
                    updateCardScales();
                    if (swipeListener != null) {
                        swipeListener.onCardSwiped(isSwipeRight);
                    }
                })
                .start();

        // 矫正后一个卡片的缩放比例 从0.9 放大到1
        if (getChildCount() > 1) {
            // Runs at the same time as the fly-out, so the next card finishes at full size.
            View newTopCard = getChildAt(getChildCount() - 2);
            newTopCard.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .start();
        }
    }

    private void animateCardReset(View card) {
        card.animate()
                .translationX(0)
                .rotation(0)
                .withEndAction(() -> {
                    // Only touch input is re-enabled; no listener call is made for a reset.
                    canSwipe = true;
                })
                .start();

        // 第二个卡片恢复原始状态
        if (getChildCount() > 1) {
            View newTopCard = getChildAt(getChildCount() - 2);
            newTopCard.animate()
                    .scaleX(SECOND_CARD_SCALE)
                    .scaleY(SECOND_CARD_SCALE)
                    .start();
        }
    }

    public void addCards(PersonCardView pokerView) {
        // Index 0 puts the new card at the bottom of the stack.
        addView(pokerView, 0);
        updateCardScales();
    }

    private void updateCardScales() {
        for (int i = 0; i < getChildCount(); i++) {
            // The top card is set to 1.0 and every other card to SECOND_CARD_SCALE.
            if (i == getChildCount() - 1) { // 最上面的卡片
                getChildAt(i).setScaleX(1.0f);
                getChildAt(i).setScaleY(1.0f);
            } else if (i == getChildCount() - 2) { // 第二个卡片
                getChildAt(i).setScaleX(SECOND_CARD_SCALE);
                getChildAt(i).setScaleY(SECOND_CARD_SCALE);
            } else {
                getChildAt(i).setScaleX(SECOND_CARD_SCALE);
                getChildAt(i).setScaleY(SECOND_CARD_SCALE);
            }
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateCardScales();
        child.bringToFront();
    }

    public void removeTopCard(int max) {
        try {
            // max counts from the top: 1 removes the top card and 2 the one under it; any
            // exception is caught and printed.
            removeView(getChildAt(getChildCount() - max));
            updateCardScales();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否禁止右滑
     */
    public void setLimit(boolean limit) {
        limitRight = limit;
    }

    /**
     * Animates the top card out to the left as a left release would, with the same end action and
     * listener call.
     */
    public void swipeLeft() {
        animateCardOut(getChildAt(getChildCount() - 1), false);
    }

    public void swipeRight() {
        // While limitRight is set this does nothing at all, without the listener call that a
        // dragged right swipe makes.
        if (!limitRight) {
            animateCardOut(getChildAt(getChildCount() - 1), true);
        }
    }
}
