/*
 * Callbacks for delivering a list of new people, or reporting that loading failed.
 */
package com.calvoria.home.message.view;

import com.calvoria.zbase.bean.CardPersonBean;

import java.util.List;

public interface IGetNewPeopleView {

    void setNewPeople(List<CardPersonBean> list);

    void setNewPeopleFailed();
}
