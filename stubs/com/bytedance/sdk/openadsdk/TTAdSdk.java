// Stand-in for Pangle ads (openadsdk): SDK entry; it starts, but its ads never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();
    private static final IMediationManager sMediationManager = new IMediationManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * init ignores its config in this stub, while the SDK sets itself up from it.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public static IMediationManager getMediationManager() {
        return sMediationManager;
    }
}
