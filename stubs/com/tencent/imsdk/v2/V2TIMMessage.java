// Stand-in for Tencent IM SDK (imsdk v2): a message kept in memory (no server).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String mText;
    V2TIMCustomElem mCustomElem;
    String mSender;
    String mCloudCustomData;
    long mTimestamp = System.currentTimeMillis() / 1000;

    /** Text of a text message, null for other kinds. */
    public String getText() {
        return mText;
    }

    public V2TIMCustomElem getCustomElem() {
        return mCustomElem;
    }

    public String getSender() {
        return mSender;
    }

    public boolean isSelf() {
        return mSender == null || mSender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public void setCloudCustomData(String data) {
        mCloudCustomData = data;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return mTimestamp;
    }
}
