// Stand-in for TUIKit tuichat: builds message beans; a custom message gets the bean registered for
// the businessID in its JSON.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

/**
 * Any message that is not custom, or whose businessID has no registered bean, becomes a
 * TextMessageBean in this stub, unlike TUIKit, which picks the bean by the message's element type.
 */
public class ChatMessageBuilder {
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description, extension);
        return buildMessage(message);
    }

    public static TUIMessageBean buildTextMessage(String text) {
        return buildMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** Wraps a message in the bean of its kind. */
    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        TUIMessageBean bean = null;
        if (message.getCustomElem() != null) {
            try {
                JsonObject json = JsonParser.parseString(new String(message.getCustomElem().getData())).getAsJsonObject();
                Class<? extends TUIMessageBean> c = TUIChatService.getMessageBeanClass(json.get("businessID").getAsString());
                if (c != null) {
                    bean = c.newInstance();
                }
            } catch (Exception e) {
                TUIChatLog.e("ChatMessageBuilder", "custom message: " + e);
            }
        }
        if (bean == null) {
            bean = new TextMessageBean();
        }
        bean.setCommonAttribute(message);
        return bean;
    }
}
