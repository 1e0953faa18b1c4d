/*
 * Applies app-wide look and behaviour settings for the Tencent chat UI through static setters on
 * the TUI config classes: avatar size, text and system-message styling, bubble drawables, and
 * which built-in menu items are hidden. It also installs a listener that opens the personal info
 * screen when a user's avatar in a message is tapped.
 */
package com.calvoria.zbase.im.config;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.calvoria.zbase.R;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.config.classicui.TUIConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

public class ChatConfig {
    /**
     * Every value is written into shared static config, so it applies to any chat screen that
     * reads it later. The given context loads the bubble drawables and is also kept by the click
     * listener for later navigation.
     */
    public static void initTXIMConfig(Context context) {

        // 设置头像大小
        TUIConfigClassic.setMessageListAvatarSize(SizeUtils.dp2px(40));
        // 设置头像圆角大小
        TUIConfigClassic.setMessageListAvatarRadius(SizeUtils.dp2px(40));
        //消息已读回执
        TUIChatConfigClassic.setMessageReadReceiptNeeded(false);
        //聊天界面背景
        TUIChatConfigClassic.setBackground(new ColorDrawable(0xFFF4F4F4));
        // 设置发送文本消息字体颜色
        TUIChatConfigClassic.setSendTextMessageColor(0xFF292931);
        // 设置发送文本消息字体大小
        TUIChatConfigClassic.setSendTextMessageFontSize(16);
        // 设置接收文本消息字体颜色
        TUIChatConfigClassic.setReceiveTextMessageColor(0xFF292931);
        // 设置接收文本消息字体大小
        TUIChatConfigClassic.setReceiveTextMessageFontSize(16);

        //发送气泡背景
        TUIConfigClassic.setSendBubbleBackground(context.getDrawable(R.drawable.bg_im_chat_sender));
        //接收气泡背景
        TUIConfigClassic.setReceiveBubbleBackground(context.getDrawable(R.drawable.bg_im_chat_receiver));

        //时间气泡字体颜色
        TUIConfigClassic.setChatTimeFontColor(0xFF656573);
        //时间气泡字体大小
        TUIConfigClassic.setChatTimeFontSize(13);
        //系统消息颜色
        TUIChatConfigClassic.setSystemMessageTextColor(0xFF656573);
        //系统消息字体大小
        TUIChatConfigClassic.setSystemMessageFontSize(13);

        //隐藏一些自带的功能按钮
        // 图片照片 ITEM_PHOTO = 1; 拍摄 ITEM_CAPTURE = 2; 文件 = 5;位置 ITEM_LOCATION = 7;
        // 语音 ITEM_VIDEO_CALL = 6;
        TUIChatConfigClassic.hideItemsInMoreMenu(1, 2, 5, 7, 6);
        //隐藏长按菜单
        // 撤回 ITEM_RECALL = 8; 重发 ITEM_RESEND = 9;单发 ITEM_MULTI_SELECT = 1;
        TUIChatConfigClassic.hideItemsWhenLongPressMessage(8, 9, 1);

        //点击聊天头像监听 跳转个人主页
        TUIChatConfigClassic.setChatEventListener(new ChatEventListener() {
            @Override
            public boolean onUserIconClicked(View view, TUIMessageBean message) {
                // The sender ID must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException for anything else, such as an empty or alphanumeric ID.
                WillUriRouter.startAct(context, "com.calvoria.setting.personaldata.PersonInfoActivity",
                        new StartPersonalInfoActivity(Integer.parseInt(message.getSender())));
                // Returning true reports the avatar click as handled by this listener.
                return true;
            }
        });
    }
}
