/*
 * Hands a vendor push token and its business ID to the Tencent IM offline push manager, which is
 * what lets offline messages reach this device. It is the single sink used by IMPushInit and by
 * the Huawei and Honor message services.
 */
package com.calvoria.zbase.im.config;

import com.calvoria.zbase.utils.WillLogger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.qcloud.tuicore.TUILogin;

public class IMSetOfflinePushConfig {
    //设置离线推送token，需要做好token获取哦
    public static void setOfflinePushConfig(long businessId, String registrationID) {

        WillLogger.d("腾讯IM-注册-推送", "tokentoken：" + registrationID);
        boolean isLogined = TUILogin.isUserLogined();
        // With no logged-in user, the token is logged and dropped, not stored or retried. It has
        // to be sent again after login.
        if(!isLogined){
            WillLogger.d("腾讯IM-注册-推送", "未登录return");
            return;
        }
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(businessId, registrationID);
        // The upload is asynchronous. Failure is only logged with its code and description, and
        // there is no retry.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                WillLogger.e("腾讯IM-注册-推送", "setOfflinePushToken err code = " + code + ",desc = " + desc);
            }

            @Override
            public void onSuccess() {
                WillLogger.d("腾讯IM-注册-推送", "onSuccess");
            }
        });
    }
}
