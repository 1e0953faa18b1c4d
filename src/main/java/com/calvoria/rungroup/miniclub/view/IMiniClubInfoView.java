/*
 * Receives the club's info as one MiniClubInfoBean.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubInfoBean;

public interface IMiniClubInfoView {
    public void setMiniCLubInfo(MiniClubInfoBean miniClubInfoBean);
}
