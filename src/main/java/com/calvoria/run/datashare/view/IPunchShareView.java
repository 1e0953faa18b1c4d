/*
 * View contract that PunchSharePresenter calls on the main thread, only while attached and only
 * for successful replies: one method for each fetched result, plus checkTxt with the checked text.
 */
package com.calvoria.run.datashare.view;

import com.calvoria.run.datashare.bean.CheckTxtBean;
import com.calvoria.run.datashare.bean.PunchClockShareBean;
import com.calvoria.run.datashare.bean.PunchClockTxtBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IPunchShareView extends BaseActivityView {

    void getPunchClockShare(PunchClockShareBean data);

    void getPunchClockTxt(List<PunchClockTxtBean> data);


    void checkTxt(CheckTxtBean checkTxtBean, String text);

}
