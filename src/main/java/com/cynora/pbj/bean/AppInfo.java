/*
 * Holds an app key, secret and auth key, set only by the constructor and read back through
 * getters, since the class has no setters.
 */
package com.cynora.pbj.bean;

public class AppInfo {

    private String appKey;
    private String appSecret;
    private String appAuthKey;

    public String getAppAuthKey() {
        return appAuthKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public AppInfo(String appKey, String appSecret, String appAuthKey) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appAuthKey = appAuthKey;
    }
}
