// Stand-in for Tencent Cloud face verify (huiyan): outcome of a verify.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean mSuccess;
    private final String mSimilarity;
    private final WbFaceError mError;

    public WbFaceVerifyResult(boolean success, String similarity, WbFaceError error) {
        mSuccess = success;
        mSimilarity = similarity;
        mError = error;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getSimilarity() {
        return mSimilarity;
    }

    public WbFaceError getError() {
        return mError;
    }
}
