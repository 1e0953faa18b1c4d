// Stand-in for Huawei HMS: an HMS call failed.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
