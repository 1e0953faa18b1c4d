/*
 * Picks the API base URL from the build type name. release, simulation and debug each map to a
 * host, and any other name yields an empty string.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.utils.AppUtils;

public class URLConfig {
    private static final String API_DEBUG = "https://api-test.example/";//测试服务器
    private static final String API_SIMULATION = "https://api.example/";
    private static final String API_RELEASE = "https://api.example/";
    public static String getHost() {
        String debugName = AppUtils.getBuildType();
        String host = "";
        // Switching on a String throws NullPointerException if getBuildType returns null.
        switch (debugName) {
            case "release":
                host = API_RELEASE;
                break;
            case "simulation":
                host = API_SIMULATION;
                break;
            case "debug":
                host = API_DEBUG;
                break;
            default:
                host = "";
                break;
        }
        return host;
    }

    //图片的缩放尺寸
    public static String JD_IMAGE_ENDSTR_MID = "";
    /**
     * Like the MID suffix, this is public and non-final, so other code may reassign it at runtime.
     */
    public static String JD_IMAGE_ENDSTR_SMALL = "";

}
