/*
 * Column names of the user table. UserInfoDao uses them in its insert, update and where clauses.
 * They match SQL.CREATE_TABLE_USER.
 */
package com.calvoria.zbase.db.table;

public interface UserTable {
    String TABLE_NAME  = "user";
    String LOGIN_KEY   = "loginkey";//验证Key
    String REFRESH_KEY = "refreshkey";//刷新验证验证的Key
    String USERNAME    = "username";//用户名称
    String FACE        = "face";//头像地址
    String SURVEY      = "survey";//是否做过调查
    String OPENID      = "openid";
    String UID         = "uid";
}
