// Stand-in for okhttputils (com.zhy): a handle on one request, handed on to an okhttp3 Call.
package com.zhy.http.okhttp.request;

import okhttp3.Call;

public class RequestCall {

    private Call mCall;

    public RequestCall() {
    }

    public RequestCall(Call call) {
        mCall = call;
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
