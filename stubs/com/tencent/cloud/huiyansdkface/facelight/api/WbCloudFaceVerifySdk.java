// Stand-in for Tencent Cloud face verify (huiyan): no face verify service here; starting reports failure.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk sInstance = new WbCloudFaceVerifySdk();
    private static final String UNAVAILABLE = "人脸核身服务不可用";

    public static class InputData implements Serializable {
        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String userId, String sign, FaceVerifyStatus.Mode mode,
                         String keyLicence) {
        }
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return sInstance;
    }

    /**
     * Ignores its arguments and always answers onLoginFailed; the SDK signs in and can answer
     * onLoginSuccess.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onLoginFailed(new WbFaceError("-1", UNAVAILABLE)));
    }

    /**
     * Opens no camera screen; the failed result is posted at once.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFinish(new WbFaceVerifyResult(false, "0", new WbFaceError("-1", UNAVAILABLE))));
    }

    public void release() {
    }
}
