package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.constant.CheckStatus;

/**
 * Bind answers: the band asks the user to confirm, then reports the final status.
 */
public interface QNBindResultCallback extends QNResultCallback {
    void onConfirmBind();

    void onStatusResult(CheckStatus status);
}
