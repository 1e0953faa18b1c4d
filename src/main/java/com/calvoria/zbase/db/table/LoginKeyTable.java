/*
 * The table and its only data column share the text loginkey.
 */
package com.calvoria.zbase.db.table;

public interface LoginKeyTable {
    String TABLE_NAME = "loginkey";
    String LOGIN_KEY = "loginkey";
}
