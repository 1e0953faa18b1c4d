/*
 * Callbacks delivering a sports record with its type, or an AI record; unlike the other views
 * here, it does not extend BaseActivityView.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.SportsRecordBean;

public interface IGetRecordByIdView {

    void setSportRecord(int type, SportsRecordBean sprotRecord);

    void setAiRecord(AILogIdResultData data);
}
