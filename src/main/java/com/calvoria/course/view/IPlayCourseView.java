/*
 * Display callbacks for stepping through a course's actions: setters for text and numbers, an
 * animation start for each action, a completion signal, and a countdown shown with a unit string.
 */
package com.calvoria.course.view;

import com.calvoria.zbase.bean.ActionListBean;

public interface IPlayCourseView {
    void setActionValue(String actionName);//设置动作名称
    void setActionTime(int actionTime);//设置动作时间
    void setCourseProgress(int courseProgress);//设置进度条数值
    void setTrainTime(int trainTime);//设置训练时间
    void startActionProgressAnim(ActionListBean actionListBean);//开始动作执行动画
    void currentActionFinished();//当前动作执行完毕
    void showCountDownNumber(int time ,String unit);//显示倒计时
}
