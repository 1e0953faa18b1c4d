/*
 * Defines the schema of the app's SQLite database and migrates it between versions through
 * SQLiteOpenHelper, with version 6 as the current version. Each schema step is its own method. A
 * fresh install runs the base tables and then every step in order, while an upgrade runs only the
 * steps after the stored version, so both routes end with the same tables. A new version needs a
 * new step method, a call at the end of onCreate, a case in dbUpgrade and a higher number in the
 * constructor.
 */
package com.calvoria.zbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库
 */
public class WillDB extends SQLiteOpenHelper {
    public WillDB(Context context, String name) {
        // The number 6 must match the last step. SQLiteOpenHelper compares it with the version
        // stored in the file and calls onCreate or onUpgrade when the database is first opened,
        // not at construction.
        super(context, name, null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The order matters because updateVersionTo6 alters sport_record, which only exists after
        // updateVersionTo4 has run.
        originalSQL(sqLiteDatabase);
        updateVersionTo2(sqLiteDatabase);
        updateVersionTo3(sqLiteDatabase);
        updateVersionTo4(sqLiteDatabase);
        updateVersionTo5(sqLiteDatabase);
        updateVersionTo6(sqLiteDatabase);
        System.out.println("数据库：onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dbUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    /**
     * 基础表
     */
    private void originalSQL(SQLiteDatabase sqLiteDatabase) {
        //LoginKeyDao:key值
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS loginkey(_id integer primary key autoincrement, loginkey text )");
        //RefreshKeyDao:刷新key值
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS refreshkey(_id integer primary key autoincrement, refreshkey text )");
        //UserInfoDao:用户信息
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user(_id integer primary key autoincrement, openid text, loginkey text, uid integer, survey integer, username text, face text, refreshkey text )");
        //search_history:搜索历史
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS search_history(_id integer primary key autoincrement, type text,history text)");
    }

    /**
     * 在更新2中对应添加的表
     */
    private void updateVersionTo2(SQLiteDatabase sqLiteDatabase) {
        //DraftDao:草稿箱表
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS draft(_id integer primary key autoincrement, " +
                "uid text," +
                "title_text text," +
                "topic_id text," +
                "topic_text text," +
                "audio_id text," +
                "audio_path text," +
                "privacy text," +
                "cover text," +
                "first_frame text," +
                "original_video text," +
                "generate_video text," +
                "filter_json text," +
                "project text," +
                "time integer)");
    }

    /**
     * 在更新3中对应添加的表
     */
    private void updateVersionTo3(SQLiteDatabase sqLiteDatabase) {
        // The composite key allows one row per brand, time and type; a second insert with the same
        // three values conflicts with the existing row.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS band_rate_sleep_table(" +
                "brand text," +
                "type integer," +
                "time integer," +
                "data text," +
                "primary key (brand,time,type))");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS band_running_table(" +
                "brand text," +
                "type integer," +
                "startDate integer," +
                "endDate integer," +
                "step integer," +
                "calories integer," +
                "distance integer," +
                "exerciseTime integer," +
                "minkm integer," +
                "heartRate integer," +
                "minHeartRate integer," +
                "aveHeartRate integer," +
                "heartRateArray text," +
                "primary key (brand,type,startDate,endDate))");
    }

    /**
     * 在更新4中对应添加的表
     */
    private void updateVersionTo4(SQLiteDatabase sqLiteDatabase) {
        // start_time is unique, so two records with the same start time cannot both be stored.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS sport_record(_id integer primary key autoincrement, uid TEXT," +
                "sport_type INTEGER," +
                "start_time INTEGER unique," +
                "end_time INTEGER," +
                "movement_distance INTEGER," +
                "calories REAL," +
                "duration INTEGER," +
                "step_count INTEGER," +
                "sport_path TEXT," +
                "address TEXT," +
                "aims_distance INTEGER," +
                "aims_duration INTEGER," +
                "course_id INTEGER," +
                "course_name TEXT," +
                "per_kilo_pace TEXT," +
                "per_kilo_step TEXT," +
                "altitude TEXT" +
                ")");
    }

    /**
     * 在更新5中对应添加的表
     */
    private void updateVersionTo5(SQLiteDatabase sqLiteDatabase) {
        // This table has no primary key or unique column, so the same url can appear in several
        // rows.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS download_courses(url TEXT, type INTEGER,path TEXT)");
    }

    /**
     * 在更新6中给sport_record表添加state字段
     */
    private void updateVersionTo6(SQLiteDatabase sqLiteDatabase) {
        // ALTER TABLE ADD COLUMN has no IF NOT EXISTS form, so this step must run only once per
        // database; adding a column that already exists raises an SQL error.
        sqLiteDatabase.execSQL("alter table sport_record add column state integer");
    }

    /**
     * 数据库更新
     */
    private void dbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("数据库：dbUpgrade,oldVersion-" + oldVersion + " newVersion-" + newVersion);
        // Step i moves the schema from version i to i+1. For example, oldVersion 3 and newVersion
        // 6 run i = 3, 4, 5, which applies the version 4, 5 and 6 steps in that order.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    updateVersionTo2(db);
                    System.out.println("数据库：dbUpgrade" + i);
                    break;
                case 2:
                    updateVersionTo3(db);
                    System.out.println("数据库：dbUpgrade" + i);
                    break;
                case 3:
                    updateVersionTo4(db);
                    System.out.println("数据库：dbUpgrade" + i);
                    break;
                case 4:
                    updateVersionTo5(db);
                    System.out.println("数据库：dbUpgrade" + i);
                    break;
                case 5:
                    updateVersionTo6(db);
                    System.out.println("数据库：dbUpgrade" + i);
                    break;
            }
        }
    }
}
