package com.calvoria.home.sportstatistics.model;

/**
 * day_type:1表示天,2表示周,3表示月
 */
public class SportsDayTypeConstant {

    /**
     * 天类型
     */
    public static final int TYPE_DAY = 1;
    /**
     * 周类型
     */
    public static final int WEEK_DAY = 2;
    /**
     * 月类型
     */
    public static final int MONTH_DAY = 3;

}
