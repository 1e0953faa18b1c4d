// Stand-in for Pangle ads (openadsdk): mediation; preloading loads nothing.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public class IMediationManager {
    public void preload(Activity activity, List<IMediationPreloadRequestInfo> infos, int parallelNum, int requestIntervalS) {
    }
}
