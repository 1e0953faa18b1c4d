/*
 * Table and column names for the download_courses table created in SQL.
 */
package com.calvoria.zbase.db.table;

public interface DownLoadCoursesTable {

    /**表名*/
    String TABLE_NAME = "download_courses";
    /**下载地址*/
    String url = "url";
    /**类型*/
    String type = "type";
    /**存放地址*/
    String path = "path";

}
