// Stand-in for Huawei HMS (aaid): push token; none without HMS Core.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static final HmsInstanceId sInstance = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return sInstance;
    }

    /** No token: null. */
    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }
}
