/*
 * Registers the device with a single vendor push service, chosen by brand checks in fixed order:
 * Xiaomi, Honor, Huawei, Meizu, vivo, then OPPO support. The first match wins. For Honor, Huawei,
 * vivo and OPPO, the resulting token or registration ID is handed, with that vendor's business ID,
 * to IMSetOfflinePushConfig. For Xiaomi and Meizu this class only registers and forwards no token.
 * Blocking token lookups run on new background threads. IMSetOfflinePushConfig discards tokens
 * while no IM user is logged in, so tokens fetched here before login are lost.
 */
package com.calvoria.zbase.im.config;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorInstanceId;
import com.hihonor.push.sdk.HonorMessaging;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.tasks.OnCompleteListener;
import com.hihonor.push.sdk.tasks.Task;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

public class IMPushInit {
    /**
     * Returns without doing anything when no branch matches. Asynchronous results arrive later on
     * callbacks or worker threads.
     */
    public static void init(Context context) {
        //小米
        if (TUIBuild.isBrandXiaoMi()) {
            // Registers with Xiaomi push using the configured app ID and key. No token is passed
            // to IMSetOfflinePushConfig from this branch.
            MiPushClient.registerPush(context, IMPushConstants.XM_PUSH_APPID, IMPushConstants.XM_PUSH_APPKEY);
            //荣耀
        } else if (TUIBuild.isBrandHonor()) {
            // Honor is tested before Huawei, so a device matching both brand checks takes this
            // branch. Enabling push is asynchronous, and the outcome is only logged.
            HonorMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        WillLogger.d("腾讯IM-IMPushInit-荣耀", "Honor turnOn push successfully.");
                        // You can get the token from onNewToken now.
                    } else {
                        WillLogger.d("腾讯IM-IMPushInit-荣耀", "Honor turnOn push failed." + task.getException());
                    }
                }
            });
            // The token fetch starts at once, in parallel with turnOnPush, and does not wait for
            // it to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getPushToken blocks, which is why it runs on this worker thread. An
                        // ApiException from it is caught below and only logged.
                        String token = HonorInstanceId.getInstance(context).getPushToken();
                        // Obtain the token successfully.
                        WillLogger.d("腾讯IM-IMPushInit-荣耀", "Honor get pushToken " + token);
                        // A null or empty token is skipped rather than sent.
                        if (!TextUtils.isEmpty(token)) {
                            IMSetOfflinePushConfig.setOfflinePushConfig(IMPushConstants.Hor_PUSH_BUZID, token);
                        }
                    } catch (ApiException e) {
                        // failed to get the token.
                        WillLogger.d("腾讯IM-IMPushInit-荣耀", "Honor get pushToken failed, " + e);
                    }
                }
            }).start();
        } else if (TUIBuild.isBrandHuawei()) {
            //开启推送服务
            HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new com.huawei.hmf.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(com.huawei.hmf.tasks.Task<Void> task) {
                    if (task.isSuccessful()) {
                        WillLogger.d("腾讯IM-IMPushInit-华为", "huawei turnOnPush Complete");
                    } else {
                        // A failed turnOnPush is only logged. The token fetch below still runs
                        // regardless.
                        WillLogger.e("腾讯IM-IMPushInit-华为", "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
            // 初始化token
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Reads the app ID from the AppGallery Connect config bundled with the
                        // app, under the key client/app_id.
                        String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                        // 获取Token
                        String getTokenScope = "HCM";
                        // Requests the token for the HCM scope with that app ID.
                        String token = HmsInstanceId.getInstance(context).getToken(appId, getTokenScope);
                        // 判断Token是否为空
                        if (TextUtils.isEmpty(token)) {
                            // An empty token ends the thread silently. MyHonorMessageService is
                            // not involved, but HUAWEIHmsMessageService.onNewToken may deliver a
                            // token later.
                            return;
                        }
                        WillLogger.d("腾讯IM-IMPushInit-华为", "huawei get token=" + token);
                        // 更新Token
                        IMSetOfflinePushConfig.setOfflinePushConfig(IMPushConstants.HW_PUSH_BUZID, token);
                    } catch (com.huawei.hms.common.ApiException e) {
                        WillLogger.e("腾讯IM-IMPushInit-华为", "huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (MzSystemUtils.isBrandMeizu(context)) { //魅族推送
            // Meizu registration only. No token is forwarded from this branch.
            PushManager.register(context, IMPushConstants.MZ_PUSH_APPID, IMPushConstants.MZ_PUSH_APPKEY);
        } else if (TUIBuild.isBrandVivo()) { //VIVO推送

            // A VivoPushException here is rethrown unchecked, so it propagates out of init to its
            // caller.
            try {
                PushClient.getInstance(context).initialize();
            } catch (VivoPushException e) {
                throw new RuntimeException(e);
            }
            WillLogger.d("腾讯IM-IMPushInit-vivo", "vivo support push: " + PushClient.getInstance(context).isSupport());
            // The result comes back through onStateChanged. A state of 0 means push was turned on,
            // and any other value is only logged.
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 0) {
                        // The registration ID is read after the success state and forwarded as
                        // returned.
                        String regId = PushClient.getInstance(context).getRegId();
                        WillLogger.d("腾讯IM-IMPushInit-vivo", "vivopush open vivo push success regId = " + regId);
                        IMSetOfflinePushConfig.setOfflinePushConfig(IMPushConstants.VIVO_PUSH_BUZID, regId);
                    } else {
                        WillLogger.d("腾讯IM-IMPushInit-vivo", "vivopush open vivo push fail state = " + state);
                    }

                }
            });
        } else if (HeytapPushManager.isSupportPush(context)) {  //oppo推送
            // OPPO is reached only when none of the brand checks above matched and
            // HeytapPushManager reports push support.
            WillLogger.d("腾讯IM-IMPushInit-oppo", "开始注册");
            // Waits 1000 ms on a worker thread so OPPO registration can finish before
            // XGPushConfig returns the token. An empty token is skipped, and a failure is only
            // logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 等待注册完成后再获取Token
                        Thread.sleep(1000);
                        // Reads the vendor token that the Tencent push SDK holds for this device.
                        String token = XGPushConfig.getOtherPushToken(context);
                        if (!TextUtils.isEmpty(token)) {
                            IMSetOfflinePushConfig.setOfflinePushConfig(IMPushConstants.OPPO_PUSH_BUZID, token);
                        }
                    } catch (Exception  e){
                        // Every exception is caught together. For an interrupted sleep the
                        // thread's interrupt flag is restored before logging.
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                        WillLogger.e("腾讯IM-IMPushInit-oppo", "oppo get token failed, " + e);
                    }
                }
            }).start();
        }
    }
}
