package com.yolanda.health.qnblesdk.utils;

import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;

/**
 * Body algorithm for a body shape and goal: 0 when neither is given, 10 when only one is, -1
 * for pairs that make no sense (a slim body losing fat, a plump body gaining muscle), else
 * 10 + 3 x shape + goal.
 */
public class ShapeGoalTable {

    public static int lookup(UserShape shape, UserGoal goal) {
        if (shape == null || goal == null) {
            return -1;
        }
        boolean noShape = shape == UserShape.SHAPE_NONE;
        boolean noGoal = goal == UserGoal.GOAL_NONE;
        if (noShape && noGoal) {
            return 0;
        }
        if (noShape || noGoal) {
            return 10;
        }
        if (shape == UserShape.SHAPE_SLIM && goal == UserGoal.GOAL_LOSE_FAT
                || shape == UserShape.SHAPE_PLIM && goal == UserGoal.GOAL_GAIN_MUSCLE) {
            return -1;
        }
        return 10 + 3 * shape.getCode() + goal.getCode();
    }
}
