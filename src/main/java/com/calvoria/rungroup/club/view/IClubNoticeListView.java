/*
 * Extends BaseActivityView with one callback that receives a ClubNoticeListResultBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubNoticeListResultBean;

public interface IClubNoticeListView extends BaseActivityView {
    void getClubNoticeList(ClubNoticeListResultBean result);
}
