/*
 * Loads a rewarded video ad for a code id and plays it in the given activity, reporting progress
 * through OnRewardVideoListener. requestRewardVideo creates a fresh loader and sends the request;
 * when the video is cached, handleAd keeps the ad, reports state 1 and attaches an AdLifeListener,
 * after which showRewardAD may play it once. The listener is told state 2 and completion when a
 * valid reward arrives, state 3 on a load error, a request exception or a playback error, and
 * closeRewardVideo when the ad page closes. destroy drops the held ad and loader; it runs on
 * close, and after state 3 when a listener is set.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;

public class GMAdRewardVideoHelper {

    private static final String TAG = "GM-激励视频";
    private Activity mActivity;
    private String adID;

    private TTRewardVideoAd mVideoAd;
    private TTAdNative mTTAdNative;

    /**
     * Public and may be null; cachedState, closeVideo and the reward callback each check it.
     */
    public OnRewardVideoListener mOnRewardVideoListener;
    private boolean mLoadSuccess;
    private boolean mCallShow;


    public interface OnRewardVideoListener {
        /**
         * 关闭激励视频
         */
        void closeRewardVideo();

        /**
         * 激励视频-完整看完
         */
        void seeRewardVideoComplete();

        /**
         * 激励视频-返回状态
         */
        void cachedRewardVideoState(int state);
    }

    /**
     * Both the report and the destroy on state 3 happen only when a listener is set; with no
     * listener this method does nothing at all.
     */
    private void cachedState(int state) {
        if (mOnRewardVideoListener != null) {
            mOnRewardVideoListener.cachedRewardVideoState(state);
            if (state == 3) {
                destroy();
            }
        }
    }

    /**
     * References are dropped before the listener hears of the close, so showing another ad needs a
     * new requestRewardVideo call.
     */
    private void closeVideo() {
        destroy();
        if (mOnRewardVideoListener != null) {
            mOnRewardVideoListener.closeRewardVideo();
        }
    }

    /**
     * In debug builds the passed code id is replaced by a fixed test id before it is stored.
     */
    public GMAdRewardVideoHelper(Activity mActivity, String adID, OnRewardVideoListener mOnRewardVideoListener) {
        /*测试id:激励视频广告*/

        if (AppUtils.isDebug()) {
            adID = "YOUR_TEST_REWARD_AD_CODE_ID";
        }

        this.mActivity = mActivity;
        this.adID = adID;
        this.mOnRewardVideoListener = mOnRewardVideoListener;
    }

    /**
     * Only clears references; the ad object itself gets no destroy call from this method.
     */
    public void destroy() {
        if (mVideoAd != null)
            mVideoAd = null;
        if (mTTAdNative != null)
            mTTAdNative = null;
    }

    /**
     * 请求广告数据
     */
    public void requestRewardVideo() {
        try {
            // A call inside the fast-click window only shows a toast; no request is made and the
            // listener gets no state.
            if (!FastClickUtils.isFastClick()) {
                WillLogger.d(TAG, "激励视频-请求");
                BuriedPointUtils.buriedPoint(27);

                // A new loader is created for each request, replacing any loader from an earlier
                // call.
                mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);

                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adID)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setOrientation(1) //设置广告视频方向
                        .build();

                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                    /**
                     * 广告数据请求成功
                     */
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        //返回视频素材ad数据不包含是否已经缓存视频文件。如果想等视频文件缓存成功再播放，使用onRewardVideoCached返回的ad。
                        WillLogger.d(TAG, "激励视频-返回-onRewardVideoAdLoad");
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    /**
                     * 广告数据请求成功，并缓存成功
                     */
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        handleAd(ttRewardVideoAd);
                    }

                    /**
                     * 广告数据请求失败
                     */
                    @Override
                    public void onError(int i, String s) {
                        WillLogger.e(TAG, "loadRewardVideoAd-error");
                        BuriedPointUtils.buriedPoint(57);
                        // A load failure sends buried point 57 and state 3, which also runs
                        // destroy when a listener is set.
                        cachedState(3);
                    }
                });

            } else {
                ToastUtil.showShort(AppUtils.getApp(), "点击太快了！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A request exception sends state 3 like a load error, then buried point 58 instead of
            // 57.
            cachedState(3);
            WillLogger.e(TAG, e.getMessage());
            BuriedPointUtils.buriedPoint(58);
        }
    }

    private void handleAd(TTRewardVideoAd ttRewardVideoAd) {
        // If an ad is already held, the held ad is dropped and the new one is kept.
        mVideoAd = ttRewardVideoAd;
        mLoadSuccess = true;
        mCallShow = false;

        WillLogger.d(TAG, "激励视频返回-onRewardVideoCached");

        // State 1 tells the listener an ad is held and showRewardAD can now play it.
        cachedState(1);
        mVideoAd.setRewardAdInteractionListener(new AdLifeListener(mActivity));
    }

    public void showRewardAD() {

        // Shows at most once per cached ad. mCallShow is set only when an ad is held, and is
        // cleared when a new ad is cached.
        if (mCallShow)
            return;

        if (mVideoAd == null)
            return;

        mCallShow = true;

        // Playback events arrive on the AdLifeListener attached in handleAd.
        mVideoAd.showRewardVideoAd(mActivity);
    }


    /**
     * Non-static inner class so its callbacks can reach the helper's held ad, listener and state
     * methods; the context argument is not stored.
     */
    public class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {

        public AdLifeListener(Context context) {

        }

        /**
         * 视频广告页”关闭按钮”点击回调
         */
        @Override
        public void onAdClose() {
            WillLogger.d(TAG, "onAdClose");
            closeVideo();
        }

        /**
         * 视频广告页展示回调
         */
        @Override
        public void onAdShow() {
            // Only the first show event after caching is handled, because the ad reference is
            // cleared at the end of this block.
            if (mVideoAd != null) {
                WillLogger.d(TAG, "展示");

                //激励视频-展示
                BuriedPointUtils.buriedPoint(28);

                MediationBaseManager mediationManager = mVideoAd.getMediationManager();
                if (mediationManager != null) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo mediationAdEcpmInfo = mediationManager.getShowEcpm();
                        String ecpm = mediationAdEcpmInfo.getEcpm();
                        String sdkName = mediationAdEcpmInfo.getSdkName();
                        String slotId = mediationAdEcpmInfo.getSlotId();
                        String requestId = mediationAdEcpmInfo.getRequestId();

                        WillLogger.d(TAG + "-sdkName", sdkName);
                        WillLogger.d(TAG + "-slotId", slotId);
                        WillLogger.d(TAG + "-ecpm", ecpm);
                        WillLogger.d(TAG + "-requestId", requestId);
                    }
                }

                // After this, showRewardAD returns early until a new ad is cached by handleAd.
                mVideoAd = null;
            }
        }

        /**
         * 视频广告的点击回调
         */
        @Override
        public void onAdVideoBarClick() {
            WillLogger.d(TAG, "onAdVideoBarClick");
            BuriedPointUtils.buriedPoint(29);
        }

        /**
         * 视频播放完成回调
         */
        @Override
        public void onVideoComplete() {
        }

        /**
         * 视频播放失败回调
         */
        @Override
        public void onVideoError() {
            WillLogger.d(TAG, "onVideoError");
            BuriedPointUtils.buriedPoint(57);
            // Playback failure reuses state 3, so the listener sees it the same way as a load
            // failure.
            cachedState(3);
        }

        /**
         * 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            WillLogger.d(TAG, "onRewardVerify");

            // State 2 and seeRewardVideoComplete are sent only when isRewardValid is true.
            if (isRewardValid) {
                cachedState(2);

                if (mOnRewardVideoListener != null) {
                    // State 2 is always reported before seeRewardVideoComplete, and neither is
                    // sent for an invalid reward.
                    mOnRewardVideoListener.seeRewardVideoComplete();
                }
            }
        }

        /**
         * 视频广告跳过回调
         */
        @Override
        public void onSkippedVideo() {
            WillLogger.d(TAG, "onSkippedVideo");
        }
    }
}
