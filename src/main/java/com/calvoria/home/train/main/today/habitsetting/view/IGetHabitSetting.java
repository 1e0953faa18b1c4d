/*
 * Callback contract for a habit settings view: it receives the habit settings bean, the water
 * settings bean, and common responses for saves, and gets a list position when a reminder is
 * deleted.
 */
package com.calvoria.home.train.main.today.habitsetting.view;

import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.home.train.main.today.habitsetting.bean.WaterSettingBean;
import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.net.CommonResBean;

public interface IGetHabitSetting extends BaseActivityView {
    void setHabitSetting(HabitSettingBean response);

    void setHabitSettingById(CommonResBean response);

    void getWaterSetting(WaterSettingBean response);

    void setWaterSetting(CommonResBean response);

    void setHabitRemind(CommonResBean response);

    void delHabitRemind(int position);

}
