/*
 * Builds and sends five kinds of custom chat card through TUIChatService: activity, activity
 * album, location, personal card and QDH. Each method takes the same steps. It prefixes the title
 * with a bracketed tag and stores the caller's info string in the bean's matching field. It then
 * serialises the bean with Gson and passes ChatMessageBuilder the JSON, the tagged text as
 * description, and that text's bytes. id and type go to sendMessage unchanged, so the caller picks
 * the target and its kind.
 */
package com.calvoria.zbase.im.utils;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomActivityMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomActivityPhotoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomLocationMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPeopleMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomQDHMessage;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class SendCustomMessageUtils {

    /**
     * 活动
     */
    public static void sendActivityMessage(String title,String activity_info,String id,int type) {
        //生成自定义消息
        Gson gson = new Gson();

        CustomActivityMessage timCustomMessage = new CustomActivityMessage();
        // The tagged text is also the message description: with title "Run" it reads "[活动]Run".
        timCustomMessage.text = "[活动]"+title;
        timCustomMessage.activity_info = activity_info;
        // Serialised only after both fields are set, so the JSON carries text and activity_info
        // together.
        String strJson = gson.toJson(timCustomMessage);
        String desc = timCustomMessage.text;

        // The third argument is the description encoded with the platform default charset.
        TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(strJson, desc, desc.getBytes());
        TUIChatService.getInstance().sendMessage(messageBean, id, type, false);
    }

    /**
     * 活动相册
     */
    public static void sendActivityPhotoMessage(String title,String photo_info,String id,int type) {
        //生成自定义消息
        Gson gson = new Gson();

        CustomActivityPhotoMessage timCustomMessage = new CustomActivityPhotoMessage();
        // Same steps as sendActivityMessage, except that photo_info is stored in
        // activity_photo_info.
        timCustomMessage.text = "[活动相册]"+title;
        timCustomMessage.activity_photo_info = photo_info;
        String strJson = gson.toJson(timCustomMessage);
        String desc = timCustomMessage.text;

        TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(strJson, desc, desc.getBytes());
        TUIChatService.getInstance().sendMessage(messageBean, id, type, false);
    }

    /**
     * 位置
     */
    public static void sendLocationMessage(String title,String location_info,String id,int type) {
        //生成自定义消息
        Gson gson = new Gson();

        CustomLocationMessage timCustomMessage = new CustomLocationMessage();
        // Same steps as the other methods; location_info travels in the JSON, and the description
        // starts with the location tag.
        timCustomMessage.text = "[位置]"+title;
        timCustomMessage.location_info = location_info;
        String strJson = gson.toJson(timCustomMessage);
        String desc = timCustomMessage.text;

        TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(strJson, desc, desc.getBytes());
        TUIChatService.getInstance().sendMessage(messageBean, id, type, false);
    }

    /**
     * 个人名片
     */
    public static void sendPeopleMessage(String title,String people_info,String id,int type) {
        //生成自定义消息
        Gson gson = new Gson();

        CustomPeopleMessage timCustomMessage = new CustomPeopleMessage();
        // Same steps, with people_info carried in the JSON.
        timCustomMessage.text = "[个人名片]"+title;
        timCustomMessage.people_info = people_info;
        String strJson = gson.toJson(timCustomMessage);
        String desc = timCustomMessage.text;

        TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(strJson, desc, desc.getBytes());
        TUIChatService.getInstance().sendMessage(messageBean, id, type, false);
    }

    /**
     * 趣动号
     */
    public static void sendQDHMessage(String title,String qdh_info,String id,int type) {
        //生成自定义消息
        Gson gson = new Gson();

        CustomQDHMessage timCustomMessage = new CustomQDHMessage();
        // Same steps, with qdh_info carried in the JSON.
        timCustomMessage.text = "[趣动号]"+title;
        timCustomMessage.qdh_info = qdh_info;
        String strJson = gson.toJson(timCustomMessage);
        String desc = timCustomMessage.text;

        TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(strJson, desc, desc.getBytes());
        TUIChatService.getInstance().sendMessage(messageBean, id, type, false);
    }
}
