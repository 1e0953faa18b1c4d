// Stand-in for Huawei HMS (push): HMS Core is not installed, so push cannot be turned on.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static final HmsMessaging sInstance = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return sInstance;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<Void> turnOnPush() {
        return new Task<>(null, new IllegalStateException("HMS Core not installed"));
    }
}
