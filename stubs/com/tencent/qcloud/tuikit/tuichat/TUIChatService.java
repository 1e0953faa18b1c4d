// Stand-in for TUIKit tuichat: chat service; knows the app's custom message kinds by businessID
// and sends messages through the (server-less) IM stand-in.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActivityPhotoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomLocationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPeopleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomQDHMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActivityMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActivityPhotoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomLocationMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomPeopleMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomQDHMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TUIChatService {
    /** Hears messages that were sent, with the chat they went to. */
    public interface OnMessageSentListener {
        void onMessageSent(TUIMessageBean bean, String chatId);
    }

    private static final TUIChatService sInstance = new TUIChatService();
    private static final Map<String, Class<? extends TUIMessageBean>> sBeans = new LinkedHashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> sHolders = new LinkedHashMap<>();
    private static Context sAppContext;
    private final List<OnMessageSentListener> mListeners = new ArrayList<>();

    static {
        add("activity_card_message", CustomActivityMessageBean.class, CustomActivityMessageHolder.class);
        add("activity_photo_card_message", CustomActivityPhotoMessageBean.class, CustomActivityPhotoMessageHolder.class);
        add("location_card_message", CustomLocationMessageBean.class, CustomLocationMessageHolder.class);
        add("people_card_message", CustomPeopleMessageBean.class, CustomPeopleMessageHolder.class);
        add("qdh_card_message", CustomQDHMessageBean.class, CustomQDHMessageHolder.class);
    }

    private static void add(String id, Class<? extends TUIMessageBean> bean, Class<? extends MessageContentHolder> holder) {
        sBeans.put(id, bean);
        sHolders.put(bean, holder);
    }

    public static TUIChatService getInstance() {
        return sInstance;
    }

    public static Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        return sBeans.get(businessID);
    }

    public static Class<? extends MessageContentHolder> getMessageHolderClass(Class<?> beanClass) {
        return sHolders.get(beanClass);
    }

    /** The running application. */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                TUIChatLog.e("TUIChatService", "no app context: " + e);
            }
        }
        return sAppContext;
    }

    public void addOnMessageSentListener(OnMessageSentListener listener) {
        mListeners.add(listener);
    }

    public void removeOnMessageSentListener(OnMessageSentListener listener) {
        mListeners.remove(listener);
    }

    /** Sends to a user (C2C) or a group; once sent, the open chat page shows the message. */
    public void sendMessage(TUIMessageBean bean, String chatId, int chatType, boolean onlineUserOnly) {
        if (bean == null || bean.getV2TIMMessage() == null) {
            return;
        }
        boolean c2c = chatType == ChatInfo.TYPE_C2C;
        V2TIMManager.getMessageManager().sendMessage(bean.getV2TIMMessage(), c2c ? chatId : null, c2c ? null : chatId,
                0, onlineUserOnly, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        for (OnMessageSentListener l : new ArrayList<>(mListeners)) {
                            l.onMessageSent(bean, chatId);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }
}
