package com.calvoria.zbase.db.dao;

import android.content.Context;

import com.calvoria.zbase.db.WillDB;

/**
 * Access to the loginkey table (login key). No caller reads or writes it yet.
 */
public class LoginKeyDao {

    private WillDB mWillDB;
    private Context mContext;

    public LoginKeyDao(Context context, WillDB db) {
        mContext = context;
        mWillDB = db;
    }
}
