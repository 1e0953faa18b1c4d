/*
 * Receives a QDYcatDetailBean through a method named setCardList.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.QDYcatDetailBean;

public interface ICatView {
    void setCardList(QDYcatDetailBean qDYcatDetailBean);
}
