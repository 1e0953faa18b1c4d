package com.calvoria.zbase.db.dao;

import android.content.Context;

import com.calvoria.zbase.db.WillDB;

/**
 * Access to the refreshkey table (refresh key). No caller reads or writes it yet.
 */
public class RefreshKeyDao {

    private WillDB mWillDB;
    private Context mContext;

    public RefreshKeyDao(Context context, WillDB db) {
        mContext = context;
        mWillDB = db;
    }
}
