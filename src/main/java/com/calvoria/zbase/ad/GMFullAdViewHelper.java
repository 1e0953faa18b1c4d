/*
 * Loads a full-screen video ad through the ad SDK's mediation layer and displays it as soon as the
 * loaded ad is cached, reporting show, click and skip events to statistics. showGMFullAd first
 * releases any ad still held, then builds a muted slot and requests the ad. The cached callback
 * stores the ad in the shared static field and calls showInterstitialFullAd, which attaches an
 * interaction listener and then displays it. destroyAD releases that ad's mediation manager and
 * clears the field on close, completion or skip.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.WillLogger;

public class GMFullAdViewHelper {
    /**
     * Holds the most recently cached ad; it is set in the cached callback and read by
     * showInterstitialFullAd and its listener, so it must be non-null before
     * showInterstitialFullAd runs.
     */
    private static TTFullScreenVideoAd mTTFullScreenVideoAd ;

    /**
     * Clears the field only when both the ad and its mediation manager exist; if the manager is
     * null, the reference stays set.
     */
    public static void destroyAD(){
        if (mTTFullScreenVideoAd!=null&&mTTFullScreenVideoAd.getMediationManager()!=null){
            mTTFullScreenVideoAd.getMediationManager().destroy();
            mTTFullScreenVideoAd = null;
        }
    }

    public static void showGMFullAd(final Activity act){
        if (mTTFullScreenVideoAd!=null) {
            destroyAD();
            mTTFullScreenVideoAd = null;
        }
        // Debug builds request a different code ID than release builds.
        String codeID = AppUtils.isDebug()?"102876964":"102877291";
        // The mediation slot asks for muted playback at volume 0.
        AdSlot adSlot =
                new AdSlot.Builder()
                        .setCodeId(codeID)
                        .setOrientation(1)
                        .setMediationAdSlot(
                                new MediationAdSlot.Builder().setMuted(true).setVolume(0).build())
                        .build();
        final TTAdNative ttAdManager = TTAdManagerHolder.get().createAdNative(act);
        WillLogger.d("csj-插屏广告","请求");
        // Only errors are logged here; the load callback and the no-argument cached callback do
        // nothing, so display waits for the cached callback that receives the ad.
        ttAdManager.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                WillLogger.d("csj-插屏广告",s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The ad must be stored before showing because showInterstitialFullAd reads the
                // static field rather than taking the ad as a parameter.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                showInterstitialFullAd(act);
            }
        });
    }

    private static void showInterstitialFullAd(final Activity activity) {
        // A null activity returns before any listener is attached, leaving the cached ad held in
        // the field.
        if (activity == null) {
            return ;
        }
        final StatisticsPresenter mStatisticsPresenter = new StatisticsPresenter(null);
        BindUser user = BaseApplication.instance().getBindUser();
        // The id stays 0 when there is no bound user or open-ad info, and the finalId>0 checks
        // below then suppress every statistics report; for example, an id of 7 is sent as the text
        // "7".
        int id = 0;
        if (user!=null&&user.getOpen_adv_info()!=null){
            id = user.getOpen_adv_info().id;
        }
        final int finalId = id;
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (finalId>0){
                    mStatisticsPresenter.statisticsData(3,"1",""+finalId);
                }
                // ECPM info is read only after the ad has shown, and its SDK name, slot ID and
                // ECPM are logged.
                MediationBaseManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
                //以下在ad.show成功之后调用
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        String ecpm = showEcpm.getEcpm();
                        String sdkName = showEcpm.getSdkName();
                        String slotId = showEcpm.getSlotId();
                        WillLogger.d("csj-插屏广告展示-sdkName",sdkName);
                        WillLogger.d("csj-插屏广告展示-slotId",slotId);
                        WillLogger.d("csj-插屏广告展示-ecpm",ecpm);
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (finalId>0){
                    mStatisticsPresenter.statisticsData(3,"2",""+finalId);
                }
            }

            @Override
            public void onAdClose() {
                // Closing releases the ad and clears the field, so the next showGMFullAd starts
                // with nothing held.
                destroyAD();
            }

            @Override
            public void onVideoComplete() {
                destroyAD();
            }

            @Override
            public void onSkippedVideo() {
                // The skip report uses only finalId and the presenter, so it does not depend on
                // the field that destroyAD has just cleared.
                destroyAD();
                if (finalId>0){
                    mStatisticsPresenter.statisticsData(3,"4",""+finalId);
                }
            }
        });
        // The listener is attached before this call so it is in place when the ad starts showing.
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
