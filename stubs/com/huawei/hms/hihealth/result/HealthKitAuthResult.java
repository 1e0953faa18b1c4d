// Stand-in for Huawei HMS (Health Kit): outcome of an authorization.
package com.huawei.hms.hihealth.result;

public class HealthKitAuthResult {
    public boolean isSuccess() {
        return false;
    }

    public int getErrorCode() {
        return -1;
    }

    public String toJson() {
        return "{\"success\":" + isSuccess() + ",\"errorCode\":" + getErrorCode() + "}";
    }
}
