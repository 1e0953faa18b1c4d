/*
 * Opens an enterprise customer-service chat through the WeChat OpenSDK. The request is sent only
 * when the installed WeChat reports an API level at or above the fixed threshold; otherwise the
 * call does nothing and reports nothing.
 */
package com.calvoria.zbase.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OpenWeChatCorpUtils {

    /**
     * Public and non-final, so any code can replace this default chat URL that callers pass as
     * url.
     */
    public static String CORP_COMMON        = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";   //通用

    public static void openWeChatCorp(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // 微信版本需支持企业微信客服
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = url; // 客服URL
            api.sendReq(req);
        }
    }
}
