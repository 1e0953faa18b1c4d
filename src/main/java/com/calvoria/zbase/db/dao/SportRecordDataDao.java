/*
 * Keeps sport records on the device until they are uploaded: add saves one record, the two readers
 * pick records to upload, and updateHuaweiRecords or deleteByWheres settle a record after upload.
 * Type 12 records are marked with state 1 instead of being deleted, and the type-specific reader
 * skips them once they are marked. Every method opens the database, does its work and closes it
 * again, and both readers share query to turn rows into SportRecordDataBean objects.
 */
package com.calvoria.zbase.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvoria.zbase.bean.SportRecordDataBean;
import com.calvoria.zbase.db.WillDB;
import com.calvoria.zbase.db.table.SportRecordDataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the sport_record table: runs kept locally until they are uploaded. Times are in
 * seconds. Type 12 (swims read from Huawei) stays after upload with state 1.
 */
public class SportRecordDataDao {

    private WillDB mWillDB;

    public SportRecordDataDao(WillDB db) {
        mWillDB = db;
    }

    /**
     * 保存运动记录; the lap data goes to per_kilo_pace, per_kilo_step and altitude.
     */
    public void add(String uid, int sport_type, int start_time, int end_time, int movement_distance, float calories,
                    int duration, int step_count, String sport_path, String address, int aims_distance,
                    int aims_duration, int course_id, String course_name, String per_kilo_pace,
                    String per_kilo_step, String altitude, int state) {
        // Each argument goes into its own column unchanged; state comes from the caller, and only
        // a value of 0 lets getHuaWeiDataFromLocal return the record.
        SQLiteDatabase db = mWillDB.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SportRecordDataTable.uid, uid);
        values.put(SportRecordDataTable.sport_type, sport_type);
        values.put(SportRecordDataTable.start_time, start_time);
        values.put(SportRecordDataTable.end_time, end_time);
        values.put(SportRecordDataTable.movement_distance, movement_distance);
        values.put(SportRecordDataTable.calories, calories);
        values.put(SportRecordDataTable.duration, duration);
        values.put(SportRecordDataTable.step_count, step_count);
        values.put(SportRecordDataTable.sport_path, sport_path);
        values.put(SportRecordDataTable.address, address);
        values.put(SportRecordDataTable.aims_distance, aims_distance);
        values.put(SportRecordDataTable.aims_duration, aims_duration);
        values.put(SportRecordDataTable.course_id, course_id);
        values.put(SportRecordDataTable.course_name, course_name);
        values.put(SportRecordDataTable.per_kilo_pace, per_kilo_pace);
        values.put(SportRecordDataTable.per_kilo_step, per_kilo_step);
        values.put(SportRecordDataTable.altitude, altitude);
        values.put(SportRecordDataTable.state, state);
        // start_time is unique: a second save of the same run is ignored.
        db.insertWithOnConflict(SportRecordDataTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        db.close();
    }

    /**
     * 待上传的运动记录, every type but 12.
     */
    public List<SportRecordDataBean> getRunningDataFromLocal() {
        // Takes every record whose type is not 12, whatever its state, so these records leave the
        // list only when their rows are deleted.
        return query("select * from sport_record where sport_type != ?", new String[]{"12"});
    }

    /**
     * 待上传的华为记录 of this type: those not yet marked uploaded.
     */
    public List<SportRecordDataBean> getHuaWeiDataFromLocal(int sport_type) {
        // ifnull counts a missing state as 0, so a row saved without a state is still returned as
        // pending.
        return query("select * from sport_record where sport_type = ? and ifnull(state, 0) = 0",
                new String[]{String.valueOf(sport_type)});
    }

    /**
     * Marks an uploaded Huawei record; the row stays so the same record is not read in again.
     */
    public void updateHuaweiRecords(int start_time, int sport_type) {
        // Example: a type 12 record with start_time 5000 and state 0 is returned by
        // getHuaWeiDataFromLocal(12). After updateHuaweiRecords(5000, 12) its state is 1 and later
        // calls skip it, while getRunningDataFromLocal never returns it at all.
        SQLiteDatabase db = mWillDB.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SportRecordDataTable.state, 1);
        // Matches on start_time and type only, so a record of any uid with that pair is marked.
        db.update(SportRecordDataTable.TABLE_NAME, values,
                SportRecordDataTable.start_time + "=? and " + SportRecordDataTable.sport_type + "=?",
                new String[]{String.valueOf(start_time), String.valueOf(sport_type)});
        db.close();
    }

    /**
     * 删除已上传的记录
     */
    public void deleteByWheres(String uid, int start_time) {
        SQLiteDatabase db = mWillDB.getWritableDatabase();
        // Matches uid and start_time but not type, so records of different types that share this
        // pair are removed together.
        db.delete(SportRecordDataTable.TABLE_NAME,
                SportRecordDataTable.uid + "=? and " + SportRecordDataTable.start_time + "=?",
                new String[]{uid, String.valueOf(start_time)});
        db.close();
    }

    /**
     * Runs the given SQL and turns each row into a bean; an empty result gives an empty list, not
     * null.
     */
    private List<SportRecordDataBean> query(String sql, String[] args) {
        List<SportRecordDataBean> list = new ArrayList<>();
        SQLiteDatabase db = mWillDB.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            SportRecordDataBean bean = new SportRecordDataBean();
            // Columns are found by name, so the SQL must select each of them, as select * does; a
            // missing column makes getColumnIndexOrThrow throw.
            bean._id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            bean.uid = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.uid));
            bean.state = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.state));
            bean.sport_type = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.sport_type));
            bean.start_time = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.start_time));
            bean.end_time = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.end_time));
            bean.movement_distance = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.movement_distance));
            bean.calories = cursor.getFloat(cursor.getColumnIndexOrThrow(SportRecordDataTable.calories));
            bean.duration = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.duration));
            bean.step_count = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.step_count));
            bean.per_kilo_step = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.per_kilo_step));
            bean.per_kilo_pace = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.per_kilo_pace));
            bean.altitude = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.altitude));
            bean.sport_path = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.sport_path));
            bean.course_id = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.course_id));
            bean.course_name = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.course_name));
            bean.address = cursor.getString(cursor.getColumnIndexOrThrow(SportRecordDataTable.address));
            bean.aims_distance = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.aims_distance));
            bean.aims_duration = cursor.getInt(cursor.getColumnIndexOrThrow(SportRecordDataTable.aims_duration));
            list.add(bean);
        }
        // The cursor and database are closed only after every row has been copied out, so the
        // beans outlive both.
        cursor.close();
        db.close();
        return list;
    }
}
