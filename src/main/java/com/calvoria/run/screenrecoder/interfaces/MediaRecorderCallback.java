package com.calvoria.run.screenrecoder.interfaces;

import java.io.File;

/**
 * Result of a screen recording; override the outcomes you need.
 */
public abstract class MediaRecorderCallback {
    /**
     * The recording was written to mediaPath.
     */
    public void onSuccess(File mediaPath) {
    }

    public void onFail() {
    }
}
