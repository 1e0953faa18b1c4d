/*
 * Plain holder for the uid, unit and aim_glasses values that sport/getWaterSetting returns.
 */
package com.calvoria.home.train.main.today.habitsetting.bean;

public class WaterSettingBean {
    /**
     * uid : 23
     * unit : 0
     * aim_glasses : 8
     */

    public int uid;
    public int unit;
    public int aim_glasses;
}
