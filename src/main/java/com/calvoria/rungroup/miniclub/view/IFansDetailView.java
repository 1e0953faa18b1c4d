/*
 * Receives fan details, plus success notices for a balance change and for edit_black.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubFansDetailsBean;

public interface IFansDetailView {
    void setFansDetail(MiniClubFansDetailsBean fansDetailsBean);
    void  changeBalanceSuccess();
    void  edit_blackSuccess();
}
