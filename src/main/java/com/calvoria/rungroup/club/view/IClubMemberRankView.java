/*
 * Extends BaseActivityView with one callback that receives a ClubMemberRankResultBean.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.ClubMemberRankResultBean;

public interface IClubMemberRankView extends BaseActivityView {
    void getClubMemberRank(ClubMemberRankResultBean result);
}
