/*
 * Table and column names for run_table: _id, data, brand and type.
 */
package com.calvoria.zbase.db.table;

public interface RunDataTable {
    String TABLE_NAME = "run_table";
    String _ID = "_id";
    String DATA = "data";
    String BRAND = "brand";//品牌
    String TYPE = "type";
}
