// Stand-in for TUIKit tuichat: sends the chat page's messages.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.net.Uri;

import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class ChatPresenter {
    private final ChatInfo mChatInfo;

    public ChatPresenter(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    public void sendMessage(TUIMessageBean bean) {
        TUIChatService.getInstance().sendMessage(bean, mChatInfo.getId(), mChatInfo.getType(), false);
    }

    /** A picture or video goes as a message naming the file (no upload without a server). */
    public void sendPhotoVideoMessages(Uri uri, TUIValueCallback<TUIMessageBean> callback) {
        TUIMessageBean bean = ChatMessageBuilder.buildTextMessage("[图片/视频] " + uri.getLastPathSegment());
        sendMessage(bean);
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }
}
