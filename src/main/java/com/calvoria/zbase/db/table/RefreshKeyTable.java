/*
 * The table and its only data column share the text refreshkey.
 */
package com.calvoria.zbase.db.table;

public interface RefreshKeyTable {
    String TABLE_NAME = "refreshkey";
    String REFRESH_KEY = "refreshkey";
}
