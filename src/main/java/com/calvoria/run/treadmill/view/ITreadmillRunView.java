/*
 * Contract for a treadmill running screen: callbacks for command results and course-record saving,
 * plus setters for device status, run state, speed, time, calorie, distance, step and sound
 * display, and getSupport to expose the screen's FragmentManager.
 */
package com.calvoria.run.treadmill.view;

import androidx.fragment.app.FragmentManager;

import com.cynora.pbj.config.PBJConstants;
import com.calvoria.zbase.base.BaseActivityView;

public interface ITreadmillRunView  extends BaseActivityView {
    void sendCmdSuccess();

    void sendCmdFailed();
    void setFinishTips(String finishTips);
    void showNoRun();
    void showRun();
    void setTreadmillRunState(PBJConstants.DEVICE_STATUS status);
    void changeRunState(Integer state);
    void setSpeed(String speedUnit);
    void setTime(int type);
    void setCalorie(String unit);
    void setDistance(float distance);
    void setStep(int step);
    void setIsPlaySound(boolean isPlaySound);

    FragmentManager getSupport();

    void addCourseRecordsSuccess();
    void addCourseRecordsFailed();
}
