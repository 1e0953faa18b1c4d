/*
 * Lays out the views queued with addViewToRandomList at random, well-spaced positions inside this
 * layout's padding, then hit-tests them against body landmarks from an ML Kit Pose.
 * addViewAtRandomXY measures each queued view and posts one placement task per view; each task
 * samples positions until a candidate clears every placed view, then records it in randomViewList.
 * checkPoints maps landmark coordinates from camera-image pixels into view pixels through the
 * scale and offsets set by updateTransformationIfNeeded. It then plays the success animation on
 * any placed view that a hand or foot box touches, and removes that view 600 ms later.
 * setImageInfo must be called before checkPoints, and the measured layout size is read when
 * placing.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseLandmark;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.Random;

public class RandomLayout<T> extends RelativeLayout {
    /**
     * Views currently placed on screen; this is the set that the spacing test and checkPoints
     * examine.
     */
    private ArrayList<View> randomViewList = new ArrayList<>();
    /**
     * Views waiting to be placed; placing them does not empty this list, so a retry can place the
     * same views again.
     */
    private ArrayList<View> needAddList = new ArrayList<>();

    private OnRandomItemClickListener<T> onRandomItemClickListener;
    private OnRandomItemLongClickListener<T> onRandomItemLongClickListener;

    private boolean itemClickable = true;
    private boolean itemLongClickable = true;
    /**
     * Counts placements since the last addViewAtRandomXY call; removing a view does not decrement
     * it.
     */
    private int mCountView;
    /**
     * Scratch array holding the last sampled position; it is overwritten on every sample.
     */
    private int[] xy;
    private int imageWidth;
    private int imageHeight;
    private float scaleFactor;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;
    /**
     * When this is 7, checkPoint tests the index-finger and wrist landmarks; any other value tests
     * the foot-index and ankle landmarks.
     */
    private int bodyType;
    /**
     * Generation counter; a posted placement task only runs if no later addViewAtRandomXY call has
     * bumped it.
     */
    private int placePass;

    public int getViewCount() {
        return mCountView;
    }

    public RandomLayout(Context context) {
        super(context);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the view first, so a view already attached to this layout is not added twice. The
     * click handlers read the listeners and flags when the click happens, so setting them later
     * still takes effect.
     */
    private void addViewAndSetXY(final View view, int x, int y) {
        mCountView++;
        removeView(view);
        addView(view);
        randomViewList.add(view);

        view.setX(x);
        view.setY(y);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRandomItemClickListener != null && isItemClickable()) {
                    onRandomItemClickListener.onRandomItemClick(view);
                }
            }
        });

        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onRandomItemLongClickListener != null && itemLongClickable) {
                    return onRandomItemLongClickListener.onRandomItemLongClick(view);
                }
                return false;
            }
        });
    }

    /**
     * Builds a square around each of four landmarks after mapping them through
     * translateX/translateY, and reports whether any square overlaps rect. Hand squares and
     * foot-index squares extend 30 dp each way, so they are 60 dp across; ankle squares extend 20
     * dp.
     */
    private boolean checkPoint(Rect rect, Pose pose) {

        int it = SizeUtils.dp2px(30);
        int xs = SizeUtils.dp2px(20);
        //左右手腕
        if (bodyType == 7) {
            final PoseLandmark leftFist = pose.getPoseLandmark(PoseLandmark.LEFT_INDEX);
            final PoseLandmark rightFist = pose.getPoseLandmark(PoseLandmark.RIGHT_INDEX);
            final PoseLandmark leftWrist = pose.getPoseLandmark(PoseLandmark.LEFT_WRIST);
            final PoseLandmark rightWrist = pose.getPoseLandmark(PoseLandmark.RIGHT_WRIST);

            int leftFistX = translateX(leftFist.getPosition().x);
            int leftFistY = translateY(leftFist.getPosition().y);
            int rightFistX = translateX(rightFist.getPosition().x);
            int rightFistY = translateY(rightFist.getPosition().y);
            int leftWristX = translateX(leftWrist.getPosition().x);
            int leftWristY = translateY(leftWrist.getPosition().y);
            int rightWristX = translateX(rightWrist.getPosition().x);
            int rightWristY = translateY(rightWrist.getPosition().y);

            Rect leftFistRect = new Rect(leftFistX - it, leftFistY - it, leftFistX + it, leftFistY + it);
            Rect rightFistRect = new Rect(rightFistX - it, rightFistY - it, rightFistX + it, rightFistY + it);
            Rect leftWristRect = new Rect(leftWristX - it, leftWristY - it, leftWristX + it, leftWristY + it);
            Rect rightWristRect = new Rect(rightWristX - it, rightWristY - it, rightWristX + it, rightWristY + it);

            return Rect.intersects(rect, leftFistRect) || Rect.intersects(rect, rightFistRect) || Rect.intersects(rect, leftWristRect)
                    || Rect.intersects(rect, rightWristRect);
        } else {
            //左右脚腕
            final PoseLandmark leftFootIndex = pose.getPoseLandmark(PoseLandmark.LEFT_FOOT_INDEX);
            final PoseLandmark rightFootIndex = pose.getPoseLandmark(PoseLandmark.RIGHT_FOOT_INDEX);
            final PoseLandmark leftAnkle = pose.getPoseLandmark(PoseLandmark.LEFT_ANKLE);
            final PoseLandmark rightAnkle = pose.getPoseLandmark(PoseLandmark.RIGHT_ANKLE);

            int leftFootIndexX = translateX(leftFootIndex.getPosition().x);
            int leftFootIndexY = translateY(leftFootIndex.getPosition().y);
            int rightFootIndexX = translateX(rightFootIndex.getPosition().x);
            int rightFootIndexY = translateY(rightFootIndex.getPosition().y);
            int leftAnkleX = translateX(leftAnkle.getPosition().x);
            int leftAnkleY = translateY(leftAnkle.getPosition().y);
            int rightAnkleX = translateX(rightAnkle.getPosition().x);
            int rightAnkleY = translateY(rightAnkle.getPosition().y);

            Rect leftFootIndexRect = new Rect(leftFootIndexX - it, leftFootIndexY - it, leftFootIndexX + it, leftFootIndexY + it);
            Rect rightFootIndexRect = new Rect(rightFootIndexX - it, rightFootIndexY - it, rightFootIndexX + it, rightFootIndexY + it);
            Rect leftAnkleRect = new Rect(leftAnkleX - xs, leftAnkleY - xs, leftAnkleX + xs, leftAnkleY + xs);
            Rect rightAnkleRect = new Rect(rightAnkleX - xs, rightAnkleY - xs, rightAnkleX + xs, rightAnkleY + xs);

            return Rect.intersects(rect, leftFootIndexRect) || Rect.intersects(rect, rightFootIndexRect) || Rect.intersects(rect, leftAnkleRect)
                    || Rect.intersects(rect, rightAnkleRect);
        }


    }

    /**
     * Picks a random top-left corner so that the whole view fits inside the padded area; when the
     * view is wider or taller than that area, random returns 0 and the view sits at the padding
     * edge.
     */
    private int[] createXY(int viewHeight, int viewWidth) {
        int[] xy = new int[2];

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        xy[0] = getPaddingLeft() + random(width - viewWidth - getPaddingStart() - getPaddingEnd());
        xy[1] = getPaddingTop() + random(height - viewHeight - getPaddingBottom() - getPaddingTop());

        return xy;
    }

    /**
     * Returns a value in [0, value), or 0 for non-positive input, because nextInt rejects a bound
     * of 0 or less.
     */
    private int random(int value) {

        if (value <= 0) {
            return 0;
        }

        Random random = new Random();
        return random.nextInt(value);
    }

    /**
     * Fits the image to fill the view while keeping its aspect ratio, and centres the overflow.
     * For example, a 1080x1920 view (ratio 0.5625) and a 480x640 image (0.75) take the else
     * branch: scaleFactor = 1920/640 = 3 and postScaleWidthOffset = (1920*0.75 - 1080)/2 = 180.
     */
    private void updateTransformationIfNeeded() {
        float vTvs = (float) getWidth() / (float) getHeight();
        float vsvt = (float) (imageWidth) / (float) (imageHeight);
        postScaleHeightOffset = postScaleWidthOffset = 0.0F;
        if (vTvs > vsvt) {
            scaleFactor = (float) getWidth() / (float) imageWidth;
            postScaleHeightOffset = ((float) getWidth() / vsvt - (float) getHeight()) / 2;
        } else {
            scaleFactor = (float) getHeight() / (float) imageHeight;
            postScaleWidthOffset = ((float) getHeight() * vsvt - (float) getWidth()) / 2;
        }
    }


    public void addViewAtRandomXY() {
        mCountView = 0;
        // Bumping the generation here makes any tasks still queued from an earlier call return
        // without placing anything.
        final int pass = ++placePass;
        for (View view : needAddList) {
            // Measures with an unspecified spec, so each view reports its natural size for the
            // spacing checks.
            view.measure(0, 0);

            post(new Runnable() {

                @Override
                public void run() {
                    if (pass != placePass) {
                        return;
                    }

                    if (randomViewList.size() == 0) {
                        // The first view has nothing to clash with, so one sample is enough.
                        xy = createXY(view.getMeasuredHeight(), view.getMeasuredWidth());
                        addViewAndSetXY(view,xy[0],xy[1]);
                    } else {
                        // Keeps sampling until the candidate passes the spacing test for every
                        // placed view. The test is: no overlap, left edges more than twice that
                        // view's width apart, and tops more than one width apart. After 20000
                        // samples, every placed view is released and the whole pass starts again
                        // from needAddList.
                        int i = 0;
                        boolean conflict = true;
                        while (conflict) {
                            i++;
                            System.out.println("===========i:" + i);
                            if (i > 20000) {
                                // The restart increments placePass, so the tasks still queued from
                                // this pass are dropped. As a result, the views in needAddList are
                                // placed again from scratch.
                                removeAllRandomView();
                                addViewAtRandomXY();
                                return;
                            }
                            xy = createXY(view.getMeasuredHeight(), view.getMeasuredWidth());
                            conflict = false;
                            for (View view1 : randomViewList) {
                                int view1X = (int) view1.getX();
                                int view1Y = (int) view1.getY();
                                int view1W = view1.getMeasuredWidth();
                                int view1H = view1.getMeasuredHeight();
                                Rect rect1 = new Rect(view1X, view1Y, view1X + view1W, view1Y + view1H);

                                Rect rect2 = new Rect(xy[0], xy[1], xy[0] + view.getMeasuredWidth(), xy[1] + view.getMeasuredHeight());
                                // For example, a placed view at x=100 with width 50 rejects any
                                // candidate whose left edge is within 100 px of it, or whose top
                                // is within 50 px of its top.
                                if (Rect.intersects(rect1, rect2) || (Math.abs(rect1.left - rect2.left) <= view1W * 2) || (Math.abs(rect1.top - rect2.top) <= view1W * 1)) {
                                    conflict = true;
                                }
                            }
                        }
                        addViewAndSetXY(view,xy[0],xy[1]);
                    }
                }
            });

        }

    }

    public void addViewToRandomList(View view) {
        needAddList.add(view);
    }

    public OnRandomItemClickListener getOnRandomItemClickListener() {
        return onRandomItemClickListener;
    }

    public OnRandomItemLongClickListener<T> getOnRandomItemLongClickListener() {
        return onRandomItemLongClickListener;
    }

    /**
     * Walks the list backwards because removeRandomViewFromList shrinks it during the loop. Every
     * placed view must be an AIMQAnimView, or the cast throws.
     */
    public void checkPoints(Pose pose) {
        updateTransformationIfNeeded();
        for (int i = randomViewList.size() - 1; i >= 0; i--) {
            final View view = randomViewList.get(i);
            int viewX = (int) view.getX();
            int viewY = (int) view.getY();
            int viewW = view.getMeasuredWidth();
            int viewH = view.getMeasuredHeight();
            Rect rect1 = new Rect(viewX, viewY, viewX + viewW, viewY + viewH);
            boolean conflict = checkPoint(rect1, pose);
            if (conflict) {
                AIMQAnimView view1 = (AIMQAnimView) view;
                if (!view1.isDismissing()){
                    view1.successAnim();

                    // The view leaves both lists at once, so later frames neither test it again
                    // nor place it again while its animation plays.
                    removeRandomViewFromList(view);
                    removeNeedAddViewFromList(view);
                    // Detaches the view only after 600 ms, so the success animation can show.
                    // Repeating the list removals has no effect when the view is already gone.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeView(view);
                            removeRandomViewFromList(view);
                            removeNeedAddViewFromList(view);
                        }
                    }, 600);
                }
            }

        }
    }

    /**
     * Releases and detaches every placed view but leaves needAddList intact, so the same views can
     * be placed again.
     */
    public void removeAllRandomView() {
        for (View view : randomViewList) {
            ((AIMQAnimView) view).release();
            removeView(view);
        }
        randomViewList.clear();
    }

    public void removeRandomViewFromList(View view) {
        randomViewList.remove(view);
    }

    public void clearNeedAddView() {
        needAddList.clear();
    }

    public void removeNeedAddViewFromList(View view) {
        needAddList.remove(view);
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    public void setOnRandomItemLongClickListener(OnRandomItemLongClickListener<T> onRandomItemLongClickListener) {
        this.onRandomItemLongClickListener = onRandomItemLongClickListener;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public void setItemLongClickable(boolean itemLongClickable) {
        this.itemLongClickable = itemLongClickable;
    }

    public boolean isItemLongClickable() {
        return itemLongClickable;
    }

    public float scale(float imagePixel) {
        return imagePixel * scaleFactor;
    }

    /**
     * Mirrors horizontally: image x = 0 maps to the right side of the view. With the numbers
     * above, x = 0 gives 1080 - (0 - 180) = 1260, and x = 480 gives 1080 - (1440 - 180) = -180.
     */
    public int translateX(float x) {
        return (int) (getWidth() - (scale(x) - (postScaleWidthOffset)));
    }

    public int translateY(float y) {
        return (int) (scale(y) - (postScaleHeightOffset));
    }

    public void setImageInfo(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public interface OnRandomItemClickListener<T> {
        void onRandomItemClick(View view);
    }

    public interface OnRandomItemLongClickListener<T> {
        boolean onRandomItemLongClick(View view);
    }

    public void setOnRandomItemClickListener(OnRandomItemClickListener<T> onRandomItemClickListener) {
        this.onRandomItemClickListener = onRandomItemClickListener;
    }

}
