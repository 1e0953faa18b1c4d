/*
 * Receives the card balance records; no failure callback is declared.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.CardBalanceRecordBean;

import java.util.List;

public interface ICardBalanceRecordView {
    void getRecordSuccess(List<CardBalanceRecordBean> list);
}
