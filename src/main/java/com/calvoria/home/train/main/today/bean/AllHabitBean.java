/*
 * Splits habits into an add list of AddBean and a no_add list of NoAddBean.
 */
package com.calvoria.home.train.main.today.bean;

import java.util.List;

public class AllHabitBean {

    public List<AddBean> add;
    public List<NoAddBean> no_add;
}
