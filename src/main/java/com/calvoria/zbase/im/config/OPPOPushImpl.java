/*
 * Extends the Tencent OPPO push bridge so that each registration result is also logged.
 */
package com.calvoria.zbase.im.config;

import android.util.Log;

import com.tencent.timpush.oppo.TIMPushOPPOImpl;

public class OPPOPushImpl extends TIMPushOPPOImpl {
    private static final String TAG = "腾讯IM-Service-oppo";

    @Override
    public void onRegister(int i, String s) {
        // The parent handler runs first, so its registration handling is unchanged.
        super.onRegister(i, s);
        Log.d(TAG, "onRegister: " + i + "， registerID：" + s);
    }
}
