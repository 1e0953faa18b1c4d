// Stand-in for the Douyin open SDK: a response from Douyin (type 2 sign-in, 4 share).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
