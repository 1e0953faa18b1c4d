// Stand-in for TUIKit tuichat: the group chat page.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    public void setChatInfo(GroupChatInfo chatInfo) {
        setInfo(chatInfo);
    }
}
