package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.IMVipResultBean;

/**
 * Receives the VIP offers.
 */
public interface IIMVipInfoView {
    void setVipInfo(IMVipResultBean bean);
}
