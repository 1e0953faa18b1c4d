/*
 * Sets up the TTAdSdk ad SDK with mediation turned on. init() calls doInit(), which builds the
 * config, calls TTAdSdk.init and then TTAdSdk.start, and logs the start result. buildConfig loads
 * a local mediation config from assets, sets extra user data on GlobalSetting, and picks the
 * personalized ad status from the stored privacy choice. It also installs a controller that
 * withholds device data. get() hands out the SDK's ad manager.
 */
package com.calvoria.zbase.avd.toutiao;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.util.ConvertUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillLogger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TTAdManagerHolder {

    private static  TTAdConfig buildConfig(Context context) {
        // If the asset is missing or is not valid JSON, the error is only logged, and localConfig
        // stays null when it is passed to setCustomLocalConfig below.
        String gromoreConfig = "";
        JSONObject localConfig = null;
        try {
            InputStream is = BaseApplication.instance().getAssets().open("ad_csj_local.json");
            gromoreConfig = ConvertUtils.toString(is);
            localConfig = new JSONObject(gromoreConfig);
        } catch (Exception e) {
            WillLogger.e("GroMore本地缓存配置", e.getMessage());
        }
        Map<String, String> extraData = new HashMap<>();
        extraData.put("shakable", "0");
        // This is a static call on GlobalSetting, so the value is not part of the returned config.
        GlobalSetting.setExtraUserData(extraData);
        Map<String, Object> mediationConfig = new HashMap<>();
        // KEY_PRIVACY defaults to true when it was never stored, which gives status 1; an explicit
        // false gives 2.
        if (SharedPreferencesUtil.getInstance().getBoolean("KEY_PRIVACY", true)) {
            mediationConfig.put("persional_ad_status_key", 1);
        } else {
            mediationConfig.put("persional_ad_status_key", 2);
        }
        // Combines the privacy status map with the local config, which may be null, into the
        // mediation settings attached below.
        MediationConfig buildConfig = new MediationConfig.Builder().setLocalExtra(mediationConfig).setCustomLocalConfig(localConfig).build();
        return new TTAdConfig.Builder()
                .appId("TT_AD_APP_ID")
                .appName("趣动WillGo")
                .debug(AppUtils.isDebug())
                .useMediation(true)
                .allowShowNotify(true)
                .directDownloadNetworkType(4, 6, 5, 3)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return "";
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Nullable
                    @Override
                    public LocationProvider getTTLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        return "";
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Override
                    public Map<String, Object> userPrivacyConfig() {
                        // 传给SDK的隐私开关
                        Map<String, Object> privacyConfig = new HashMap<>();
                        // Each switch is passed as the string "0", not as a number.
                        privacyConfig.put("netop", "0");
                        privacyConfig.put("mipaddr", "0");
                        privacyConfig.put("wipaddr", "0");
                        privacyConfig.put("installUninstallListen", "0");
                        return privacyConfig;
                    }
                })
                .setMediationConfig(buildConfig)
                .build();
    }

    /**
     * TTAdSdk.init runs before TTAdSdk.start. The start callback only logs, so a failed start is
     * never reported to the caller.
     */
    private static void doInit(Context context) {
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                WillLogger.d("穿山甲-初始化", "success");
            }

            @Override
            public void fail(int i, String s) {
                WillLogger.e("穿山甲-初始化", s);
            }
        });
    }

    /**
     * Returns whatever TTAdSdk.getAdManager() gives; nothing here checks whether init() has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Public entry point; each call repeats the full SDK init and start.
     */
    public static void init(Context context) {
        doInit(context);
    }
}
