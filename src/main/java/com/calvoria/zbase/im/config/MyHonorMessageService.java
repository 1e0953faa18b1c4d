/*
 * Receives Honor push callbacks. A non-empty new token is forwarded with the Honor business ID to
 * IMSetOfflinePushConfig, and incoming data messages are only logged.
 */
package com.calvoria.zbase.im.config;

import android.text.TextUtils;
import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.bean.DataMessage;

public class MyHonorMessageService extends HonorMessageService {
    private static final String TAG = "腾讯IM-Service-荣耀";

    @Override
    public void onNewToken(String pushToken) {
        Log.d(TAG, "onNewToken token=" + pushToken);
        // A null or empty token is ignored rather than sent.
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        // 更新Token
        IMSetOfflinePushConfig.setOfflinePushConfig(IMPushConstants.Hor_PUSH_BUZID, pushToken);
    }

    @Override
    public void onMessageReceived(DataMessage message) {
        Log.d(TAG, "onMessageReceived message="+message);
    }

}
