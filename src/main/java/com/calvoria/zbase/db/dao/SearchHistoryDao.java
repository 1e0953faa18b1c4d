/*
 * Clears the stored search history; deleteAll opens the database, runs one delete and closes it.
 */
package com.calvoria.zbase.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.calvoria.zbase.db.WillDB;
import com.calvoria.zbase.db.table.SearchHistoryTable;

/**
 * Access to the search_history table.
 */
public class SearchHistoryDao {

    private WillDB mWillDB;

    public SearchHistoryDao(WillDB db) {
        mWillDB = db;
    }

    /**
     * 清空搜索历史
     */
    public void deleteAll() {
        SQLiteDatabase db = mWillDB.getWritableDatabase();
        // A null where clause removes every row.
        db.delete(SearchHistoryTable.TABLE_NAME, null, null);
        db.close();
    }
}
