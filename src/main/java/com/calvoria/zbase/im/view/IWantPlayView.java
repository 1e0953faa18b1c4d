package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.CardPersonBean;

import java.util.List;

/**
 * Receives the list of users who want to play.
 */
public interface IWantPlayView {
    void setUserList(List<CardPersonBean> list);
}
