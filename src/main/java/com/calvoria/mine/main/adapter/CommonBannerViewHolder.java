/*
 * A banner page holder that shows either a rounded image or a native express ad. createView
 * inflates the page and keeps the image and the frame. onBind then picks a path from the bean's
 * click_type. For the ad path it requests one ad sized from the pixel width and heidth passed at
 * construction, attaches listeners and renders it. A successful render adds the ad view to the
 * frame. Request, show, click and failure events are recorded through BuriedPointUtils with fixed
 * numeric codes, and the holder keeps only the newest loaded ad.
 */
package com.calvoria.mine.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calvoria.mine.R;
import com.calvoria.zbase.avd.toutiao.TTAdManagerHolder;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.getbanner.CommonBannerListBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class CommonBannerViewHolder implements MZViewHolder<CommonBannerListBean> {
    private ImageView bannerImage;
    private FrameLayout frameParent;

    /**
     * Pixel dimensions of the banner, used only to size the ad request.
     */
    private int width;
    private int heidth;

    private String adID;

    /**
     * The last loaded ad, kept so it can be destroyed when a newer one replaces it.
     */
    private TTNativeExpressAd mExpressAd;

    public CommonBannerViewHolder(int width, int heidth) {
        this.width = width;
        this.heidth = heidth;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_banner_item, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        frameParent = (FrameLayout) view.findViewById(R.id.frameParent);
        return view;
    }

    @Override
    public void onBind(Context context, int position, CommonBannerListBean data) {
        // click_type 5 marks an ad page. The static image is hidden and an ad is fetched instead.
        // Every other value loads the image url with a corner radius of 8.
        if (data.click_type == 5) {
            bannerImage.setVisibility(View.GONE);
            loadExpressAd(context);
        } else {
            GlideUtils.loadRoundImageView(context, bannerImage, data.url, 8);
            bannerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The context is cast to Activity for the dislike dialog, so binding an ad needs an Activity
     * context or the cast throws.
     */
    private void bindAdListener(Context context, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                BuriedPointUtils.buriedPoint(33);
                WillLogger.d("广告-我的广告","广告点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                BuriedPointUtils.buriedPoint(32);
                WillLogger.d("广告-我的广告","广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                BuriedPointUtils.buriedPoint(56);
                WillLogger.e("广告-我的广告",msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                WillLogger.d("广告-我的广告","广告渲染");
                // The rendered ad view joins the frame only once rendering succeeds, so nothing
                // ad-related appears before then.
                frameParent.addView(view);
            }
        });

        // Choosing a dislike reason clears the frame, which removes the ad from this page.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // 用户选择不喜欢原因后，移除广告展示
                frameParent.removeAllViews();
            }

            @Override
            public void onCancel() {}
        });
    }

    private void loadExpressAd(Context context) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        // Debug and release builds request different ad code IDs.
        if (AppUtils.isDebug()) {
            adID = "948166464";
        } else {
            adID = "948423130";
        }

        // One ad is requested, with an accepted size of 90% of the width and 80% of the height
        // converted from px to dp. For example, 1000 px by 500 px becomes 900 px by 400 px before
        // conversion.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width * 0.9f), SizeUtils.px2dp(heidth * 0.8f))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // The request event is recorded before loading starts. Load errors and empty results then
        // record the same failure code used for render failures.
        BuriedPointUtils.buriedPoint(31);
        WillLogger.d("广告-我的广告","广告请求");

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                BuriedPointUtils.buriedPoint(56);
                WillLogger.e("广告-我的广告", "广告请求失败，" + code + "，" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                WillLogger.d("广告-我的广告","广告返回");

                // A null or empty ad list counts as a failure, and nothing is rendered.
                if (ads == null || ads.size() == 0) {
                    BuriedPointUtils.buriedPoint(56);
                    return;
                }

                TTNativeExpressAd ad = ads.get(0);
                // The previous ad is destroyed before the new one takes its place, so the holder
                // owns at most one ad.
                if (mExpressAd != null) {
                    mExpressAd.destroy();
                }
                mExpressAd = ad;
                //绑定广告监听
                bindAdListener(context, ad);
                //调用render方法发起渲染，渲染结果在回调中
                ad.render();
            }
        });
    }
}
