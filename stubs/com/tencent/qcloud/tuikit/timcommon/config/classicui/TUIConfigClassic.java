// Stand-in for TUIKit timcommon: chat look settings, kept for the chat page.
package com.tencent.qcloud.tuikit.timcommon.config.classicui;

import android.graphics.drawable.Drawable;

public class TUIConfigClassic {
    public static int sAvatarSize;
    public static int sAvatarRadius;
    public static Drawable sSendBubble;
    public static Drawable sReceiveBubble;
    public static int sChatTimeFontColor;
    public static int sChatTimeFontSize;

    public static void setMessageListAvatarSize(int size) {
        sAvatarSize = size;
    }

    public static void setMessageListAvatarRadius(int radius) {
        sAvatarRadius = radius;
    }

    public static void setSendBubbleBackground(Drawable drawable) {
        sSendBubble = drawable;
    }

    public static void setReceiveBubbleBackground(Drawable drawable) {
        sReceiveBubble = drawable;
    }

    public static void setChatTimeFontColor(int color) {
        sChatTimeFontColor = color;
    }

    public static void setChatTimeFontSize(int size) {
        sChatTimeFontSize = size;
    }
}
