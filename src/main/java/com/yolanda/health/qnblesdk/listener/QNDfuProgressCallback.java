package com.yolanda.health.qnblesdk.listener;

public interface QNDfuProgressCallback {
    /** Progress in percent. */
    void onResult(int progress);
}
