/*
 * Receives the week's activities as a list of WeekActiveBean.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.WeekActiveBean;

import java.util.List;

public interface IMiniClubWeekActiveView {
    void setWeekActive(List<WeekActiveBean> actives);

}
