// Stand-in for Tencent TPNS push: registration fails (no push channel); account unbinding does nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail("", -1, "push not available");
        }
    }

    public static void delAccount(Context context, String account) {
    }
}
