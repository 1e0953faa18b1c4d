/*
 * Runs the second batch of SDK setup on an IntentService worker thread. start sends an intent
 * carrying ACTION_INIT, and onHandleIntent checks that action before calling initSDKs. initSDKs
 * runs library loading, TPNS push registration with vendor channels, the QNBleApi SDK, the DouYin
 * open SDK and ZXing display setup, in that order. One try block covers the whole chain, so an
 * exception in any step skips every later step and is only printed.
 */
package com.calvoria.will.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.huawei.hms.push.HmsMessaging;
import com.dravanex.qnble.utils.QNLogUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;

/**
 * 初始化项目中的第三方SDK
 */

public class InitOtherLibsService extends IntentService {

    /**
     * Serves as the worker thread name passed to super and as the intent action that
     * onHandleIntent requires.
     */
    private static final String ACTION_INIT = "InitOtherLibsService";

    /**
     * The no-argument constructor is the one the system uses to instantiate the service.
     */
    public InitOtherLibsService() {
        super(ACTION_INIT);
    }

    public InitOtherLibsService(String name) {
        super(name);
    }


    private void initBracelet() {
        QNLogUtils.setLogEnable(AppUtils.isDebug());
        QNBleApi api = QNBleApi.getInstance(AppUtils.getApp());
        // The SDK reads its configuration from an asset path. The callback only logs the message,
        // whatever the result code.
        api.initSdk("YOUR_QN_APP_ID", "file:///android_asset/bracelet.qn", new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                WillLogger.d("云康宝SDK", "初始化文件" + msg);
            }
        });
    }

    private void initDouYinOpenSDK() {
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
    }

    private void initSDKs() {
        try {
            loadLibs();
            initTPNSpush();
            initBracelet();
            initDouYinOpenSDK();
            initZxing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initZxing() {
        ZXingLibrary.initDisplayOpinion(this);
    }

    private void initTPNSpush() {
        // MainApplication switches HMS auto init off at startup; it is switched back on here, so
        // HMS push initialises only once this service runs.
        HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        // 开启调试模式，方便定位错误
        XGPushConfig.enableDebug(this.getApplicationContext(), AppUtils.isDebug());
        //第三方推送集成
        XGPushConfig.setMiPushAppId(this.getApplicationContext(), "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(this.getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setOppoPushAppId(this.getApplicationContext(), "YOUR_OPPOPUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(this.getApplicationContext(), "YOUR_OPPOPUSH_APP_KEY");
        XGPushConfig.setMzPushAppId(this.getApplicationContext(), "YOUR_MZPUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(this.getApplicationContext(), "YOUR_MZPUSH_APP_KEY");
        // All vendor ids and keys are set before enableOtherPush and registerPush are called.
        XGPushConfig.enableOtherPush(this.getApplicationContext(), true);

        // 注册接口
        XGPushManager.registerPush(this.getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                WillLogger.d("TPNS注册-onSuccess-token", data.toString());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // 注册失败
                WillLogger.e("TPNS注册-onFail-onFail", data.toString() + "，" + msg);
            }
        });

    }

    /**
     * The intent names the service class explicitly and carries ACTION_INIT, so onHandleIntent
     * accepts it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitOtherLibsService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent, or one without ACTION_INIT, is ignored.
        if (intent != null) {
            if (ACTION_INIT.equals(intent.getAction())) {
                initSDKs();
            }
        }
    }

    private void loadLibs() {
    }
}
