// Stand-in for umeng verify (one-tap phone login): no carrier service here, so getting a token fails.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    private UMTokenResultListener mListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        mListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /**
     * This stub ignores the timeout and always reports onTokenFailed on the main thread, whereas
     * umeng verify asks the carrier for a token and shows its login page.
     */
    public void getLoginToken(Context context, int timeout) {
        UMTokenResultListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"one-tap login not available\"}"));
        }
    }

    public void quitLoginPage() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        mListener = listener;
    }

    public void setUIClickListener(Object listener) {
    }

    public void releasePreLoginResultListener() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }
}
