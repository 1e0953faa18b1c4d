package com.calvoria.zbase.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Builds the view of a self-rendered feed ad.
 */
public class FeedAdUtils {

    /**
     * Returns the view the ad renders itself into, or null when there is no ad or no view; the
     * caller then shows nothing.
     */
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, ViewGroup parent,
                                             TTNativeAd.AdInteractionListener listener) {
        return ad == null ? null : ad.getAdView();
    }
}
