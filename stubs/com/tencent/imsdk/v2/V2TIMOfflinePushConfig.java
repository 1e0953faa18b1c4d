// Stand-in for Tencent IM SDK (imsdk v2): a vendor push token with its business id.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    private final long mBusinessID;
    private final String mToken;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        mBusinessID = businessID;
        mToken = token;
    }
}
