/*
 * Message carrying a progress int and a start flag.
 */
package com.calvoria.zbase.bean.eventbus;

public class VideoProgressEvent {
    public boolean start;
    public int progress;

    public VideoProgressEvent(boolean start, int progress) {
        this.start = start;
        this.progress = progress;
    }

    /**
     * Leaves start at its default value, false.
     */
    public VideoProgressEvent(int progress) {
        this.progress = progress;
    }
}
