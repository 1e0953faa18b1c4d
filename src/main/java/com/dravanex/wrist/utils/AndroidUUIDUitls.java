package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Id of this phone for band binding: made once and kept in preferences.
 */
public class AndroidUUIDUitls {

    private static final String PREFS = "qn_wrist_bind";
    private static final String KEY = "bind_id";

    /** 16 hex characters, so that it fits a band frame. */
    public static String getBindWristId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
