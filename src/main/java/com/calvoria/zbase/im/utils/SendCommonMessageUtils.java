/*
 * Sends a plain text message to one user through the Tencent IM SDK and reports success to an
 * optional listener. Nothing is sent unless a user is logged in, and the listener is called only
 * from the SDK's success callback.
 */
package com.calvoria.zbase.im.utils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUILogin;

public class SendCommonMessageUtils {

    /**
     * 发送文字消息
     */
    public static void sendTextMessage(int type,int userId,String msgStr,OnMessageSendListener messageSendListener) {
        if (TUILogin.isUserLogined()) {
            V2TIMMessage timMessage = V2TIMManager.getMessageManager().createTextMessage(msgStr);
            // Type 1 attaches cloud custom data with tip_from and tip_to text; any other type
            // sends the bare text.
            if (type == 1){
                timMessage.setCloudCustomData("{\"tip_from\":\"对方pick/关注或回复你之前，最多只能发送1条信息\",\"tip_to\":\"由于你和对方未互相pick或关注，你回复之前Ta只能回复1条信息\"}");
            }
            // userId is turned into the receiver ID string. The group ID and offline push info are
            // null, so the message goes to that one user.
            V2TIMManager.getMessageManager().sendMessage(timMessage, ""+userId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    if (messageSendListener!=null){
                        messageSendListener.messageSendSuccess();
                    }
                }
            });
        }
    }


    public interface OnMessageSendListener{
        void messageSendSuccess();
    }
}
