// Stand-in for Tencent Cloud face verify (huiyan): why a verify failed.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {
    private final String mCode;
    private final String mDesc;

    public WbFaceError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    @Override
    public String toString() {
        return "WbFaceError{code=" + mCode + ", desc=" + mDesc + "}";
    }
}
