/*
 * Pairs of success and failure callbacks for loading room info, creating a room and joining one;
 * create and join success both deliver an AiPkCreateRoomBean.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AiPkCreateRoomBean;
import com.calvoria.zbase.bean.AiPkSelectRoomInfo;

public interface IAiPkSelectRoomInfoView {
    void getSelectRoomInfo(AiPkSelectRoomInfo aiPkSelectRoomInfo);

    void getSelectRoomInfoFailed();

    void createRoomSuccess(AiPkCreateRoomBean aiPkCreateRoomBean);

    void createRoomFailed();

    void joinRoomSuccess(AiPkCreateRoomBean aiPkCreateRoomBean);

    void joinRoomFailed();
}
