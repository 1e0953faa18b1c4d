// Stand-in for Tencent IM SDK (imsdk v2): conversations; without a server the list stays empty.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> mListeners = new ArrayList<>();

    public void addConversationListener(V2TIMConversationListener listener) {
        mListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Ignores nextSeq and count and always yields an empty page; the SDK returns the stored
     * conversations.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.post(() -> callback.onSuccess(new V2TIMConversationResult()));
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        V2TIMManager.post(callback::onSuccess);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.post(callback::onSuccess);
    }
}
