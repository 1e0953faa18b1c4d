/*
 * Receives a list of ads and the club's new goods. Only the goods load has a failure callback.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ClubNewGoodsBean;

import java.util.List;

public interface IMiniClubInfoOtherView {
    void setAd(List<ActiveADBean> list);
    void setNewGoodsList(ClubNewGoodsBean clubNewGoodsBean);
    void setNewGoodsListFailed();
}
