/*
 * Callbacks CheckRedPacketPresenter drives: success or failure of opening one red packet, and of
 * the lucky red packet check.
 */
package com.calvoria.home.home.view;

import com.calvoria.home.home.model.RedLuckyBean;
import com.calvoria.home.home.model.RedPacketBean;

public interface IRedPacketView {
    void openSingleRedPacketSuccess(RedPacketBean redPacketBean);

    void openSingleRedPacketFailed();

    void setLuckRedPacket(RedLuckyBean redLuckyBean);

    void checkLuckRedPacketFailed();
}
