package com.calvoria.zbase.db.dao;

import android.content.Context;

import com.calvoria.zbase.db.WillDB;

/**
 * Access to the draft table (drafts). No caller reads or writes it yet.
 */
public class DraftDao {

    private WillDB mWillDB;
    private Context mContext;

    public DraftDao(Context context, WillDB db) {
        mContext = context;
        mWillDB = db;
    }
}
