/*
 * View callback that receives the common server response after week days are saved.
 */
package com.calvoria.home.train.main.today.habitsetting.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.net.CommonResBean;

public interface IHabitWeek extends BaseActivityView {
    void setWeekDaySuccess(CommonResBean response);
}
