/*
 * Starts the app's third-party libraries in the fixed order set by initLibs: database, Fresco
 * image pipeline, video player, Umeng analytics, device id, Bugly crash reporting, WeChat
 * registration and the X5 web engine. It then hands the remaining SDKs to InitOtherLibsService.
 * Bugly and Umeng both read the UID stored in shared preferences. The WeChat api is shared through
 * BaseApplication and MainApplication.mWxApi. X5 setup runs only in the main process.
 */
package com.calvoria.will.app;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ChannelUtil;
import com.calvoria.zbase.utils.MD5Util;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.UIDUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.x5.X5ProcessInitService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class InitOtherLibUtils {
    private static void initBugly(Application app) {

        //bugly
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：注册时申请的APPID
         * 参数3：是否开启调试模式，调试模式下会输出'CrashReport'tag的日志
         */
        String loginKey = SharedPreferencesUtil.getInstance().getString("UID", "");
        String device = AppInfo.getDeviceModel();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
        // An empty model string is passed when the device model cannot be read.
        strategy.setDeviceModel(!TextUtils.isEmpty(device) ? device : "");
        // The stored UID, or an empty string when none is stored, becomes the crash-report user
        // id.
        CrashReport.setUserId(loginKey);
        CrashReport.initCrashReport(app,  //应用信息
                "YOUR_BUGLY_APP_ID",
                AppUtils.isDebug(),
                strategy);
    }

    private static void initDB(Application app) {
        DatabaseManager.getInstance().init(app);
    }

    private static void initFresco(Application app) {
        // RGB_565 uses two bytes per pixel instead of four. This halves bitmap memory at the cost
        // of alpha and colour depth.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app)
                .setDownsampleEnabled(true)   //默认是 false。downsampling 对于多种格式（BitmapFactory 类支持的格式，例如 JPG，PNG）的本地文件和网络文件都支持
                .setResizeAndRotateEnabledForNetwork(true)   //默认是 false。该方法表示是否缩放及旋转
                .setBitmapsConfig(Bitmap.Config.RGB_565)    // 设置图片编码为RGB_565
                .build();

        Fresco.initialize(app, config);
    }

    private static void initIMEI(Application app) {
        // An id shorter than 32 characters is stored as its MD5. An id of 32 or more characters
        // leaves the IMEI unchanged by this method. An empty id falls back to UIDUtils.uid.
        String uid = Settings.System.getString(AppUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);//ANDROID_ID偶尔会有重复的
        WillLogger.d("IMEI", uid);
        //从新获取平台id
        if (!TextUtils.isEmpty(uid)) {
            if (uid.length() < 32) {
                String md5 = MD5Util.getMD5(uid);
                BaseApplication.instance().setIMEI(md5);
            }
        } else {
            BaseApplication.instance().setIMEI(UIDUtils.uid(app));
        }
    }

    /**
     * MainApplication calls this only after the PRIVACY_TIP flag is stored. The service is started
     * last, so its SDKs initialise on the IntentService worker thread after the ones set up here
     * on the calling thread.
     */
    public static void initLibs(Application app) {
        initDB(app);
        initFresco(app);
        initPlayer();
        initUmeng(app);
        initIMEI(app);//获取imei
        initBugly(app);
        registerToWX(app);
        initX5Webview(app);
        InitOtherLibsService.start(app);
    }

    private static void initPlayer() {
        // Sets the global video view config once, so every player created afterwards uses the IJK
        // factory, and logging follows the debug flag.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(AppUtils.isDebug())
                .setPlayerFactory(IjkPlayerFactory.create())
                .setPlayOnMobileNetwork(true)//	false-移动网络不允许播放 ， true-移动网络允许播放
                .setAdaptCutout(false) //	是否适配刘海屏
                .build());
    }

    private static void initUmeng(Application app) {
        UMConfigure.setLogEnabled(AppUtils.isDebug());
        // Any exception in this block is logged and the remaining Umeng steps are skipped, without
        // affecting the other libraries.
        try {
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            //Wechat WX_FILE_PROVIDER
            PlatformConfig.setWXFileProvider("com.calvoria.will.fileprovider");

            //appKey: app自己的key, messageSecret: 消息推送secret,渠道名称,设备类型,
            UMConfigure.init(app, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannelName(app), UMConfigure.DEVICE_TYPE_PHONE, "");
            String loginKey = SharedPreferencesUtil.getInstance().getString("UID", "0");
            // An empty or missing stored UID becomes "0", so profile sign-in always receives a
            // non-empty id.
            loginKey = !TextUtils.isEmpty(loginKey) ? loginKey : "0";
            MobclickAgent.onProfileSignIn(loginKey);//每个用户在APP下的唯一标识
            UMConfigure.setProcessEvent(true);  //pageCollection标签是information的时候， 该参数需要设置为false,
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("友盟初始化", "" + e.getMessage());
        }
    }

    private static void initX5Webview(Application app) {
        // Skipped entirely outside the main process; the helper also starts the pre-init service.
        if (!startX5WebProcessPreinitService(app)) {
            return;
        }
        try {
            // A temporary WebView checks whether the X5 extension loaded. If it did not,
            // QbSdk.reset is called before the settings and environment initialisation that
            // follow.
            final WebView tmpWebView = new WebView(app);
            if (tmpWebView.getX5WebViewExtension() == null) {
                QbSdk.reset(app);
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);

            //是否允许在非 Wi-Fi 网络下自动下载 TBS 内核。设置 true， 表示允许在非 Wi-Fi 网络情况下弹出下载 TBS 内核提示。设置 false，表示不允许自动在非 Wi-Fi 网络情况下弹出下载提示
            QbSdk.setDownloadWithoutWifi(true);

            // tbs内核最小版本设置全局生效，最好在 QbSdk.initX5Environment 执行前设置。
            QbSdk.setCoreMinVersion(46110);

            QbSdk.setTbsListener(new TbsListener() {

                @Override
                public void onDownloadFinish(int i) {
                }

                @Override
                public void onInstallFinish(int i) {
                }

                @Override
                public void onDownloadProgress(int i) {
                }
            });

            QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    //x5內核初始化完成回调接口，x5内核加载失败时使用系统内核
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("initX5Webview", e.getMessage());
        }
    }

    private static void registerToWX(Application app) {
        //注册微信
        IWXAPI api = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", AppUtils.isDebug());
        api.registerApp("YOUR_WECHAT_APP_ID");
        WillLogger.d("application============", "注册到微信");
        // The registered api is stored both in BaseApplication and in MainApplication.mWxApi, so
        // either can be used to reach it.
        BaseApplication.instance().setWeChatAPI(api);
        MainApplication.mWxApi = api;
    }

    /**
     * 在主进程中启动X5预初始化服务
     *
     * @return true表示需要加载x5
     */
    private static boolean startX5WebProcessPreinitService(Application app) {
        //获取当前的进程名称
        String curProcName = QbSdk.getCurrentProcessName(app);
        // Each process gets a data directory suffix from its own name, so WebViews in different
        // processes do not share one data directory.
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(app));
        //若进程名称与信息配置的进程名称一致，就初始化,这里设置X5Webview只在主进程初始化
        if (curProcName.equals(app.getPackageName())) {
            // The pre-init service starts only in the process whose name equals the package name,
            // and returning true tells initX5Webview to continue.
            final Intent intent = new Intent(app, X5ProcessInitService.class);
            app.startService(intent);
            return true;
        } else {
            return false;
        }
    }
}
