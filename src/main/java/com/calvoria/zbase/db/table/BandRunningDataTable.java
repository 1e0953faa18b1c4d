/*
 * Column names for band_running_table, which SQL creates with a composite primary key.
 */
package com.calvoria.zbase.db.table;

/**
 * 手环专用表
 */
public interface BandRunningDataTable {
    String TABLE_NAME = "band_running_table";
    String BRAND = "brand";//品牌
    String TYPE = "type";
    /**
     * startDate and endDate, together with brand and type, make up the primary key.
     */
    String startDate = "startDate";
    String endDate = "endDate";
    String step = "step";
    String calories = "calories";
    String distance = "distance";
    String exerciseTime = "exerciseTime";
    String minkm = "minkm";
    String heartRate = "heartRate";
    String minHeartRate = "minHeartRate";
    String aveHeartRate = "aveHeartRate";
    String heartRateArray = "heartRateArray";
}
