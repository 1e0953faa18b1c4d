/*
 * Hands the loaded list of report reasons to the screen.
 */
package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.IMReportTitleBean;

import java.util.List;

/**
 * Receives the report reasons.
 */
public interface IMGetReportView {
    void getReportTitle(List<IMReportTitleBean> list);
}
