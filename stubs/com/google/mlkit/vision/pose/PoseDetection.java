// Stand-in for ML Kit pose detection, which can't run here: its client. The detector finds no pose
// in a frame unless one is handed to it (hand), and then reports that pose for the next frame.
package com.google.mlkit.vision.pose;

import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions;

import java.util.Collections;

public final class PoseDetection {
    private static Pose sHanded;

    private PoseDetection() {
    }

    public static PoseDetector getClient(PoseDetectorOptions options) {
        return new PoseDetector();
    }

    /** The next frame a detector processes shows this pose. */
    public static synchronized void hand(Pose pose) {
        sHanded = pose;
    }

    /** The pose in the next frame: the one handed in, else none (a pose without landmarks). */
    static synchronized Pose next() {
        Pose pose = sHanded != null ? sHanded : new Pose(Collections.<PoseLandmark>emptyList());
        sHanded = null;
        return pose;
    }
}
