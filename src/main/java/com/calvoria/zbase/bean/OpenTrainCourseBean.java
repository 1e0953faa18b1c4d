package com.calvoria.zbase.bean;

/**
 * {
 * jumpType 1标识一级页二级
 * }
 *
 * 从二级页返回的数据
 */
public class OpenTrainCourseBean {
    //操作标识 1：仅第二页面，2：单板训练，3：跑步，4：游泳
    public int jump_type;
}
