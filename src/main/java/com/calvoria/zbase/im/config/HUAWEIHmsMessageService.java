/*
 * Receives Huawei HMS push callbacks. A new token is forwarded, with the Huawei business ID, to
 * IMSetOfflinePushConfig. All other callbacks, including incoming messages and send errors, are
 * only logged.
 */
package com.calvoria.zbase.im.config;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

//推送消息会调到这里
public class HUAWEIHmsMessageService extends HmsMessageService {

    private static final String TAG = "腾讯IM-Service-华为";

    /**
     * HMS can deliver a refreshed token here at any time. IMSetOfflinePushConfig drops it if the
     * IM user is not logged in at that moment.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "onNewToken token=" + token);
        // 更新Token
        IMSetOfflinePushConfig.setOfflinePushConfig(IMPushConstants.HW_PUSH_BUZID, token);
    }

    @Override
    public void onTokenError(Exception e) {

        Log.d(TAG, "onTokenError exception=" + e);

    }

    @Override
    public void onSendError(String msgId, Exception exception) {

        Log.d(TAG, "onSendError msgId=" + msgId);
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.d(TAG, "onMessageSent msgId=" + msgId);
    }

    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
        Log.d(TAG, "onMessageDelivered msgId=" + msgId);
    }

    /**
     * The payload is only logged. Nothing here parses or displays it.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "onMessageReceived message=" + message);

    }
}
