/*
 * Extends BaseActivityView with one callback that receives a ClubMasterInfoBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubMasterInfoBean;

public interface IClubMasterInfoView extends BaseActivityView {
    void getClubMasterInfo(ClubMasterInfoBean bean);
}
