/*
 * Holds the offline-push business IDs, one per phone vendor, that are paired with device tokens in
 * IMSetOfflinePushConfig. It also holds the app credentials that IMPushInit passes to the Xiaomi
 * and Meizu registration calls.
 */
package com.calvoria.zbase.im.config;

public class IMPushConstants {
    //builder id
    //小米 XIAOMI 40411
    //华为 HUAWEI 40412
    //魅族 MEIZU 40413
    //VIVO 40414
    //OPPO 40415
    //荣耀 HONOR 40416

    public static final long XM_PUSH_BUZID = 40411;
    public static final String XM_PUSH_APPID = "YOUR_XIAOMI_APP_ID";
    public static final String XM_PUSH_APPKEY = "YOUR_XIAOMI_APP_KEY";

    /**
     * Huawei, vivo and Honor have only a business ID here. IMPushInit reads the Huawei app ID from
     * AGConnectServicesConfig instead.
     */
    public static final long HW_PUSH_BUZID = 40412;

    public static final long MZ_PUSH_BUZID = 40413;
    public static final String MZ_PUSH_APPID = "YOUR_MEIZU_APP_ID";
    public static final String MZ_PUSH_APPKEY = "YOUR_MEIZU_APP_KEY";

    public static final long VIVO_PUSH_BUZID = 40414;

    public static final long OPPO_PUSH_BUZID = 40415;
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * Used for Honor tokens by both IMPushInit and MyHonorMessageService.
     */
    public static final long Hor_PUSH_BUZID = 40416;

}
