/*
 * Receives calendar activity results. It separately receives an activity URL as a JSON string, or
 * that request's failure.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubCalendarActiveResultBean;

public interface IMiniClubCalendarView {
    void setMiniCLubCalendar(MiniClubCalendarActiveResultBean bean);
    void setMiniclubActiveUrl(String json);
    void setMiniclubActiveUrlFailed();
}
