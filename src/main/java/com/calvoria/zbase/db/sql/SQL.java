/*
 * Holds each table's name next to its CREATE TABLE statement. The names match the TABLE_NAME
 * constants in the table interfaces. Every statement uses IF NOT EXISTS, so running it again
 * against an existing table does nothing.
 */
package com.calvoria.zbase.db.sql;

public class SQL {
    /**
     * 用于存储登录信息
     */
    public static final String LOGIN_KEY = "loginkey";
    /**
     * One row per stored key, with _id as the autoincrement primary key.
     */
    public static final String CREATE_TABLE_LOGIN_KEY = "CREATE TABLE IF NOT EXISTS loginkey(_id integer primary key autoincrement, loginkey text )";

    /**
     * 刷新前用于验证的刷新Key
     */
    public static final String REFRESH_KEY = "refreshkey";
    public static final String CREATE_TABLE_REFRESH_KEY = "CREATE TABLE IF NOT EXISTS refreshkey(_id integer primary key autoincrement, refreshkey text )";

    public static final String USER ="user";
    /**
     * The columns here are the ones UserInfoDao writes in add and reads in getAllUsers.
     */
    public static final String CREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS user(_id integer primary key autoincrement, openid text, loginkey text, uid integer, survey integer, username text, face text, refreshkey text )";

    public static final String SEARCH_HISTORY ="search_history";
    public static final String CREATE_TABLE_SEARCH_HISTORY = "CREATE TABLE IF NOT EXISTS search_history(_id integer primary key autoincrement, type text,history text)";


    public static final String SPORT_RECORD_DATA ="sport_record";
    /**
     * start_time is unique, so inserting a second record with the same start time fails with a
     * constraint conflict.
     */
    public static final String CREATE_TABLE_SPORT_RECORD_DATA = "CREATE TABLE IF NOT EXISTS sport_record(_id integer primary key autoincrement, uid TEXT,sport_type INTEGER,start_time INTEGER unique,end_time INTEGER,movement_distance INTEGER,calories REAL,duration INTEGER,step_count INTEGER,sport_path TEXT,address TEXT,aims_distance INTEGER,aims_duration INTEGER,course_id INTEGER,course_name TEXT,per_kilo_pace TEXT,per_kilo_step TEXT,altitude TEXT)";

    public static final String DOWNLOAD_COURSES ="download_courses";
    /**
     * This table has no _id column and no primary key, so identical rows can repeat.
     */
    public static final String CREATE_TABLE_DOWNLOAD_COURSES = "CREATE TABLE IF NOT EXISTS download_courses(url TEXT, type INTEGER,path TEXT)";

    public static final String DRAFT ="draft";
    public static final String CREATE_TABLE_DRAFT = "CREATE TABLE IF NOT EXISTS draft(_id integer primary key autoincrement, uid text,title_text text,topic_id text,topic_text text,audio_id text,audio_path text,privacy text,cover text,first_frame text,original_video text,generate_video text,filter_json text,project text,time integer)";

    public static final String BAND_RATE_SLEEP_DATA ="band_rate_sleep_table";
    /**
     * The composite key allows one row per brand, time and type; inserting the same three values
     * again conflicts.
     */
    public static final String CREATE_TABLE_BAND_RATE_SLEEP_DATA = "CREATE TABLE IF NOT EXISTS band_rate_sleep_table(brand text,type integer,time integer,data text," +
            "primary key (brand,time,type))";

    public static final String BAND_RUNNING_DATA ="band_running_table";
    /**
     * The key includes both startDate and endDate, so two sessions with the same start but
     * different ends are stored as separate rows.
     */
    public static final String CREATE_TABLE_BAND_RUNNING_DATA
            = "CREATE TABLE IF NOT EXISTS band_running_table(brand text,type integer,startDate integer,endDate integer,step integer,calories integer,distance integer,exerciseTime integer,minkm integer,heartRate integer,minHeartRate integer,aveHeartRate integer,heartRateArray text," +
            "primary key (brand,type,startDate,endDate))";
}
