/*
 * Receives the club's HeJi list; no failure callback is declared.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ClubHeJiListBean;

import java.util.List;

public interface IClubHeJiListView {
    void getHeJiListSuccess(List<ClubHeJiListBean> heJiListBeans);
}
