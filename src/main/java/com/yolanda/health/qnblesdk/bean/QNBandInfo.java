/*
 * Plain holder for four int fields reported by the band, with getters, setters and a toString for
 * logging. Values are stored as given; nothing range-checks them.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Band versions, battery percent and maker code.
 */
public class QNBandInfo {

    private int firmwareVer;
    private int hardwareVer;
    /**
     * Stored as given, so values outside 0 to 100 are not clamped or rejected here.
     */
    private int electric;
    /**
     * Kept as a raw int; this class does not map it to a name.
     */
    private int companyCode;

    public int getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(int firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public int getHardwareVer() {
        return hardwareVer;
    }

    public void setHardwareVer(int hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    @Override
    public String toString() {
        // Prints all four values in one line, e.g. "QNBandInfo{firmwareVer=3, hardwareVer=1,
        // electric=80, companyCode=2}".
        return "QNBandInfo{" + "firmwareVer=" + firmwareVer + ", hardwareVer=" + hardwareVer + ", electric=" + electric + ", companyCode=" + companyCode + "}";
    }
}
