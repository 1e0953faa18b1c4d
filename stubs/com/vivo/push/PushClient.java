// Stand-in for vivo push: push is not supported here; turning it on fails and there is no regId.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final PushClient sInstance = new PushClient();

    public static PushClient getInstance(Context context) {
        return sInstance;
    }

    public void initialize() throws VivoPushException {
    }

    public boolean isSupport() {
        return false;
    }

    /** Reports a non-zero (failed) state. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(101);
        }
    }

    public String getRegId() {
        return null;
    }
}
