/*
 * Callbacks a robot management screen gets for unbinding a group, loading robot info and editing
 * the robot.
 */
package com.calvoria.rungroup.miniclub.robot;

import com.calvoria.zbase.bean.ClubRobotInfoBean;

public interface IClubRobotMangeView {
    void unbindWXGroupSuccess(int pos);
    void unbindWXGroupFailed();
    void getRobotInfoSuccess(ClubRobotInfoBean clubRobotInfoBean);
    void getRobotInfoFailed();
    void editRobotSuccess();
    void editRobotFailed();
}
