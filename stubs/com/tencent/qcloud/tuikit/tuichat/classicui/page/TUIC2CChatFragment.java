// Stand-in for TUIKit tuichat: the one-to-one chat page.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;

public class TUIC2CChatFragment extends TUIBaseChatFragment {
    public void setChatInfo(C2CChatInfo chatInfo) {
        setInfo(chatInfo);
    }
}
