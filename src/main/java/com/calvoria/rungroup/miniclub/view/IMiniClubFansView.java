/*
 * Receives the club's fans as one MiniClubFansResultBean.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubFansResultBean;

public interface IMiniClubFansView {
    public void setMiniCLuFans(MiniClubFansResultBean miniClubFansResultBean);
}
