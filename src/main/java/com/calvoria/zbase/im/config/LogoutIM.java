/*
 * Logs the current user out of Tencent IM when one is logged in. Otherwise it only logs and
 * returns.
 */
package com.calvoria.zbase.im.config;

import com.calvoria.zbase.utils.WillLogger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

public class LogoutIM {
    public static void logout(){
        boolean isLogined = TUILogin.isUserLogined();
        // Skips the SDK call when nobody is logged in.
        if(!isLogined){
            WillLogger.d("腾讯IM-退出登录", "未登录");
            return;
        }
        // Logout completes asynchronously. Success and failure are only logged, so callers get no
        // result from this method.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //登出成功
                WillLogger.d("腾讯IM-退出登录", "success");
            }

            @Override
            public void onError(int code, String desc) {
                WillLogger.e("腾讯IM-退出登录", "onError："+code+"，desc："+desc);
            }
        });
    }
}
