/*
 * Holds the settings read from the SDK init file: an app id, a version number, a mode and a
 * package-names string. The getters and setters store values as given with no checks. toString
 * prints all four fields, and a field that was never set prints as null or 0.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * Settings read from the SDK init file: mode 0 also asks the server.
 */
public class FileDataBean {

    private String appId;
    private int version;
    private int mode;
    /**
     * Kept as one string; this class does not split or parse it.
     */
    private String packageNames;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(String packageNames) {
        this.packageNames = packageNames;
    }

    @Override
    public String toString() {
        // Prints appId and packageNames as given, so a missing value shows as "null".
        return "FileDataBean{" + "appId=" + appId + ", version=" + version + ", mode=" + mode + ", packageNames=" + packageNames + "}";
    }
}
