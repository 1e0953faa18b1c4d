/*
 * Extends BaseActivityView with one callback that receives review-list data as a
 * ClubListResultBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubListResultBean;

public interface IClubReviewListView extends BaseActivityView {
    void getClubReviewList(ClubListResultBean result);
}
