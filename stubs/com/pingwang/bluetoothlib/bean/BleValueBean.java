// Stand-in for AiLink Bluetooth (pingwang): one scanned device advertisement.
package com.pingwang.bluetoothlib.bean;

public class BleValueBean {
    private final String mMac;
    private final byte[] mManufacturerData;

    public BleValueBean(String mac, byte[] manufacturerData) {
        mMac = mac;
        mManufacturerData = manufacturerData;
    }

    public String getMac() {
        return mMac;
    }

    public byte[] getManufacturerData() {
        return mManufacturerData;
    }
}
