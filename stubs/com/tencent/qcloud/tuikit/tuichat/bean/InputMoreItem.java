// Stand-in for TUIKit tuichat: an entry of the input bar's "more" menu.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class InputMoreItem {
    private int mIconResId;
    private String mName;
    private int mPriority;

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void onAction(String actionID, int chatType) {
    }
}
