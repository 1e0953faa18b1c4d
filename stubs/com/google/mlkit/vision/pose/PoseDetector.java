// Stand-in for ML Kit pose detection: the detector; each frame gives the pose PoseDetection has for it.
package com.google.mlkit.vision.pose;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public class PoseDetector implements Closeable {

    PoseDetector() {
    }

    /** A finished task whose result, the frame's pose, reaches its listener on the main thread. */
    public Task<Pose> process(InputImage image) {
        final Pose pose = PoseDetection.next();
        return new Task<Pose>() {
            @Override
            public Task<Pose> addOnSuccessListener(final OnSuccessListener<? super Pose> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(pose));
                return this;
            }
        };
    }

    @Override
    public void close() {
    }
}
