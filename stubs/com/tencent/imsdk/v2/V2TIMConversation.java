// Stand-in for Tencent IM SDK (imsdk v2): a conversation (one-to-one or group).
package com.tencent.imsdk.v2;

/**
 * Nothing here fills these fields, so they stay at Java defaults; the SDK fills them.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private int mType;
    private String mUserID;
    private String mGroupID;
    private String mShowName;
    private String mFaceUrl;
    private int mUnreadCount;
    private V2TIMMessage mLastMessage;

    public String getConversationID() {
        return (mType == V2TIM_C2C ? "c2c_" + mUserID : "group_" + mGroupID);
    }

    public int getType() {
        return mType;
    }

    public String getUserID() {
        return mUserID;
    }

    public String getGroupID() {
        return mGroupID;
    }

    public String getShowName() {
        return mShowName;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return mLastMessage;
    }
}
