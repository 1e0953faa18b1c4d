/*
 * Names for search_history, where type groups entries and history holds the text.
 */
package com.calvoria.zbase.db.table;

public interface SearchHistoryTable {
    String TABLE_NAME = "search_history";
    String _ID = "_id";
    String TYPE = "type";
    String HISTORY = "history";
}
