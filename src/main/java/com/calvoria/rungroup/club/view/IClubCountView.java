/*
 * Extends BaseActivityView with one callback that receives a ClubCountResultBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubCountResultBean;

public interface IClubCountView extends BaseActivityView {
    void getClubCount(ClubCountResultBean result);
}
