/*
 * Callbacks that receive activity lists, with separate success and failure methods for regular and
 * group-buy results.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.bean.MiniClubActiveListBean;

import java.util.List;

public interface IGetMiniclubActiveView{
    void setMiniCLubActive(List<MiniClubActiveListBean> result);
    void setMiniCLubActiveFailed();
    void setMiniCLubGroupActive(List<MiniClubActiveListBean> result);
    void setMiniCLubGroupActiveFailed();
}
