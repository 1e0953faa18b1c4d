/*
 * Abstract application base that holds process-wide state and builds the shared Retrofit client.
 * While attaching, it installs MultiDex and gives each process other than the named one its own
 * WebView data directory. onCreate sets download paths and the crash handler in every process.
 * Only in the main process does it set the singleton, create the main-thread handler, build the
 * HTTP stack and call the subclass hook onMainProc. Screens exchange data through the getter and
 * setter pairs, which store plain references with no synchronization, so the values last only as
 * long as the process.
 */
package com.calvoria.zbase.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.amap.api.maps.model.LatLng;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.amap.apis.utils.core.api.NetProxy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvoria.zbase.bean.AiTaskInfo;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.DynamicTopic;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.H5RunTargetBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.IMVipResultBean;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.bean.OtherOpenAppInfo;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.net.URLConfig;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApplication extends Application {

    /**
     * Set only in the main process during onCreate; instance() throws while it is null, so code
     * running in any other process must not call instance().
     */
    private static BaseApplication gInstance;
    private String mIMEI;

    private BindUser mUser;// 用户数据

    private String attainmentJson;//成就图片解析

    private ArrayList<LatLng> mNeedPoints;//上传后台的定位点集合

    private Retrofit mRetrofit;

    /**
     * Handler on the main looper, created only in the main process during onCreate;
     * runOnMainThread posts through it.
     */
    private Handler mDelivery;

    private DynamicTopic mTopic;
    private HomeLocationBean currentLocation;//当前地址
    private HomeLocationBean selectedLocation;//选中的城市

    private HomeLocationBean manYouLocation;//漫游地址

    private boolean useSelectedCity;

    private CommonBannerListBean dianFenBean;

    private boolean initTreadmillSDK;

    private GoFinishEventBus goFinishEventBus;

    private List<MyRunGroupBean> mCompanyList;

    private CompanyDepartmentBean mDepartment;

    public int getRunGroupAuth() {
        return runGroupAuth;
    }

    public void setRunGroupAuth(int runGroupAuth) {
        this.runGroupAuth = runGroupAuth;
    }

    private int runGroupAuth;//是不是跑团管理员

    private boolean hasCasedVideoAD;

    private boolean needViewGray;

    public boolean getNeedViewGray() {
        return needViewGray;
    }

    public void setNeedViewGray(boolean needViewGray) {
        this.needViewGray = needViewGray;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    private int integral;

    public boolean isHasCasedVideoAD() {
        return hasCasedVideoAD;
    }

    public void setHasCasedVideoAD(boolean hasCasedVideoAD) {
        this.hasCasedVideoAD = hasCasedVideoAD;
    }

    /**
     * Series of RunExtend samples stored as plain references; altitude, frequency, stride, miles
     * and heart rate each have their own list and accessor pair.
     */
    private ArrayList<RunExtend> extend_altitude;// 各种实时数据

    public ArrayList<RunExtend> getExtend_altitude() {
        return extend_altitude;
    }

    public void setExtend_altitude(ArrayList<RunExtend> extend_altitude) {
        this.extend_altitude = extend_altitude;
    }

    public ArrayList<RunExtend> getExtend_frequency() {
        return extend_frequency;
    }

    public void setExtend_frequency(ArrayList<RunExtend> extend_frequency) {
        this.extend_frequency = extend_frequency;
    }

    public ArrayList<RunExtend> getExtend_stride() {
        return extend_stride;
    }

    public void setExtend_stride(ArrayList<RunExtend> extend_stride) {
        this.extend_stride = extend_stride;
    }

    public ArrayList<RunExtend> getExtend_miles() {
        return extend_miles;
    }

    public void setExtend_miles(ArrayList<RunExtend> extend_miles) {
        this.extend_miles = extend_miles;
    }

    public ArrayList<RunExtend> getExtend_heart_rate() {
        return extend_heart_rate;
    }

    public void setExtend_heart_rate(ArrayList<RunExtend> extend_heart_rate) {
        this.extend_heart_rate = extend_heart_rate;
    }

    private ArrayList<RunExtend> extend_frequency;

    private ArrayList<RunExtend> extend_stride;

    public boolean getRunningMusic() {
        return runningMusic;
    }

    public void setRunningMusic(boolean runningMusic) {
        this.runningMusic = runningMusic;
    }

    private boolean runningMusic;//是否有后台音乐在播放，true是有播放

    public boolean getShowGoldsAVD() {
        return showGoldsAVD;
    }

    public void setShowGoldsAVD(boolean showGoldsAVD) {
        this.showGoldsAVD = showGoldsAVD;
    }

    private boolean showGoldsAVD;

    public boolean getShowAVD() {
        return showAVD;
    }

    public void setShowAVD(boolean showAVD) {
        this.showAVD = showAVD;
    }

    private boolean showAVD;//是否显示激励视频按钮

    private ArrayList<RunExtend> extend_miles;

    public byte[] getSHARE_IMG() {
        return SHARE_IMG;
    }

    public void setSHARE_IMG(byte[] SHARE_IMG) {
        this.SHARE_IMG = SHARE_IMG;
    }

    /**
     * Holds the array that was passed in, not a copy, so later changes made by the caller show
     * through.
     */
    private byte[] SHARE_IMG;//截图分享图片文件

    private ArrayList<RunExtend> extend_heart_rate;

    public OtherOpenAppInfo getOtherOpenAppInfo() {
        return otherOpenAppInfo;
    }

    public void setOtherOpenAppInfo(OtherOpenAppInfo otherOpenAppInfo) {
        this.otherOpenAppInfo = otherOpenAppInfo;
    }

    private OtherOpenAppInfo otherOpenAppInfo;

    public GoFinishEventBus getGoFinishEventBus() {
        return goFinishEventBus;
    }

    public void setGoFinishEventBus(GoFinishEventBus goFinishEventBus) {
        this.goFinishEventBus = goFinishEventBus;
    }

    public boolean getInitTreadmillSDK() {
        return initTreadmillSDK;
    }

    public void setInitTreadmillSDK(boolean initTreadmillSDK) {
        this.initTreadmillSDK = initTreadmillSDK;
    }

    private H5RunTargetBean h5RunTargetBean;

    private boolean openRunGroupTab;//从跑团跳转

    public boolean getOpenRunGroupTab() {
        return openRunGroupTab;
    }

    public void setOpenRunGroupTab(boolean openRunGroupTab) {
        this.openRunGroupTab = openRunGroupTab;
    }

    private RunGroupDetailBean currentRunGroupInfo;

    private ClubDetailBean currentClubInfo;

    private ArrayList<AiTaskInfo> aiTaskInfos;

    public ArrayList<AiTaskInfo> getAiTaskInfos() {
        return aiTaskInfos;
    }

    public void setAiTaskInfos(ArrayList<AiTaskInfo> aiTaskInfos) {
        this.aiTaskInfos = aiTaskInfos;
    }

    public ClubDetailBean getCurrentClubInfo() {
        return currentClubInfo;
    }

    public void setCurrentClubInfo(ClubDetailBean currentClubInfo) {
        this.currentClubInfo = currentClubInfo;
    }

    public RunGroupDetailBean getCurrentRunGroupInfo() {
        return currentRunGroupInfo;
    }

    public void setCurrentRunGroupInfo(RunGroupDetailBean currentRunGroupInfo) {
        this.currentRunGroupInfo = currentRunGroupInfo;
    }

    private String downLoadAPKPath;//下载apk路径

    private String downLoadBandPath;//下载品牌宣传资源

    private String downLoadOthersPath;//下载其他资源

    private int WXLoginType;//微信登录的类型

    private IWXAPI mWxApi;

    private IMVipResultBean vipResultBean;

    private IMOpenVipDialog vipDialog;

    public IMOpenVipDialog getVipDialog() {
        return vipDialog;
    }

    public void setVipDialog(IMOpenVipDialog vipDialog) {
        this.vipDialog = vipDialog;
    }

    public IMVipResultBean getVipResultBean() {
        return vipResultBean;
    }

    public void setVipResultBean(IMVipResultBean vipResultBean) {
        this.vipResultBean = vipResultBean;
    }

    public int getWXLoginType() {
        return WXLoginType;
    }

    public void setWXLoginType(int WXLoginType) {
        this.WXLoginType = WXLoginType;
    }

    public String getDownLoadOthersPath() {
        return downLoadOthersPath;
    }

    public String getBandPath(){
        return downLoadBandPath;
    }

    public String getAPKPath(){
        return downLoadAPKPath;
    }

    /**
     * Returns the main-process singleton; throws a bare RuntimeException before onCreate has set
     * it, and in any other process, because gInstance is assigned only there.
     */
    public static final BaseApplication instance() {
        if (gInstance != null)
            return gInstance;
        throw new RuntimeException();
    }

    /**
     * Since Android P, processes of one app may not share a WebView data directory, so each
     * process except the one named below gets its process name as a directory suffix.
     */
    private void webviewSetPath() {
        String processName = getProcessName(this);
        WillLogger.d("BaseApplication",processName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            if (!"com.calvoria.will".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        WillLogger.d("Application","attachBaseContext");
        // MultiDex is installed before onCreate so classes in secondary dex files can load;
        // webviewSetPath runs this early because the data directory suffix must be set before any
        // WebView is used in the process.
        MultiDex.install(this);
        webviewSetPath();
    }

    public boolean isMainProcess() {
        String packageName = getApplicationContext().getPackageName();
        String processName = getProcessName(this);
        // A process counts as main when its name equals the package name; a null process name,
        // meaning no match was found, gives false.
        return packageName.equals(processName);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this process's pid; returns null when the context is
        // null or no entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null) {
                // Forces fontScale back to 1 so the system font-size setting does not enlarge
                // sp-based text; for example, a user scale of 1.3 is reset to 1.0 and the
                // configuration is reapplied. The update runs only when the scale differs.
                if (config.fontScale != 1.0f) {
                    config.fontScale = 1f;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
        }
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These paths are built in every process, before the main-process check, from the app's
        // external files directory; each ends with a slash so file names can be appended.
        downLoadAPKPath = getExternalFilesDir("") + "/update/";
        downLoadBandPath = getExternalFilesDir("") + "/brand/";
        downLoadOthersPath = getExternalFilesDir("") + "/others/";
        // The crash handler is set up in every process, unlike the main-process-only setup below.
        CrashHandler.getInstance().init(getApplicationContext());
        // Everything below runs only in the main process, so instance(), runOnMainThread and
        // getApiRetrofit depend on this branch having run.
        if (isMainProcess()) {
            WillLogger.d("打开APP", "Application onCreate");
            // gInstance is set before initHttp and onMainProc so that code reached from them can
            // already call instance().
            gInstance = this;
            AppUtils.init(this);
            mDelivery = new Handler(getMainLooper());
            initHttp();
            onMainProc();
            WillLogger.d("打开APP", "初始化第三方完成");
        }
    }

    /**
     * Called once from onCreate, in the main process only, after the singleton, main handler and
     * Retrofit instance are ready.
     */
    public abstract void onMainProc();

    /**
     * Builds the OkHttp client and Retrofit instance and stores them in mRetrofit, replacing any
     * earlier one; resetHttp can later swap in a different setup.
     */
    public void initHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each time out after 30 seconds; no write timeout is set here, so
        // OkHttp's default applies.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        // Outside debug builds, the client bypasses any system proxy and connects directly.
        if (!AppUtils.isDebug()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // Adds version, brand, OS and device-id headers to every request; getIMEI is read per
        // request, so an id set later through setIMEI applies to the requests that follow.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("appVersion", AppInfo.getVersionName())
                        .addHeader("brand", AppInfo.getDeviceBrand())
                        .addHeader("osVersion", AppInfo.getDeviceOSVision())
                        .addHeader("deviceId",BaseApplication.this.getIMEI())
                        .method(request.method(), request.body()).build();
                return chain.proceed(request);
            }
        });
        // Setting will.server (e.g. http://127.0.0.1:8080/) sends every request to that server.
        final HttpUrl server = HttpUrl.parse(System.getProperty("will.server", ""));
        // The redirect is installed only when the system property parses as a URL; otherwise
        // requests go to the Retrofit base URL.
        if (server != null) {
            // Added after the header interceptor, so the redirected request still carries those
            // headers; the rewrite keeps the path and query and changes only the scheme, host and
            // port.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
            // The map search SDK's requests go to that server too.
            AMapUtilCoreApi.setNetProxy(new NetProxy() {
                @Override
                public String onHostProxy(String host, String path) {
                    // Returns the configured server's host:port for every call and ignores both
                    // the host and path arguments.
                    return server.host() + ":" + server.port();
                }
            });
        }
        boolean sIsDebug=false;
        System.out.println("======sIsDebug---1:"+sIsDebug);
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names or single-quoted
        // strings, instead of failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Responses are parsed with this Gson, and service methods may return RxJava 2 types
        // through the call adapter.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(URLConfig.getHost())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Rebuilds mRetrofit with a fixed base URL, always without a proxy and with no deviceId
     * header; debug builds also log full request and response bodies. Code that kept the previous
     * Retrofit keeps using it.
     */
    public void resetHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

            builder.proxy(Proxy.NO_PROXY);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("appVersion", AppInfo.getVersionName())
                        .addHeader("brand", AppInfo.getDeviceBrand())
                        .addHeader("osVersion", AppInfo.getDeviceOSVision())
                        .method(request.method(), request.body()).build();
                return chain.proceed(request);
            }
        });
        if (AppUtils.isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//请求/响应行 + 头 + 体
            OkHttpLogInterceptor okHttpLogInterceptor = new OkHttpLogInterceptor();
            builder.addInterceptor(loggingInterceptor);
        }
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.app-backend.example")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getApiRetrofit() {
        return mRetrofit;
    }

    public IWXAPI getWeChatAPI() {
        return mWxApi;
    }

    public void setWeChatAPI(IWXAPI wxapi) {
        mWxApi = wxapi;
    }

    public BindUser getBindUser() {
        return mUser;
    }

    public void setUser(BindUser user) {
        mUser = user;
    }

    /**
     * Posts r to run on the main thread after delay milliseconds; mDelivery exists only after
     * onCreate has run in the main process.
     */
    public void runOnMainThread(Runnable r, long delay) {
        mDelivery.postDelayed(r, delay);
    }

    public void setIMEI(String imeii) {

        this.mIMEI = imeii;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public void setNeedPoints(ArrayList<LatLng> needPoints) {
        this.mNeedPoints = needPoints;
    }

    public ArrayList<LatLng> getNeedPoints() {
        return mNeedPoints;
    }

    public DynamicTopic getDynamicTopic() {
        // When no topic has been set, returns a new default topic with id 0 that is not stored, so
        // any changes made to it are lost.
        if (mTopic != null)
            return mTopic;
        return new DynamicTopic(0, "");
    }

    public void setTopic(int topic_id, String topic_content) {
        // Creates the topic once and afterwards updates it in place, so anyone holding an object
        // previously returned by getDynamicTopic sees the new id and content.
        if (mTopic == null)
            mTopic = new DynamicTopic(topic_id, topic_content);
        else {
            mTopic.topic_id = topic_id;
            mTopic.topic_content = topic_content;
        }
    }

    /**
     * Built on each call from the external files directory, alongside the download folders set in
     * onCreate.
     */
    public String getErrorLogPath() {
        return getExternalFilesDir("") + "/crash/";
    }

    public String getAttainmentJson() {
        return attainmentJson;
    }

    public void setAttainmentJson(String attainmentJson) {
        this.attainmentJson = attainmentJson;
    }

    public HomeLocationBean getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(HomeLocationBean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public CommonBannerListBean getDianFenBean() {
        return dianFenBean;
    }

    public void setDianFenBean(CommonBannerListBean dianFenBean) {
        this.dianFenBean = dianFenBean;
    }

    public HomeLocationBean getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(HomeLocationBean selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public boolean isUseSelectedCity() {
        return useSelectedCity;
    }

    public void setUseSelectedCity(boolean useSelectedCity) {
        this.useSelectedCity = useSelectedCity;
    }

    public HomeLocationBean getManYouLocation() {
        return manYouLocation;
    }

    public void setManYouLocation(HomeLocationBean manYouLocation) {
        this.manYouLocation = manYouLocation;
    }

    public H5RunTargetBean getH5RunTargetBean() {
        return h5RunTargetBean;
    }

    public void setH5RunTargetBean(H5RunTargetBean h5RunTargetBean) {
        this.h5RunTargetBean = h5RunTargetBean;
    }

    public List<MyRunGroupBean> getCompanyList() {
        return mCompanyList;
    }

    public void setCompanyList(List<MyRunGroupBean> companyList) {
        mCompanyList = companyList;
    }

    public CompanyDepartmentBean getDepartment() {
        return mDepartment;
    }

    public void setDepartment(CompanyDepartmentBean department) {
        mDepartment = department;
    }
}
