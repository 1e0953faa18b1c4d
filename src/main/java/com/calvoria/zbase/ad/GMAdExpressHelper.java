/*
 * Loads a single feed ad for a given code id and places its view into a caller-supplied
 * FrameLayout, reporting the outcome through OnExpressAdListener. The constructor creates the ad
 * loader, requestExpress sends the request, and the load callback picks one of two display paths.
 * Template ads are rendered by the SDK and attached on render success, while self-rendered ads are
 * built by FeedAdUtils and attached at once. Success and failure are each sent as a buried point
 * before the listener is told. destroy releases the loaded ad and drops the loader, which makes a
 * load result that arrives later discard its ad instead of showing it.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;

import java.util.List;

public class GMAdExpressHelper {

    private static final String TAG = "GMAdExpressHelper";

    private Activity mActivity;

    private String adID;

    /**
     * Container the ad view is placed into; it is emptied before each new view is added and on a
     * load error, so this helper never stacks two ad views in it.
     */
    private FrameLayout mExpressContainer;

    /**
     * Public and may be null; both report methods check it before calling.
     */
    public OnExpressAdListener mOnExpressAdListener;

    /**
     * Created once in the constructor and set to null by destroy; the load callback treats null as
     * a sign that the helper was torn down while the request was pending.
     */
    private TTAdNative mTTAdNative;
    /**
     * First ad from the latest load, kept so destroy can release it and the render callback can
     * fetch its view at render time.
     */
    private TTFeedAd mTTFeedAd;

    /**
     * Interaction listener handed to FeedAdUtils on the self-rendered path; it only logs clicks
     * and shows.
     */
    private TTNativeAd.AdInteractionListener mAdInteractionListener;


    public interface OnExpressAdListener {
        /**
         * 广告加载失败
         */
        void showExpressAdFailed();

        /**
         * 广告加载成功
         */
        void showExpressAdSuccess();
    }

    /**
     * 广告加载失败
     */
    private void showAdFailed() {
        // Every failure path reaches this point, so buried point 56 is sent once per reported
        // failure, including after the 58 sent by the catch in requestExpress.
        BuriedPointUtils.buriedPoint(56);
        if (mOnExpressAdListener != null) {
            mOnExpressAdListener.showExpressAdFailed();
        }
    }

    /**
     * 广告加载成功
     */
    private void showAdSuccess() {
        // Called when a template ad is shown (onAdShow) or when a self-rendered view has been
        // attached.
        BuriedPointUtils.buriedPoint(25);
        if (mOnExpressAdListener != null) {
            mOnExpressAdListener.showExpressAdSuccess();
        }
    }

    /**
     * 信息流-插屏总控
     */
    public GMAdExpressHelper(Activity mActivity, FrameLayout mExpressContainer, String adID, OnExpressAdListener mOnExpressAdListener) {
        this.mActivity = mActivity;
        this.adID = adID;
        this.mExpressContainer = mExpressContainer;
        this.mOnExpressAdListener = mOnExpressAdListener;

        // The loader is bound to the activity passed in and reused by every requestExpress call on
        // this helper.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
    }

    /**
     * Releases the ad before dropping the loader; a load that completes after this sees the null
     * loader and destroys its ad without showing it or calling the listener.
     */
    public void destroy() {
        if (mTTFeedAd != null)
            mTTFeedAd.destroy();
        if (mTTAdNative != null)
            mTTAdNative = null;
    }

    public void removeAdView() {
        if (mExpressContainer != null)
            mExpressContainer.removeAllViews();
    }

    /**
     * 请求广告数据
     */
    public void requestExpress() {
        try {
            // A call inside the fast-click window is dropped: only a toast is shown, no request is
            // made and the listener gets no callback.
            if (!FastClickUtils.isFastClick()) {
                WillLogger.d(TAG, "信息流-请求");

                BuriedPointUtils.buriedPoint(24);

                //适配结果
                int w = ScreenUtils.getScreenWidth();
                // Requested image size keeps a 1 to 1.78 width-to-height ratio; for a
                // 1080-pixel-wide screen, 1080 * 1.78 = 1922.4, truncated to 1922.
                int h = (int) (w * 1.78);

                //创建广告请求参数AdSlot,具体参数含义参考文档
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adID)
                        .setAdCount(1)
                        .setImageAcceptedSize(w, h)
                        .setAdLoadType(TTAdLoadType.LOAD) //推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                        .build();

                // Exactly one ad is asked for; on an error the container is cleared first so no
                // earlier ad stays visible alongside the failure.
                mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int ecp, String errorMsg) {
                        mExpressContainer.removeAllViews();
                        WillLogger.e(TAG, "loadFeedAd-onError：" + errorMsg);
                        showAdFailed();
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        WillLogger.d(TAG, "loadFeedAd-返回");
                        // A null or empty list is reported as a failure, but unlike onError the
                        // container is left as it is.
                        if (ads == null || ads.size() == 0) {
                            WillLogger.e(TAG, "loadFeedAd-onFeedAdLoad");
                            showAdFailed();
                            return;
                        }

                        // Only the first ad is used, matching the count of one requested above.
                        mTTFeedAd = ads.get(0);

                        // destroy ran while the request was pending, so the new ad is released at
                        // once and no success or failure is reported.
                        if (mTTAdNative == null) {
                            mTTFeedAd.destroy();
                            return;
                        }

                        MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
                        // If there is no mediation manager, nothing is shown and the load counts
                        // as a failure.
                        if (mediationNativeManager == null) {
                            showAdFailed();
                        } else {
                            // Template ads need render() and are attached in onRenderSuccess;
                            // other ads are turned into a view right here.
                            if (mediationNativeManager.isExpress()) {
                                WillLogger.d(TAG, "模板feed流广告-返回");
                                mTTFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {

                                    @Override
                                    public void onAdClick() {
                                        BuriedPointUtils.buriedPoint(26);
                                        WillLogger.d(TAG, "onAdClicked");
                                    }

                                    @Override
                                    public void onAdShow() {
                                        WillLogger.d(TAG, "信息流-展示");
                                        // Success is reported on show, not on render, so a
                                        // rendered ad that never gets a show event sends no
                                        // success.
                                        showAdSuccess();

                                        // Only logs which ad network served the shown ad; nothing
                                        // here affects display.
                                        MediationBaseManager mMediationManager = mTTFeedAd.getMediationManager();
                                        if (mMediationManager != null) {
                                            if (mMediationManager.getShowEcpm() != null) {
                                                System.out.println("=======adn：" + mMediationManager.getShowEcpm().getSdkName() + "," +
                                                        "slotId：" + mMediationManager.getShowEcpm().getSlotId() +
                                                        "," + "requestId：" + mMediationManager.getShowEcpm().getRequestId());

                                                WillLogger.d(TAG, "信息流-ADN-" + mMediationManager.getShowEcpm().getSdkName());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        WillLogger.e(TAG, "onRenderFail-msg:" + msg + ",code:" + code);
                                        // The container is not cleared on a render failure.
                                        showAdFailed();
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                        WillLogger.d(TAG, "onRenderSuccess");

                                        // The field is read when the callback runs, so this is the
                                        // ad from the most recent load.
                                        if (mTTFeedAd != null) {
                                            // 在渲染成功的回调时展示广告，提升体验
                                            View expressView = mTTFeedAd.getAdView();
                                            if (expressView != null) {
                                                // An Android view can have only one parent, so the
                                                // ad view is detached from any earlier parent before
                                                // it is added here.
                                                ViewParent parent = expressView.getParent();
                                                if (parent instanceof ViewGroup) {
                                                    ((ViewGroup) parent).removeView(expressView);
                                                }
                                            }
                                            mExpressContainer.removeAllViews();
                                            mExpressContainer.addView(expressView);
                                        }
                                    }
                                });

                                //调用render方法开始渲染广告
                                mTTFeedAd.render();
                            } else {
                                // For the self-rendered path, the view is attached as soon as it
                                // is built, and that counts as success; no view is a failure.
                                WillLogger.d(TAG, "自渲染feed流广告-返回");

                                View feedAd = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, mActivity, null, mAdInteractionListener);
                                if (feedAd != null) {
                                    // Detached for the same single-parent reason as the template
                                    // path before the container is emptied and the view added.
                                    UIUtils.removeFromParent(feedAd);
                                    mExpressContainer.removeAllViews();
                                    mExpressContainer.addView(feedAd);
                                    showAdSuccess();
                                } else {
                                    showAdFailed();
                                }
                            }
                        }
                    }

                });

                // The listener object is replaced on every request that passes the fast-click
                // check.
                mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        //feed广告图片、文案区域的点击事件
                        WillLogger.d(TAG, "feed click");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        //按钮、标题、更多等区域的点击事件
                        WillLogger.d(TAG, "feed creative click");
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        //广告在信息流中可视面积大于50%且处于有效展示时间时，返回展示事件；
                        WillLogger.d(TAG, "feed show");
                    }
                };
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "点击太快了！");
            }

        } catch (Exception e) {
            // Any exception while building or sending the request is logged, sent as buried point
            // 58, and then reported through the normal failure path.
            e.printStackTrace();
            WillLogger.d(TAG, e.getMessage());

            BuriedPointUtils.buriedPoint(58);
            showAdFailed();
        }
    }
}
