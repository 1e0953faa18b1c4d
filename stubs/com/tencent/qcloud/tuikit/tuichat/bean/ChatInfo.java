// Stand-in for TUIKit tuichat: which chat a page shows.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;

    private String mId;
    private int mType = TYPE_C2C;

    public void setId(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
