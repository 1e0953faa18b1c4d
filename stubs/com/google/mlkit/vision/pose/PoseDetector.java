// Stand-in for ML Kit pose detection: the detector; each frame gives the pose PoseDetection has for it.
package com.google.mlkit.vision.pose;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public class PoseDetector implements Closeable {

    PoseDetector() {
    }

    /** A finished task (served Play services tasks) whose result, the frame's pose, reaches its listeners on the main thread. */
    public Task<Pose> process(InputImage image) {
        return Tasks.forResult(PoseDetection.next());
    }

    @Override
    public void close() {
    }
}
