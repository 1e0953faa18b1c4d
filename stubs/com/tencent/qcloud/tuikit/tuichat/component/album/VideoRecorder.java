// Stand-in for TUIKit tuichat: video recording; no camera here, so it reports an error.
package com.tencent.qcloud.tuikit.tuichat.component.album;

import android.content.Context;
import android.net.Uri;

import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;

public class VideoRecorder {
    public static void openVideoRecorder(Context context, TUIValueCallback<Uri> callback) {
        if (callback != null) {
            callback.onError(-1, "video recorder not available");
        }
    }
}
