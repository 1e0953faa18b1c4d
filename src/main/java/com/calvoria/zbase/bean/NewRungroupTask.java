/*
 * Top-level run group task response: two switch values, the named task groups in task_info, and
 * is_admin for the current user. Each group in task_info is a NewRunGroupTaskListBean. The sample
 * shows a group whose task_list is empty, so code reading a group must handle a list with no
 * entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class NewRungroupTask {


    /**
     * company_user_task_switch : 0
     * company_task_switch : 1
     * task_info : [{"name":"半程马拉松","task_list":[{"id":29,"ai_id":119,"teamId":0,"title":"测试跑临时计划2","type":1,"target":1000,"targetType":1,"valueRange":1,"advMultiple":1,"completeCount":1,"times":1,"logo":"","sortKey":0,"source":1,"createdAt":"2019-06-25 12:39:42","timeType":1,"realEndTime":0,"sportType":1,"power":60,"gold":0,"goldMax":0,"calorieTop":0,"message":"","whetherOneMinutes":1,"configId":0,"showStartTime":1561479600,"showEndTime":1561564800,"askThemeId":0,"task_list":[{"ai_id":119,"calorieTop":0,"complete_group_count":1,"createdAt":"2019-06-25 12:39:42","id":29,"is_compelete":1,"is_receive":0,"showEndTime":0,"showStartTime":0,"sportType":1,"target":1000,"targetType":1,"valueRange":1}]}]},{"name":"跑步训练","task_list":[]}]
     */

    public int company_user_task_switch;
    public int company_task_switch;
    public List<NewRunGroupTaskListBean> task_info;

    public int is_admin;//是否是管理员
}
