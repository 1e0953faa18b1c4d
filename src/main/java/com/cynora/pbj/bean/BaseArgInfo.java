/*
 * Describes a device control board's limits and identity: speed range, maximum incline, vendor and
 * machine ids, board version and onboard Bluetooth serial. Values come either from the no-argument
 * constructor plus setters, which start from the field defaults, or from the nested Builder, which
 * takes the three limits up front, gathers the optional ids and versions by chained calls, and
 * copies everything across in build().
 */
package com.cynora.pbj.bean;

public class BaseArgInfo {
    /**
     * These defaults (speed 0 to 200, incline 20) hold only for the no-argument constructor; the
     * Builder path overwrites them with whatever its constructor received.
     */
    private int minSpeed = 0;
    private int maxSpeed = 200;
    private int maxIncline = 20;
    //vendor_id
    private String vendorId;
    //machine_id
    private String machineId;
    /**
     * 控制板版本
     */
    private int majorVersion;
    private int minorVersion;
    /**
     * 板载蓝牙serial no
     */
    private String bleSerialNo;

    public BaseArgInfo() {
    }

    public String getBleSerialNo() {
        return bleSerialNo;
    }

    public String getMachineId() {
        return machineId;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMaxIncline() {
        return maxIncline;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setBleSerialNo(String bleSerialNo) {
        this.bleSerialNo = bleSerialNo;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setMaxIncline(int maxIncline) {
        this.maxIncline = maxIncline;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public String toString() {
        // Keys use snake_case names that differ from the field names, and the two version parts
        // are joined with a dot, so major 2 and minor 5 print as control_version='2.5'.
        return "BaseArgInfo{" +
                "speed_min='" + minSpeed + '\'' +
                ", speed_max='" + maxSpeed + '\'' +
                ", grade_max='" + maxIncline + '\'' +
                ", vender_id='" + vendorId + '\'' +
                ", machine_id='" + machineId + '\'' +
                ", control_version='" + majorVersion + "." + minorVersion + '\'' +
                ", ble_serial_no='" + bleSerialNo + '\'' +
                '}';
    }

    /**
     * Copies all eight Builder fields, so any option not set on the Builder arrives as 0 or null
     * rather than a default; for example new Builder(0, 150, 15).build() has a null vendorId and
     * version 0.0.
     */
    public BaseArgInfo(Builder builder) {
        minSpeed = builder.minSpeed;
        maxSpeed = builder.maxSpeed;
        maxIncline = builder.maxIncline;
        vendorId = builder.vendorId;
        machineId = builder.machineId;
        majorVersion = builder.majorVersion;
        minorVersion = builder.minorVersion;
        bleSerialNo = builder.bleSerialNo;
    }

    public static class Builder {
        private int minSpeed;
        private int maxSpeed;
        private int maxIncline;
        private String vendorId;
        private String machineId;
        private int majorVersion;
        private int minorVersion;
        private String bleSerialNo;

        /**
         * The three limits are mandatory here; every other value starts at 0 or null until a with
         * method sets it, and each with method returns this for chaining.
         */
        public Builder(int minSpeed, int maxSpeed, int maxIncline) {
            this.minSpeed = minSpeed;
            this.maxSpeed = maxSpeed;
            this.maxIncline = maxIncline;
        }

        public Builder withVendorId(String vendorId) {
            this.vendorId = vendorId;
            return this;
        }

        public Builder withMachineId(String machineId) {
            this.machineId = machineId;
            return this;
        }

        public Builder withBleSerialNo(String bleSerialNo) {
            this.bleSerialNo = bleSerialNo;
            return this;
        }

        public Builder withMajorVersion(int majorVersion) {
            this.majorVersion = majorVersion;
            return this;
        }

        /**
         * Stores its argument into minorVersion despite the parameter name.
         */
        public Builder withMinorVersion(int majorVersion) {
            this.minorVersion = majorVersion;
            return this;
        }

        public BaseArgInfo build() {
            return new BaseArgInfo(this);
        }

    }
}
