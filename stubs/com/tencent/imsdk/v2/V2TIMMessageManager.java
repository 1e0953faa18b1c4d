// Stand-in for Tencent IM SDK (imsdk v2): builds messages and "sends" them locally.
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {
    private int mSeq;

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.mText = text;
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.mCustomElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    /** No server: the message counts as sent and is handed back through onSuccess. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        message.mSender = V2TIMManager.getInstance().getLoginUser();
        message.mTimestamp = System.currentTimeMillis() / 1000;
        if (callback != null) {
            V2TIMManager.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return "local-" + (++mSeq);
    }
}
