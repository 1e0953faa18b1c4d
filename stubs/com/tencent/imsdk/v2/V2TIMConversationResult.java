// Stand-in for Tencent IM SDK (imsdk v2): one page of conversations.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> mConversationList = new ArrayList<>();

    public List<V2TIMConversation> getConversationList() {
        return mConversationList;
    }
}
