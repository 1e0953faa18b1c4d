package com.calvoria.run.indoor.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunOverResult;
import com.calvoria.zbase.data.StartRunCountActivity;

/**
 * Result screen of an indoor run; IndoorRunCountPresenter shows the data and reports uploads.
 */
public interface IRunCountView extends BaseActivityView {
    void setData(StartRunCountActivity data);

    void showSaveBtn();

    void goneSaveBtn();

    void autoUploadRecord();

    void addSportRecordsFailed();

    void addSportRecordsSucceed(RunOverResult resultData);

    void addSportMoodSuccess();

    void onHttpError();

    void onServerError();
}
