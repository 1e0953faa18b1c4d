// Stand-in for TUIKit tuiconversation: last-message text of conversation entries.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public class ConversationPresenter {
    /** Fills each entry's last message bean from its conversation. */
    public void getLastMessageBean(List<ConversationInfo> list) {
        for (ConversationInfo info : list) {
            V2TIMMessage last = info.getConversation().getLastMessage();
            info.setLastTUIMessageBean(last == null ? null : ChatMessageBuilder.buildMessage(last));
        }
    }

    public static String getMessageDisplayString(TUIMessageBean bean) {
        return bean == null ? null : bean.onGetDisplayString();
    }
}
