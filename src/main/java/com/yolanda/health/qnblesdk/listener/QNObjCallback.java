/*
 * Generic answer callback that delivers a typed result together with a status code and a message.
 */
package com.yolanda.health.qnblesdk.listener;

public interface QNObjCallback<T> {
    void onResult(T data, int code, String msg);
}
