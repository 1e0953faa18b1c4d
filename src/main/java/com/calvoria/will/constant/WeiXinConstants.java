/*
 * Holds the WeChat app id as a shared public constant.
 */
package com.calvoria.will.constant;

public class WeiXinConstants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
