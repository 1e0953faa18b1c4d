/*
 * Extends BaseActivityView with a callback for a loaded notice, plus success and failure callbacks
 * for deleting it.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubNoticeListBean;

public interface IClubNoticeDetailView extends BaseActivityView {
    void getClubNoticeDetail(ClubNoticeListBean bean);
    void deleteClubNoticeSuccess();
    void deleteClubNoticeFailed();
}
