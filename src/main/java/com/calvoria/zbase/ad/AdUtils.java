/*
 * Gates feed ads and preloads ad slots through TTAdSdk's mediation manager. canShowAD decides
 * whether another feed ad may be shown, using the bound user's limits and values kept in shared
 * preferences, and toasts the reason when it may not. The two preload methods build ad slot
 * requests and hand them to the mediation manager ahead of use.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AdUtils {

    /**
     * 能否投放广告（是否受限）
     */
    public static boolean canShowAD(){


        // Without a bound user no limit applies, and the method returns true.
        BindUser bindUser = BaseApplication.instance().getBindUser();
        if (bindUser!=null){
            int adv_feed_max_count =bindUser.getAdv_feed_max_count();
            // A max count of 0 is treated as 20.
            if (adv_feed_max_count==0){
                adv_feed_max_count = 20;
            }
            int adv_feed_today_count =SharedPreferencesUtil.getInstance().getInt("KEY_ADV_FEED_TODAY_COUNT",0);
            int adv_feed_time = bindUser.getAdv_feed_time();

            long adv_feed_today_time =SharedPreferencesUtil.getInstance().getLong("KEY_ADV_FEED_TODAY_TIME",0);
            // Limits apply unless KEY_ADV_NEED_LIMIT is stored as false; a missing key counts as
            // true.
            boolean needLimit = SharedPreferencesUtil.getInstance().getBoolean("KEY_ADV_NEED_LIMIT", true);
            if (!needLimit)return true;
            //现在系统启动的时长(毫秒) (SystemClock.elapsedRealtime() 这个时间不会因为时间的修改而修改)
            long currenttime = SystemClock.elapsedRealtime();

            // Computes seconds since KEY_ADV_FEED_TODAY_TIME on the elapsedRealtime clock. For
            // example, with adv_feed_time 30, a stored 100000 and now 112000, time is 12 and
            // remain_time is 18.
            int time = (int) (Math.abs(currenttime - adv_feed_today_time) / 1000);

            int remain_time = adv_feed_time - time;


            System.out.println("=======adv_feed_max_count======="+adv_feed_max_count+","+adv_feed_today_count+","+remain_time);


            // The daily cap is checked before the wait, so a user at the cap sees the cap toast
            // even while a wait remains. Otherwise, with remain_time 18 the toast asks the user to
            // come back in 18 seconds.
            if (adv_feed_today_count>=adv_feed_max_count){

                ToastUtil.showShort("今日任务已达上限" );
                return false;
            }else if (remain_time>0){

                ToastUtil.showShort("请"+remain_time+"秒后再来");
                return false;
            }else {
                return true;
            }
        }

        return true;
    }

    public static void preloadAllFeedAd(Activity activity){
        // Debug builds skip this preloading entirely.
        if (AppUtils.isDebug()) return;

        // expressViewWidth: 期望模板信息流广告view的宽度,单位dp。
        int expressViewWidth  = SizeUtils.px2dp(ScreenUtils.getScreenWidth() * 0.8f);

        AdSlot slot_feed = new AdSlot.Builder().setExpressViewAcceptedSize(expressViewWidth, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD).build();
        List<String> feedIds = new ArrayList<>();
        feedIds.add("FEED_AD_SLOT_ID_1");
        feedIds.add("FEED_AD_SLOT_ID_2");
        feedIds.add("FEED_AD_SLOT_ID_3");
        feedIds.add("FEED_AD_SLOT_ID_4");
        feedIds.add("FEED_AD_SLOT_ID_5");
        MediationPreloadRequestInfo feedPreloadInfo = new MediationPreloadRequestInfo(5, slot_feed, feedIds);


        // One splash request is sized to the full screen in pixels. The feed and splash requests
        // then go to the mediation manager together in a single preload call.
        AdSlot slot_splash = new AdSlot.Builder().setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()).build();
        List<String> ids = new ArrayList<>();
        ids.add("SPLASH_AD_SLOT_ID");
        MediationPreloadRequestInfo splashPreloadInfo = new MediationPreloadRequestInfo(3, slot_splash, ids);

        List<IMediationPreloadRequestInfo> preloadInfos = new ArrayList<>();
        preloadInfos.add(feedPreloadInfo);
        preloadInfos.add(splashPreloadInfo);

        TTAdSdk.getMediationManager().preload(activity, preloadInfos, 18, 1);
    }


    /**
     * Preloads the single draw feed slot; unlike preloadAllFeedAd, this method has no debug check.
     */
    public static void preloadFeedAd(Activity activity){
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次请求为预加载
                .setOrientation(1) //期望视频的播放方向
                .build();
        List<String> feedIds = new ArrayList<>();
        feedIds.add("DRAW_FEED_AD_SLOT_ID");
        MediationPreloadRequestInfo feedPreloadInfo = new MediationPreloadRequestInfo(7, adSlot, feedIds);
        List<IMediationPreloadRequestInfo> preloadInfos = new ArrayList<>();
        preloadInfos.add(feedPreloadInfo);
        TTAdSdk.getMediationManager().preload(activity, preloadInfos, 20, 1);
    }


}
