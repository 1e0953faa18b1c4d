// Stand-in for Tencent IM SDK (imsdk v2): a user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String mNickName;
    private String mFaceUrl;

    public void setNickname(String nickName) {
        mNickName = nickName;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setFaceUrl(String faceUrl) {
        mFaceUrl = faceUrl;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }
}
