/*
 * Receives the activity share records as a list, or a failure with no details.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ActiveShareRecordBean;

import java.util.List;

public interface IGetShareRecordView {
    void  setShareRecord(List<ActiveShareRecordBean> data);
    void setShareRecordFailed();
}
