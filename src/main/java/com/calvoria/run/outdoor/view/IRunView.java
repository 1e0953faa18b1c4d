package com.calvoria.run.outdoor.view;

import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.model.LatLng;
import com.calvoria.zbase.base.BaseActivityView;

/**
 * Screen driven during an outdoor run: OutdoorRunPresenter pushes distance, time, pace, steps,
 * GPS signal and pause state to it.
 */
public interface IRunView extends BaseActivityView {
    FragmentManager getSupport();

    void changeRunState(Integer soundRes);

    void setDistance(float distance);

    void setLastDistance(int lastDistance);

    void setLastPoint(LatLng lastPoint);

    void setStep(int step);

    void setTime(int time);

    void setCalorie(String calorie);

    void setSpeed(String speed, boolean isPause);

    void setGpsSignal(int state);

    void setFinishTips(String tips);

    void playPerMilesSound(float distance, int time);

    void setIsPlaySound(boolean isPlay);

    void showNoRun();

    void showRun();

    void addCourseRecordsSuccess();

    void addCourseRecordsFailed();
}
