/*
 * Holds only a URI-style SCHEME constant; it has no fields or methods.
 */
package com.calvoria.zbase.data;

/**
 * 金币签到
 */

public class StartGoldSignActivity {

    public static final String SCHEME = "rdhywill://goldsign";
}
