/*
 * Keeps the logged-in user's Tencent IM nickname and avatar in line with the values passed to
 * update. update first reads the current profile with getUsersInfo and calls toUpdate only when it
 * differs or cannot be read. toUpdate writes both fields with setSelfInfo and only logs the
 * result.
 */
package com.calvoria.zbase.im.utils;

import com.calvoria.zbase.utils.WillLogger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class UpdateIMPersonInfoUtils {

    private static void toUpdate(String nickName,String avatar){
        // Both fields are always written together, even when only one of them differs.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(nickName);
        v2TIMUserFullInfo.setFaceUrl(avatar);
        WillLogger.d("腾讯IM-设置个人资料", "开始设置");
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {

            @Override
            public void onSuccess() {
                WillLogger.d("腾讯IM-设置个人资料", "onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                WillLogger.e("腾讯IM-设置个人资料", "onError，code：" + code + "，desc：" + desc);
            }
        });
    }

    public static void update(String nickName,String avatar){
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        List<String> userList = new ArrayList<>();
        userList.add(loginUser);
        V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                try {
                    String loginNickName = v2TIMUserFullInfos.get(0).getNickName();
                    String loginFaceUrl = v2TIMUserFullInfos.get(0).getFaceUrl();
                    // The write is skipped only when both stored values are non-null and equal the
                    // new ones. A null nickName or avatar argument therefore always leads to an
                    // update.
                    if (loginNickName !=null && loginNickName.equals(nickName)
                            &&
                            loginFaceUrl!=null &&  loginFaceUrl.equals(avatar)){
                        WillLogger.d("腾讯IM-设置个人资料", "无需更新");
                    }else{
                        toUpdate(nickName,avatar);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    toUpdate(nickName,avatar);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failed lookup also falls back to writing, so a lookup error does not skip the
                // change.
                toUpdate(nickName,avatar);
            }
        });

    }
}
