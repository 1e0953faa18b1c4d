// Stand-in for TUIKit tuiconversation: one conversation list entry.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class ConversationInfo {
    private final V2TIMConversation mConversation;
    private TUIMessageBean mLastMessageBean;

    public ConversationInfo(V2TIMConversation conversation) {
        mConversation = conversation;
    }

    public V2TIMConversation getConversation() {
        return mConversation;
    }

    public String getConversationId() {
        return mConversation.getConversationID();
    }

    public TUIMessageBean getLastTUIMessageBean() {
        return mLastMessageBean;
    }

    public void setLastTUIMessageBean(TUIMessageBean bean) {
        mLastMessageBean = bean;
    }
}
