package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.CardPersonBean;

import java.util.List;

/**
 * Receives the list of user cards.
 */
public interface ICardPersonView {
    void setUserList(List<CardPersonBean> list);
}
