// Stand-in for TUIKit tuichat: a group chat.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class GroupChatInfo extends ChatInfo {
    public GroupChatInfo() {
        setType(TYPE_GROUP);
    }
}
