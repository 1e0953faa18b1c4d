package com.calvoria.run.indoor.view;

import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.base.BaseActivityView;

/**
 * Screen driven during an indoor run: IndoorRunPresenter pushes steps, distance, time, pace and
 * pause state to it.
 */
public interface IIndoorRunView extends BaseActivityView {
    FragmentManager getSupport();

    void changeRunState(Integer soundRes);

    void setDistance(float distance);

    void setStep(int step);

    void setTime(int time);

    void setCalorie(String calorie);

    void setSpeed(String speed, boolean isUp);

    void playPerMilesSound(float distance, int time);

    void setLastDistance(int lastDistance);

    void setIsPlaySound(boolean isPlay);

    void setDataError();

    void showNoRun();

    void showRun();

    void addCourseRecordsSuccess();

    void addCourseRecordsFailed();
}
