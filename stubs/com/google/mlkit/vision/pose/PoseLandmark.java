// Stand-in for ML Kit pose detection: one body point of a detected pose (33-point body model).
package com.google.mlkit.vision.pose;

import android.graphics.PointF;

/**
 * Defines only eight of the body model's landmark type constants.
 */
public class PoseLandmark {
    public static final int LEFT_WRIST = 15;
    public static final int RIGHT_WRIST = 16;
    public static final int LEFT_INDEX = 19;
    public static final int RIGHT_INDEX = 20;
    public static final int LEFT_ANKLE = 27;
    public static final int RIGHT_ANKLE = 28;
    public static final int LEFT_FOOT_INDEX = 31;
    public static final int RIGHT_FOOT_INDEX = 32;

    private final int mLandmarkType;
    private final PointF mPosition;
    private final float mInFrameLikelihood;

    public PoseLandmark(int landmarkType, PointF position, float inFrameLikelihood) {
        mLandmarkType = landmarkType;
        mPosition = position;
        mInFrameLikelihood = inFrameLikelihood;
    }

    public int getLandmarkType() {
        return mLandmarkType;
    }

    public PointF getPosition() {
        return mPosition;
    }

    public float getInFrameLikelihood() {
        return mInFrameLikelihood;
    }
}
