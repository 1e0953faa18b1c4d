/*
 * Records where downloaded resources sit on disk, keyed by resource type and url: add stores a
 * path and getCoursesData looks it up. Each call opens the database, does its work and closes it
 * again.
 */
package com.calvoria.zbase.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.db.WillDB;
import com.calvoria.zbase.db.table.DownLoadCoursesTable;

/**
 * Access to the download_courses table: where each downloaded resource (type, url) is stored.
 */
public class DownLoadResourcesDao {

    private WillDB mWillDB;

    public DownLoadResourcesDao(WillDB db) {
        mWillDB = db;
    }

    /**
     * 保存下载记录; an older row for the same type and url is replaced.
     */
    public void add(int type, String url, String path) {
        SQLiteDatabase db = mWillDB.getWritableDatabase();
        // Deleting first means that after add the type and url pair has only the new row, so a
        // second add with a new path replaces the first.
        db.delete(DownLoadCoursesTable.TABLE_NAME, DownLoadCoursesTable.type + "=? and " + DownLoadCoursesTable.url + "=?",
                new String[]{String.valueOf(type), url});
        ContentValues values = new ContentValues();
        values.put(DownLoadCoursesTable.type, type);
        values.put(DownLoadCoursesTable.url, url);
        values.put(DownLoadCoursesTable.path, path);
        db.insert(DownLoadCoursesTable.TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Returns null when the resource was never downloaded.
     */
    public DownLoadResourcesBean getCoursesData(int type, String url) {
        DownLoadResourcesBean bean = null;
        SQLiteDatabase db = mWillDB.getReadableDatabase();
        Cursor cursor = db.rawQuery("select type,url,path from download_courses where type = ? and url = ?",
                new String[]{String.valueOf(type), String.valueOf(url)});
        // Only the first matching row is read.
        if (cursor.moveToNext()) {
            bean = new DownLoadResourcesBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        db.close();
        return bean;
    }
}
