// Stand-in for AiLink Bluetooth (pingwang): SDK entry.
package com.pingwang.bluetoothlib;

import android.content.Context;

public class AILinkSDK {
    private static final AILinkSDK sInstance = new AILinkSDK();

    public static AILinkSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
