/*
 * Receives shop goods and goods labels, each with its own failure callback. The goods arrive as a
 * list and the labels as one result bean.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ClubShopLabelResultBean;
import com.calvoria.zbase.bean.NewGoodsBean;

import java.util.List;

public interface IMiniClubShopView {
    public void setGoodsList(List<NewGoodsBean>list);
    public void setGoodsListFailed();
    public void setGoodsLabel(ClubShopLabelResultBean clubShopLabelResultBean);
    public void setGoodsLabelFailed();
}
