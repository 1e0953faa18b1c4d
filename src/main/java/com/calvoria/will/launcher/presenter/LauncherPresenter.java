/*
 * Decides where the launch screen goes next: login, the home screen, or a splash advertisement.
 * start() checks the stored refresh key and the network state, then calls loginAuto(). The
 * loginAuto() callbacks save the returned user into the application singleton and pick the next
 * screen from the survey value, the ad flag and a cached-file check. init() must run before either
 * request method, because both use the Retrofit model it creates. The view passed in must be an
 * Activity, since it is cast to Context and later to Activity.
 */
package com.calvoria.will.launcher.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.launcher.model.ILauncherModel;
import com.calvoria.will.launcher.view.ILauncherView;
import com.calvoria.will.login.other.LoginActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.WillSplashADBean;
import com.calvoria.zbase.data.StartTTSplashADActivity;
import com.calvoria.zbase.data.StartWillSplashADActivity;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.MD5Util;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.utils.WillUriRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

public class LauncherPresenter extends BasePresenter<ILauncherView> {

    /**
     * Created by init(). Both loginAuto() and refreshLoginInfo() call through it.
     */
    private ILauncherModel mILauncherModel;

    /**
     * The view itself, cast to Context. It is later cast to Activity to set transition animations,
     * so the view must be an Activity.
     */
    private Context mContext;

    private String mRefreshKey;


    public LauncherPresenter(ILauncherView view) {
        super(view);
        mContext = (Context) view;
        // Read once here, with an empty default. A key saved after construction is not seen by
        // this presenter, and an empty key sends start() straight to login.
        mRefreshKey = SharedPreferencesUtil.getInstance().getString("KEY_REFRESH_KEY", "");
    }

    @Override
    public void init() {
        // Built from the application's shared Retrofit client, so the request goes to that
        // client's base URL.
        mILauncherModel = BaseApplication.instance().getApiRetrofit().create(ILauncherModel.class);
    }

    public void loginAuto() {
        HashMap<String, Object> infoMap = new HashMap<>();
        // The refresh key is the only request-specific field. The map is passed through
        // WillRequestUtil.getAppCommParams before it is sent.
        infoMap.put("refresh_key", mRefreshKey);

        // The request runs on the IO scheduler and the callbacks run on the main thread, so the
        // navigation calls below can start activities directly.
        mILauncherModel.loginAuto(WillRequestUtil.getAppCommParams(infoMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // When getView() returns null, the callback stops without opening any
                        // screen.
                        if (getView() == null) {
                            return;
                        }
                        // On a failed request the choice uses mLoginKey inherited from
                        // BasePresenter, not mRefreshKey. An empty login key goes to login, and
                        // any other value opens home with the cached session.
                        if (TextUtils.isEmpty(mLoginKey)) {
                            //显示登录
                            toToLogin();
                        } else {
                            //进入首页
                            startHome();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        // A null result or null data ends the callback without navigating
                        // anywhere.
                        if (getView() == null || result == null || result.data == null) {
                            return;
                        }
                        // The ad image is preloaded before the success check, so it is fetched
                        // even when the server reports an error.
                        if (result.data.getOpen_adv_info() != null) {
                            GlideUtils.preloadImage(mContext, result.data.getOpen_adv_info().view_link);
                        }
                        // A server-reported failure always goes to login here, while a network
                        // failure in onFail may still open home.
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if(!isSuccess){
                            //显示登录
                            toToLogin();

                        }else{
                            // Only the value 0 forces login. Any other value, not just 1, is
                            // treated as logged in.
                            if (result.data.getSurvey() == 0) {
                                //显示登录
                                toToLogin();
                            } else {
                                //登录页面获取情况，1已设置，0表示未设置
                                LoginInfoUtils.saveUserInfo(result.data);
                                // A flag equal to 1 turns the feature on, and any other value
                                // turns it off.
                                BaseApplication.instance().setNeedViewGray(result.data.getIs_gray() == 1);
                                BaseApplication.instance().setOpenRunGroupTab(result.data.getIs_tab_company() == 1);
                                // The user is stored in the application singleton before any
                                // screen opens, so the next activity can read it.
                                BaseApplication.instance().setUser(result.data);
                                WillSplashADBean openAdvInfo = result.data.getOpen_adv_info();
                                // The ad shows only when the flag equals 1 and the ad info is
                                // non-null. For example, flag 1 with null info takes the else
                                // branch and opens home.
                                boolean isShowOpenAd = result.data.getIs_show_open_adv() == 1 && openAdvInfo != null;

                                if (isShowOpenAd) {
                                    WillLogger.d("will广告-欢迎页", "展示");
                                    // ad_type 2 goes through the router to the other provider's
                                    // splash activity with no transition animation. Every other
                                    // type is handled as a cached file below.
                                    if(openAdvInfo.ad_type == 2){
                                        WillUriRouter.startAct(mContext, "avd.toutiao.TTSplashADActivity",
                                                new StartTTSplashADActivity(1));
                                        ((Activity) mContext).overridePendingTransition(0, 0);
                                    }else{
                                        String adUrl = openAdvInfo.view_link;
                                        // The cache file name is the MD5 of the URL plus the URL's
                                        // extension, so the same URL always maps to the same file;
                                        // a link ending in .mp4 becomes the hash followed by .mp4.
                                        String rootPath = AppUtils.getApp().getExternalFilesDir("") + "/cache/ad/";
                                        String savePath = MD5Util.getMD5(adUrl) + "." + FileUtils.getFileExtension(adUrl);
                                        // There are three cases. If the cached file exists, the ad
                                        // is shown from disk. If the URL is set but the file is
                                        // missing, a download starts and home opens, so the ad can
                                        // show on a later launch. If the URL is empty, home opens.
                                        if (!TextUtils.isEmpty(adUrl) && new File(rootPath + savePath).exists() ) {
                                            //开屏页调用本地资源
                                            if(openAdvInfo.view_type == 2){
                                                //开屏页调用本地视频
                                                openAdvInfo.localVideoPath = rootPath+savePath;
                                            }else{
                                                // Any view_type other than 2 is handled as an image.
                                                openAdvInfo.localImgPath = rootPath+savePath;
                                            }
                                            // The ad info, now holding the local path, is handed
                                            // to the splash activity through the router's start
                                            // object.
                                            WillUriRouter.startAct(mContext, "com.calvoria.will.launcher.WillSplashADActivity",
                                                    new StartWillSplashADActivity(openAdvInfo));
                                            ((Activity)mContext).overridePendingTransition(R.anim.adv_fade_in, R.anim.adv_fade_out);
                                        } else if(!TextUtils.isEmpty(adUrl)) {
                                            //本地资源不存在，直接下载资源先
                                            cachedAdData(adUrl, rootPath, savePath);
                                            // Home opens at once; cachedAdData only starts the
                                            // download and does not wait for it.
                                            startHome();
                                        }else{
                                            startHome();
                                        }
                                    }
                                } else {
                                    //进入首页
                                    startHome();
                                    WillLogger.d("will广告-欢迎页", "不展示");
                                }
                            }
                        }
                    }
                });
    }

    //缓存广告
    private void cachedAdData(String url, String fileDir, String fileName) {
        // Saves to fileDir plus fileName, the same path loginAuto checks on the next launch.
        // Success and error are only logged and never change navigation.
        DownloadFileUtils.downloadFile2(url, fileDir, fileName, new HttpManager.DownloadFileCallback() {

            @Override
            public void onError(String e) {
                WillLogger.e("资源下载","失败");
            }

            @Override
            public void onResponse(File file) {
                WillLogger.d("资源下载","完成");
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
    }

    /**
     * 刷新用户登录信息
     */
    public void refreshLoginInfo() {
        // Sends the same auto-login request as loginAuto(), using the refresh key read at
        // construction.
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("refresh_key", mRefreshKey);

        mILauncherModel.loginAuto(WillRequestUtil.getAppCommParams(infoMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Failure handling matches loginAuto(), so a failed refresh still
                        // navigates to login or home.
                        if (TextUtils.isEmpty(mLoginKey)) {
                            //显示登录
                            toToLogin();
                        } else {
                            //进入首页
                            startHome();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        if (getView() == null || result == null || result.data == null) {
                            return;
                        }
                        if (result.data.getOpen_adv_info() != null) {
                            GlideUtils.preloadImage(mContext, result.data.getOpen_adv_info().view_link);
                        }
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if(!isSuccess){
                            // A server-reported error ends here with no navigation, unlike
                            // loginAuto().
                            return;
                        }else{
                            if (result.data.getSurvey() != 1) {
                                // Only a survey value of exactly 1 updates the stored data,
                                // whereas loginAuto() accepts any non-zero value.
                                return;
                            } else {
                                //登录页面获取情况，1已设置，0表示未设置
                                LoginInfoUtils.saveUserInfo(result.data);
                                BaseApplication.instance().setNeedViewGray(result.data.getIs_gray() == 1);
                                // Unlike loginAuto(), this path saves the user info and the two
                                // flags but never calls setUser or opens a screen.
                                BaseApplication.instance().setOpenRunGroupTab(result.data.getIs_tab_company() == 1);
                            }
                        }
                    }
                });
    }

    /**
     * Relies on mContext being an Activity for the transition call.
     */
    private void toToLogin() {
        // 跳转到登录界面
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
        ((Activity) mContext).overridePendingTransition(R.anim.adv_fade_in, R.anim.adv_fade_out);
    }

    /**
     * Entry point. With no stored refresh key it goes to login. With a key, a connected network
     * triggers loginAuto(), and an offline start opens home directly.
     */
    public void start() {
        if (TextUtils.isEmpty(mRefreshKey)) {
            //显示登录
            toToLogin();
        } else {
            if (NetworkUtils.isConnected()) {
                //请求自动登录接口
                loginAuto();
            } else {
                if (TextUtils.isEmpty(mRefreshKey)) {
                    // 跳转到登录界面
                    toToLogin();
                } else {
                    //进入首页
                    startHome();
                }
            }
        }
    }

    /**
     * 进入首页
     */
    public void startHome() {
        // Uses HomeMainActivity's static starter with this presenter's context.
        HomeMainActivity.startAct(mContext);
    }


}
