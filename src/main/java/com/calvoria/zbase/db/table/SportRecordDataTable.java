/*
 * Column names for the sport_record table. The units in the comments differ between columns:
 * distances are in cm, targets in m, and times are in ms or seconds. Convert before comparing
 * columns.
 */
package com.calvoria.zbase.db.table;

/**
 * Worked example: a 5 km target is stored as aims_distance 5000 (m). Reaching it takes
 * movement_distance 500000 (cm), that is, 5000 × 100.
 */
public interface SportRecordDataTable {
    /**
     * Matches SQL.SPORT_RECORD_DATA, where start_time is unique, so each start time has one
     * record.
     */
    String TABLE_NAME = "sport_record";

    /**
     * uid
     */
    String uid = "uid";
    /**
     * 运动类型 1 跑步 ,2 健走, 3 单车
     */
    String sport_type = "sport_type";
    /**
     * 运动开始时间,ms
     */
    String start_time = "start_time";
    /**
     * 运动结束时间,ms
     */
    String end_time = "end_time";
    /**
     * 每公里配速
     */
    String per_kilo_pace = "per_kilo_pace";
    /**
     * 每公里步数
     */
    String per_kilo_step = "per_kilo_step";
    /**
     * 运动路径
     */
    String sport_path = "sport_path";
    /**
     * 运动距离,cm
     */
    String movement_distance = "movement_distance";
    /**
     * 卡路里消耗
     */
    String calories = "calories";
    /**
     * 运动时间,秒
     */
    String duration = "duration";
    /**
     * 总步数
     */
    String step_count = "step_count";

    /**
     * 海拔
     */
    String altitude = "altitude";
    /**
     * 地理信息
     */
    String address = "address";
    /**
     * 目标距离，m
     */
    String aims_distance = "aims_distance";
    /**
     * 目标时间，秒
     */
    String aims_duration = "aims_duration";
    /**
     * 课程效果ID
     */
    String course_id = "course_id";
    /**
     * 课程名称
     */
    String course_name = "course_name";
    /**
     * 是否同步
     */
    String state = "state";
}
