// Stand-in for ML Kit pose detection: a detected pose (the detector stand-in reports the poses
// handed to it).
package com.google.mlkit.vision.pose;

import java.util.ArrayList;
import java.util.List;

public class Pose {
    private final List<PoseLandmark> mLandmarks;

    public Pose(List<PoseLandmark> landmarks) {
        mLandmarks = new ArrayList<>(landmarks);
    }

    /** All landmarks, in landmark type order; empty when no person is in the frame. */
    public List<PoseLandmark> getAllPoseLandmarks() {
        return mLandmarks;
    }

    /** The landmark of that type, or null. */
    public PoseLandmark getPoseLandmark(int landmarkType) {
        for (PoseLandmark l : mLandmarks) {
            if (l.getLandmarkType() == landmarkType) {
                return l;
            }
        }
        return null;
    }
}
