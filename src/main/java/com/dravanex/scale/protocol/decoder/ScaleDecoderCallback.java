package com.dravanex.scale.protocol.decoder;

import com.dravanex.scale.decoder.ScaleDataListener;
import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * Link of a connected-scale decoder to its BLE connection: data out, frames to write.
 */
public interface ScaleDecoderCallback extends ScaleDataListener {
    void onGetBatteryInfo(int battery);

    void onNeedSetFatAndBmiLevel(ScaleMeasuredBean measuredBean);

    /** Writes to the scale's command characteristic. */
    void onWriteScaleData(byte[] data);

    /** Writes to the characteristic of the scale's second protocol. */
    void onWriteBleData(byte[] data);

    /** Writes model data to the scale. */
    void onWriteModelData(byte[] data);

    void writeScaleModelSuccess();

    void getWriteScaleModel(String mac, String modelId);

    void isHeartRateScale(boolean isHeartRate);

    boolean isHoltek();

    void readBattery();
}
