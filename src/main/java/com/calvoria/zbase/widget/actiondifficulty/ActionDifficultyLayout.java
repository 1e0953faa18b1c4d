/*
 * Shows a row of three difficulty icons. The constructors build them once and keep them in a list.
 * selectActionDifficulty later resets every icon to the normal drawable and then switches the
 * first count icons to the checked drawable.
 */
package com.calvoria.zbase.widget.actiondifficulty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ResUtil;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作难度
 */
public class ActionDifficultyLayout extends LinearLayout {

    /**
     * 难度总个数
     */
    private static final int STAR_TOTAL_COUNT = 3;

    /**
     * Holds the icons in the order they were added as children, so entry i here is also child i of
     * the layout. It holds three entries once construction ends, which the fixed-size loops in
     * selectActionDifficulty depend on.
     */
    private final List<ImageView> ACTIONS_DIFFICULTY = new ArrayList<>();

    public ActionDifficultyLayout(Context context) {
        this(context, null);
    }

    public ActionDifficultyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the icons are built exactly once per instance,
     * whichever constructor is used.
     */
    public ActionDifficultyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initActionDifficultyIcon();
    }

    /**
     * 初始化难度布局
     */
    private void initActionDifficultyIcon() {
        for (int i = 0; i < STAR_TOTAL_COUNT; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each icon asks for a 20dp square, but weight 1 lets the layout share spare space
            // along its orientation evenly among the three.
            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20));
            layoutParams.weight = 1;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(ResUtil.getDrawable(getContext(), R.drawable.difficulty_normal));
            ACTIONS_DIFFICULTY.add(imageView);
            addView(imageView);
        }
    }


    /**
     * 选择动作难度
     *
     * @param count 难度层级
     */
    public void selectActionDifficulty(int count) {
        // count must be 0 to 3; a larger count throws IndexOutOfBoundsException. All stars are
        // reset to normal first, so a lower count later clears earlier checked stars.
        for (int i = 0; i < STAR_TOTAL_COUNT; i++) {
            ACTIONS_DIFFICULTY.get(i).setImageDrawable(ResUtil.getDrawable(getContext(), R.drawable.difficulty_normal));
        }
        // Checks icons 0 to count-1. With count 2 the first two are checked and the third stays
        // normal; with count 0 or less the loop does not run and all stay normal.
        for (int i = 0; i < count; i++) {
            ACTIONS_DIFFICULTY.get(i).setImageDrawable(ResUtil.getDrawable(getContext(), R.drawable.difficulty_check));
        }
    }
}
