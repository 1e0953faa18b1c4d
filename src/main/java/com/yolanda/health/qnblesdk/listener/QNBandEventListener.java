/*
 * Callbacks for actions raised on the band itself, each tagged with the QNBleDevice that sent it.
 * The exercise event also passes a type and a status as raw ints.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

public interface QNBandEventListener {
    void onTakePhotos(QNBleDevice device);

    void onFindPhone(QNBleDevice device);

    void onStopFindPhone(QNBleDevice device);

    void onHangUpPhone(QNBleDevice device);

    void onExciseStatus(int exerciseType, int status, QNBleDevice device);
}
