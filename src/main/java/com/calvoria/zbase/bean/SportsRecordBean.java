/*
 * Holds one sports record as a flat set of public fields. There are no methods, so any code that
 * fills or reads it does so field by field. Several fields come in look-alike pairs that are
 * separate slots: starttime and start_time, step and step_count, and calories (a double) beside
 * calorie (an int). The class never copies one into the other, so a reader must use the one its
 * producer set. Nested data sits in motion_detail, a list of ActionFinishData, and in monthBean,
 * which reuses TotalSportsBean.MonthDataBean for per-month totals.
 */
package com.calvoria.zbase.bean;

import java.util.List;

/**
 * 运动记录，总数据
 */
public class SportsRecordBean {

    public int id;                          // 跑步id
    public int companyid;                   // 公司id
    /**
     * This field is separate from sport_type below, and nothing in this class maps one to the
     * other.
     */
    public int type;                        // 运动类型
    public int movement_distance;           // 运动距离
    public int sport_type;                  // 1:室内跑;2:室外跑;3:走路
    public int userid;                      // 用户id
    public int rundistance;                 // 跑步距离
    public int step;                        // 步数
    public int step_count;                  // 步数
    /**
     * These times are stored as int, while created_at is a String. This class does not fix their
     * unit, so display code must know it.
     */
    public int starttime;                   // 开始时间
    public int endtime;                     // 结束时间
    public int start_time;                  // 开始时间
    public int end_time;                    // 结束时间
    public int departmentid;                // 部门id
    public int duration;                    // 运动时间
    public String runspeed;                 // 平均速度
    public int score;                       // 分数
    public int evaluate;                    // 评价，0没评价,1已评价
    /**
     * A fresh object defaults to 0, which by the codes above reads as an invalid record until a
     * producer sets it.
     */
    public int status;                     // 状态，0, 无效记录（运动时间太短）,1, 有效记录
    public String created_at;               // 创建时间
    public int module_type;                 // 跑步实体与该实体的关联，0没有关联，其他:该实体的id
    /**
     * calories is a double and calorie is an int, and the two are unrelated here. Any rounding
     * between them is left to the caller.
     */
    public double calories;                 // 卡路里
    public int calorie;                     // 卡路里
    public String difficulty;               // 课程难度

    public int type_id;                     // 1 表示从首页的课程流程或圈子流程进来   0 表示从个人训练处进入
    public int target_type;                 // 目标类型 1按目标距离 2按目标时间 0无目标
    public int aims_duration;               // “按目标时间”时候的欲运动时长
    public int aims_distance;
    public int aims_distance_duration;      // “按目标距离”时候的欲运动时长
    public int aims_duration_distance;

    public String logo;                     // 图片
    public String activity_logo;

    public int course_id;                   // 课程ID，根据module_type判断是系列课程还是单课ID
    public String course_name;              // 课程名称
    public int complete_num;                // 完成动作数


    public int mood;                        // 心情
    public int good;                        // 良好
    public int number;
    public int perfect;                     // 完美
    public int nice;                        // 很棒
    public int feel;                        // 感觉
    public int miss;
    public int feedback;                    // 反馈

    public int curriculum_duration;         // 课程时长
    public int curriculum_type;             // 课程类型

    public int create_time;                 // 创建时间
    public int curriculum_id;               // 动作，节点ID
    public String hours;

    public String detail_logo;              // 课程封面图
    public String category;                 // 动作分类名称
    public String detail_logo_url;


    /**
     * This list may be null, because nothing in this class creates it, so check it before
     * iterating.
     */
    public List<ActionFinishData> motion_detail; // 完成该动作详情

    public int distance;
    public int use_time;

    public String club_logo;
    public String address;                  // 全国 省 城市

    public String times;                    // 次数
    public String date;                     // 日期
    public String month;
    public String club_name;                      // 俱乐部名称
    public String type_name;

    public int complete_motion_num;
    public int work_num;
    public int work_time;
    public int ai_speed;
    public int now_times;
    public int learning;
    public int sport;
    public String sport_path;
    public String device_model;

    public int heart_rate_avg;                    // 平均心率
    public int heart_rate_max;                    // 最大心率
    public int heart_rate_min;                    // 最小心率
    /**
     * The extend_* series are kept as raw Strings that this class never parses. Their format is
     * whatever the producer wrote.
     */
    public String extend_heart_rate;              //心率
    public String extend_stride;                  //步幅
    public String extend_altitude;                //海拔
    public String extend_miles;                   //里程
    public String extend_frequency;               //配速

    public int data_source;                       // 数据来源 1 APP后台 2手动 3三方
    public int isonly;                            // 0视频/单课；1系列课
    public int activity_id;

    public String club_address;
    public String other;



    /**
     * The sense is inverted: 1 means normal and 0 abnormal. The default int 0 of a new object
     * therefore reads as abnormal.
     */
    public int is_abnormal;//异常移动状态 1:轨迹正常 0:轨迹异常
    public String abnormal_msg;//异常轨迹描述

    public String extra;//特殊情况跑步数据描述

    public int updated_time;
    public int created_time;
    /**
     * This reuses the Parcelable per-month type from TotalSportsBean, even though this class
     * itself is not Parcelable.
     */
    public TotalSportsBean.MonthDataBean monthBean;


    public int club_id ;
    public int comment_type;


    public int how_count;
    public String title;//标题
}
