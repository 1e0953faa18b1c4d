package com.calvoria.zbase.db.dao;

import com.calvoria.zbase.db.WillDB;

/**
 * Access to the band_rate_sleep_table (band heart rate and sleep data). No caller reads or writes it yet.
 */
public class BandRateAndSleepDataDao {

    private WillDB mWillDB;

    public BandRateAndSleepDataDao(WillDB db) {
        mWillDB = db;
    }
}
