/*
 * Column names for band_rate_sleep_table, whose key is brand, time and type.
 */
package com.calvoria.zbase.db.table;

/**
 * 手环专用表
 */
public interface BandRateAndSleepDataTable {
    String TABLE_NAME = "band_rate_sleep_table";
    String BRAND = "brand";//品牌
    String TYPE = "type";//1: 心率数据  2:睡眠数据
    String TIME = "time";
    String DATA = "data";
}
