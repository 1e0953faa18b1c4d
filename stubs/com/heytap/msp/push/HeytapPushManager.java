// Stand-in for OPPO (HeyTap) push: not supported here.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }
}
