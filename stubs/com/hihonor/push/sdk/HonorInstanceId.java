// Stand-in for Honor push: push token; none here.
package com.hihonor.push.sdk;

import android.content.Context;

import com.hihonor.push.sdk.common.data.ApiException;

public class HonorInstanceId {
    private static final HonorInstanceId sInstance = new HonorInstanceId();

    public static HonorInstanceId getInstance(Context context) {
        return sInstance;
    }

    /** No token: null. */
    public String getPushToken() throws ApiException {
        return null;
    }
}
