// Stand-in for TUIKit tuiconversation: wraps SDK conversations as list entries.
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversations) {
        List<ConversationInfo> list = new ArrayList<>();
        if (conversations != null) {
            for (V2TIMConversation c : conversations) {
                list.add(new ConversationInfo(c));
            }
        }
        return list;
    }
}
