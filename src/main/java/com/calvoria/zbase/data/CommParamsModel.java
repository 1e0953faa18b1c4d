/*
 * Process-wide holder for the IMEI, app type and app version shared by requests. The getters
 * return null until initCommParams stores the values.
 */
package com.calvoria.zbase.data;

public class CommParamsModel {
    private CommParamsModel() {

    }

    /**
     * The JVM creates instance once, when this holder class is first loaded by the first call to
     * instance().
     */
    public static class ParamsHolder {
        private static final CommParamsModel instance = new CommParamsModel();

        private ParamsHolder() {
        }
    }

    public static final CommParamsModel instance() {
        return ParamsHolder.instance;
    }

    private String appImei;
    private String appType;
    private String appVersion;


    public String getAppImei() {
        return appImei;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void initCommParams(String imei, String type, String version) {
        appImei = imei;
        appType = type;
        appVersion = version;
    }
}
