/*
 * Untyped answer callback that carries only a status code and a message.
 */
package com.yolanda.health.qnblesdk.listener;

public interface QNResultCallback {
    void onResult(int code, String msg);
}
