// Stand-in for TUIKit tuichat: chat page settings, kept for the chat page.
package com.tencent.qcloud.tuikit.tuichat.config.classicui;

import android.graphics.drawable.Drawable;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

import java.util.List;

public class TUIChatConfigClassic {
    public interface ChatInputMoreDataSource {
        List<InputMoreItem> inputBarShouldAddNewItemToMoreMenuOfInfo(ChatInfo info);
    }

    public static boolean sReadReceiptNeeded = true;
    public static Drawable sBackground;
    public static int sSendTextColor;
    public static int sSendTextFontSize;
    public static int sReceiveTextColor;
    public static int sReceiveTextFontSize;
    public static int sSystemMessageTextColor;
    public static int sSystemMessageFontSize;
    public static int[] sHiddenMoreItems = new int[0];
    public static int[] sHiddenLongPressItems = new int[0];
    public static ChatEventListener sChatEventListener;
    public static ChatInputMoreDataSource sInputMoreDataSource;

    public static void setMessageReadReceiptNeeded(boolean needed) {
        sReadReceiptNeeded = needed;
    }

    public static void setBackground(Drawable background) {
        sBackground = background;
    }

    public static void setSendTextMessageColor(int color) {
        sSendTextColor = color;
    }

    public static void setSendTextMessageFontSize(int size) {
        sSendTextFontSize = size;
    }

    public static void setReceiveTextMessageColor(int color) {
        sReceiveTextColor = color;
    }

    public static void setReceiveTextMessageFontSize(int size) {
        sReceiveTextFontSize = size;
    }

    public static void setSystemMessageTextColor(int color) {
        sSystemMessageTextColor = color;
    }

    public static void setSystemMessageFontSize(int size) {
        sSystemMessageFontSize = size;
    }

    public static void hideItemsInMoreMenu(int... items) {
        sHiddenMoreItems = items;
    }

    public static void hideItemsWhenLongPressMessage(int... items) {
        sHiddenLongPressItems = items;
    }

    public static void setChatEventListener(ChatEventListener listener) {
        sChatEventListener = listener;
    }

    public static void setChatInputMoreDataSource(ChatInputMoreDataSource dataSource) {
        sInputMoreDataSource = dataSource;
    }
}
