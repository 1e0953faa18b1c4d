/*
 * Extends BaseActivityView with callbacks for a loaded ClubListResultBean or a failed list
 * request.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubListResultBean;

public interface IClubListView extends BaseActivityView {
    void getClubList(ClubListResultBean result);
    void getClubListFailed();

}
