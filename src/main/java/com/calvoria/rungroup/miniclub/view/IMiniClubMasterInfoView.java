/*
 * Receives the club master's information as a ClubMasterInfoBean.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ClubMasterInfoBean;

public interface IMiniClubMasterInfoView {
    void getMiniClubMasterInfo(ClubMasterInfoBean clubMasterInfoBean);
}
