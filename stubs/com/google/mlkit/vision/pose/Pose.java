// Stand-in for ML Kit pose detection: a detected pose (no detector runs here, so none is made by
// the library).
package com.google.mlkit.vision.pose;

import java.util.ArrayList;
import java.util.List;

public class Pose {
    private final List<PoseLandmark> mLandmarks;

    public Pose(List<PoseLandmark> landmarks) {
        mLandmarks = new ArrayList<>(landmarks);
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
