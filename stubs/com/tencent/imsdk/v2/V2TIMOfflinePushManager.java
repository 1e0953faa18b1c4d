// Stand-in for Tencent IM SDK (imsdk v2): offline push; no push channel, so nothing registers.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.post(() -> callback.onError(-1, "offline push not available"));
    }
}
