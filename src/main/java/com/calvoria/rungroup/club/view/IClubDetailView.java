/*
 * Extends BaseActivityView with callbacks for loaded club detail, a detail error message, and a
 * join together with its status.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubDetailBean;

public interface IClubDetailView extends BaseActivityView {
    void getClubDetail(ClubDetailBean clubDetailBean);
    void getClubDetailError(String errorStr);
    void addClubSuccess(int joinStatus);
}
