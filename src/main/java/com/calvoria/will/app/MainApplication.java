/*
 * Application class whose onMainProc hook, inherited from BaseApplication, drives SDK setup. Each
 * call first runs Umeng pre-init and turns HMS auto init off. The full library set starts only
 * when the PRIVACY_TIP flag is stored as true, and the ad SDK starts only when a login key is also
 * stored. mWxApi holds the WeChat api that InitOtherLibUtils registers.
 */
package com.calvoria.will.app;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessaging;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ChannelUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends BaseApplication {
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 用户同意隐私政策后初始化第三方SDK
     */
    @Override
    public void onMainProc() {
        // Any exception during setup is printed and swallowed, so the application keeps starting.
        try {
            preUmeng();
            HmsMessaging.getInstance(this).setAutoInitEnabled(false);
            if (SharedPreferencesUtil.getInstance().getBoolean("PRIVACY_TIP", false)) {
                WillLogger.d("初始化SDK", "初始化SDK-1");

                InitOtherLibUtils.initLibs(this);
                // The ad SDK is initialised only when a non-empty login key is stored, and only
                // after the other libraries have been started.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", ""))) {
                    //初始化穿山甲
                    TTAdManagerHolder.init(AppUtils.getApp());
                    //穿山甲初始化结束
                    SharedPreferencesUtil.getInstance().getBoolean("KEY_INIT_AD", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //友盟预初始化
    private void preUmeng() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannelName(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
