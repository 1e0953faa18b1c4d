// Stand-in for ML Kit pose detection: the detector's options (the stand-in has one mode).
package com.google.mlkit.vision.pose.defaults;

public class PoseDetectorOptions {
    public static final int STREAM_MODE = 1;

    private PoseDetectorOptions() {
    }

    public static class Builder {
        public Builder setDetectorMode(int mode) {
            return this;
        }

        public PoseDetectorOptions build() {
            return new PoseDetectorOptions();
        }
    }
}
