// Stand-in for Honor push: push cannot be turned on (no Honor push service here).
package com.hihonor.push.sdk;

import android.content.Context;

import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.tasks.Task;

public class HonorMessaging {
    private static final HonorMessaging sInstance = new HonorMessaging();

    public static HonorMessaging getInstance(Context context) {
        return sInstance;
    }

    public Task<Void> turnOnPush() {
        return new Task<>(new ApiException("Honor push not available"));
    }
}
