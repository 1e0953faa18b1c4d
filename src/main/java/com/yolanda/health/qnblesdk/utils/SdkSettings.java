package com.yolanda.health.qnblesdk.utils;

import com.yolanda.health.qnblesdk.bean.FileDataBean;

/**
 * Settings taken from the last init file that passed its checks. Until then no app id is
 * valid.
 */
public class SdkSettings {

    public static String APP_ID = "";
    public static int DATA_VERSION = 0;

    public static void apply(FileDataBean bean) {
        APP_ID = bean.getAppId() == null ? "" : bean.getAppId();
        DATA_VERSION = bean.getVersion();
    }
}
