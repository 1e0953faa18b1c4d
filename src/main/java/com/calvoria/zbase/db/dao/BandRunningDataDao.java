package com.calvoria.zbase.db.dao;

import com.calvoria.zbase.db.WillDB;

/**
 * Access to the band_running_table (band runs). No caller reads or writes it yet.
 */
public class BandRunningDataDao {

    private WillDB mWillDB;

    public BandRunningDataDao(WillDB db) {
        mWillDB = db;
    }
}
