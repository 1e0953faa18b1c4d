// Stand-in for the Douyin open SDK: Douyin is not installed: sharing is refused and no answer comes back.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    public boolean isAppInstalled() {
        return false;
    }

    /** False: Douyin is not installed. */
    public boolean share(Share.Request request) {
        return false;
    }

    /** No Douyin answer can be in the intent, so it is reported as an error intent. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler != null) {
            handler.onErrorIntent(intent);
        }
        return false;
    }
}
