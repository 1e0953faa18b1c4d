/*
 * Operations a trace-map screen exposes: receiving its data, handing out its AMap, showing or
 * hiding the save button, and reacting to record upload results, mood submission, and data,
 * network or server errors.
 */
package com.calvoria.run.trace.view;

import com.amap.api.maps.AMap;
import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunOverResult;
import com.calvoria.zbase.data.StartTraceMapActivity;

public interface ITraceMapView extends BaseActivityView {
    void setData(StartTraceMapActivity list);

    void showSaveBtn();

    void goneSaveBtn();

    AMap getAMap();

    void autoUploadRecord();

    void addSportRecordsFailed();

    void addSportRecordsSucceed(RunOverResult resultData);

    void addSportMoodSuccess();

    void getDataError();

    void onHttpError();

    void onServerError();
}
